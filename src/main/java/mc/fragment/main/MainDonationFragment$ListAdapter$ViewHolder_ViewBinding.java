/*
 * Assigns a donation list row's views to its holder's fields by id. Every lookup is required, so a
 * layout missing any id throws with the quoted field name.
 */
package mc.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MainDonationFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {

	@UiThread
	public MainDonationFragment$ListAdapter$ViewHolder_ViewBinding(MainDonationFragment.ListAdapter.ViewHolder target, View source) {
		target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", FrameLayout.class);
		target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
		target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
		target.safeCountTV = Utils.findRequiredViewAsType(source, R.id.safeCount, "field 'safeCountTV'", TextView.class);
		target.totalPointTV = Utils.findRequiredViewAsType(source, R.id.totalPoint, "field 'totalPointTV'", TextView.class);
		target.donationCountTV = Utils.findRequiredViewAsType(source, R.id.donationCount, "field 'donationCountTV'", TextView.class);
	}

  /**
   * Nothing is stored, so there is nothing to clear: the holder's fields keep their views after
   * this call, and repeated calls change nothing.
   */
  @Override
  public void unbind() {
  }
}
