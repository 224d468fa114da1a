/*
 * Binds the views of UsedTradeActivity2's layout into that activity's fields and routes clicks
 * from nine views to the activity's onClikc(View) method. The constructor looks up each id in the
 * given source view and throws if one is missing or has the wrong class. unbind may be called
 * once. It nulls the fields, removes every listener and clears the stored views.
 */
package mc.activity.used;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class UsedTradeActivity2_ViewBinding implements Unbinder {

    /**
     * Bound activity. unbind nulls it, and a second unbind call detects this and throws.
     */
    private UsedTradeActivity2 target;

    /**
     * Views carrying a listener. Apart from dimLayoutView, which is also stored in mDimLayout,
     * none is exposed to the activity, so these are the only references unbind has for detaching
     * their listeners.
     */
    private View dimLayoutView;
    private View bottomHomeView;
    private View bottomNotiView;
    private View bottomRegiView;
    private View bottomSearchView;
    private View dogCheckLayoutView;
    private View catCheckLayoutView;
    private View otherCheckLayoutView;
    private View bottomArrowView;

    /**
     * Needs the inflated layout as source. Every click goes to the one method onClikc, so it has
     * to dispatch on the view it receives.
     */
    @UiThread
    public UsedTradeActivity2_ViewBinding(final UsedTradeActivity2 target, View source) {
        this.target = target;

        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);

        View view;
        // The dim overlay is both a field and a click target. It is found uncast, cast to
        // FrameLayout for the activity, and kept uncast here for unbind.
        view = Utils.findRequiredView(source, R.id.dimLayout, "field 'mDimLayout' and method 'onClikc'");
        target.mDimLayout = Utils.castView(view, R.id.dimLayout, "field 'mDimLayout'", FrameLayout.class);
        dimLayoutView = view;
        dimLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        // These layouts, arrow image, checkboxes and text views are only stored. No listener is
        // set on the CheckBox fields; the dogCheckLayout, catCheckLayout and otherCheckLayout
        // views bound below carry the listeners instead.
        target.mRegiUpLayout = Utils.findRequiredViewAsType(source, R.id.regiUpLayout, "field 'mRegiUpLayout'", LinearLayout.class);
        target.mRegiUpAnimalLayout = Utils.findRequiredViewAsType(source, R.id.regiUpAnimalLayout, "field 'mRegiUpAnimalLayout'", LinearLayout.class);
        target.mRegiUpBoardLayout = Utils.findRequiredViewAsType(source, R.id.regiUpBoardLayout, "field 'mRegiUpBoardLayout'", LinearLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'mBottomLayout'", LinearLayout.class);
        target.mArrowUpLayout = Utils.findRequiredViewAsType(source, R.id.arrowUpLayout, "field 'mArrowUpLayout'", LinearLayout.class);
        target.mArrowIV = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'mArrowIV'", ImageView.class);
        target.mDogCB = Utils.findRequiredViewAsType(source, R.id.dogCheck, "field 'mDogCB'", CheckBox.class);
        target.mCatCB = Utils.findRequiredViewAsType(source, R.id.catCheck, "field 'mCatCB'", CheckBox.class);
        target.mOtherCB = Utils.findRequiredViewAsType(source, R.id.otherCheck, "field 'mOtherCB'", CheckBox.class);
        target.mBottomSearchTV = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'mBottomSearchTV'", TextView.class);
        target.mBottomArrowTV = Utils.findRequiredViewAsType(source, R.id.arrowText, "field 'mBottomArrowTV'", TextView.class);
        target.mBottomNewsNewIV = Utils.findRequiredViewAsType(source, R.id.bottomNoticeNew, "field 'mBottomNewsNewIV'", ImageView.class);
        // Bottom bar items are bound for clicks only and give the activity no field. Debouncing
        // stops a fast double tap from reaching onClikc twice.
        view = Utils.findRequiredView(source, R.id.bottom_home, "method 'onClikc'");
        bottomHomeView = view;
        bottomHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_noti, "method 'onClikc'");
        bottomNotiView = view;
        bottomNotiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_regi, "method 'onClikc'");
        bottomRegiView = view;
        bottomRegiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_search, "method 'onClikc'");
        bottomSearchView = view;
        bottomSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        // The three check layouts forward to the same onClikc as the bottom bar, so the handler
        // cannot tell them apart from it except by the view passed in.
        view = Utils.findRequiredView(source, R.id.dogCheckLayout, "method 'onClikc'");
        dogCheckLayoutView = view;
        dogCheckLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.catCheckLayout, "method 'onClikc'");
        catCheckLayoutView = view;
        catCheckLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.otherCheckLayout, "method 'onClikc'");
        otherCheckLayoutView = view;
        otherCheckLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
        // Last lookup. If it throws, every listener above is already attached to the activity.
        view = Utils.findRequiredView(source, R.id.bottom_arrow, "method 'onClikc'");
        bottomArrowView = view;
        bottomArrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikc(v);
            }
        });
    }

    /**
     * Allowed once; the null check turns a second call into an IllegalStateException instead of a
     * silent no-op.
     */
    @Override
    public void unbind() {
        UsedTradeActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTV = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mDimLayout = null;
        target.mRegiUpLayout = null;
        target.mRegiUpAnimalLayout = null;
        target.mRegiUpBoardLayout = null;
        target.mBottomLayout = null;
        target.mArrowUpLayout = null;
        target.mArrowIV = null;
        target.mDogCB = null;
        target.mCatCB = null;
        target.mOtherCB = null;
        target.mBottomSearchTV = null;
        target.mBottomArrowTV = null;
        target.mBottomNewsNewIV = null;

        // Each listener is detached before its reference is dropped, since the anonymous listener
        // holds the activity and would keep it reachable from the view.
        dimLayoutView.setOnClickListener(null);
        dimLayoutView = null;
        bottomHomeView.setOnClickListener(null);
        bottomHomeView = null;
        bottomNotiView.setOnClickListener(null);
        bottomNotiView = null;
        bottomRegiView.setOnClickListener(null);
        bottomRegiView = null;
        bottomSearchView.setOnClickListener(null);
        bottomSearchView = null;
        dogCheckLayoutView.setOnClickListener(null);
        dogCheckLayoutView = null;
        catCheckLayoutView.setOnClickListener(null);
        catCheckLayoutView = null;
        otherCheckLayoutView.setOnClickListener(null);
        otherCheckLayoutView = null;
        bottomArrowView.setOnClickListener(null);
        bottomArrowView = null;
    }
}
