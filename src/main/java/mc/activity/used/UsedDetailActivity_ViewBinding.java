/*
 * Connects UsedDetailActivity's detail screen to its layout with ButterKnife. The constructor
 * resolves every view by id from source, puts typed references into the activity's fields, and
 * registers debounced listeners on twelve clickable views. All twelve forward to the activity's
 * single onClick(View) and pass the tapped view along. The binding keeps its own reference to each
 * clickable view, including the five that have no activity field, so unbind can strip the
 * listeners. unbind clears the fields and listeners and may be called only once.
 */
package mc.activity.used;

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

public class UsedDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value marks the binding as already
   * released.
   */
  private UsedDetailActivity target;

  /**
   * These View fields exist only so unbind can reach each clickable view; back,
   * bottom_chat_layout, commentPhoto, commentImageRemove and commentRegi are held nowhere else.
   */
  private View viewSetting;

  private View viewFavoriteN;

  private View viewFavoriteP;

  private View viewReportLayout;

  private View viewBottomPostChange;

  private View viewBottomPostRemove;

  private View viewBottomPostUpdate;

  private View viewBottomChatLayout;

  private View viewBack;

  private View viewCommentPhoto;

  private View viewCommentImageRemove;

  private View viewCommentRegi;

  @UiThread
  public UsedDetailActivity_ViewBinding(final UsedDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted field name when the id
    // is missing or the view is not of the requested class, so a mismatched layout fails during
    // binding.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // Found untyped first, so the same View can be cast into mSettingIB and also kept in
    // viewSetting for unbind.
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSettingIB' and method 'onClick'");
    target.mSettingIB = Utils.castView(view, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    viewSetting = view;
    // Every listener in this class passes v to target.onClick, so the handler gets the tapped view
    // as its only clue to which control fired; a new clickable view needs a block like this one
    // plus a matching entry in unbind.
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
    // Plain field bindings with no click handling; they only give the activity typed references
    // for filling in and showing the detail data.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'mDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reportLayout, "field 'mReportLayout' and method 'onClick'");
    target.mReportLayout = Utils.castView(view, R.id.reportLayout, "field 'mReportLayout'", LinearLayout.class);
    viewReportLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'mInfoLayout'", LinearLayout.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentIV = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'mCommentIV'", ImageView.class);
    target.mMainIV = Utils.findRequiredViewAsType(source, R.id.mainImage, "field 'mMainIV'", ImageView.class);
    target.mMainTitleTV = Utils.findRequiredViewAsType(source, R.id.mainTitle, "field 'mMainTitleTV'", TextView.class);
    target.mCateTV = Utils.findRequiredViewAsType(source, R.id.cate, "field 'mCateTV'", TextView.class);
    target.mProductStatusTV = Utils.findRequiredViewAsType(source, R.id.productStatus, "field 'mProductStatusTV'", TextView.class);
    target.mAnimalTypeTV = Utils.findRequiredViewAsType(source, R.id.animalType, "field 'mAnimalTypeTV'", TextView.class);
    target.mMainPriceTV = Utils.findRequiredViewAsType(source, R.id.mainPrice, "field 'mMainPriceTV'", TextView.class);
    target.mSellTypeTV = Utils.findRequiredViewAsType(source, R.id.sellType, "field 'mSellTypeTV'", TextView.class);
    target.mAreaTV = Utils.findRequiredViewAsType(source, R.id.area, "field 'mAreaTV'", TextView.class);
    target.mDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.deliveryLayout, "field 'mDeliveryLayout'", LinearLayout.class);
    target.mDeliveryPayTV = Utils.findRequiredViewAsType(source, R.id.deliveryPay, "field 'mDeliveryPayTV'", TextView.class);
    target.mAmountTV = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountTV'", TextView.class);
    // mAnilmalTypeLayout must match the activity's field name exactly as written, so renaming it
    // means changing both places.
    target.mAnilmalTypeLayout = Utils.findRequiredViewAsType(source, R.id.animalTypeLayout, "field 'mAnilmalTypeLayout'", LinearLayout.class);
    target.mAnimalTypeText = Utils.findRequiredViewAsType(source, R.id.animalTypeText, "field 'mAnimalTypeText'", TextView.class);
    target.mBottomSellerLayout = Utils.findRequiredViewAsType(source, R.id.bottomSellerLayout, "field 'mBottomSellerLayout'", LinearLayout.class);
    // The three bottom_post views are bound both as LinearLayout fields and as click targets, with
    // the same find, cast, keep and listen steps used for the setting button.
    view = Utils.findRequiredView(source, R.id.bottom_post_change, "field 'mBottomPostChangeLayout' and method 'onClick'");
    target.mBottomPostChangeLayout = Utils.castView(view, R.id.bottom_post_change, "field 'mBottomPostChangeLayout'", LinearLayout.class);
    viewBottomPostChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_post_remove, "field 'mBottomPostRemoveLayout' and method 'onClick'");
    target.mBottomPostRemoveLayout = Utils.castView(view, R.id.bottom_post_remove, "field 'mBottomPostRemoveLayout'", LinearLayout.class);
    viewBottomPostRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_post_update, "field 'mBottomPostUpdateLayout' and method 'onClick'");
    target.mBottomPostUpdateLayout = Utils.castView(view, R.id.bottom_post_update, "field 'mBottomPostUpdateLayout'", LinearLayout.class);
    viewBottomPostUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mCommentET and mCommentImageLayout are fields only; taps related to comments come in through
    // commentPhoto, commentImageRemove and commentRegi below.
    target.mCommentET = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'mCommentET'", EditText.class);
    target.mCommentImageLayout = Utils.findRequiredViewAsType(source, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);
    // Click-only views: no cast and no activity field, just a required lookup and a stored
    // reference for unbind.
    viewBottomChatLayout = Utils.findRequiredView(source, R.id.bottom_chat_layout, "method 'onClick'");
    viewBottomChatLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewBack = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewCommentPhoto = Utils.findRequiredView(source, R.id.commentPhoto, "method 'onClick'");
    viewCommentPhoto.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewCommentImageRemove = Utils.findRequiredView(source, R.id.commentImageRemove, "method 'onClick'");
    viewCommentImageRemove.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewCommentRegi = Utils.findRequiredView(source, R.id.commentRegi, "method 'onClick'");
    viewCommentRegi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the field clearing; the local variable still gives access to the activity
    // below.
    this.target = null;

    // Every activity field set in the constructor is nulled, so the activity no longer keeps the
    // destroyed views alive.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTitleTV = null;
    target.mSettingIB = null;
    target.mFavoriteN = null;
    target.mFavoriteP = null;
    target.mBottomLayout = null;
    target.mDataLayout = null;
    target.mReportLayout = null;
    target.mInfoLayout = null;
    target.mCommentLayout = null;
    target.mCommentIV = null;
    target.mMainIV = null;
    target.mMainTitleTV = null;
    target.mCateTV = null;
    target.mProductStatusTV = null;
    target.mAnimalTypeTV = null;
    target.mMainPriceTV = null;
    target.mSellTypeTV = null;
    target.mAreaTV = null;
    target.mDeliveryLayout = null;
    target.mDeliveryPayTV = null;
    target.mAmountTV = null;
    target.mAnilmalTypeLayout = null;
    target.mAnimalTypeText = null;
    target.mBottomSellerLayout = null;
    target.mBottomPostChangeLayout = null;
    target.mBottomPostRemoveLayout = null;
    target.mBottomPostUpdateLayout = null;
    target.mCommentET = null;
    target.mCommentImageLayout = null;

    // Each listener captures the activity, so each one is cleared before the reference is dropped;
    // this assumes the constructor completed, since a constructor that throws never produces a
    // binding to unbind.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewFavoriteN.setOnClickListener(null);
    viewFavoriteN = null;
    viewFavoriteP.setOnClickListener(null);
    viewFavoriteP = null;
    viewReportLayout.setOnClickListener(null);
    viewReportLayout = null;
    viewBottomPostChange.setOnClickListener(null);
    viewBottomPostChange = null;
    viewBottomPostRemove.setOnClickListener(null);
    viewBottomPostRemove = null;
    viewBottomPostUpdate.setOnClickListener(null);
    viewBottomPostUpdate = null;
    viewBottomChatLayout.setOnClickListener(null);
    viewBottomChatLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommentPhoto.setOnClickListener(null);
    viewCommentPhoto = null;
    viewCommentImageRemove.setOnClickListener(null);
    viewCommentImageRemove = null;
    viewCommentRegi.setOnClickListener(null);
    viewCommentRegi = null;
  }
}
