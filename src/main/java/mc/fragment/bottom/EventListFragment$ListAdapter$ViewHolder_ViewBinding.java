/*
 * Binds the event row holder's seven view fields. The constructor looks each view up by id in the
 * row view and casts it to the field's type, using the required lookup, which names the quoted
 * field if the view is missing. Because unbind is left empty, the holder keeps its views after
 * unbinding.
 */
package mc.fragment.bottom;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class EventListFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public EventListFragment$ListAdapter$ViewHolder_ViewBinding(EventListFragment.ListAdapter.ViewHolder target,
      View source) {
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.limitTV = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limitTV'", TextView.class);
    target.limitTitleTV = Utils.findRequiredViewAsType(source, R.id.limitTitle, "field 'limitTitleTV'", TextView.class);
    target.prizeTV = Utils.findRequiredViewAsType(source, R.id.prize, "field 'prizeTV'", TextView.class);
    target.showTypeTV = Utils.findRequiredViewAsType(source, R.id.showType, "field 'showTypeTV'", TextView.class);
    // The table row is bound as well as its text view, so the adapter can hide the whole row and
    // not just its text.
    target.showTypeRow = Utils.findRequiredViewAsType(source, R.id.showTypeRow, "field 'showTypeRow'", TableRow.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // Views are left bound to the target
  }
}
