/*
 * Fills a PhotoHolder's image, dim overlay and count fields from one grid row view, looking each
 * up by resource id; ButterKnife's findRequiredViewAsType throws when a view is absent or of
 * another type.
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

public class VideoSelectActivity$PhotoAdapter$PhotoHolder_ViewBinding implements Unbinder {
  @UiThread
  public VideoSelectActivity$PhotoAdapter$PhotoHolder_ViewBinding(VideoSelectActivity.PhotoAdapter.PhotoHolder target, View source) {
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mDimLayout = Utils.findRequiredViewAsType(source, R.id.dim, "field 'mDimLayout'", RelativeLayout.class);
    target.mCountTV = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTV'", TextView.class);
  }

  /**
   * Nothing is released here, so the holder keeps its view references for as long as it stays
   * tagged on its row.
   */
  @Override
  public void unbind() {
  }
}
