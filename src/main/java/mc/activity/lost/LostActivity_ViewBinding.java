/*
 * Binds LostActivity's title, tab strip and pager by id into its fields, failing with an exception
 * if any is missing or of another type. unbind nulls them, and a second call throws.
 */
package mc.activity.lost;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class LostActivity_ViewBinding implements Unbinder {
  private LostActivity target;

  @UiThread
  public LostActivity_ViewBinding(LostActivity target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LostActivity target = this.target;
    // The target is nulled on the first unbind, so calling unbind twice is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
