/*
 * Looks up the six row views of a chat list item and assigns them to the ViewHolder's public
 * fields. Each lookup throws if its id is missing or has the wrong type, so a row layout must
 * contain all six. unbind always throws instead of clearing the fields.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import mc.dogcat.R;

public class TradeChatFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TradeChatFragment$ListAdapter$ViewHolder_ViewBinding(
      TradeChatFragment.ListAdapter.ViewHolder target, View source) {
    // The avatar is a CircleImageView; the ViewHolder constructor later makes its height equal its
    // width.
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", CircleImageView.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    // This layout wraps the read-count text and is hidden when the count is 0.
    target.readCountLayout = Utils.findRequiredViewAsType(source, R.id.readCountLayout, "field 'readCountLayout'", LinearLayout.class);
    target.readCountTV = Utils.findRequiredViewAsType(source, R.id.readCount, "field 'readCountTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
