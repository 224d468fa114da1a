/*
 * Looks up the image view and the top and bottom tap areas of an image row by id and assigns them
 * to the holder's fields. Each lookup is required, so a row layout missing one of these ids fails
 * while the holder is being built.
 */
package mc.activity.used;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedModifyActivity$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
  @UiThread
  public UsedModifyActivity$ListAdapter$ImageHolder_ViewBinding(UsedModifyActivity.ListAdapter.ImageHolder target,
      View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  /**
   * unbind() clears nothing, so the holder keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
