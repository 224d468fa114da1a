/*
 * Attaches the fragment's list, main layout, empty-state layout and swipe-refresh views from its
 * inflated view, and releases them again. The constructor assigns the four fields, and unbind
 * nulls them; a second unbind throws.
 */
package mc.fragment.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ReportAllListFragment_ViewBinding implements Unbinder
{
  private ReportAllListFragment target;

  @UiThread
  public ReportAllListFragment_ViewBinding(ReportAllListFragment target, View source)
  {
    this.target = target;
    // Each lookup throws, naming the field, if the view lacks that id or holds another type there,
    // so the layout must provide all four.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }
  
  public void unbind()
  {
    ReportAllListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a repeated unbind stops at the check above.
    this.target = null;
    target.mListLV = null;
    target.mMainLayout = null;
    target.mNodataLayout = null;
    target.mRefreshLayout = null;
  }
}
