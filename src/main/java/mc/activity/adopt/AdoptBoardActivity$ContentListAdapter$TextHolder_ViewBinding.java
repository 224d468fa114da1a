/*
 * Binds the content list's text row holder: the constructor finds the text view by id inside the
 * row view and stores it in textTV, and unbind keeps that reference.
 */
package mc.activity.adopt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class AdoptBoardActivity$ContentListAdapter$TextHolder_ViewBinding implements Unbinder {
  @UiThread
  public AdoptBoardActivity$ContentListAdapter$TextHolder_ViewBinding(final AdoptBoardActivity.ContentListAdapter.TextHolder target,
      View source) {
    target.textTV = Utils.findRequiredViewAsType(source, R.id.text, "field 'textTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
