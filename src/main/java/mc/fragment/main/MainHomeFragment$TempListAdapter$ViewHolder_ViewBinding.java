/*
 * Fills the six view fields of a temp-row holder from its item view. Each lookup finds a view by
 * id, casts it to the field's type, and throws an exception naming the field if the view is
 * missing or of another type.
 */
package mc.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MainHomeFragment$TempListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MainHomeFragment$TempListAdapter$ViewHolder_ViewBinding(MainHomeFragment.TempListAdapter.ViewHolder target,
      View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The state fields come from the ids statusLayout and status, so an error message names
    // stateLayout or stateText, not these ids.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'stateLayout'", LinearLayout.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.status, "field 'stateText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
