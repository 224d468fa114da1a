/*
 * ButterKnife binding for an image row: looks up the image, top and bottom views in the inflated
 * row and stores them in the holder's public fields.
 */
package mc.activity.tip;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TipRegiActivity$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
  @UiThread
  public TipRegiActivity$ListAdapter$ImageHolder_ViewBinding(TipRegiActivity.ListAdapter.ImageHolder target,
      View source) {
    // Each required lookup throws an error naming the field if the id is not in the layout.
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
  }
}
