/*
 * Fills an image row holder's image view and its top and bottom tap areas from the row's inflated
 * view, and each lookup throws if its id is missing. unbind does nothing, so the fields keep their
 * views.
 */
package mc.activity.store;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class StoreQnsdidRegiActivity$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
    @UiThread
    public StoreQnsdidRegiActivity$ListAdapter$ImageHolder_ViewBinding(StoreQnsdidRegiActivity.ListAdapter.ImageHolder target, View source) {
        target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
        target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
    }

  @Override
  public void unbind() {
  }
}
