/*
 * Binds NotiDetailActivity's title, date, content and image views, and links the view with id back
 * to its back() method. unbind clears the fields, detaches the listener, and throws if it is
 * called a second time. Each lookup fails when the id is missing or the view has a different type.
 */
package mc.activity.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class NotiDetailActivity_ViewBinding implements Unbinder {
  private NotiDetailActivity target;

  private View backView;

  @UiThread
  public NotiDetailActivity_ViewBinding(final NotiDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mDateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTV'", TextView.class);
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTV'", TextView.class);
    target.mImageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageIV'", ImageView.class);
    // The back button is looked up by id here, and its taps are debounced so that finish runs once
    // per burst.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    NotiDetailActivity target = this.target;
    // Nulling target first makes any repeat call hit the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mDateTV = null;
    target.mContentTV = null;
    target.mImageIV = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
