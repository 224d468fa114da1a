/*
 * Hosts a fresh InquiryFragment, the ad inquiry and FAQ screen, with nothing read from the intent.
 */
package kr.mibemex.offerwall_sdk.screens.inquiry;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kr.mibemex.offerwall_sdk.base.BaseAdActivity;

public class InquiryActivity extends BaseAdActivity {

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {

        return InquiryFragment.newInstance();
    }
}
