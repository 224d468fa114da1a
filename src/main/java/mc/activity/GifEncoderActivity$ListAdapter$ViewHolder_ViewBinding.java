/*
 * Looks up one list row's image view and remove-button layout by id and stores them in the row
 * holder's two fields. ButterKnife's required lookups throw if either view is missing or has the
 * wrong type.
 */
package mc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class GifEncoderActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public GifEncoderActivity$ListAdapter$ViewHolder_ViewBinding(GifEncoderActivity.ListAdapter.ViewHolder target,
      View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.removeLayout = Utils.findRequiredViewAsType(source, R.id.removeLayout, "field 'removeLayout'", LinearLayout.class);
  }

  /**
   * Nothing is cleared here, so the holder keeps both view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
