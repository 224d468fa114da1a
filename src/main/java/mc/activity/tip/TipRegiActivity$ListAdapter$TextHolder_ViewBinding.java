/*
 * ButterKnife binding for a text row: looks up the EditText and the top and bottom views in the
 * inflated row and assigns them to the holder.
 */
package mc.activity.tip;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TipRegiActivity$ListAdapter$TextHolder_ViewBinding implements Unbinder {
  @UiThread
  public TipRegiActivity$ListAdapter$TextHolder_ViewBinding(TipRegiActivity.ListAdapter.TextHolder target,
      View source) {
    // The EditText cast is checked, so a layout whose edit id is another view type fails here.
    target.editET = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editET'", EditText.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
  }
}
