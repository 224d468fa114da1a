/*
 * Sets the text row holder's textTV field to the TextView with id text in the row view. Binding
 * fails if that id is absent or is not a TextView.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeContentFragment$ListAdapter$TextHolder_ViewBinding implements Unbinder {
  @UiThread
  public TradeContentFragment$ListAdapter$TextHolder_ViewBinding(TradeContentFragment.ListAdapter.TextHolder target,
      View source) {
    target.textTV = Utils.findRequiredViewAsType(source, R.id.text, "field 'textTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
