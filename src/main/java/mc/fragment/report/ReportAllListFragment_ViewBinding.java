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

/**
 * Assigns the list, layouts and refresh layout by id to the fragment's fields. unbind() sets them
 * back to null.
 */
public class ReportAllListFragment_ViewBinding implements Unbinder
{
  private ReportAllListFragment target;

  @UiThread
  public ReportAllListFragment_ViewBinding(ReportAllListFragment fragment, View view)
  {
    this.target = fragment;
    fragment.mListLV = Utils.findRequiredViewAsType(view, R.id.listView, "field 'mListLV'", RecyclerView.class);
    fragment.mMainLayout = Utils.findRequiredViewAsType(view, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    fragment.mNodataLayout = Utils.findRequiredViewAsType(view, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }
  
  public void unbind()
  {
    ReportAllListFragment fragment = this.target;
    if (fragment == null) {
      // A second unbind() on the same binding throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    fragment.mListLV = null;
    fragment.mMainLayout = null;
    fragment.mNodataLayout = null;
    fragment.mRefreshLayout = null;
  }
}
