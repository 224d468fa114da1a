/*
 * Fills an adopt row holder's fields when ButterKnife binds a row; a missing id or a wrong view
 * type makes the bind fail at once, not later in the adapter.
 */
package mc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Binds the six views of one adopt row by id, so every row layout used with this holder needs all
 * six ids.
 */
public class MainMenuAdoptActivity$AdoptListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MainMenuAdoptActivity$AdoptListAdapter$ViewHolder_ViewBinding(MainMenuAdoptActivity.AdoptListAdapter.ViewHolder target,
      View source) {
    // The quoted text only names the field in the error raised on a failed lookup.
    target.safeLayout = Utils.findRequiredViewAsType(source, R.id.safeLayout, "field 'safeLayout'", LinearLayout.class);
    target.safeTV = Utils.findRequiredViewAsType(source, R.id.safeText, "field 'safeTV'", TextView.class);
    // The title text and the layout around it are separate views and need separate ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
