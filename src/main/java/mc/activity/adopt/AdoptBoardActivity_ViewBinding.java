/*
 * Binds AdoptBoardActivity's views for ButterKnife. The constructor looks up each id in source,
 * assigns the typed view to the matching target field, and attaches a debounced click listener to
 * six clickable views. unbind later nulls those fields and detaches the listeners. All six
 * listeners call the same target.back(View) with the clicked view, so telling the buttons apart
 * can rest only on that argument. The six View fields are kept so that unbind can reach the
 * listeners again.
 */
package mc.activity.adopt;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class AdoptBoardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private AdoptBoardActivity target;

  private View profileView;

  private View settingView;

  private View backView;

  private View commentPhotoView;

  private View commentImageRemoveView;

  private View commentRegisterView;

  /**
   * Must run on the main thread, since it touches views and sets listeners.
   */
  @UiThread
  public AdoptBoardActivity_ViewBinding(final AdoptBoardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is absent or the view
    // is of another class.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mBoastTitleTV = Utils.findRequiredViewAsType(source, R.id.boastTitle, "field 'mBoastTitleTV'", TextView.class);
    target.mNickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNickTV'", TextView.class);
    target.mDateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTV'", TextView.class);
    target.mCountTV = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTV'", TextView.class);
    target.mCommentIV = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'mCommentIV'", ImageView.class);
    // profile is both a field and a click target. It is looked up once, cast for mProfileIV, and
    // kept in profileView for unbind.
    view = Utils.findRequiredView(source, R.id.profile, "field 'mProfileIV' and method 'back'");
    target.mProfileIV = Utils.castView(view, R.id.profile, "field 'mProfileIV'", ImageView.class);
    profileView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a double tap reaches back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    // The comment input, the two RecyclerViews and the scroll view are plain fields with no
    // listener.
    target.mCommentET = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'mCommentET'", EditText.class);
    target.mCommentRV = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'mCommentRV'", RecyclerView.class);
    target.mScrollSV = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollSV'", NestedScrollView.class);
    // setting follows the same pattern as profile: the field mSettingIB plus a click routed to
    // back.
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSettingIB' and method 'back'");
    target.mSettingIB = Utils.castView(view, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'mTopLayout'", LinearLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", LinearLayout.class);
    target.mContentRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mContentRV'", RecyclerView.class);
    target.mCommentImageLayout = Utils.findRequiredViewAsType(source, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.likeLayout, "field 'mLikeLayout'", LinearLayout.class);
    target.mLikeCntTV = Utils.findRequiredViewAsType(source, R.id.likeCount, "field 'mLikeCntTV'", TextView.class);
    target.mLikeImagfeIV = Utils.findRequiredViewAsType(source, R.id.likeImage, "field 'mLikeImagfeIV'", ImageView.class);
    // back, commentPhoto, commentImageRemove and commentRegi have no field; only their listeners
    // are bound, each again calling back with the clicked view.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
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
    view = Utils.findRequiredView(source, R.id.commentRegi, "method 'back'");
    commentRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdoptBoardActivity target = this.target;
    // Fails on a second call, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity without references to these views.
    target.mTitleTV = null;
    target.mBoastTitleTV = null;
    target.mNickTV = null;
    target.mDateTV = null;
    target.mCountTV = null;
    target.mCommentIV = null;
    target.mProfileIV = null;
    target.mCommentET = null;
    target.mCommentRV = null;
    target.mScrollSV = null;
    target.mSettingIB = null;
    target.mTopLayout = null;
    target.mNoDataLayout = null;
    target.mContentRV = null;
    target.mCommentImageLayout = null;
    target.mLikeLayout = null;
    target.mLikeCntTV = null;
    target.mLikeImagfeIV = null;

    // Each stored clickable view has its listener removed before its field is dropped, so old
    // views stop calling into the activity.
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
    commentRegisterView.setOnClickListener(null);
    commentRegisterView = null;
  }
}
