/*
 * Binds a TradeCenterInfoActivity to its layout. The constructor looks up each view under source
 * and assigns 21 activity fields: the pager, tabs and title, header buttons, a detail panel of
 * image and text views, and a comment area with an image preview and a text input. It then routes
 * clicks on 10 views to the single onClick method, which receives the clicked view and must branch
 * on it. unbind reverses the binding, releasing the fields and listeners, and may run once per
 * binding.
 */
package mc.activity.center;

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

public class TradeCenterInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the binding was already released.
   */
  private TradeCenterInfoActivity target;

  /**
   * References to the ten clickable views, kept so unbind can detach their listeners; seven of
   * them have no activity field, so these are the only handles the code keeps on them.
   */
  private View settingView;
  private View favoriteNView;
  private View favoritePView;
  private View bottomCallLayoutView;
  private View bottomQaLayoutView;
  private View bottomShareLayoutView;
  private View backView;
  private View commentPhotoView;
  private View commentImageRemoveView;
  private View commentRegiView;

  /**
   * Precondition: every id below must exist under source with the listed type. Otherwise the
   * lookup throws IllegalStateException naming the field or method from its description, and
   * bindings made before the failure are not undone.
   */
  @UiThread
  public TradeCenterInfoActivity_ViewBinding(final TradeCenterInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // Found as a plain View and then cast to ImageButton, so one lookup serves both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSettingIB' and method 'onClick'");
    target.mSettingIB = Utils.castView(view, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    settingView = view;
    // DebouncingOnClickListener keeps one enabled flag for all instances and re-enables it by a
    // post to the main thread, so a second tap in the same frame, on this or any other bound view,
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // mFavoriteN and mFavoriteP are two separate ImageButtons on the same onClick handler, which
    // learns which one was tapped from its view argument.
    view = Utils.findRequiredView(source, R.id.favorite_n, "field 'mFavoriteN' and method 'onClick'");
    target.mFavoriteN = Utils.castView(view, R.id.favorite_n, "field 'mFavoriteN'", ImageButton.class);
    favoriteNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_p, "field 'mFavoriteP' and method 'onClick'");
    target.mFavoriteP = Utils.castView(view, R.id.favorite_p, "field 'mFavoriteP'", ImageButton.class);
    favoritePView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The views from here to the comment input are display-only: they get fields but no listener,
    // so the binder keeps no reference to them.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'mDataLayout'", LinearLayout.class);
    target.mMainIV = Utils.findRequiredViewAsType(source, R.id.mainImage, "field 'mMainIV'", ImageView.class);
    target.mMainNameTV = Utils.findRequiredViewAsType(source, R.id.mainName, "field 'mMainNameTV'", TextView.class);
    target.mMainRaceTV = Utils.findRequiredViewAsType(source, R.id.mainRace, "field 'mMainRaceTV'", TextView.class);
    target.mMainAgeTV = Utils.findRequiredViewAsType(source, R.id.mainAge, "field 'mMainAgeTV'", TextView.class);
    target.mMainSexTV = Utils.findRequiredViewAsType(source, R.id.mainSex, "field 'mMainSexTV'", TextView.class);
    target.mMainPriceTV = Utils.findRequiredViewAsType(source, R.id.mainPrice, "field 'mMainPriceTV'", TextView.class);
    target.mSafeLayout = Utils.findRequiredViewAsType(source, R.id.safeLayout, "field 'mSafeLayout'", LinearLayout.class);
    target.mSafeTextTV = Utils.findRequiredViewAsType(source, R.id.safeText, "field 'mSafeTextTV'", TextView.class);
    target.mImageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageIV'", ImageView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentIV = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'mCommentIV'", ImageView.class);
    target.mCommentImageLayout = Utils.findRequiredViewAsType(source, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);
    target.mCommentET = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'mCommentET'", EditText.class);
    // From here on each view only gets a listener and the activity has no field for it, so
    // handling depends on onClick checking the clicked view.
    view = Utils.findRequiredView(source, R.id.bottom_call_layout, "method 'onClick'");
    bottomCallLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_qa_layout, "method 'onClick'");
    bottomQaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_share_layout, "method 'onClick'");
    bottomShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentPhoto, "method 'onClick'");
    commentPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentImageRemove, "method 'onClick'");
    commentImageRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentRegi, "method 'onClick'");
    commentRegiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeCenterInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset, so dereferencing these views after unbind throws
    // NullPointerException.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTitleTV = null;
    target.mSettingIB = null;
    target.mFavoriteN = null;
    target.mFavoriteP = null;
    target.mBottomLayout = null;
    target.mDataLayout = null;
    target.mMainIV = null;
    target.mMainNameTV = null;
    target.mMainRaceTV = null;
    target.mMainAgeTV = null;
    target.mMainSexTV = null;
    target.mMainPriceTV = null;
    target.mSafeLayout = null;
    target.mSafeTextTV = null;
    target.mImageIV = null;
    target.mCommentLayout = null;
    target.mCommentIV = null;
    target.mCommentImageLayout = null;
    target.mCommentET = null;

    // Detaching listeners cuts the path from each view to its anonymous listener and the activity
    // it captured; the stored view references are then dropped too.
    settingView.setOnClickListener(null);
    settingView = null;
    favoriteNView.setOnClickListener(null);
    favoriteNView = null;
    favoritePView.setOnClickListener(null);
    favoritePView = null;
    bottomCallLayoutView.setOnClickListener(null);
    bottomCallLayoutView = null;
    bottomQaLayoutView.setOnClickListener(null);
    bottomQaLayoutView = null;
    bottomShareLayoutView.setOnClickListener(null);
    bottomShareLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    commentPhotoView.setOnClickListener(null);
    commentPhotoView = null;
    commentImageRemoveView.setOnClickListener(null);
    commentImageRemoveView = null;
    commentRegiView.setOnClickListener(null);
    commentRegiView = null;
  }
}
