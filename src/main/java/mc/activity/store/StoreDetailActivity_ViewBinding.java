/*
 * Connects StoreDetailActivity to its layout. The constructor fills twenty-four activity fields
 * with required views found by id, and it attaches click listeners to six controls (chat, call,
 * intro, store info, register and back), all of which forward to the activity's onClick. Five of
 * those six clickable views also fill activity fields; back is reachable only through the binder.
 * The binder keeps all six in its own fields so unbind can detach their listeners after nulling
 * the activity's references. The constructor must complete before the activity reads any bound
 * field, and unbind may succeed only once.
 */
package mc.activity.store;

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

public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to reject a second call.
   */
  private StoreDetailActivity activity;

  /**
   * Listener targets, kept here because the activity has no field for the back view, and because
   * the other five activity fields are cleared before the listeners are removed.
   */
  private View bottomChatView;
  private View bottomCallView;
  private View bottomIntroView;
  private View bottomStoreInfoView;
  private View bottomRegiView;
  private View backView;

  /**
   * Must run on the main thread. A missing id or a view of the wrong class throws
   * IllegalStateException naming the quoted field, so every id listed here must exist in the
   * inflated layout.
   */
  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity activity, View view) {
    this.activity = activity;

    // These sixteen lookups only fill fields; clicks on them are not handled by this binder.
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mViewPager'", ViewPager.class);
    activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    activity.mTitleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleTV'", TextView.class);
    activity.mSettingIB = Utils.findRequiredViewAsType(view, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    activity.mFavoriteN = Utils.findRequiredViewAsType(view, R.id.favorite_n, "field 'mFavoriteN'", ImageButton.class);
    activity.mFavoriteP = Utils.findRequiredViewAsType(view, R.id.favorite_p, "field 'mFavoriteP'", ImageButton.class);
    activity.mBottomLayout = Utils.findRequiredViewAsType(view, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    activity.mBottomWriterLayout = Utils.findRequiredViewAsType(view, R.id.bottomWriterLayout, "field 'mBottomWriterLayout'", LinearLayout.class);
    activity.mDataLayout = Utils.findRequiredViewAsType(view, R.id.dataLayout, "field 'mDataLayout'", LinearLayout.class);
    activity.mCommentLayout = Utils.findRequiredViewAsType(view, R.id.commentLayout, "field 'mCommentLayout'", LinearLayout.class);
    activity.mCommentIV = Utils.findRequiredViewAsType(view, R.id.commentImage, "field 'mCommentIV'", ImageView.class);
    activity.mStoreImageLayout = Utils.findRequiredViewAsType(view, R.id.storeImageLayout, "field 'mStoreImageLayout'", FrameLayout.class);
    activity.mStoreIV = Utils.findRequiredViewAsType(view, R.id.storeImage, "field 'mStoreIV'", ImageView.class);
    activity.mStoreTitleTV = Utils.findRequiredViewAsType(view, R.id.storeTitle, "field 'mStoreTitleTV'", TextView.class);
    activity.mStoreLocationTV = Utils.findRequiredViewAsType(view, R.id.storeLocation, "field 'mStoreLocationTV'", TextView.class);
    activity.mStoreTimeTV = Utils.findRequiredViewAsType(view, R.id.storeTime, "field 'mStoreTimeTV'", TextView.class);

    // From here on, the binder field is assigned straight from the lookup and then cast into the
    // activity field, so both refer to the same view object.
    bottomChatView = Utils.findRequiredView(view, R.id.bottom_chat_layout, "field 'mBottomChatLayout' and method 'onClick'");
    activity.mBottomChatLayout = Utils.castView(bottomChatView, R.id.bottom_chat_layout, "field 'mBottomChatLayout'", LinearLayout.class);
    // The debouncing listener ignores a click arriving before the re-enable step posted by an
    // earlier debounced click has run, so rapid taps reach onClick once. Because all six controls
    // share onClick, the view argument is what tells them apart.
    bottomChatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });

    bottomCallView = Utils.findRequiredView(view, R.id.bottom_call_layout, "field 'mBottomCallLayout' and method 'onClick'");
    activity.mBottomCallLayout = Utils.castView(bottomCallView, R.id.bottom_call_layout, "field 'mBottomCallLayout'", LinearLayout.class);
    bottomCallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });

    // Assigned without a cast, so no type check is made; any view class with this id is accepted.
    activity.mBottomConsultLine = Utils.findRequiredView(view, R.id.consultLine, "field 'mBottomConsultLine'");

    bottomIntroView = Utils.findRequiredView(view, R.id.bottom_intro, "field 'mBottomStoreIntroLayout' and method 'onClick'");
    activity.mBottomStoreIntroLayout = Utils.castView(bottomIntroView, R.id.bottom_intro, "field 'mBottomStoreIntroLayout'", LinearLayout.class);
    bottomIntroView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });

    bottomStoreInfoView = Utils.findRequiredView(view, R.id.bottom_store_info, "field 'mBottomStoreInfoLayout' and method 'onClick'");
    activity.mBottomStoreInfoLayout = Utils.castView(bottomStoreInfoView, R.id.bottom_store_info, "field 'mBottomStoreInfoLayout'", LinearLayout.class);
    bottomStoreInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });

    bottomRegiView = Utils.findRequiredView(view, R.id.bottom_regi, "field 'mBottomStoreRegiLayout' and method 'onClick'");
    activity.mBottomStoreRegiLayout = Utils.castView(bottomRegiView, R.id.bottom_regi, "field 'mBottomStoreRegiLayout'", LinearLayout.class);
    bottomRegiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });

    // The comment text and comment image layout are bound after the bottom buttons, but lookup
    // order has no effect because each lookup is independent.
    activity.mCommentET = Utils.findRequiredViewAsType(view, R.id.commentText, "field 'mCommentET'", EditText.class);
    activity.mCommentImageLayout = Utils.findRequiredViewAsType(view, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);

    // Back has no activity field; only the binder holds it, and only for listener removal in
    // unbind.
    backView = Utils.findRequiredView(view, R.id.back, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  /**
   * Subclasses must call super. The activity field is cleared before the views are touched, so a
   * second call hits the null check and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // All twenty-four fields set in the constructor are nulled, so activity code must not read
    // them after unbind.
    activity.mViewPager = null;
    activity.mTabLayout = null;
    activity.mTitleTV = null;
    activity.mSettingIB = null;
    activity.mFavoriteN = null;
    activity.mFavoriteP = null;
    activity.mBottomLayout = null;
    activity.mBottomWriterLayout = null;
    activity.mDataLayout = null;
    activity.mCommentLayout = null;
    activity.mCommentIV = null;
    activity.mStoreImageLayout = null;
    activity.mStoreIV = null;
    activity.mStoreTitleTV = null;
    activity.mStoreLocationTV = null;
    activity.mStoreTimeTV = null;
    activity.mBottomChatLayout = null;
    activity.mBottomCallLayout = null;
    activity.mBottomConsultLine = null;
    activity.mBottomStoreIntroLayout = null;
    activity.mBottomStoreInfoLayout = null;
    activity.mBottomStoreRegiLayout = null;
    activity.mCommentET = null;
    activity.mCommentImageLayout = null;

    // Removing listeners breaks the link from each view to its listener, which captures the
    // activity, and the binder then drops its own view references.
    bottomChatView.setOnClickListener(null);
    bottomChatView = null;
    bottomCallView.setOnClickListener(null);
    bottomCallView = null;
    bottomIntroView.setOnClickListener(null);
    bottomIntroView = null;
    bottomStoreInfoView.setOnClickListener(null);
    bottomStoreInfoView = null;
    bottomRegiView.setOnClickListener(null);
    bottomRegiView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
