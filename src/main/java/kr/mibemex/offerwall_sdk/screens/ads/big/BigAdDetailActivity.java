/*
 * Hosts the big-image ad detail screen. It reads the ad item and point name from the launching
 * intent, uses the ad name as the window title, and passes both to BigAdDetailFragment.
 */
package kr.mibemex.offerwall_sdk.screens.ads.big;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.base.BaseAdActivity;

public class BigAdDetailActivity extends BaseAdActivity {
    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Intent intent = getIntent();
        AdItem adItem = intent.getParcelableExtra("bundle_key_ad_data");
        String pointName = intent.getStringExtra("bundle_key_point_name");
        setTitle(adItem.getName());
        return BigAdDetailFragment.newInstance(adItem, pointName);
    }
}
