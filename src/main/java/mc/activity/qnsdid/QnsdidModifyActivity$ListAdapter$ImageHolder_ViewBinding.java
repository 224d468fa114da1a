/*
 * Binds an image row's views for ButterKnife. The constructor finds the image, top and bottom
 * views in the row view and assigns them to the holder's fields, and fails if any of them is
 * absent. unbind releases nothing.
 */
package mc.activity.qnsdid;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class QnsdidModifyActivity$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
  @UiThread
  public QnsdidModifyActivity$ListAdapter$ImageHolder_ViewBinding(QnsdidModifyActivity.ListAdapter.ImageHolder target,
      View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
  }
}
