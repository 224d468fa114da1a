/*
 * Looks up three views of a list row by resource id and assigns them to the row holder's fields,
 * casting each to its widget type. Its unbind does nothing, so the fields keep their views.
 */
package mc.fragment.temp.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveAnimalFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempReceiveAnimalFragment$ListAdapter$ViewHolder_ViewBinding(TempReceiveAnimalFragment.ListAdapter.ViewHolder target,
      View source) {
    // The quoted field name is only used in the error raised when the id is missing from the row
    // layout.
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.clearIV = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clearIV'", ImageView.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
  }

  public void unbind() {
  }
}
