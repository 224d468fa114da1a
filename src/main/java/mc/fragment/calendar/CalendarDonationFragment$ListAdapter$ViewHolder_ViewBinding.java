/*
 * Fills a donation row holder's three TextView fields by finding the nick, date and point views by
 * id in the row's root view.
 */
package mc.fragment.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class CalendarDonationFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public CalendarDonationFragment$ListAdapter$ViewHolder_ViewBinding(CalendarDonationFragment.ListAdapter.ViewHolder target,
      View source) {
    // Each lookup throws if the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.pointTV = Utils.findRequiredViewAsType(source, R.id.point, "field 'pointTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
