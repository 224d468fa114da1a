/*
 * Fills a list row holder's three fields from the row layout by id; each lookup throws at bind
 * time if its id is missing or the view has another type.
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
 * Nothing is released on unbind, so the holder keeps its views.
 */
public class MainMenuAdoptActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MainMenuAdoptActivity$ListAdapter$ViewHolder_ViewBinding(MainMenuAdoptActivity.ListAdapter.ViewHolder target,
      View source) {
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // The field text is bound to the view with id name. Renaming either side means changing this
    // line.
    target.text = Utils.findRequiredViewAsType(source, R.id.name, "field 'text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
