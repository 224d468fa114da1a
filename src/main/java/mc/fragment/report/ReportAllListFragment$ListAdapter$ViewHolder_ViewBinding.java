package mc.fragment.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Assigns the row views by id to the holder's fields. unbind() clears them.
 */
public class ReportAllListFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private ReportAllListFragment.ListAdapter.ViewHolder target;

  @UiThread
  public ReportAllListFragment$ListAdapter$ViewHolder_ViewBinding(ReportAllListFragment.ListAdapter.ViewHolder holder, View view)
  {
    this.target = holder;
    holder.noDataLayout = Utils.findRequiredViewAsType(view, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    holder.nickTV = Utils.findRequiredViewAsType(view, R.id.nick, "field 'nickTV'", TextView.class);
    holder.imageIV = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageIV'", ImageView.class);
    holder.titleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleTV'", TextView.class);
    holder.typeTitleTV = Utils.findRequiredViewAsType(view, R.id.typeTitle, "field 'typeTitleTV'", TextView.class);
    holder.dateTV = Utils.findRequiredViewAsType(view, R.id.date, "field 'dateTV'", TextView.class);
  }
  
  public void unbind()
  {
    ReportAllListFragment.ListAdapter.ViewHolder holder = this.target;
    if (holder == null) {
      // A second unbind() on the same binding throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any later unbind() call fails the null check above.
    this.target = null;
    holder.noDataLayout = null;
    holder.nickTV = null;
    holder.imageIV = null;
    holder.titleTV = null;
    holder.typeTitleTV = null;
    holder.dateTV = null;
  }
}
