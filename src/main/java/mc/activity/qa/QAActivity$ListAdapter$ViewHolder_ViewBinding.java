/*
 * Binds one row's views in the question list to a QAActivity.ListAdapter.ViewHolder. The
 * constructor looks up the title, date and status text views in the row and stores them in the
 * holder's fields. A missing or mistyped view fails at this point.
 */
package mc.activity.qa;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class QAActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public QAActivity$ListAdapter$ViewHolder_ViewBinding(QAActivity.ListAdapter.ViewHolder target,
      View source) {
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTV'", TextView.class);
  }

  /**
   * Nothing is released here, because the holder keeps no listener or target reference that would
   * need clearing.
   */
  @Override
  @CallSuper
  public void unbind() {}
}
