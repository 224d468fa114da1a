/*
 * Binds LostDetailActivity's layout into the activity's fields and sends its clicks to a single
 * onClick handler. The constructor looks up each required view by id, type-checks it, stores it on
 * the activity and stores every clickable view in a local field. unbind nulls the activity's
 * fields, then removes each listener using those stored views. Both must run on the UI thread, and
 * unbind may run only once per binding.
 */
package mc.activity.lost;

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

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class LostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value here means the bindings were
   * already cleared.
   */
  private LostDetailActivity target;

  /**
   * The view* fields exist only so unbind can reach every view that got a listener, including back
   * and commentRegi, which the activity does not hold.
   */
  private View viewSetting;

  private View viewFavoriteN;

  private View viewFavoriteP;

  private View viewBottomPhoneLayout;

  private View viewBottomPostChange;

  private View viewBottomPostRemove;

  private View viewBottomPostUpdate;

  private View viewBottomChatLayout;

  private View viewBack;

  private View viewCommentPhoto;

  private View viewCommentImageRemove;

  private View viewCommentRegi;

  private View viewBottomMake;

  /**
   * Lookups run in order, and the first missing or mistyped view throws. Fields set before that
   * point stay set on the activity.
   */
  @UiThread
  public LostDetailActivity_ViewBinding(LostDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // The untyped lookup result is reused for the cast and for the listener, so setting gets one
    // lookup and one listener.
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSettingIB' and method 'onClick'");
    target.mSettingIB = Utils.castView(view, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    viewSetting = view;
    // The debouncing listener ignores a click that comes while another debounced click is still
    // being processed on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here forwards to this same onClick, which receives the view so it
        // can branch on its id.
        target.onClick(v);
      }
    });
    // favorite_n and favorite_p are two separate buttons with the same handler, and both must
    // exist in the layout.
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
    // These layouts are only bound as fields and get no listener, so unbind only nulls them.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'mDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_phone_layout, "field 'mBottomPhoneLayout' and method 'onClick'");
    target.mBottomPhoneLayout = Utils.castView(view, R.id.bottom_phone_layout, "field 'mBottomPhoneLayout'", LinearLayout.class);
    viewBottomPhoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mBottomPhoneLineView is bound as a plain View without a type check.
    target.mBottomPhoneLineView = Utils.findRequiredView(source, R.id.bottom_phone_line, "field 'mBottomPhoneLineView'");
    target.mAnimalTypeTV = Utils.findRequiredViewAsType(source, R.id.animalType, "field 'mAnimalTypeTV'", TextView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentIV = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'mCommentIV'", ImageView.class);
    // The slider comes from the com.daimajia slider library. A plain view at slideLayout would
    // fail the type check here.
    target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slideLayout, "field 'mSliderLayout'", SliderLayout.class);
    target.mBottomSellerLayout = Utils.findRequiredViewAsType(source, R.id.bottomSellerLayout, "field 'mBottomSellerLayout'", LinearLayout.class);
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
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abbBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCommentET = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'mCommentET'", EditText.class);
    target.mCommentImageLayout = Utils.findRequiredViewAsType(source, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);
    // bottom_chat_layout, back, commentPhoto, commentImageRemove, commentRegi and bottom_make are
    // bound for clicks only. The activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.bottom_chat_layout, "method 'onClick'");
    viewBottomChatLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    view = Utils.findRequiredView(source, R.id.bottom_make, "method 'onClick'");
    viewBottomMake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A subclass overriding this must call super so that fields and listeners are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LostDetailActivity target = this.target;
    // This throws on the second call, since the first call nulls target before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first. Views are touched only after that, in the loop of
    // listener removals below.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTitleTV = null;
    target.mSettingIB = null;
    target.mFavoriteN = null;
    target.mFavoriteP = null;
    target.mBottomLayout = null;
    target.mDataLayout = null;
    target.mBottomPhoneLayout = null;
    target.mBottomPhoneLineView = null;
    target.mAnimalTypeTV = null;
    target.mCommentLayout = null;
    target.mCommentIV = null;
    target.mSliderLayout = null;
    target.mBottomSellerLayout = null;
    target.mBottomPostChangeLayout = null;
    target.mBottomPostRemoveLayout = null;
    target.mBottomPostUpdateLayout = null;
    target.mAppBarLayout = null;
    target.mCommentET = null;
    target.mCommentImageLayout = null;

    // Removing each listener breaks the view's reference to the anonymous listener, which holds
    // the activity. The stored view is then dropped.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewFavoriteN.setOnClickListener(null);
    viewFavoriteN = null;
    viewFavoriteP.setOnClickListener(null);
    viewFavoriteP = null;
    viewBottomPhoneLayout.setOnClickListener(null);
    viewBottomPhoneLayout = null;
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
    viewBottomMake.setOnClickListener(null);
    viewBottomMake = null;
  }
}
