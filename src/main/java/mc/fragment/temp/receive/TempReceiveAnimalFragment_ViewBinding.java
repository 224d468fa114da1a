/*
 * Assigns the fragment's four bound view fields by looking up each resource id in the inflated
 * fragment layout and casting it to its type. ButterKnife.bind in onCreateView reaches this
 * constructor.
 */
package mc.fragment.temp.receive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveAnimalFragment_ViewBinding implements Unbinder {
  @UiThread
  public TempReceiveAnimalFragment_ViewBinding(TempReceiveAnimalFragment target, View source) {
    // A missing id raises an error naming this field. This happens at bind time, not later on
    // first use.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Does nothing, so the fragment's fields keep their views after unbinding.
   */
  public void unbind() {
  }
}
