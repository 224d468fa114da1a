/*
 * Binds FriendListActivity's three annotated views and two click handlers through ButterKnife. The
 * addFriend button forwards its click to onClick. The back button runs onClick and then back, in
 * that order. unbind clears the fields and both listeners and refuses a second call.
 */
package mc.activity.friend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  private View addFriendView;

  private View backView;

  @UiThread
  public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // The description string names the method the view feeds, so an error for a missing view says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.addFriend, "method 'onClick'");
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // One view feeds two methods here, so both names appear in the description used if the lookup
    // fails.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick' and method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both handlers run for a single back click, onClick first.
        target.onClick(v);
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    FriendListActivity target = this.target;
    // target becomes null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // The two view fields exist only so their listeners can be removed here.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
