/*
 * Connects LostMapActivity to its layout. The constructor stores the info panel, notice and menu
 * views into the activity's fields and attaches a debouncing click listener to six views. Every
 * one of those listeners forwards to the same target.onClick(View), so onClick receives the
 * clicked view and must tell the sources apart itself. unbind nulls every field, removes all six
 * listeners and throws if called a second time.
 */
package mc.activity.lost;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostMapActivity_ViewBinding implements Unbinder {
    private LostMapActivity target;

    /**
     * These six view fields hold the click sources only so unbind can detach their listeners;
     * search, back and notice have no matching activity field.
     */
    private View infoLayoutView;

    private View titleView;

    private View writeView;

    private View searchView;

    private View backView;

    private View noticeView;

    /**
     * Must run on the UI thread with source already holding every listed id; a missing id fails
     * immediately.
     */
    @UiThread
    public LostMapActivity_ViewBinding(final LostMapActivity target, View source) {
        this.target = target;

        View view;
        // When a view is both a field and a click source, findRequiredView is followed by castView
        // so one lookup serves both; castView fails with the quoted description when the view is
        // not the requested class.
        view = Utils.findRequiredView(source, R.id.title, "field 'mTitleTV' and method 'onClick'");
        target.mTitleTV = Utils.castView(view, R.id.title, "field 'mTitleTV'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.infoLayout, "field 'mInfoLayout' and method 'onClick'");
        target.mInfoLayout = Utils.castView(view, R.id.infoLayout, "field 'mInfoLayout'", LinearLayout.class);
        infoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views: they are bound to fields without any click handling.
        target.mInfoImageIV = Utils.findRequiredViewAsType(source, R.id.infoImage, "field 'mInfoImageIV'", ImageView.class);
        target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.infoTitle, "field 'mInfoTitleTV'", TextView.class);
        target.mInfoInfoTV = Utils.findRequiredViewAsType(source, R.id.infoInfo, "field 'mInfoInfoTV'", TextView.class);
        target.mInfoTimeTV = Utils.findRequiredViewAsType(source, R.id.infoTime, "field 'mInfoTimeTV'", TextView.class);
        target.mInfoLocationTV = Utils.findRequiredViewAsType(source, R.id.infoLocation, "field 'mInfoLocationTV'", TextView.class);
        target.mInfoTypeTV = Utils.findRequiredViewAsType(source, R.id.infoType, "field 'mInfoTypeTV'", TextView.class);
        target.mInfoTypeLayout = Utils.findRequiredViewAsType(source, R.id.infoTypeLayout, "field 'mInfoTypeLayout'", LinearLayout.class);
        target.mInfoRewardLayout = Utils.findRequiredViewAsType(source, R.id.infoRewardLayout, "field 'mInfoRewardLayout'", LinearLayout.class);
        target.mInfoRewardTV = Utils.findRequiredViewAsType(source, R.id.infoReward, "field 'mInfoRewardTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.menu_write, "field 'mWriteTV' and method 'onClick'");
        target.mWriteTV = Utils.castView(view, R.id.menu_write, "field 'mWriteTV'", TextView.class);
        writeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNotiLayout = Utils.findRequiredViewAsType(source, R.id.notiLayout, "field 'mNotiLayout'", LinearLayout.class);
        target.mNotiTV = Utils.findRequiredViewAsType(source, R.id.noti, "field 'mNotiTV'", TextView.class);
        // Click-only views: nothing is stored in the activity, only the reference unbind needs.
        view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.notice, "method 'onClick'");
        noticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LostMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes any second unbind fail at the check above.
        this.target = null;

        target.mTitleTV = null;
        target.mInfoLayout = null;
        target.mInfoImageIV = null;
        target.mInfoTitleTV = null;
        target.mInfoInfoTV = null;
        target.mInfoTimeTV = null;
        target.mInfoLocationTV = null;
        target.mInfoTypeTV = null;
        target.mInfoTypeLayout = null;
        target.mInfoRewardLayout = null;
        target.mInfoRewardTV = null;
        target.mWriteTV = null;
        target.mNotiLayout = null;
        target.mNotiTV = null;

        // Each listener captures target, so it is detached before the reference is dropped;
        // otherwise the views would keep the activity reachable after unbind.
        titleView.setOnClickListener(null);
        titleView = null;
        infoLayoutView.setOnClickListener(null);
        infoLayoutView = null;
        writeView.setOnClickListener(null);
        writeView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        backView.setOnClickListener(null);
        backView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
    }
}
