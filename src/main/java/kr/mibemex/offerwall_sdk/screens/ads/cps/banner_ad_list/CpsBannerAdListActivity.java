/*
 * Hosts AdListFragment for one CPS banner. It reads the banner from the intent, uses the banner's
 * title as the activity title, and forwards the banner, the ad list and the point name to the
 * fragment. The banner extra must be present, since its title is read straight away.
 */
package kr.mibemex.offerwall_sdk.screens.ads.cps.banner_ad_list;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kr.mibemex.offerwall_sdk.base.BaseAdActivity;
import kr.mibemex.offerwall_sdk.ad.CpsBanner;

public class CpsBannerAdListActivity extends BaseAdActivity {

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Intent intent = getIntent();

        CpsBanner cpsBanner = intent.getParcelableExtra("bundle_key_cps_banner");
        setTitle(cpsBanner.getTitle());

        return AdListFragment.newInstance(
                cpsBanner,
                intent.getParcelableArrayListExtra("bundle_key_ad_data_list"),
                intent.getStringExtra("bundle_key_point_name"));
    }
}
