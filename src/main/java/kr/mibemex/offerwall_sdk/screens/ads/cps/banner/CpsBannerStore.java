/*
 * Holds all banners sorted by CpsBanner's natural order and builds per-point sublists that keep
 * that order.
 */
package kr.mibemex.offerwall_sdk.screens.ads.cps.banner;

import java.util.ArrayList;
import java.util.Collections;

import kr.mibemex.offerwall_sdk.ad.CpsBanner;

public class CpsBannerStore {
    ArrayList<CpsBanner> banners;

    public ArrayList<CpsBanner> getBanners() {
        return banners;
    }

    /**
     * Returns a new sorted list of the banners whose point name matches; the stored list is not
     * changed.
     */
    public ArrayList<CpsBanner> filterBanners(String pointName) {
        ArrayList<CpsBanner> bannerList = new ArrayList<>();
        for (CpsBanner banner : banners) {
            if (banner.matchesPointName(pointName)) {
                bannerList.add(banner);
            }
        }

        Collections.sort(bannerList);
        return bannerList;
    }

    public void setBanners(ArrayList<CpsBanner> banners) {
        this.banners = banners;
        // Sorts the caller's list in place, because that same list object is the one stored.
        Collections.sort(banners);
    }
}
