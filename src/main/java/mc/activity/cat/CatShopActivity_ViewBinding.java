/*
 * Binds the shop screen's title, pager, tabs and slider into CatShopActivity's fields and routes
 * back-button clicks to back(); unbind detaches that listener.
 */
package mc.activity.cat;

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

public class CatShopActivity_ViewBinding implements Unbinder {

    private CatShopActivity target;

    /**
     * Kept only so that unbind can detach its click listener.
     */
    private View backView;

    @UiThread public CatShopActivity_ViewBinding(CatShopActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType fails at once if the id is absent or has another type, and
        // names the field in its message.
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);

        target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slideLayout, "field 'mSliderLayout'", SliderLayout.class);

        backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
        // The debouncing listener ignores repeat taps in quick succession before calling back().
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override public void unbind() {
        // Only the back listener and these references are cleared; the view fields set on the
        // activity keep their values.
        target = null;
        backView.setOnClickListener(null);
        backView = null;
    }

}
