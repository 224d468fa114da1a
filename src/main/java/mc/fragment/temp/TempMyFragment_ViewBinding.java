/*
 * Assigns the views with ids tabs and pager to TempMyFragment's mTabLayout and mViewPager after
 * checking their types. setupViewPager uses both right after ButterKnife.bind, so they have to be
 * set by then.
 */
package mc.fragment.temp;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class TempMyFragment_ViewBinding implements Unbinder {
    @UiThread
    public TempMyFragment_ViewBinding(TempMyFragment target, View source) {
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {

    }
}
