/*
 * Finds the image view and the top and bottom tap areas in an image row's view and stores them in
 * the holder's fields. Butter Knife's required lookups throw at construction if a view is missing
 * or has the wrong type, and unbind does nothing.
 */
package mc.activity.temp.receive;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveWriteActivity$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempReceiveWriteActivity$ListAdapter$ImageHolder_ViewBinding(TempReceiveWriteActivity.ListAdapter.ImageHolder target,
      View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
  }
}
