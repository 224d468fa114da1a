package mc.fragment.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Binds each ViewHolder field to its view in a comment row by resource id. findRequiredViewAsType
 * throws if a view is missing or has another type, so the row layout must contain all of these
 * ids.
 */
public class TradeCommentFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TradeCommentFragment$ListAdapter$ViewHolder_ViewBinding(TradeCommentFragment.ListAdapter.ViewHolder holder,
      View source) {
    // The field names in the messages are used only in the error text when a lookup fails.
    holder.mReProfileLayout = Utils.findRequiredViewAsType(source, R.id.reProfileLayout, "field 'mReProfileLayout'", LinearLayout.class);
    holder.mReLayout = Utils.findRequiredViewAsType(source, R.id.reLayout, "field 'mReLayout'", LinearLayout.class);
    holder.writerLayout = Utils.findRequiredViewAsType(source, R.id.writeLayout, "field 'writerLayout'", LinearLayout.class);
    holder.mReNickLayout = Utils.findRequiredViewAsType(source, R.id.reNickLayout, "field 'mReNickLayout'", LinearLayout.class);
    holder.mReNickTV = Utils.findRequiredViewAsType(source, R.id.reNick, "field 'mReNickTV'", TextView.class);
    holder.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    holder.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    holder.writerTV = Utils.findRequiredViewAsType(source, R.id.writer, "field 'writerTV'", TextView.class);
    holder.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    holder.levelIV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelIV'", ImageView.class);
    holder.profileIV = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profileIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    // No references are kept, so there is nothing to release
  }
}
