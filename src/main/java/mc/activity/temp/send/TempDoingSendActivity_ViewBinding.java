/*
 * Connects TempDoingSendActivity to its inflated layout. The constructor finds each required view
 * under source, casts it and stores it in a field of the activity. On eleven of those views it
 * also installs a debounced click listener that forwards to the activity's single onClick method.
 * The binder keeps the activity and every clicked view so that unbind can later detach the
 * listeners and null the activity's fields. Construct it only after the layout exists; unbind may
 * run once, and afterwards the activity's view fields are null.
 */
package mc.activity.temp.send;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class TempDoingSendActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared first in unbind; a null value here is how unbind detects
     * a repeated call.
     */
    private TempDoingSendActivity target;

    /**
     * Only views that received a click listener are kept, so unbind can remove exactly those
     * listeners; views bound purely to activity fields need no handle here.
     */
    private View settingView;
    private View favoriteNView;
    private View favoritePView;
    private View reportLayoutView;
    private View bottomCallView;
    private View bottomBoardView;
    private View bottomCompleteView;
    private View backView;
    private View commentPhotoView;
    private View commentImageRemoveView;
    private View commentRegiView;

    /**
     * The third argument of every lookup is a description the library puts into its error message
     * when the id is missing or the view has the wrong type. A layout change therefore surfaces
     * here as an IllegalStateException rather than as a null field later.
     */
    @UiThread
    public TempDoingSendActivity_ViewBinding(final TempDoingSendActivity target, View source) {

        this.target = target;

        // Scratch reference reused for each view that is both an activity field and a click
        // source.
        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);

        // Looked up untyped first because the same view is needed twice: cast to ImageButton for
        // the activity field, and kept as a plain View for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.setting, "field 'mSettingIB' and method 'onClick'");
        target.mSettingIB = Utils.castView(view, R.id.setting, "field 'mSettingIB'", ImageButton.class);
        this.settingView = view;
        // The debounced listener drops a click that arrives while another debounced click is still
        // being handled in the same frame, so a quick double tap reaches onClick once. All eleven
        // listeners call the same onClick, and the clicked view passed in is the only thing that
        // tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.favorite_n, "field 'mFavoriteN' and method 'onClick'");
        target.mFavoriteN = Utils.castView(view, R.id.favorite_n, "field 'mFavoriteN'", ImageButton.class);
        this.favoriteNView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.favorite_p, "field 'mFavoriteP' and method 'onClick'");
        target.mFavoriteP = Utils.castView(view, R.id.favorite_p, "field 'mFavoriteP'", ImageButton.class);
        this.favoritePView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Field-only bindings: no listener is attached, so taps on these two layouts are not
        // forwarded to onClick.
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
        target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'mDataLayout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.reportLayout, "field 'mReportLayout' and method 'onClick'");
        target.mReportLayout = Utils.castView(view, R.id.reportLayout, "field 'mReportLayout'", LinearLayout.class);
        this.reportLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // If any id from here on is missing, construction throws part way through, leaving the
        // fields and listeners set before that point already in place.
        target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'mCommentLayout'", LinearLayout.class);
        target.mCommentIV = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'mCommentIV'", ImageView.class);
        target.mMainIV = Utils.findRequiredViewAsType(source, R.id.mainImage, "field 'mMainIV'", ImageView.class);
        target.mMainNameTV = Utils.findRequiredViewAsType(source, R.id.mainName, "field 'mMainNameTV'", TextView.class);
        target.mMainRaceTV = Utils.findRequiredViewAsType(source, R.id.mainRace, "field 'mMainRaceTV'", TextView.class);
        target.mMainAgeTV = Utils.findRequiredViewAsType(source, R.id.mainAge, "field 'mMainAgeTV'", TextView.class);
        target.mMainSexTV = Utils.findRequiredViewAsType(source, R.id.mainSex, "field 'mMainSexTV'", TextView.class);
        target.mMainPriceTV = Utils.findRequiredViewAsType(source, R.id.mainPrice, "field 'mMainPriceTV'", TextView.class);
        target.mSafeLayout = Utils.findRequiredViewAsType(source, R.id.safeLayout, "field 'mSafeLayout'", LinearLayout.class);
        target.mSafeTextTV = Utils.findRequiredViewAsType(source, R.id.safeText, "field 'mSafeTextTV'", TextView.class);

        target.mCommentET = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'mCommentET'", EditText.class);
        target.mCommentImageLayout = Utils.findRequiredViewAsType(source, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);

        // From here on the views carry only a click handler and no activity field, so the binder's
        // own field is their only handle; the description string names just the method.
        this.bottomCallView = Utils.findRequiredView(source, R.id.bottom_call_layout, "method 'onClick'");
        this.bottomCallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        this.bottomBoardView = Utils.findRequiredView(source, R.id.bottom_board_layout, "method 'onClick'");
        this.bottomBoardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        this.bottomCompleteView = Utils.findRequiredView(source, R.id.bottom_complete_layout, "method 'onClick'");
        this.bottomCompleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The back control goes through the same onClick as every other button rather than through
        // a handler of its own.
        this.backView = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        this.commentPhotoView = Utils.findRequiredView(source, R.id.commentPhoto, "method 'onClick'");
        this.commentPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        this.commentImageRemoveView = Utils.findRequiredView(source, R.id.commentImageRemove, "method 'onClick'");
        this.commentImageRemoveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        this.commentRegiView = Utils.findRequiredView(source, R.id.commentRegi, "method 'onClick'");
        this.commentRegiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Undoes the constructor: detaches the eleven click listeners and nulls the twenty-one
     * activity fields it filled.
     */
    @Override
    @CallSuper
    public void unbind() {

        TempDoingSendActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared up front; the local copy above keeps the activity reachable for the field resets
        // below.
        this.target = null;

        // Each anonymous listener captured the activity, so removing it stops a view that outlives
        // this binding from still calling into the activity.
        this.settingView.setOnClickListener(null);
        this.settingView = null;
        this.favoriteNView.setOnClickListener(null);
        this.favoriteNView = null;
        this.favoritePView.setOnClickListener(null);
        this.favoritePView = null;
        this.reportLayoutView.setOnClickListener(null);
        this.reportLayoutView = null;
        this.bottomCallView.setOnClickListener(null);
        this.bottomCallView = null;
        this.bottomBoardView.setOnClickListener(null);
        this.bottomBoardView = null;
        this.bottomCompleteView.setOnClickListener(null);
        this.bottomCompleteView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.commentPhotoView.setOnClickListener(null);
        this.commentPhotoView = null;
        this.commentImageRemoveView.setOnClickListener(null);
        this.commentImageRemoveView = null;
        this.commentRegiView.setOnClickListener(null);
        this.commentRegiView = null;

        // After these resets any use of the activity's view fields throws NullPointerException, so
        // code that touches them has to run before unbind.
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTitleTV = null;
        target.mSettingIB = null;
        target.mFavoriteN = null;
        target.mFavoriteP = null;
        target.mBottomLayout = null;
        target.mDataLayout = null;
        target.mReportLayout = null;
        target.mCommentLayout = null;
        target.mCommentIV = null;
        target.mMainIV = null;
        target.mMainNameTV = null;
        target.mMainRaceTV = null;
        target.mMainAgeTV = null;
        target.mMainSexTV = null;
        target.mMainPriceTV = null;
        target.mSafeLayout = null;
        target.mSafeTextTV = null;
        target.mCommentET = null;
        target.mCommentImageLayout = null;
    }
}
