/*
 * Binds a photo-grid row holder by looking up the image view and the remove layout by id in the
 * row view. These are assigned to the holder's public fields before its constructor attaches the
 * remove click listener and sizes the image. unbind does nothing.
 */
package mc.activity.lost;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostRegiActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public LostRegiActivity$ListAdapter$ViewHolder_ViewBinding(
      LostRegiActivity.ListAdapter.ViewHolder target, View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.removeLayout = Utils.findRequiredViewAsType(source, R.id.removeLayout, "field 'removeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
