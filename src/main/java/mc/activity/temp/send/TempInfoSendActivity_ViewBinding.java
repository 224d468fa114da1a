/*
 * Connects TempInfoSendActivity to its inflated layout. Its shape matches the doing-send binding:
 * typed lookups under source fill the activity's fields, and eleven views get debounced click
 * listeners that all call the activity's onClick. Its bottom bar differs, with chat, buy and share
 * controls. The views that got listeners are kept on the binder so unbind can detach them before
 * nulling the activity's fields; unbind is allowed once.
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

public class TempInfoSendActivity_ViewBinding implements Unbinder {

    /**
     * Non-null exactly between construction and unbind; unbind uses a null value to reject a
     * second call.
     */
    private TempInfoSendActivity target;

    /**
     * Handles to the eleven clicked views, remembered solely so unbind can clear their listeners;
     * field-only views are not stored here.
     */
    private View settingView;
    private View favoriteNView;
    private View favoritePView;
    private View reportLayoutView;
    private View bottomChatView;
    private View bottomBuyView;
    private View backView;
    private View bottomShareView;
    private View commentPhotoView;
    private View commentImageRemoveView;
    private View commentRegiView;

    /**
     * Every lookup passes a description used in the library's error message, so a missing id or a
     * view of the wrong type stops construction with an IllegalStateException naming the field or
     * method.
     */
    @UiThread
    public TempInfoSendActivity_ViewBinding(final TempInfoSendActivity target, View source) {

        this.target = target;

        // Scratch reference reused while binding views that are both an activity field and a click
        // source.
        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);

        // Found as a plain View first so the same object can be cast to ImageButton for the
        // activity and also kept untyped for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.setting, "field 'mSettingIB' and method 'onClick'");
        target.mSettingIB = Utils.castView(view, R.id.setting, "field 'mSettingIB'", ImageButton.class);
        this.settingView = view;
        // Debounced: a second click landing while one is still being dispatched in the same frame
        // is ignored. The clicked view is passed through unchanged, and it is the only thing that
        // tells onClick which control fired.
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

        // No listener on these two layouts, so touches on them never reach onClick.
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

        // A missing id among these lookups throws after the listeners above are already attached,
        // so a failed construction leaves a partly bound activity.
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

        // The bottom chat, buy and share controls exist only as click sources; the binder's field
        // is the only reference kept to each.
        this.bottomChatView = Utils.findRequiredView(source, R.id.bottom_chat_layout, "method 'onClick'");
        this.bottomChatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        this.bottomBuyView = Utils.findRequiredView(source, R.id.bottom_buy_layout, "method 'onClick'");
        this.bottomBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Back is not handled separately; it reaches the same onClick as the other ten controls.
        this.backView = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Declared after back, but binding order does not matter here because each listener is
        // independent and only forwards the view.
        this.bottomShareView = Utils.findRequiredView(source, R.id.bottom_share_layout, "method 'onClick'");
        this.bottomShareView.setOnClickListener(new DebouncingOnClickListener() {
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
     * Reverses the constructor in two passes: listeners and binder handles first, then the
     * twenty-one activity fields.
     */
    @Override
    @CallSuper
    public void unbind() {

        TempInfoSendActivity target = this.target;
        // A repeated call finds no target and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The local copy above keeps the activity reachable for the field resets even though the
        // binder's own reference is dropped here.
        this.target = null;

        // Detaching each listener breaks the link from the view back to the activity that every
        // anonymous listener captured.
        this.settingView.setOnClickListener(null);
        this.settingView = null;
        this.favoriteNView.setOnClickListener(null);
        this.favoriteNView = null;
        this.favoritePView.setOnClickListener(null);
        this.favoritePView = null;
        this.reportLayoutView.setOnClickListener(null);
        this.reportLayoutView = null;
        this.bottomChatView.setOnClickListener(null);
        this.bottomChatView = null;
        this.bottomBuyView.setOnClickListener(null);
        this.bottomBuyView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.bottomShareView.setOnClickListener(null);
        this.bottomShareView = null;
        this.commentPhotoView.setOnClickListener(null);
        this.commentPhotoView = null;
        this.commentImageRemoveView.setOnClickListener(null);
        this.commentImageRemoveView = null;
        this.commentRegiView.setOnClickListener(null);
        this.commentRegiView = null;

        // Once these are null, any later use of the activity's view fields throws
        // NullPointerException.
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
