/*
 * Binds BoastDetailActivity's text, image, comment-input, comment-list and scroll views to its
 * fields, and routes clicks from six views to the activity's back(View). Profile and setting are
 * both stored as fields and given a click handler; back, comment photo, comment-image remove and
 * comment register only get a click handler. unbind nulls every field and removes all six
 * listeners. It can run only once.
 */
package mc.activity.cat;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class BoastDetailActivity_ViewBinding implements Unbinder {
  private BoastDetailActivity target;

  /**
   * These six view references exist only so unbind can detach their click listeners.
   */
  private View backView;

  private View profileView;

  private View commentPhotoView;

  private View settingView;

  private View commentImageRemoveView;

  private View commentRegiView;

  @UiThread
  public BoastDetailActivity_ViewBinding(final BoastDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mBoastTitleTV = Utils.findRequiredViewAsType(source, R.id.boastTitle, "field 'mBoastTitleTV'", TextView.class);
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTV'", TextView.class);
    target.mNickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNickTV'", TextView.class);
    target.mDateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTV'", TextView.class);
    target.mCountTV = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTV'", TextView.class);
    target.mImageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageIV'", ImageView.class);
    target.mCommentIV = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'mCommentIV'", ImageView.class);
    // The profile view is looked up once and used twice: it is cast to ImageView for the field and
    // also receives a click listener.
    view = Utils.findRequiredView(source, R.id.profile, "field 'mProfileIV' and method 'back'");
    target.mProfileIV = Utils.castView(view, R.id.profile, "field 'mProfileIV'", ImageView.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the one back(View) method that all six handlers call
        // is told which view fired.
        target.back(v);
      }
    });
    target.mCommentET = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'mCommentET'", EditText.class);
    target.mCommentRV = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'mCommentRV'", RecyclerView.class);
    target.mScrollSV = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollSV'", NestedScrollView.class);
    // Like the profile view, the setting view is both cast into a field, as an ImageButton, and
    // given a click handler.
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSettingIB' and method 'back'");
    target.mSettingIB = Utils.castView(view, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.mCommentImageLayout = Utils.findRequiredViewAsType(source, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);
    // Back, comment photo, comment-image remove and comment register are only looked up to attach
    // listeners; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // Each handler is a debouncing listener, so a click that comes before the previous one is
    // handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentPhoto, "method 'back'");
    commentPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentImageRemove, "method 'back'");
    commentImageRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    // The comment register view also goes through back(View), like the other five.
    view = Utils.findRequiredView(source, R.id.commentRegi, "method 'back'");
    commentRegiView = view;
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
    BoastDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's code see that the views are gone.
    target.mTitleTV = null;
    target.mBoastTitleTV = null;
    target.mContentTV = null;
    target.mNickTV = null;
    target.mDateTV = null;
    target.mCountTV = null;
    target.mImageIV = null;
    target.mCommentIV = null;
    target.mProfileIV = null;
    target.mCommentET = null;
    target.mCommentRV = null;
    target.mScrollSV = null;
    target.mSettingIB = null;
    target.mCommentImageLayout = null;

    // Each listener holds the activity, so it is detached before its view reference is dropped.
    profileView.setOnClickListener(null);
    profileView = null;
    settingView.setOnClickListener(null);
    settingView = null;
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
