/*
 * Connects the fragment's list, main, no-data and pull-to-refresh fields to the widgets in its
 * root view. The constructor finds each widget by resource id, checking its type, and fails if one
 * is missing or of another type. unbind nulls those fields and drops the fragment reference.
 */
package mc.fragment.used;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedListFragment_ViewBinding implements Unbinder
{
  private UsedListFragment target;

  @UiThread
  public UsedListFragment_ViewBinding(UsedListFragment target, View source)
  {
    this.target = target;

    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Clears the reference first, so a second unbind finds a null target and throws
   * IllegalStateException instead of clearing the fields twice.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    UsedListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListLV = null;
    target.mMainLayout = null;
    target.mNodataLayout = null;
    target.mRefreshLayout = null;
  }
}
