/*
 * Fills a grid cell holder's image, dim overlay and count label fields from an inflated row view,
 * failing with the field name if any id is missing or has the wrong view type.
 */
package mc.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ImageSelectActivity$PhotoAdapter$PhotoHolder_ViewBinding implements Unbinder {
  @UiThread
  public ImageSelectActivity$PhotoAdapter$PhotoHolder_ViewBinding(ImageSelectActivity.PhotoAdapter.PhotoHolder target, View source) {
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mDimLayout = Utils.findRequiredViewAsType(source, R.id.dim, "field 'mDimLayout'", RelativeLayout.class);
    target.mCountTV = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTV'", TextView.class);
  }

  /**
   * Nothing is released here, so the holder keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
