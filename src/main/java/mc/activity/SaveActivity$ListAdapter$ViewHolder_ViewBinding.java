/*
 * Copies the three row views of a save-history list item into a
 * SaveActivity.ListAdapter.ViewHolder. If the row layout lacks any of the ids title, date or
 * status, it fails with a required-view error.
 */
package mc.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class SaveActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SaveActivity$ListAdapter$ViewHolder_ViewBinding(SaveActivity.ListAdapter.ViewHolder target,
      View source) {
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.pointTV = Utils.findRequiredViewAsType(source, R.id.status, "field 'pointTV'", TextView.class);
  }

  /**
   * Clears nothing, so the holder keeps its view references after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
