/*
 * Connects TradeDetailInfoActivity's view fields to views in the layout and wires its back button.
 * The constructor looks up each id in source, assigns the match to the activity's field, and
 * registers a debounced click listener that calls back(). unbind reverses this by nulling the
 * fields and detaching the listener. findRequiredViewAsType throws when an id is missing or has
 * the wrong type.
 */
package mc.activity.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class TradeDetailInfoActivity_ViewBinding implements Unbinder {
  private TradeDetailInfoActivity target;

  /**
   * Kept so that unbind can remove the listener it registered.
   */
  private View backView;

  @UiThread
  public TradeDetailInfoActivity_ViewBinding(final TradeDetailInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mMemberIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mMemberIV'", ImageView.class);
    target.mNickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNickTV'", TextView.class);
    target.mVisitCountTV = Utils.findRequiredViewAsType(source, R.id.visitCount, "field 'mVisitCountTV'", TextView.class);
    target.mRegiCountTV = Utils.findRequiredViewAsType(source, R.id.regiCount, "field 'mRegiCountTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current click, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeDetailInfoActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mMemberIV = null;
    target.mNickTV = null;
    target.mVisitCountTV = null;
    target.mRegiCountTV = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
