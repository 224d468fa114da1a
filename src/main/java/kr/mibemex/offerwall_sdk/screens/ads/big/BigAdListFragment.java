/*
 * Lists only ads that have a big image and opens the detail screen for the chosen one. joinAd
 * starts BigAdDetailActivity with request code 300. When it returns, result 301 removes the ad
 * from the adapter by package name, but only if the join was rewarded. Result 302 removes the ad
 * unconditionally.
 */
package kr.mibemex.offerwall_sdk.screens.ads.big;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.screens.ads.AbsAdListFragment;
import kr.mibemex.offerwall_sdk.screens.ads.AdCellAdapter;

public class BigAdListFragment extends AbsAdListFragment {

    //region overridden methods
    @Override
    protected boolean isAllowed(AdItem item) {
        // An ad with an empty or missing image URL is left out, since both the list cell and the
        // detail page show that image.
        return !TextUtils.isEmpty(item.getImageUrl());
    }

    @Override
    protected void joinAd(AdItem item) {
        Intent intent = new Intent(getContext(), BigAdDetailActivity.class);
        intent.putExtra("bundle_key_ad_data", item);
        // The campaign key travels as the point name, which the detail activity forwards to its
        // fragment.
        intent.putExtra("bundle_key_point_name", getCampaignKey());
        startActivityForResult(intent, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 300) {
            if (resultCode == 301) {
                AdItem adItem = data.getParcelableExtra("bundle_key_ad_data");
                boolean rewarded = data.getBooleanExtra("bundle_key_ad_join_rewarded", false);

                // Removal happens only when the rewarded flag is true and an adapter exists. A
                // join that started without a reward keeps the ad listed.
                if (rewarded && adapter != null) {
                    adapter.removeByPackage(adItem.getPackageName());
                }
            } else if (resultCode == 302) {
                // 리스트에서 삭제.
                AdItem adItem = data.getParcelableExtra("bundle_key_ad_data");
                if (adapter != null) {
                    // Removal here does not depend on any rewarded flag.
                    adapter.removeByPackage(adItem.getPackageName());
                }
            }
        }
        // The base class receives every result, including those already handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected AdCellAdapter createAdapter(Context context) {
        return new BigAdListAdapter(context);
    }

    @Override
    protected int getDividerHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.kr_mibemex_offerwall_sdk_listview_divider_height_big);
    }



    //endregion


    //region static constructors
    public static BigAdListFragment newInstance(String message) {
        BigAdListFragment fragment = new BigAdListFragment();
        Bundle args = new Bundle();
        // Only the message string goes into the arguments bundle.
        args.putString("bundle_key_message", message);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion
}
