/*
 * Fills an image row holder's fields from its inflated view when ButterKnife binds it: the image
 * view plus the top and bottom tap areas. Each lookup goes by resource id.
 */
package mc.activity.boast;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class BoastNewActivity$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
  @UiThread
  public BoastNewActivity$ListAdapter$ImageHolder_ViewBinding(BoastNewActivity.ListAdapter.ImageHolder target,
      View source) {
    // findRequiredView throws when the id is missing from the row layout, so the layout must
    // contain all three ids.
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  /**
   * Leaves the holder's fields set, because nothing is cleared here.
   */
  @Override
  public void unbind() {
  }
}
