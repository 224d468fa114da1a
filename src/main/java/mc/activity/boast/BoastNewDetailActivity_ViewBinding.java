/*
 * Connects BoastNewDetailActivity to its layout. The constructor fills seventeen view fields from
 * the source view and attaches click listeners to six views, all of which call the activity's back
 * method with the clicked view. Because profile, setting, back, comment photo, comment image
 * remove and comment register share that one callback, back can tell them apart only by the View
 * it receives. Profile and setting are both fields and click sources; the other four are
 * click-only and kept here just for unbind. unbind nulls every field, removes every listener and
 * throws if already called.
 */
package mc.activity.boast;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class BoastNewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a repeated call.
   */
  private BoastNewDetailActivity target;

  private View viewProfile;

  private View viewSetting;

  private View viewBack;

  private View viewCommentPhoto;

  private View viewCommentImageRemove;

  private View viewCommentRegi;

  @UiThread
  public BoastNewDetailActivity_ViewBinding(final BoastNewDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing from the layout or the view is not of the requested class, so a layout edit that
    // drops or retypes one of these views fails at binding rather than later as a null field.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mBoastTitleTV = Utils.findRequiredViewAsType(source, R.id.boastTitle, "field 'mBoastTitleTV'", TextView.class);
    target.mNickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNickTV'", TextView.class);
    target.mLevelIV = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevelIV'", ImageView.class);
    target.mDateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTV'", TextView.class);
    target.mCountTV = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTV'", TextView.class);
    target.mCommentIV = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'mCommentIV'", ImageView.class);
    // The profile image is looked up once as a View, cast for the field and kept uncast for
    // unbind; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.profile, "field 'mProfileIV' and method 'back'");
    target.mProfileIV = Utils.castView(view, R.id.profile, "field 'mProfileIV'", ImageView.class);
    viewProfile = view;
    // The listener captures the constructor's final target, so it keeps reaching the activity
    // until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.mCommentET = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'mCommentET'", EditText.class);
    target.mCommentRV = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'mCommentRV'", RecyclerView.class);
    target.mScrollSV = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollSV'", NestedScrollView.class);
    // The setting button follows the same field-plus-listener pattern as the profile image and
    // also calls back(v).
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSettingIB' and method 'back'");
    target.mSettingIB = Utils.castView(view, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.mContentRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mContentRV'", RecyclerView.class);
    target.mCommentImageLayout = Utils.findRequiredViewAsType(source, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.likeLayout, "field 'mLikeLayout'", LinearLayout.class);
    target.mLikeCntTV = Utils.findRequiredViewAsType(source, R.id.likeCount, "field 'mLikeCntTV'", TextView.class);
    // The field name must match the activity's declaration exactly; renaming it there needs the
    // same change here and in unbind.
    target.mLikeImagfeIV = Utils.findRequiredViewAsType(source, R.id.likeImage, "field 'mLikeImagfeIV'", ImageView.class);
    // From here on the four views are click-only: no activity field, just the shared back(v)
    // callback.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, and that guard spans every debounced listener, so quick taps on commentRegi
    // and then commentPhoto run back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentPhoto, "method 'back'");
    viewCommentPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentImageRemove, "method 'back'");
    viewCommentImageRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentRegi, "method 'back'");
    viewCommentRegi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoastNewDetailActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here rather than on the
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields are nulled so the activity holds no references to the views after
    // unbinding.
    target.mTitleTV = null;
    target.mBoastTitleTV = null;
    target.mNickTV = null;
    target.mLevelIV = null;
    target.mDateTV = null;
    target.mCountTV = null;
    target.mCommentIV = null;
    target.mProfileIV = null;
    target.mCommentET = null;
    target.mCommentRV = null;
    target.mScrollSV = null;
    target.mSettingIB = null;
    target.mContentRV = null;
    target.mCommentImageLayout = null;
    target.mLikeLayout = null;
    target.mLikeCntTV = null;
    target.mLikeImagfeIV = null;

    // Removing each listener drops its captured reference to the activity.
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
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
