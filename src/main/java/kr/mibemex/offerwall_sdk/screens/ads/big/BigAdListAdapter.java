/*
 * Adapts the shared ad cell adapter to the big-image list. Each cell shows the ad's image, a title
 * made of the reward amount plus a suffix, and a corner radius from resources. The holder maps
 * views in the big-item layout to the roles the base adapter fills.
 */
package kr.mibemex.offerwall_sdk.screens.ads.big;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.screens.ads.AdCellAdapter;

public class BigAdListAdapter extends AdCellAdapter {

    public BigAdListAdapter(Context context) {
        super(context);
    }
    //region virtual method
    @Override
    protected String getImageUrl(AdItem item) {
        return item.getImageUrl();
    }

    @Override
    protected String getTitle(AdItem item) {
        // The title is the reward amount joined to a localized suffix. For example, an amount of
        // 300 becomes "300" followed by the suffix text.
        return item.getRewardAmount() + resources().getString(R.string.kr_mibemex_offerwall_sdk_ad_save_way_suffix);
    }

    @Override
    protected AdCellHolder createHolder() {
        return new BigAdViewHolder();
    }

    @Override
    protected float getCornerRadius() {
        // The big-list corner radius is read in pixels from resources and returned as a float.
        return resources().getDimensionPixelSize(R.dimen.kr_mibemex_offerwall_sdk_button_big_list_round);
    }
    //endregion

    //region holder
    private class BigAdViewHolder extends AdCellHolder {
        @Override
        protected int getLayoutRes() {
            return R.layout.kr_mibemex_offerwall_sdk_list_item_ads_big;
        }

        @Override
        protected TextView findPriceView(View rootView) {
            // The join button's text view serves as the price view for this layout.
            return rootView.findViewById(R.id.join_ad_button);
        }

        @Override
        protected TextView findTitleView(View rootView) {
            return rootView.findViewById(R.id.ad_save_way_text_view);
        }

        @Override
        protected ImageView findImageView(View rootView) {
            return rootView.findViewById(R.id.ad_icon_image_view);
        }

        @Override
        protected View findRootView(View rootView) {
            // The loading placeholder view serves as the root role, not the root of the inflated
            // layout.
            return rootView.findViewById(R.id.loading_placeholder_view);
        }
    }
    //endregion
}
