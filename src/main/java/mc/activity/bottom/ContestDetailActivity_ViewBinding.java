/*
 * Connects a ContestDetailActivity to its layout. The constructor looks up six views by id and
 * stores them in the activity's fields. It then finds six clickable views and gives each a
 * debounced click listener that calls the activity's back() or onClick(View). Those six views are
 * kept in this object so unbind() can later remove their listeners. unbind() clears everything,
 * and any call after the first throws.
 */
package mc.activity.bottom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class ContestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and unbind() uses null to mean the bindings were
   * already cleared.
   */
  private ContestDetailActivity target;

  private View viewBack;

  private View viewBottomHome;

  private View viewBottomNoti;

  private View viewBottomPrize;

  private View viewBottomUnRecommend;

  private View viewBottomRegi;

  @UiThread
  public ContestDetailActivity_ViewBinding(ContestDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted field name goes into the error message.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mSubjecTitleTV = Utils.findRequiredViewAsType(source, R.id.subjectTitle, "field 'mSubjecTitleTV'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mBottomNewsNewIV = Utils.findRequiredViewAsType(source, R.id.bottomNoticeNew, "field 'mBottomNewsNewIV'", ImageView.class);
    // Only the back view calls back(). The five bottom-bar views all share onClick.
    viewBack = Utils.findRequiredView(source, R.id.back, "method 'back'");
    // The debouncing listener ignores a click that comes before the previous click's reset has
    // run, so a quick double tap leads to a single call.
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    viewBottomHome = Utils.findRequiredView(source, R.id.bottom_home, "method 'onClick'");
    viewBottomHome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onClick can tell the five bottom buttons apart.
        target.onClick(v);
      }
    });
    viewBottomNoti = Utils.findRequiredView(source, R.id.bottom_noti, "method 'onClick'");
    viewBottomNoti.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewBottomPrize = Utils.findRequiredView(source, R.id.bottom_prize, "method 'onClick'");
    viewBottomPrize.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewBottomUnRecommend = Utils.findRequiredView(source, R.id.bottom_unRecommend, "method 'onClick'");
    viewBottomUnRecommend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewBottomRegi = Utils.findRequiredView(source, R.id.bottom_regi, "method 'onClick'");
    viewBottomRegi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first lets the field be nulled straight away while the
    // activity's fields are still cleared.
    ContestDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mSubjecTitleTV = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBottomLayout = null;
    target.mBottomNewsNewIV = null;

    // Each listener captures the activity, so removing it stops the view from keeping the activity
    // reachable after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBottomHome.setOnClickListener(null);
    viewBottomHome = null;
    viewBottomNoti.setOnClickListener(null);
    viewBottomNoti = null;
    viewBottomPrize.setOnClickListener(null);
    viewBottomPrize = null;
    viewBottomUnRecommend.setOnClickListener(null);
    viewBottomUnRecommend = null;
    viewBottomRegi.setOnClickListener(null);
    viewBottomRegi = null;
  }
}
