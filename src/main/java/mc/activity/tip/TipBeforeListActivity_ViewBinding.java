/*
 * Attaches TipBeforeListActivity's bound fields and click handlers to its layout, constructed when
 * ButterKnife.bind(this) runs in onCreate. The menu and filter button serve as both fields and
 * click targets, so each is found once, cast and given a listener; write, top and search are
 * click-only. Every click except back goes to onClikc. unbind() detaches the listeners and nulls
 * the fields, throwing if called twice.
 */
package mc.activity.tip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class TipBeforeListActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private TipBeforeListActivity target;

    private View menuView;

    private View menuFilterView;

    private View menuWriteView;

    private View menuTopView;

    private View menuSearchView;

    private View backView;

    @UiThread
    public TipBeforeListActivity_ViewBinding(final TipBeforeListActivity target, View source) {
        this.target = target;

        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        // One lookup serves both the field and the listener; findRequiredView fails on a missing
        // id, castView on a view that is not a FloatingActionMenu.
        View view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
        target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
        menuView = view;
        // The menu forwards its own clicks to onClikc, where R.id.menu matches no case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClikc(clickedView);
            }
        });
        // The local view is reused for the next field-and-click view.
        view = Utils.findRequiredView(source, R.id.menu_filter, "field 'mFilterFAB' and method 'onClikc'");
        target.mFilterFAB = Utils.castView(view, R.id.menu_filter, "field 'mFilterFAB'", FloatingActionButton.class);
        menuFilterView = view;
        // Debouncing blocks clicks on any debounced view until the main thread's next queued task
        // re-enables them, so quick repeat taps give one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClikc(clickedView);
            }
        });
        menuWriteView = Utils.findRequiredView(source, R.id.menu_write, "method 'onClikc'");
        menuWriteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClikc(clickedView);
            }
        });
        menuTopView = Utils.findRequiredView(source, R.id.menu_top, "method 'onClikc'");
        menuTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClikc(clickedView);
            }
        });
        menuSearchView = Utils.findRequiredView(source, R.id.menu_search, "method 'onClikc'");
        menuSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClikc(clickedView);
            }
        });
        // back() only finishes; an active search is not cleared as onBackPressed would.
        backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the rest makes a repeated call throw rather than touch nulled
        // fields.
        TipBeforeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTV = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        // After this the activity's menu fields are null.
        target.mFAM = null;
        target.mFilterFAB = null;

        // Listeners are removed before dropping the references so the views stop pointing back at
        // the activity.
        menuView.setOnClickListener(null);
        menuView = null;
        menuFilterView.setOnClickListener(null);
        menuFilterView = null;
        menuWriteView.setOnClickListener(null);
        menuWriteView = null;
        menuTopView.setOnClickListener(null);
        menuTopView = null;
        menuSearchView.setOnClickListener(null);
        menuSearchView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
