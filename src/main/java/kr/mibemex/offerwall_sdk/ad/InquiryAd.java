/*
 * Immutable value built by AdRepository.getInquiryAds. index is the ad's position in the
 * repository's newest-first list, not an ad identifier.
 */
package kr.mibemex.offerwall_sdk.ad;

/**
 * A joined ad offered as an inquiry category: the service's ad index, its place in the list and
 * its title.
 */
public class InquiryAd {
    private final String adsIdx;
    private final int index;
    private final String title;

    InquiryAd(String adsIdx, int index, String title) {
        this.adsIdx = adsIdx;
        this.index = index;
        this.title = title;
    }

    public String getAdsIdx() {
        return adsIdx;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }
}
