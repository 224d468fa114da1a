/*
 * Binds each row holder's title, image, nick, date, count and comment-count fields to the views
 * found by layout id inside the row view passed in.
 */
package mc.fragment.donation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class DonationHistoryListFargment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public DonationHistoryListFargment$ListAdapter$ViewHolder_ViewBinding(
      DonationHistoryListFargment.ListAdapter.ViewHolder target, View source) {
    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name is only used in that error message.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.countTV = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTV'", TextView.class);
    target.commentCountTV = Utils.findRequiredViewAsType(source, R.id.commentCnt, "field 'commentCountTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
