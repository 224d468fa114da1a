/*
 * Binds the fragment's list, main layout, no-data layout and swipe-refresh layout from the
 * inflated fragment_boast view onto its fields. ButterKnife.bind in onCreateView finds this class
 * by name and calls the constructor. Each lookup throws if its id is missing or the view has
 * another type. unbind does nothing, so the fields keep their views.
 */
package mc.fragment.request;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class PublicRequestFragment_ViewBinding implements Unbinder {

    @UiThread
    public PublicRequestFragment_ViewBinding(PublicRequestFragment target, View source) {

        target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
        target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

  @Override
  public void unbind() {
  }
}
