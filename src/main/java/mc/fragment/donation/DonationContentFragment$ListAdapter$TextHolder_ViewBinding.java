/*
 * Assigns TextHolder's textTV from the row's R.id.text when ButterKnife binds the holder. It
 * throws an error that names the field if that view is missing or is not a TextView.
 */
package mc.fragment.donation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class DonationContentFragment$ListAdapter$TextHolder_ViewBinding implements Unbinder {
  @UiThread
  public DonationContentFragment$ListAdapter$TextHolder_ViewBinding(DonationContentFragment.ListAdapter.TextHolder target,
      View source) {
    target.textTV = Utils.findRequiredViewAsType(source, R.id.text, "field 'textTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
