/*
 * Configures the shared ad list of AbsAdListFragment: it admits every ad and supplies an icon-row
 * adapter. On a join request it makes a fresh AdJoiner with this fragment as listener and starts
 * it. Only the latest joiner is kept, and the fragment's resume and pause are forwarded to it.
 */
package kr.mibemex.offerwall_sdk.screens.ads.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.screens.ads.AbsAdListFragment;
import kr.mibemex.offerwall_sdk.screens.ads.AdCellAdapter;
import kr.mibemex.offerwall_sdk.screens.ads.AdJoiner;

/**
 * The standard ad list: every ad in an icon row, and a tap joins the ad at once through AdJoiner,
 * which reports back to this list.
 */
public class AdListFragment extends AbsAdListFragment {
    private AdJoiner joiner;

    /**
     * Stores the message in the arguments under "bundle_key_message".
     */
    public static AdListFragment newInstance(String message) {
        AdListFragment fragment = new AdListFragment();
        Bundle args = new Bundle();
        args.putString("bundle_key_message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isAllowed(AdItem item) {
        // No ad is filtered out of this list.
        return true;
    }

    @Override
    protected void joinAd(AdItem item) {
        // Each join replaces the previous joiner, so only the most recently tapped ad receives the
        // lifecycle calls below.
        joiner = new AdJoiner(getContext(), item);
        joiner.setListener(this);
        joiner.join();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The joiner is null until the first join, so the check is needed on every resume and
        // pause before that.
        if (joiner != null) joiner.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (joiner != null) joiner.onPause();
    }

    @Override
    protected AdCellAdapter createAdapter(Context context) {
        return new IconAdAdapter(context);
    }

    /** Icon, name and reward button per row. */
    private static class IconAdAdapter extends AdCellAdapter {
        IconAdAdapter(Context context) {
            super(context);
        }

        @Override
        protected String getImageUrl(AdItem item) {
            // Rows show the ad's icon URL, not its main image.
            return item.getIconUrl();
        }

        @Override
        protected String getTitle(AdItem item) {
            return item.getName();
        }

        @Override
        protected float getCornerRadius() {
            // The pixel size of the list button rounding dimension, returned as the float the
            // adapter expects.
            return resources().getDimensionPixelSize(R.dimen.kr_mibemex_offerwall_sdk_button_list_round);
        }

        @Override
        protected AdCellHolder createHolder() {
            return new AdCellHolder() {
                @Override
                protected int getLayoutRes() {
                    return R.layout.kr_mibemex_offerwall_sdk_list_item_ads;
                }

                @Override
                protected View findRootView(View view) {
                    // The row's root is the view with id loading_placeholder_view inside the
                    // inflated layout.
                    return view.findViewById(R.id.loading_placeholder_view);
                }

                @Override
                protected TextView findTitleView(View view) {
                    return view.findViewById(R.id.ad_name_text_view);
                }

                @Override
                protected ImageView findImageView(View view) {
                    return view.findViewById(R.id.ad_icon_image_view);
                }

                @Override
                protected TextView findPriceView(View view) {
                    // The price text is shown in the view with id join_ad_button.
                    return view.findViewById(R.id.join_ad_button);
                }
            };
        }
    }
}
