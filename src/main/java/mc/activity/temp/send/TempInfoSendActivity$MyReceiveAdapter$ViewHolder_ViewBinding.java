/*
 * Binds the three views of a receive-list row to the holder's fields by id through ButterKnife's
 * required-view lookup, which throws when a view is missing or has another type; unbind does
 * nothing, so the fields keep their views.
 */
package mc.activity.temp.send;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempInfoSendActivity$MyReceiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempInfoSendActivity$MyReceiveAdapter$ViewHolder_ViewBinding(TempInfoSendActivity.MyReceiveAdapter.ViewHolder target,
      View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.doneIV = Utils.findRequiredViewAsType(source, R.id.done, "field 'doneIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
