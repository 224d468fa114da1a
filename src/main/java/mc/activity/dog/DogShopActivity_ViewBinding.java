/*
 * Wires DogShopActivity's four annotated fields and its back click through ButterKnife. The
 * constructor looks up each required view and sets the back button's listener. unbind reverses all
 * of that and may be called only once.
 */
package mc.activity.dog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class DogShopActivity_ViewBinding implements Unbinder {
  private DogShopActivity target;

  private View backView;

  @UiThread
  public DogShopActivity_ViewBinding(final DogShopActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // change without matching ids fails at bind time.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slideLayout, "field 'mSliderLayout'", SliderLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the rest to back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    DogShopActivity target = this.target;
    // After the first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mSliderLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // backView is kept only so its listener can be cleared here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
