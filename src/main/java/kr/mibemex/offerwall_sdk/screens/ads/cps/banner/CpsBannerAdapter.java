/*
 * Feeds a looping banner pager. With more than one banner it reports two extra pages: a copy of
 * the last banner before the first, and a copy of the first after the last. toRealPosition maps
 * each pager position back to a list index. Each page view is tagged with its pager position, so a
 * click can be turned into its banner and passed to the click listener. CpsBannerViewPager and its
 * page listener jump off these copies so the loop looks seamless.
 */
package kr.mibemex.offerwall_sdk.screens.ads.cps.banner;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.CpsBanner;

public class CpsBannerAdapter extends PagerAdapter implements View.OnClickListener {
    //region fields and constructor
    private List<CpsBanner> items;
    private ItemClickListener listener;
    public CpsBannerAdapter(List<CpsBanner> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    //endregion

    //region item positions
    private CpsBanner getItem(int position) {
        // Goes through toRealPosition, so copy pages return the same banner as the real page they
        // mirror.
        return items.get(toRealPosition(position));
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * With 3 banners there are 5 pages. Position 0 maps to index 2, positions 1 to 3 map to
     * indices 0 to 2, and position 4 maps to index 0. With a single banner there is one page, and
     * position 0 hits the first branch, giving 1 - 1 = 0.
     */
    public int toRealPosition(int position) {
        if (position == 0) {
            return getItemCount() - 1;
        } else if (position == getItemCount() + 1) {
            return 0;
        } else {
            return position - 1;
        }
    }

    //endregion

    //region overridden methods
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A count of 0 or 1 is returned unchanged, so a single banner gets no copy pages and
        // cannot wrap around.
        int count = getItemCount();
        if (count > 1) {
            return count + 2;
        } else {
            return count;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View rootView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.kr_mibemex_offerwall_sdk_layout_cps_banner, container, false);
        // The tag holds the pager position, not the list index; onClick converts it through
        // getItem.
        rootView.setTag(position);
        rootView.setOnClickListener(this);

        CpsBanner banner = getItem(position);

        ImageView bannerImageView = rootView.findViewById(R.id.kr_mibemex_offerwall_sdk_banner_image_view);

        RequestBuilder<Drawable> builder = Glide.with(bannerImageView.getContext())
                .load(banner.getImageUrl());
        // The loaded image fades in over 500 ms.
        builder.transition(DrawableTransitionOptions.withCrossFade(500));
        builder.into(bannerImageView);

        // The returned object is the page view itself. This matches the identity check in
        // isViewFromObject and the removeView call in destroyItem.
        container.addView(rootView);
        return rootView;
    }
    //endregion

    //region onClick listener
    @Override
    public void onClick(View v) {
        // Both copy pages resolve to their real banner, so a click on a copy reports the same
        // banner.
        CpsBanner banner = getItem((Integer) v.getTag());
        if (listener != null) {
            listener.onItemClick(banner);
        }
    }
    //endregion

    //region listener
    public interface ItemClickListener {
        void onItemClick(CpsBanner banner);
    }
    //endregion
}
