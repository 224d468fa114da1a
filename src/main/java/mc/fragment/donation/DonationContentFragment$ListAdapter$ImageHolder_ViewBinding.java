/*
 * Assigns ImageHolder's imageIV from the row's R.id.image when ButterKnife binds the holder. It
 * throws an error that names the field if that view is missing or is not an ImageView.
 */
package mc.fragment.donation;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class DonationContentFragment$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
  @UiThread
  public DonationContentFragment$ListAdapter$ImageHolder_ViewBinding(DonationContentFragment.ListAdapter.ImageHolder target,
      View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
