/*
 * Generated ButterKnife binder that fills an image row holder's fields from its inflated row view:
 * the image, plus the top and bottom tap areas. Each lookup is required, so a row layout lacking
 * any of these ids fails when the holder is built.
 */
package mc.activity.temp.send;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempSendModifyActivity$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempSendModifyActivity$ListAdapter$ImageHolder_ViewBinding(
      TempSendModifyActivity.ListAdapter.ImageHolder target, View source) {
    // Also checks that the view found under this id is an ImageView before assigning it.
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
  }
}
