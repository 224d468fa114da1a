/*
 * Looks up the image row's ImageView and its top and bottom areas in the inflated row view and
 * assigns them to the holder's fields. unbind clears nothing.
 */
package mc.activity.used;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedRegiActivity$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
  @UiThread
  public UsedRegiActivity$ListAdapter$ImageHolder_ViewBinding(
      UsedRegiActivity.ListAdapter.ImageHolder target, View source) {

    // Each lookup fails with an exception naming the field if the row layout lacks that id.
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
  }
}
