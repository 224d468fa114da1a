/*
 * Wires a comment layout to CommentActivity's fields when ButterKnife binds the screen. Each
 * required lookup throws at bind time if its id is missing or the view has another type, so the
 * layout must hold all eight field views and all four click views. Taps go through a debouncing
 * listener, which collapses rapid repeated taps into one.
 */
package mc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Binds CommentActivity's views by the ids its sibling comment screens use, and sends the back,
 * photo, photo-remove and register clicks to back(View).
 */
public class CommentActivity_ViewBinding implements Unbinder {
  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    // The quoted text is used only in the error raised when the lookup fails.
    target.mCommentET = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'mCommentET'", EditText.class);
    target.mCommentIV = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'mCommentIV'", ImageView.class);
    target.mCommentImageLayout = Utils.findRequiredViewAsType(source, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);
    target.mCommentRV = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'mCommentRV'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", RelativeLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mSettingIB = Utils.findRequiredViewAsType(source, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // All four ids share one handler, so back(View) must tell them apart by the view's id.
    int[] clicks = {R.id.back, R.id.commentPhoto, R.id.commentImageRemove, R.id.commentRegi};
    for (int id : clicks) {
      Utils.findRequiredView(source, id, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The listener holds the final target, so the activity stays reachable for as long as
          // the view keeps this listener.
          target.back(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
  }
}
