/*
 * Attaches TradeDoingActivity's view fields and click handling to a layout. The constructor
 * assigns fifteen view fields from their ids and registers one debounced listener on each of six
 * views. Every listener forwards to the activity's single onClick(View), which must tell the
 * clicks apart by the view it is passed. The setting button and the two favorite buttons are both
 * fields and click targets, so each is found once and cast to ImageButton, while the complete,
 * call and report views are clickable only. unbind clears all the fields, removes each listener
 * and may be called only once.
 */
package mc.activity.trade;

import android.view.View;
import android.widget.ImageButton;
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

public class TradeDoingActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and the check at the top of unbind uses it to reject a second call.
   */
  private TradeDoingActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can detach the listener set on it.
   */
  private View completeView;

  private View settingView;

  private View favoriteNView;

  private View favoritePView;

  private View callView;

  private View reportView;

  @UiThread
  public TradeDoingActivity_ViewBinding(final TradeDoingActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSettingIB' and method 'onClick'");
    // castView checks that the found view is an ImageButton and otherwise fails with the field
    // name in the message.
    target.mSettingIB = Utils.castView(view, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_n, "field 'mFavoriteN' and method 'onClick'");
    target.mFavoriteN = Utils.castView(view, R.id.favorite_n, "field 'mFavoriteN'", ImageButton.class);
    favoriteNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_p, "field 'mFavoriteP' and method 'onClick'");
    target.mFavoriteP = Utils.castView(view, R.id.favorite_p, "field 'mFavoriteP'", ImageButton.class);
    favoritePView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only read into fields and get no listeners here.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mMainIV = Utils.findRequiredViewAsType(source, R.id.mainImage, "field 'mMainIV'", ImageView.class);
    target.mMainNameTV = Utils.findRequiredViewAsType(source, R.id.mainName, "field 'mMainNameTV'", TextView.class);
    target.mMainRaceTV = Utils.findRequiredViewAsType(source, R.id.mainRace, "field 'mMainRaceTV'", TextView.class);
    target.mMainAgeTV = Utils.findRequiredViewAsType(source, R.id.mainAge, "field 'mMainAgeTV'", TextView.class);
    target.mMainSexTV = Utils.findRequiredViewAsType(source, R.id.mainSex, "field 'mMainSexTV'", TextView.class);
    target.mMainPriceTV = Utils.findRequiredViewAsType(source, R.id.mainPrice, "field 'mMainPriceTV'", TextView.class);
    target.mSafeLayout = Utils.findRequiredViewAsType(source, R.id.safeLayout, "field 'mSafeLayout'", LinearLayout.class);
    target.mSafeTextTV = Utils.findRequiredViewAsType(source, R.id.safeText, "field 'mSafeTextTV'", TextView.class);
    // The complete, call and report views have no fields, only click forwarding.
    view = Utils.findRequiredView(source, R.id.bottom_complete_layout, "method 'onClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_call_layout, "method 'onClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLayout, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeDoingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout views.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTitleTV = null;
    target.mSettingIB = null;
    target.mFavoriteN = null;
    target.mFavoriteP = null;
    target.mBottomLayout = null;
    target.mMainIV = null;
    target.mMainNameTV = null;
    target.mMainRaceTV = null;
    target.mMainAgeTV = null;
    target.mMainSexTV = null;
    target.mMainPriceTV = null;
    target.mSafeLayout = null;
    target.mSafeTextTV = null;

    // Removing each listener breaks the link from view to activity, which the anonymous listeners
    // hold by capturing target.
    settingView.setOnClickListener(null);
    settingView = null;
    favoriteNView.setOnClickListener(null);
    favoriteNView = null;
    favoritePView.setOnClickListener(null);
    favoritePView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    callView.setOnClickListener(null);
    callView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
