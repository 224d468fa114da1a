/*
 * Lists CPS banners vertically and starts loading the one the user taps. newInstance packs the
 * banner list and point name into the arguments, and onCreate unpacks them. onCreateView builds a
 * BannerAdapter over that list with this fragment as its click listener. onItemClick starts a
 * CpsBannerLoadHandler with the tapped banner and the point name. If no arguments were set, items
 * and pointName stay null.
 */
package kr.mibemex.offerwall_sdk.screens.ads.cps.banner.all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.CpsBanner;
import kr.mibemex.offerwall_sdk.screens.ads.cps.banner.CpsBannerLoadHandler;

public class BannerListFragment extends Fragment implements BannerAdapter.ItemClickListener {
    private RecyclerView recyclerView;
    private ArrayList<CpsBanner> items;
    private String pointName;

    public static BannerListFragment newInstance(ArrayList<CpsBanner> items, String pointName) {
        BannerListFragment fragment = new BannerListFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onCreate and the intent extras that
        // CpsAllBannerActivity forwards.
        bundle.putParcelableArrayList("bundle_key_cps_banner_list", items);
        bundle.putString("bundle_key_point_name", pointName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(CpsBanner cpsBanner) {
        // Uses the fragment's current context and fragment manager, so it relies on the fragment
        // still being attached when a banner is tapped.
        new CpsBannerLoadHandler(getContext(), getFragmentManager(), cpsBanner, pointName).start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            items = bundle.getParcelableArrayList("bundle_key_cps_banner_list");
            pointName = bundle.getString("bundle_key_point_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kr_mibemex_offerwall_sdk_fragment_recycler_view, container, false);

        // The view ids come from the shared recycler-view layout that AdListFragment also
        // inflates.
        recyclerView = view.findViewById(R.id.kr_mibemex_offerwall_sdk_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        BannerAdapter adapter = new BannerAdapter(items, this);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
