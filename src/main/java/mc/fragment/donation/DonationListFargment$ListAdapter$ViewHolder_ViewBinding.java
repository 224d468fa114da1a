/*
 * Binds one donation row holder. The constructor finds the image, nickname, date and point views
 * in the row view and stores them in the holder's fields; the library helper fails if an id is
 * missing or has another type. unbind clears those fields and detaches the holder.
 */
package mc.fragment.donation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import mc.dogcat.R;

public class DonationListFargment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DonationListFargment.ListAdapter.ViewHolder target;

  @UiThread
  public DonationListFargment$ListAdapter$ViewHolder_ViewBinding(DonationListFargment.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;
    // Each lookup takes the view id, a description used in the error message, and the expected
    // view class.
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", CircleImageView.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.pointTV = Utils.findRequiredViewAsType(source, R.id.point, "field 'pointTV'", TextView.class);
  }

  @Override
  public void unbind() {
    DonationListFargment.ListAdapter.ViewHolder target = this.target;
    // A second unbind call returns here, because the target was cleared by the first.
    if (target == null) return;
    this.target = null;
    target.imageIV = null;
    target.nickTV = null;
    target.dateTV = null;
    target.pointTV = null;
  }
}
