/*
 * Shows a two-column grid of ad items belonging to one CPS banner and opens an ad dialog when one
 * is tapped. newInstance stores the banner, the ad list and the point name as arguments. onCreate
 * reads the ad list and point name back into fields, and onCreateView hands them to an
 * AdListAdapter with this fragment as its listener. The banner is read from the arguments but only
 * into a local variable.
 */
package kr.mibemex.offerwall_sdk.screens.ads.cps.banner_ad_list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.ad.CpsBanner;
import kr.mibemex.offerwall_sdk.screens.ads.dialog.AdDialogFragment;
import kr.mibemex.offerwall_sdk.screens.ads.list.AdListAdapter;
import kr.mibemex.offerwall_sdk.screens.ads.list.GridSpacingDecoration;
import kr.mibemex.offerwall_sdk.util.DpUtil;

public class AdListFragment extends Fragment implements AdListAdapter.AdListListener {
    private RecyclerView recyclerView;
    private AdListAdapter adapter;

    private ArrayList<AdItem> adList;
    private String pointName;

    public static AdListFragment newInstance(CpsBanner cpsBanner, ArrayList<AdItem> adList, String pointName) {
        AdListFragment fragment = new AdListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_key_cps_banner", cpsBanner);
        bundle.putParcelableArrayList("bundle_key_ad_data_list", adList);
        bundle.putString("bundle_key_point_name", pointName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            CpsBanner cpsBanner = bundle.getParcelable("bundle_key_cps_banner");
            adList = bundle.getParcelableArrayList("bundle_key_ad_data_list");
            pointName = bundle.getString("bundle_key_point_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kr_mibemex_offerwall_sdk_fragment_recycler_view, container, false);

        recyclerView = view.findViewById(R.id.kr_mibemex_offerwall_sdk_recycler_view);
        Context context = getContext();
        // Two columns; the spacing decoration below is given the same count and must stay in step
        // with this span count.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // 12 dp of top padding keeps the first grid row away from the top edge.
        recyclerView.setPadding(0, (int) DpUtil.dpToPx(context, 12.0F), 0, 0);
        // Spacing values of 15 dp and 2 dp are converted to pixels for the device before being
        // passed with the column count of 2.
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, (int) DpUtil.dpToPx(context, 15.0F), (int) DpUtil.dpToPx(context, 2.0F), false, false));
        adapter = new AdListAdapter(context, false, false);
        adapter.setPointName(pointName);
        adapter.setItems(adList);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        return view;

    }

    @Override
    public void onAdClick(AdItem adItem) {
        // Opens an AdDialogFragment for the tapped ad with the same point name, under the tag
        // "dialog", through this fragment's fragment manager.
        AdDialogFragment.newInstance(adItem, pointName).show(getFragmentManager(), "dialog");
    }

    @Override
    public void onItemsChanged() {

    }
}
