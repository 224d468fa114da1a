/*
 * Fills a list row holder's image, done-mark and title fields from the row view. unbind does
 * nothing because no target or listener is stored, so the holder keeps these views for as long as
 * it lives.
 */
package mc.activity.temp.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempDoingReceiveActivity$MyReceiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempDoingReceiveActivity$MyReceiveAdapter$ViewHolder_ViewBinding(
      TempDoingReceiveActivity.MyReceiveAdapter.ViewHolder target, View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.doneIV = Utils.findRequiredViewAsType(source, R.id.done, "field 'doneIV'", ImageView.class);
    // titleTV is bound to the view with id nick.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
