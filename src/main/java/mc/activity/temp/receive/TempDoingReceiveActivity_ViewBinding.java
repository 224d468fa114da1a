/*
 * Binds a TempDoingReceiveActivity to its layout. The constructor stores the pager, tabs, header
 * buttons, main summary views and comment-entry views in the activity's fields, and routes clicks
 * from eleven views through debounced listeners to the activity's onClick. Private View fields
 * keep those eleven click views so unbind can remove their listeners after clearing the activity's
 * fields. Call the constructor on the UI thread once the layout exists; unbind may run only once
 * per binding.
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

public class TempDoingReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; the null written by unbind marks the binding as
   * cleared.
   */
  private TempDoingReceiveActivity target;

  /**
   * settingView, favoriteNView, favoritePView and reportLayoutView are the same objects as
   * activity fields; the other seven exist only here.
   */
  private View settingView;
  private View favoriteNView;
  private View favoritePView;
  private View reportLayoutView;
  private View bottomCallLayoutView;
  private View bottomBoardLayoutView;
  private View bottomCompleteLayoutView;
  private View backView;
  private View commentPhotoView;
  private View commentImageRemoveView;
  private View commentRegiView;

  @UiThread
  public TempDoingReceiveActivity_ViewBinding(final TempDoingReceiveActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // setting, favorite_n and favorite_p are each found once and cast to ImageButton, so one
    // object serves as both the field and the click source. A non-ImageButton with that id makes
    // castView throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSettingIB' and method 'onClick'");
    target.mSettingIB = Utils.castView(view, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    settingView = view;
    // Debounced: a click that arrives while another debounced click is still pending on the main
    // thread is dropped, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // favorite_n and favorite_p both go to onClick, which receives the tapped view and so is the
    // only place that can tell them apart.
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
    // These lookups throw IllegalStateException naming the quoted field when the id is absent, so
    // every id below must exist in the inflated layout.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'mDataLayout'", LinearLayout.class);
    // reportLayout is cast to LinearLayout; it both fills mReportLayout and takes a click
    // listener.
    view = Utils.findRequiredView(source, R.id.reportLayout, "field 'mReportLayout' and method 'onClick'");
    target.mReportLayout = Utils.castView(view, R.id.reportLayout, "field 'mReportLayout'", LinearLayout.class);
    reportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // mCommentET and mCommentImageLayout get fields only; the comment-area click targets are
    // commentPhoto, commentImageRemove and commentRegi below.
    target.mCommentET = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'mCommentET'", EditText.class);
    target.mCommentImageLayout = Utils.findRequiredViewAsType(source, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);
    // bottom_call_layout, bottom_board_layout and bottom_complete_layout get listeners but no
    // activity field, so the activity sees them only as v in onClick.
    view = Utils.findRequiredView(source, R.id.bottom_call_layout, "method 'onClick'");
    bottomCallLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_board_layout, "method 'onClick'");
    bottomBoardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_complete_layout, "method 'onClick'");
    bottomCompleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back routes to the same onClick as every other target here, passing the tapped view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // commentPhoto, commentImageRemove and commentRegi are also listener-only, with no activity
    // field.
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
    // Copying the target into a local and nulling the field first makes a repeated call throw
    // IllegalStateException here, instead of a NullPointerException on settingView below.
    TempDoingReceiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-one bound activity fields, including those that never had a listener, so
    // activity code reading them after unbind sees null.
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

    // Listeners come off before the references are dropped, since each anonymous listener holds
    // target and would keep the activity reachable from a view that outlives it.
    settingView.setOnClickListener(null);
    settingView = null;
    favoriteNView.setOnClickListener(null);
    favoriteNView = null;
    favoritePView.setOnClickListener(null);
    favoritePView = null;
    reportLayoutView.setOnClickListener(null);
    reportLayoutView = null;
    bottomCallLayoutView.setOnClickListener(null);
    bottomCallLayoutView = null;
    bottomBoardLayoutView.setOnClickListener(null);
    bottomBoardLayoutView = null;
    bottomCompleteLayoutView.setOnClickListener(null);
    bottomCompleteLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    commentPhotoView.setOnClickListener(null);
    commentPhotoView = null;
    commentImageRemoveView.setOnClickListener(null);
    commentImageRemoveView = null;
    // commentRegiView is the last one released; after this the binding holds neither the activity
    // nor any view.
    commentRegiView.setOnClickListener(null);
    commentRegiView = null;
  }
}
