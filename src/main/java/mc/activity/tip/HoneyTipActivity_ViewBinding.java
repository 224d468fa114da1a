/*
 * Connects HoneyTipActivity's @BindView fields and @OnClick methods to views of its layout;
 * ButterKnife.bind(this) in onCreate constructs it for the activity. The constructor looks up each
 * required view and routes the five bottom-bar buttons to onClikc and the back arrow to back().
 * unbind() detaches those listeners and nulls every field, and may run only once.
 */
package mc.activity.tip;

import android.view.View;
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

public class HoneyTipActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private HoneyTipActivity target;

    /**
     * Click views are kept only so unbind can remove their listeners.
     */
    private View bottomHomeView;

    private View bottomNotiView;

    private View bottomRegiView;

    private View bottomSearchView;

    private View bottomMyView;

    private View backView;

    @UiThread
    public HoneyTipActivity_ViewBinding(final HoneyTipActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from source or the view is not that class; the quoted text
        // names the field in the error.
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mArrowLayout = Utils.findRequiredViewAsType(source, R.id.arrowLayout, "field 'mArrowLayout'", LinearLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'mBottomLayout'", LinearLayout.class);
        bottomHomeView = Utils.findRequiredView(source, R.id.bottom_home, "method 'onClikc'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread re-enables them, so a fast double tap calls onClikc once.
        bottomHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five buttons share onClikc, which tells them apart by view id.
                target.onClikc(clickedView);
            }
        });
        bottomNotiView = Utils.findRequiredView(source, R.id.bottom_noti, "method 'onClikc'");
        bottomNotiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClikc(clickedView);
            }
        });
        bottomRegiView = Utils.findRequiredView(source, R.id.bottom_regi, "method 'onClikc'");
        bottomRegiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClikc(clickedView);
            }
        });
        bottomSearchView = Utils.findRequiredView(source, R.id.bottom_search, "method 'onClikc'");
        bottomSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClikc(clickedView);
            }
        });
        bottomMyView = Utils.findRequiredView(source, R.id.bottom_my, "method 'onClikc'");
        bottomMyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClikc(clickedView);
            }
        });
        // back() just finishes, skipping onBackPressed's search-clearing step.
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
        // target is cleared first, so a second call sees null and throws instead of clearing
        // twice.
        HoneyTipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTV = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mArrowLayout = null;
        target.mBottomLayout = null;

        // Listeners are removed before the references are dropped so the views stop pointing back
        // at the activity.
        bottomHomeView.setOnClickListener(null);
        bottomHomeView = null;
        bottomNotiView.setOnClickListener(null);
        bottomNotiView = null;
        bottomRegiView.setOnClickListener(null);
        bottomRegiView = null;
        bottomSearchView.setOnClickListener(null);
        bottomSearchView = null;
        bottomMyView.setOnClickListener(null);
        bottomMyView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
