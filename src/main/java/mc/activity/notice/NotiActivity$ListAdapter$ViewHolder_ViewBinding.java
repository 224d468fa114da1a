/*
 * Fills a notice row holder's title and date fields from its item view; the lookup fails if either
 * id is missing or has the wrong type.
 */
package mc.activity.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class NotiActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public NotiActivity$ListAdapter$ViewHolder_ViewBinding(NotiActivity.ListAdapter.ViewHolder target,
      View source) {
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {}
}
