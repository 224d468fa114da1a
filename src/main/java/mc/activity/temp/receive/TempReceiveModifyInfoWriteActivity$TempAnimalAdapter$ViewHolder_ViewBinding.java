/*
 * Fills the three view fields of a TempAnimalAdapter row holder from its row view: the animal
 * image, the clear button and the nickname text, each found by id and cast to its widget type. A
 * missing id fails at bind time, and unbind() clears nothing.
 */
package mc.activity.temp.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveModifyInfoWriteActivity$TempAnimalAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempReceiveModifyInfoWriteActivity$TempAnimalAdapter$ViewHolder_ViewBinding(TempReceiveModifyInfoWriteActivity.TempAnimalAdapter.ViewHolder target,
      View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.clearIV = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clearIV'", ImageView.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
