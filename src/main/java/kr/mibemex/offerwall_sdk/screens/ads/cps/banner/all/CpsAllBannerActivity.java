/*
 * Hosts BannerListFragment, copying the banner list and point name from the launching intent's
 * extras into the fragment's arguments through newInstance; the extra keys are the same as the
 * fragment's bundle keys.
 */
package kr.mibemex.offerwall_sdk.screens.ads.cps.banner.all;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kr.mibemex.offerwall_sdk.base.BaseAdActivity;

public class CpsAllBannerActivity extends BaseAdActivity {

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Intent intent = getIntent();

        return BannerListFragment.newInstance(
                intent.getParcelableArrayListExtra("bundle_key_cps_banner_list"),
                intent.getStringExtra("bundle_key_point_name"));
    }
}
