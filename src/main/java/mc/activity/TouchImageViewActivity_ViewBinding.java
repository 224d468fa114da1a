/*
 * Connects a TouchImageViewActivity to its single zoomable image view by id. unbind clears that
 * field and throws if called again.
 */
package mc.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;
import mc.imageScale.ImageViewTouch;

public class TouchImageViewActivity_ViewBinding implements Unbinder {
  private TouchImageViewActivity target;

  @UiThread
  public TouchImageViewActivity_ViewBinding(TouchImageViewActivity target, View source) {
    this.target = target;

    // Throws if source lacks this id or the view there is not an ImageViewTouch.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageViewTouch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouchImageViewActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
