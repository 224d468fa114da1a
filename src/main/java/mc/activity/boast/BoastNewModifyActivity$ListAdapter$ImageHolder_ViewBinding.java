/*
 * Binds an image row's views for the edit list. The constructor looks up the image, top and bottom
 * views inside the row view and assigns them to the holder, and it throws if any of those ids is
 * absent. unbind clears nothing.
 */
package mc.activity.boast;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class BoastNewModifyActivity$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
  @UiThread
  public BoastNewModifyActivity$ListAdapter$ImageHolder_ViewBinding(BoastNewModifyActivity.ListAdapter.ImageHolder target,
      View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  /**
   * Empty body: the holder's fields stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
