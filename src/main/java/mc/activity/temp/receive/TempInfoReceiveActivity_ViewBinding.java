/*
 * Binds a TempInfoReceiveActivity to its layout. The constructor stores the pager, tab, header,
 * info, date, price, animal-type and comment views in the activity's fields, and sends clicks from
 * eleven views through debounced listeners to the activity's onClick. Its shape matches the
 * TempDoingReceiveActivity binding, but the bottom bar here has chat, buy and share targets, and
 * there is an info block of date, type, amtp, status, nowCount and limit text views. Private View
 * fields keep the click views so unbind can detach them. unbind runs once and throws if repeated,
 * and construction belongs on the UI thread.
 */
package mc.activity.temp.receive;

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

public class TempInfoReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; the null marks the binding as already
   * cleared.
   */
  private TempInfoReceiveActivity target;

  /**
   * settingView, favoriteNView, favoritePView and reportLayoutView alias activity fields; the
   * remaining seven are held only for unbind.
   */
  private View settingView;
  private View favoriteNView;
  private View favoritePView;
  private View reportLayoutView;
  private View bottomChatLayoutView;
  private View bottomBuyLayoutView;
  private View backView;
  private View bottomShareLayoutView;
  private View commentPhotoView;
  private View commentImageRemoveView;
  private View commentRegiView;

  @UiThread
  public TempInfoReceiveActivity_ViewBinding(final TempInfoReceiveActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // Each header button takes one lookup and one cast, so mSettingIB and settingView are the same
    // ImageButton. A view of another type under this id makes castView throw
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSettingIB' and method 'onClick'");
    target.mSettingIB = Utils.castView(view, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    settingView = view;
    // Debounced: a click arriving while another debounced click is still queued on the main thread
    // is dropped, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_n, "field 'mFavoriteN' and method 'onClick'");
    target.mFavoriteN = Utils.castView(view, R.id.favorite_n, "field 'mFavoriteN'", ImageButton.class);
    favoriteNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_p, "field 'mFavoriteP' and method 'onClick'");
    target.mFavoriteP = Utils.castView(view, R.id.favorite_p, "field 'mFavoriteP'", ImageButton.class);
    favoritePView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field bindings; each throws IllegalStateException with the quoted field name if its id
    // is missing from source.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'mDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reportLayout, "field 'mReportLayout' and method 'onClick'");
    target.mReportLayout = Utils.castView(view, R.id.reportLayout, "field 'mReportLayout'", LinearLayout.class);
    reportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The info and date views bound here are fields only; none of them gets a click listener.
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'mInfoLayout'", LinearLayout.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'mDateLayout'", LinearLayout.class);
    target.mDateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTV'", TextView.class);
    target.mTypeTV = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeTV'", TextView.class);
    target.mAmtpTV = Utils.findRequiredViewAsType(source, R.id.amtp, "field 'mAmtpTV'", TextView.class);
    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusTV'", TextView.class);
    target.mNowCountTV = Utils.findRequiredViewAsType(source, R.id.nowCount, "field 'mNowCountTV'", TextView.class);
    target.mLimitTV = Utils.findRequiredViewAsType(source, R.id.limit, "field 'mLimitTV'", TextView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentIV = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'mCommentIV'", ImageView.class);
    target.mMainIV = Utils.findRequiredViewAsType(source, R.id.mainImage, "field 'mMainIV'", ImageView.class);
    target.mMainPriceTV = Utils.findRequiredViewAsType(source, R.id.mainPrice, "field 'mMainPriceTV'", TextView.class);
    // Field mAnilmalTypeLayout takes the view with id animalTypeLayout. The quoted description
    // uses the field name as it stands, and that text appears in the exception if the id is
    // missing.
    target.mAnilmalTypeLayout = Utils.findRequiredViewAsType(source, R.id.animalTypeLayout, "field 'mAnilmalTypeLayout'", LinearLayout.class);
    target.mAnimalTypeText = Utils.findRequiredViewAsType(source, R.id.animalTypeText, "field 'mAnimalTypeText'", TextView.class);
    target.mCommentET = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'mCommentET'", EditText.class);
    target.mCommentImageLayout = Utils.findRequiredViewAsType(source, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);
    // bottom_chat_layout, bottom_buy_layout and bottom_share_layout get listeners but no activity
    // field, so onClick sees them only as v.
    view = Utils.findRequiredView(source, R.id.bottom_chat_layout, "method 'onClick'");
    bottomChatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_buy_layout, "method 'onClick'");
    bottomBuyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back also routes to onClick and passes the tapped view, like every other target here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_share_layout, "method 'onClick'");
    bottomShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment-area click targets are listener-only; mCommentET and mCommentImageLayout above
    // have fields but no listener.
    view = Utils.findRequiredView(source, R.id.commentPhoto, "method 'onClick'");
    commentPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentImageRemove, "method 'onClick'");
    commentImageRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentRegi, "method 'onClick'");
    commentRegiView = view;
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
    // The local copy plus the early null mean a repeated call throws IllegalStateException here,
    // rather than a NullPointerException at settingView further down.
    TempInfoReceiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-five activity fields set by the constructor are cleared, so activity code reading
    // them after unbind sees null.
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
    target.mDateLayout = null;
    target.mDateTV = null;
    target.mTypeTV = null;
    target.mAmtpTV = null;
    target.mStatusTV = null;
    target.mNowCountTV = null;
    target.mLimitTV = null;
    target.mCommentLayout = null;
    target.mCommentIV = null;
    target.mMainIV = null;
    target.mMainPriceTV = null;
    target.mAnilmalTypeLayout = null;
    target.mAnimalTypeText = null;
    target.mCommentET = null;
    target.mCommentImageLayout = null;

    // Each listener is detached before its view reference is dropped; the listener captures
    // target, so leaving it on a surviving view would keep the activity reachable.
    settingView.setOnClickListener(null);
    settingView = null;
    favoriteNView.setOnClickListener(null);
    favoriteNView = null;
    favoritePView.setOnClickListener(null);
    favoritePView = null;
    reportLayoutView.setOnClickListener(null);
    reportLayoutView = null;
    bottomChatLayoutView.setOnClickListener(null);
    bottomChatLayoutView = null;
    bottomBuyLayoutView.setOnClickListener(null);
    bottomBuyLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    bottomShareLayoutView.setOnClickListener(null);
    bottomShareLayoutView = null;
    commentPhotoView.setOnClickListener(null);
    commentPhotoView = null;
    commentImageRemoveView.setOnClickListener(null);
    commentImageRemoveView = null;
    // This is the last click view released; after this the binding holds neither the activity nor
    // any view.
    commentRegiView.setOnClickListener(null);
    commentRegiView = null;
  }
}
