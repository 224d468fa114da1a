/*
 * Binds an image row holder's views by id from its inflated row: the image (cast to ImageView) and
 * the top and bottom tap strips. Each required lookup throws if its id is missing from the row,
 * and unbind leaves the fields set.
 */
package mc.activity.store;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class StoreModifyIntroActivity$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
  @UiThread
  public StoreModifyIntroActivity$ListAdapter$ImageHolder_ViewBinding(StoreModifyIntroActivity.ListAdapter.ImageHolder target,
      View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
  }
}
