/*
 * Fills MainTaxiFragment's six view fields in one constructor pass. Each field is looked up by id
 * in the inflated layout, and a missing or mistyped view fails at bind time. No listeners are
 * attached here, so binding has to happen before onCreateView wires the reserve button.
 */
package mc.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Fills MainTaxiFragment's six view fields by id from fragment_boast, the layout it shares with
 * MainDonationFragment. The reserve button's click is set in onCreateView.
 */
public class MainTaxiFragment_ViewBinding implements Unbinder {

	@UiThread
	public MainTaxiFragment_ViewBinding(MainTaxiFragment target, View source) {
		target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
		target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
		target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
		// Exposed so the fragment can change the no-data text, since the layout is shared with
		// another screen.
		target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTV'", TextView.class);
		// Bound as a plain TextView. Its click behaviour comes from the fragment.
		target.mReservTV = Utils.findRequiredViewAsType(source, R.id.reserv, "field 'mReservTV'", TextView.class);
	}

  @Override
  public void unbind() {
  }
}
