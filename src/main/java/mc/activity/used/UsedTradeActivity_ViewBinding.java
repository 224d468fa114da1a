/*
 * Binds UsedTradeActivity's layout: the title, pager and tabs, a floating action menu with its
 * buttons, and a back view. Clicks on the menu and five of its buttons go to onClikc(View), and
 * the back view calls back(). unbind may be called once; it nulls the activity fields and removes
 * the listeners.
 */
package mc.activity.used;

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

public class UsedTradeActivity_ViewBinding implements Unbinder {

    private UsedTradeActivity target;

    /**
     * Views with listeners, kept for unbind. backView has no activity field, so this is its only
     * reference.
     */
    private View menuView;
    private View sellFABView;
    private View buyFABView;
    private View addrFABView;
    private View searchFABView;
    private View topFABView;
    private View backView;

    /**
     * Must receive the inflated layout; a missing id or a view of an unexpected class throws and
     * leaves the activity partly bound.
     */
    @UiThread
    public UsedTradeActivity_ViewBinding(final UsedTradeActivity target, View source) {
        this.target = target;

        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);

        View view;
        // The menu follows the same find, cast and keep pattern as the buttons below. The uncast
        // reference in menuView is what unbind uses.
        view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
        target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
        menuView = view;
        menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        // The write button, like the filter button further down, is bound as a field only and gets
        // no listener here.
        target.mWriteFAB = Utils.findRequiredViewAsType(source, R.id.menu_write, "field 'mWriteFAB'", FloatingActionButton.class);
        view = Utils.findRequiredView(source, R.id.menu_sell, "field 'mSellFAB' and method 'onClikc'");
        target.mSellFAB = Utils.castView(view, R.id.menu_sell, "field 'mSellFAB'", FloatingActionButton.class);
        sellFABView = view;
        sellFABView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_buy, "field 'mBuyFAB' and method 'onClikc'");
        target.mBuyFAB = Utils.castView(view, R.id.menu_buy, "field 'mBuyFAB'", FloatingActionButton.class);
        buyFABView = view;
        buyFABView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        target.mFilterFAB = Utils.findRequiredViewAsType(source, R.id.menu_filter, "field 'mFilterFAB'", FloatingActionButton.class);
        view = Utils.findRequiredView(source, R.id.menu_addr, "field 'mAddrFAB' and method 'onClikc'");
        target.mAddrFAB = Utils.castView(view, R.id.menu_addr, "field 'mAddrFAB'", FloatingActionButton.class);
        addrFABView = view;
        addrFABView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_search, "field 'mSearchFAB' and method 'onClikc'");
        target.mSearchFAB = Utils.castView(view, R.id.menu_search, "field 'mSearchFAB'", FloatingActionButton.class);
        searchFABView = view;
        searchFABView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_top, "field 'mTopFAB' and method 'onClikc'");
        target.mTopFAB = Utils.castView(view, R.id.menu_top, "field 'mTopFAB'", FloatingActionButton.class);
        topFABView = view;
        topFABView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        // The back listener calls back() with no argument, unlike the others, so the clicked view
        // is not passed along.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    /**
     * Throws if called twice because target is cleared on the first call.
     */
    @Override
    public void unbind() {
        UsedTradeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTV = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mFAM = null;
        target.mWriteFAB = null;
        target.mSellFAB = null;
        target.mBuyFAB = null;
        target.mFilterFAB = null;
        target.mAddrFAB = null;
        target.mSearchFAB = null;
        target.mTopFAB = null;

        // Removing listeners drops the anonymous listeners that hold the activity. Clearing each
        // stored view then leaves this binding holding no views.
        menuView.setOnClickListener(null);
        menuView = null;
        sellFABView.setOnClickListener(null);
        sellFABView = null;
        buyFABView.setOnClickListener(null);
        buyFABView = null;
        addrFABView.setOnClickListener(null);
        addrFABView = null;
        searchFABView.setOnClickListener(null);
        searchFABView = null;
        topFABView.setOnClickListener(null);
        topFABView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
