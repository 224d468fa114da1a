/*
 * Fills the six view fields of a report row holder from an inflated row and clears them again. The
 * constructor looks up and casts each view by id, and unbind nulls the same fields. Only one
 * unbind per binding works, because a second call finds no target and throws.
 */
package mc.fragment.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ReportAllListFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private ReportAllListFragment.ListAdapter.ViewHolder target;

  @UiThread
  public ReportAllListFragment$ListAdapter$ViewHolder_ViewBinding(ReportAllListFragment.ListAdapter.ViewHolder target, View source)
  {
    this.target = target;
    // Each lookup throws, naming the field, if the row lacks that id or the view there has another
    // type. A row layout must therefore contain all six ids.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.typeTitleTV = Utils.findRequiredViewAsType(source, R.id.typeTitle, "field 'typeTitleTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
  }
  
  public void unbind()
  {
    ReportAllListFragment.ListAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a repeated unbind fails at the check above and
    // never touches a holder twice.
    this.target = null;
    target.noDataLayout = null;
    target.nickTV = null;
    target.imageIV = null;
    target.titleTV = null;
    target.typeTitleTV = null;
    target.dateTV = null;
  }
}
