/*
 * Binds the content list's image row holder: the constructor finds the image view by id inside the
 * row view and stores it in imageIV, and unbind releases nothing.
 */
package mc.activity.adopt;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class AdoptBoardActivity$ContentListAdapter$ImageHolder_ViewBinding implements Unbinder {
  @UiThread
  public AdoptBoardActivity$ContentListAdapter$ImageHolder_ViewBinding(final AdoptBoardActivity.ContentListAdapter.ImageHolder target,
      View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
