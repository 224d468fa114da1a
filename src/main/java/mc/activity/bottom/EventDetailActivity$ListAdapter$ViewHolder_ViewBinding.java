/*
 * Looks up each required child view of one comment row by its resource id and stores it, cast to
 * its widget type, in the matching public field of the row holder, so the adapter can fill the row
 * without searching the view tree again.
 */
package mc.activity.bottom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class EventDetailActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public EventDetailActivity$ListAdapter$ViewHolder_ViewBinding(final EventDetailActivity.ListAdapter.ViewHolder holder, final View view) {
        // Each lookup throws if the id is missing from the row layout or the view has a different
        // type; the quoted field name appears only in that error message.
        holder.mReProfileLayout = Utils.findRequiredViewAsType(view, R.id.reProfileLayout, "field 'mReProfileLayout'", LinearLayout.class);
        holder.mReLayout = Utils.findRequiredViewAsType(view, R.id.reLayout, "field 'mReLayout'", LinearLayout.class);
        holder.writerLayout = Utils.findRequiredViewAsType(view, R.id.writeLayout, "field 'writerLayout'", LinearLayout.class);
        holder.mReNickLayout = Utils.findRequiredViewAsType(view, R.id.reNickLayout, "field 'mReNickLayout'", LinearLayout.class);
        holder.mReNickTV = Utils.findRequiredViewAsType(view, R.id.reNick, "field 'mReNickTV'", TextView.class);
        holder.titleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleTV'", TextView.class);
        holder.dateTV = Utils.findRequiredViewAsType(view, R.id.date, "field 'dateTV'", TextView.class);
        holder.writerTV = Utils.findRequiredViewAsType(view, R.id.writer, "field 'writerTV'", TextView.class);
        holder.imageIV = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageIV'", ImageView.class);
        holder.profileIV = Utils.findRequiredViewAsType(view, R.id.profile, "field 'profileIV'", ImageView.class);
    }

  /**
   * Nothing is released here, so the holder fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
