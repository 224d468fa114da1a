/*
 * Finds the image row holder's image view and its top and bottom tap areas by id in the row view,
 * assigns them to the holder, and clears them again on unbind.
 */
package mc.activity.request;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class PublicRequestRegiActivity$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
  private PublicRequestRegiActivity.ListAdapter.ImageHolder target;

  @UiThread
  public PublicRequestRegiActivity$ListAdapter$ImageHolder_ViewBinding(PublicRequestRegiActivity.ListAdapter.ImageHolder target,
      View source) {
    this.target = target;
    // Each findRequired lookup throws if the row layout lacks that id, so a layout change shows up
    // when the holder is built.
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
    PublicRequestRegiActivity.ListAdapter.ImageHolder target = this.target;
    // The stored holder is cleared first, so a second unbind call does nothing.
    if (target == null) return;
    this.target = null;
    target.imageIV = null;
    target.topLayout = null;
    target.bottomLayout = null;
  }
}
