/*
 * Builds a two-column grid fed by an AdLoader that asks for CPS ads. Once the ads arrive with a
 * point name, it requests the banner list and puts the banners for that point name into the pager.
 * The point name from the ads is shared by the reward labels, the banner filter, the all-banners
 * screen, banner loads and the ad dialog, so it is null until the first ads load. Callbacks that
 * arrive after the fragment has lost its context return early.
 */
package kr.mibemex.offerwall_sdk.screens.ads.secondtab;

import android.content.Context;
import android.content.Intent;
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
import java.util.List;

import org.json.JSONArray;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.ad.AppSession;
import kr.mibemex.offerwall_sdk.ad.CpsBanner;
import kr.mibemex.offerwall_sdk.network.ApiCallbacks;
import kr.mibemex.offerwall_sdk.network.ApiClient;
import kr.mibemex.offerwall_sdk.network.ApiRequest;
import kr.mibemex.offerwall_sdk.network.ApiResponse;
import kr.mibemex.offerwall_sdk.screens.ads.AdLoader;
import kr.mibemex.offerwall_sdk.screens.ads.cps.banner.CpsBannerAdapter;
import kr.mibemex.offerwall_sdk.screens.ads.cps.banner.CpsBannerLoadHandler;
import kr.mibemex.offerwall_sdk.screens.ads.cps.banner.CpsBannerStore;
import kr.mibemex.offerwall_sdk.screens.ads.cps.banner.CpsBannerViewPager;
import kr.mibemex.offerwall_sdk.screens.ads.cps.banner.all.CpsAllBannerActivity;
import kr.mibemex.offerwall_sdk.screens.ads.dialog.AdDialogFragment;
import kr.mibemex.offerwall_sdk.screens.ads.list.AdListAdapter;
import kr.mibemex.offerwall_sdk.screens.ads.list.GridSpacingDecoration;
import kr.mibemex.offerwall_sdk.util.DpUtil;

/**
 * The shopping (CPS) tab: the CPS banners of this offerwall's point name in a looping pager with
 * a link to all of them, over a grid of the CPS ads. A banner loads its ads; an ad opens its
 * dialog.
 */
public class SecondTabFragment extends Fragment implements AdLoader.AdLoadListener, AdListAdapter.AdListListener,
        CpsBannerAdapter.ItemClickListener, ApiCallbacks.ApiCallback, View.OnClickListener {
    /**
     * Holds every banner from the last answer. filterBanners picks the ones for a point name
     * whenever the pager or the all-banners screen needs them.
     */
    private final CpsBannerStore bannerStore = new CpsBannerStore();
    private AdListAdapter adapter;
    private CpsBannerViewPager bannerPager;
    private View bannerGroup;
    private View emptyView;
    private String pointName;

    public static SecondTabFragment newInstance() {
        return new SecondTabFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kr_mibemex_offerwall_sdk_fragment_second_tab, container, false);
        Context context = getContext();
        bannerGroup = view.findViewById(R.id.kr_mibemex_offerwall_sdk_banner_group);
        bannerPager = view.findViewById(R.id.kr_mibemex_offerwall_sdk_banner_pager);
        view.findViewById(R.id.kr_mibemex_offerwall_sdk_all_banners_button).setOnClickListener(this);
        emptyView = view.findViewById(R.id.kr_mibemex_offerwall_sdk_empty_text_view);

        RecyclerView recyclerView = view.findViewById(R.id.kr_mibemex_offerwall_sdk_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Puts 15dp between columns and at the outer sides, and 12dp between rows, above the first
        // row and below the last row.
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, (int) DpUtil.dpToPx(context, 15.0F), (int) DpUtil.dpToPx(context, 12.0F), true, true));
        // Descriptions are shown, and the inquiry cell follows the ads.
        adapter = new AdListAdapter(context, true, true);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        AdLoader loader = new AdLoader(context);
        // Restricts the loaded ads to CPS ones.
        loader.addParam("cps", "Y");
        loader.setListener(this);
        loader.refreshAds();
        return view;
    }

    @Override
    public void onAdsLoaded(List<AdItem> ads, boolean refreshed, String pointName) {
        // The fragment may be detached when the load finishes, and its views and context are then
        // unusable.
        if (getContext() == null) return;
        this.pointName = pointName;
        adapter.setPointName(pointName);
        // Passes a copy, since the adapter keeps whatever list it is given.
        adapter.setItems(new ArrayList<>(ads));

        // Banners are requested only after the ads arrive, since filtering them needs the point
        // name. When the ads fail to load, no banner request is made.
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder("/sdk/ad/cps_banner_list", ApiRequest.HttpMethod.GET);
        builder.addParam("appcode", AppSession.getInstance().getAppCode(getContext()));
        new ApiClient(getContext()).execute(builder.build(), this);
    }

    @Override
    public void onLoadFailed() {
        // Only the empty text is shown; the banner group is left as it is.
        if (getContext() != null) emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemsChanged() {
        // The count is zero only when there are no ads, since the inquiry cell is added only when
        // there is at least one ad.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onIveApiSuccess(ApiRequest request, ApiResponse response) {
        if (getContext() == null) return;
        ArrayList<CpsBanner> banners = new ArrayList<>();
        // A missing "list_data" array yields no banners and hides the banner group.
        JSONArray list = response.getData().optJSONArray("list_data");
        for (int i = 0; list != null && i < list.length(); i++) {
            banners.add(new CpsBanner(list.optJSONObject(i)));
        }
        bannerStore.setBanners(banners);
        ArrayList<CpsBanner> shown = bannerStore.filterBanners(pointName);
        bannerGroup.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        // A fresh adapter on every answer replaces whatever the pager showed before.
        bannerPager.setAdapter(new CpsBannerAdapter(shown, this));
    }

    /** Without banners the tab shows only the ads. */
    @Override
    public void onIveApiFail(ApiRequest request, ApiResponse response) {
        if (getContext() != null) bannerGroup.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(CpsBanner banner) {
        // The handler gets the fragment manager and the point name along with the tapped banner.
        new CpsBannerLoadHandler(getContext(), getFragmentManager(), banner, pointName).start();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), CpsAllBannerActivity.class);
        // Uses the same filter as the pager, so the all-banners screen lists the same banners.
        intent.putParcelableArrayListExtra("bundle_key_cps_banner_list", bannerStore.filterBanners(pointName));
        intent.putExtra("bundle_key_point_name", pointName);
        startActivity(intent);
    }

    @Override
    public void onAdClick(AdItem adItem) {
        // Shown with this fragment's manager under the tag "dialog", with the same point name as
        // the grid's reward labels.
        AdDialogFragment.newInstance(adItem, pointName).show(getFragmentManager(), "dialog");
    }
}
