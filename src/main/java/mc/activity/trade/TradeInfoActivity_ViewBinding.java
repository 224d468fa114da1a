/*
 * Binds a TradeInfoActivity's layout to its fields and click handler, then releases them on
 * unbind. The constructor looks up each required view by ID in the source hierarchy and stores
 * typed ones in the activity's fields. Every clickable view gets a debouncing listener that
 * forwards to the same target.onClick(v), so the activity must tell clicks apart by the view it
 * receives. Each clickable view is also kept in a private field of this class so that unbind can
 * detach its listener. unbind may run once; a second call throws.
 */
package mc.activity.trade;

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

public class TradeInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, and that null is the guard that makes a repeated
   * unbind fail.
   */
  private TradeInfoActivity target;

  /**
   * Each of these View fields holds a view that got a click listener, whether or not the activity
   * also has a field for it, so unbind can remove the listener later.
   */
  private View viewSetting;

  private View viewFavoriteN;

  private View viewFavoriteP;

  private View viewMainImage;

  private View viewVideoLayout;

  private View viewBottomChat;

  private View viewBottomBuy;

  private View viewBack;

  private View viewBottomShare;

  private View viewCommentPhoto;

  private View viewCommentImageRemove;

  private View viewCommentRegi;

  private View viewReport;

  private View viewMainDetailInfo;

  private View viewMainMemberDetailInfo;

  /**
   * Must run on the main thread, after the activity's content view exists; any missing ID stops
   * binding with an IllegalStateException whose message includes the description string.
   */
  @UiThread
  public TradeInfoActivity_ViewBinding(final TradeInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step, for views that only need a
    // field and no click handler.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // One local is reused for each clickable view, because the field assignment and the listener
    // both need the raw View.
    View view;
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this ID.
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSettingIB' and method 'onClick'");
    // castView checks the view found above against ImageButton and fails with the field
    // description if the layout uses another type.
    target.mSettingIB = Utils.castView(view, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    viewSetting = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_n, "field 'mFavoriteN' and method 'onClick'");
    target.mFavoriteN = Utils.castView(view, R.id.favorite_n, "field 'mFavoriteN'", ImageButton.class);
    viewFavoriteN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_p, "field 'mFavoriteP' and method 'onClick'");
    target.mFavoriteP = Utils.castView(view, R.id.favorite_p, "field 'mFavoriteP'", ImageButton.class);
    viewFavoriteP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These containers and labels are only assigned; the activity fills or shows them itself.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'mDataLayout'", LinearLayout.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentIV = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'mCommentIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mainImage, "field 'mMainIV' and method 'onClick'");
    target.mMainIV = Utils.castView(view, R.id.mainImage, "field 'mMainIV'", ImageView.class);
    viewMainImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMainNameTV = Utils.findRequiredViewAsType(source, R.id.mainName, "field 'mMainNameTV'", TextView.class);
    target.mMainRaceTV = Utils.findRequiredViewAsType(source, R.id.mainRace, "field 'mMainRaceTV'", TextView.class);
    target.mMainAgeTV = Utils.findRequiredViewAsType(source, R.id.mainAge, "field 'mMainAgeTV'", TextView.class);
    target.mMainSexTV = Utils.findRequiredViewAsType(source, R.id.mainSex, "field 'mMainSexTV'", TextView.class);
    target.mMainPriceTV = Utils.findRequiredViewAsType(source, R.id.mainPrice, "field 'mMainPriceTV'", TextView.class);
    target.mSafeLayout = Utils.findRequiredViewAsType(source, R.id.safeLayout, "field 'mSafeLayout'", LinearLayout.class);
    target.mSafeTextTV = Utils.findRequiredViewAsType(source, R.id.safeText, "field 'mSafeTextTV'", TextView.class);
    target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'mDetailLayout'", LinearLayout.class);
    // The video container is both a field and a click target, like the setting and favorite
    // buttons above it.
    view = Utils.findRequiredView(source, R.id.videoLayout, "field 'mVideoLayout' and method 'onClick'");
    target.mVideoLayout = Utils.castView(view, R.id.videoLayout, "field 'mVideoLayout'", LinearLayout.class);
    viewVideoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCommentET = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'mCommentET'", EditText.class);
    target.mCommentImageLayout = Utils.findRequiredViewAsType(source, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);
    // Views from here on are click-only: the activity has no field for them, so this class holds
    // the only reference, in viewBottomChat and the fields after it.
    view = Utils.findRequiredView(source, R.id.bottom_chat_layout, "method 'onClick'");
    viewBottomChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_buy_layout, "method 'onClick'");
    viewBottomBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view shares the same onClick as every other target, unlike TradeMyInfoActivity,
    // which binds back to its own method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_share_layout, "method 'onClick'");
    viewBottomShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentPhoto, "method 'onClick'");
    viewCommentPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentImageRemove, "method 'onClick'");
    viewCommentImageRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentRegi, "method 'onClick'");
    viewCommentRegi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLayout, "method 'onClick'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainDetailInfoLayout, "method 'onClick'");
    viewMainDetailInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainMemberDetailInfoLayout, "method 'onClick'");
    viewMainMemberDetailInfo = view;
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
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be reset through it.
    TradeInfoActivity target = this.target;
    // A second unbind, or one after this binding was cleared, ends here instead of failing later
    // with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the old hierarchy; code in the
    // activity that uses them after unbind will see null.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTitleTV = null;
    target.mSettingIB = null;
    target.mFavoriteN = null;
    target.mFavoriteP = null;
    target.mBottomLayout = null;
    target.mDataLayout = null;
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
    target.mDetailLayout = null;
    target.mVideoLayout = null;
    target.mCommentET = null;
    target.mCommentImageLayout = null;

    // The anonymous listeners captured the activity through the final constructor parameter, so
    // they are removed as well; otherwise a later click would still call onClick on an activity
    // whose fields are now null.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewFavoriteN.setOnClickListener(null);
    viewFavoriteN = null;
    viewFavoriteP.setOnClickListener(null);
    viewFavoriteP = null;
    viewMainImage.setOnClickListener(null);
    viewMainImage = null;
    viewVideoLayout.setOnClickListener(null);
    viewVideoLayout = null;
    viewBottomChat.setOnClickListener(null);
    viewBottomChat = null;
    viewBottomBuy.setOnClickListener(null);
    viewBottomBuy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBottomShare.setOnClickListener(null);
    viewBottomShare = null;
    viewCommentPhoto.setOnClickListener(null);
    viewCommentPhoto = null;
    viewCommentImageRemove.setOnClickListener(null);
    viewCommentImageRemove = null;
    viewCommentRegi.setOnClickListener(null);
    viewCommentRegi = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewMainDetailInfo.setOnClickListener(null);
    viewMainDetailInfo = null;
    viewMainMemberDetailInfo.setOnClickListener(null);
    viewMainMemberDetailInfo = null;
  }
}
