/*
 * Binds CenterActivity's title, pager, tabs and floating-menu views into its fields and wires
 * their clicks. The menu and six of its buttons call onClikc with the clicked view, and back calls
 * back(). Views that get a listener are kept in fields so unbind can detach them, while views
 * bound only as fields are not kept.
 */
package mc.activity.center;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class CenterActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind. The listeners reach the activity through the final constructor parameter,
     * not through this field.
     */
    private CenterActivity target;

    /**
     * Each of these eight views carries one click listener and is released in unbind.
     */
    private View backView, menuView, buyView, sellView, addrView, centerView, searchView, topView;

    /**
     * target is final because every anonymous listener below captures it.
     */
    @UiThread public CenterActivity_ViewBinding(final CenterActivity target, View source) {
        this.target = target;

        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);

        // For a view that is both a field and a click source, findRequiredView fetches it once,
        // castView checks its type for the field, and the same instance then gets the listener.
        View view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
        target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
        menuView = view;
        // Passing the clicked view lets onClikc switch on its id.
        menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClikc(view);
            }
        });
        // mWriteFAB has no click binding, so it is only looked up and type-checked.
        target.mWriteFAB = Utils.findRequiredViewAsType(source, R.id.menu_write, "field 'mWriteFAB'", FloatingActionButton.class);
        view = Utils.findRequiredView(source, R.id.menu_sell, "field 'mSellFAB' and method 'onClikc'");
        target.mSellFAB = Utils.castView(view, R.id.menu_sell, "field 'mSellFAB'", FloatingActionButton.class);
        sellView = view;
        sellView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClikc(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_buy, "field 'mBuyFAB' and method 'onClikc'");
        target.mBuyFAB = Utils.castView(view, R.id.menu_buy, "field 'mBuyFAB'", FloatingActionButton.class);
        buyView = view;
        buyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClikc(view);
            }
        });
        // mFilterFAB is likewise field-only and is not kept for unbind.
        target.mFilterFAB = Utils.findRequiredViewAsType(source, R.id.menu_filter, "field 'mFilterFAB'", FloatingActionButton.class);
        view = Utils.findRequiredView(source, R.id.menu_addr, "field 'mAddrFAB' and method 'onClikc'");
        target.mAddrFAB = Utils.castView(view, R.id.menu_addr, "field 'mAddrFAB'", FloatingActionButton.class);
        addrView = view;
        addrView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClikc(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_center, "field 'mCenterFAB' and method 'onClikc'");
        target.mCenterFAB = Utils.castView(view, R.id.menu_center, "field 'mCenterFAB'", FloatingActionButton.class);
        centerView = view;
        centerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClikc(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_search, "field 'mSearchFAB' and method 'onClikc'");
        target.mSearchFAB = Utils.castView(view, R.id.menu_search, "field 'mSearchFAB'", FloatingActionButton.class);
        searchView = view;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClikc(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_top, "field 'mTopFAB' and method 'onClikc'");
        target.mTopFAB = Utils.castView(view, R.id.menu_top, "field 'mTopFAB'", FloatingActionButton.class);
        topView = view;
        topView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClikc(view);
            }
        });

        // back needs no field in the activity, only the listener.
        backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.back();
            }
        });
    }

    /**
     * Clears the activity reference and all eight listeners; the activity's own view fields stay
     * set.
     */
    @Override public void unbind() {
        target = null;
        menuView.setOnClickListener(null);
        menuView = null;
        sellView.setOnClickListener(null);
        sellView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        addrView.setOnClickListener(null);
        addrView = null;
        centerView.setOnClickListener(null);
        centerView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        topView.setOnClickListener(null);
        topView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

}
