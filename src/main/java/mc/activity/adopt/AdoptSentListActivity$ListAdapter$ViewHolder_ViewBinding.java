/*
 * Fills the title, date and point text views of one sent-list row holder by id, throwing if any
 * view is missing or of the wrong type; unbind is empty, so the holder keeps these references.
 */
package mc.activity.adopt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class AdoptSentListActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public AdoptSentListActivity$ListAdapter$ViewHolder_ViewBinding(AdoptSentListActivity.ListAdapter.ViewHolder viewHolder, View view) {
        viewHolder.titleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleTV'", TextView.class);
        viewHolder.dateTV = Utils.findRequiredViewAsType(view, R.id.date, "field 'dateTV'", TextView.class);
        viewHolder.pointTV = Utils.findRequiredViewAsType(view, R.id.point, "field 'pointTV'", TextView.class);
    }

  /**
   * Nothing to release here, since only the holder's fields were set and no listeners were
   * attached.
   */
  @Override
  public void unbind() {
  }
}
