/*
 * Forwards a tap on one banner view to the listener of its BannerAdapter, passing the banner that
 * the view was made for.
 */
package kr.mibemex.offerwall_sdk.screens.ads.cps.banner.all;

import android.view.View;

import kr.mibemex.offerwall_sdk.ad.CpsBanner;

class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final CpsBanner banner;

    BannerClickListener(BannerAdapter adapter, CpsBanner banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after binding still gets the click. Without
        // a listener the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(banner);
        }
    }
}
