/*
 * Copies the row views of a comment list item into the public fields of
 * TradeCommentFragment.ListAdapter.ViewHolder, with one id lookup per field, all done in the
 * constructor. The binding object keeps no references of its own, so unbind has nothing to do.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeCommentFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup searches source for the id and casts the view it finds to the given class.
   * ButterKnife's required lookup throws when the id is absent, and the quoted field name appears
   * in that error.
   */
  @UiThread
  public TradeCommentFragment$ListAdapter$ViewHolder_ViewBinding(TradeCommentFragment.ListAdapter.ViewHolder target,
      View source) {
    // The lookups do not depend on each other, so the order here does not need to match the field
    // order in the holder.
    target.mReProfileLayout = Utils.findRequiredViewAsType(source, R.id.reProfileLayout, "field 'mReProfileLayout'", LinearLayout.class);
    target.mReLayout = Utils.findRequiredViewAsType(source, R.id.reLayout, "field 'mReLayout'", LinearLayout.class);
    target.writerLayout = Utils.findRequiredViewAsType(source, R.id.writeLayout, "field 'writerLayout'", LinearLayout.class);
    target.mReNickLayout = Utils.findRequiredViewAsType(source, R.id.reNickLayout, "field 'mReNickLayout'", LinearLayout.class);
    target.mReNickTV = Utils.findRequiredViewAsType(source, R.id.reNick, "field 'mReNickTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.writerTV = Utils.findRequiredViewAsType(source, R.id.writer, "field 'writerTV'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.levelIV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelIV'", ImageView.class);
    target.profileIV = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profileIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    // No references are kept, so there is nothing to release
  }
}
