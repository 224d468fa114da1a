/*
 * Shows a list of CPS banners in a RecyclerView, one image per row, and reports taps on them.
 * onCreateViewHolder inflates the banner layout, and the holder pads its bottom and finds the
 * image view. onBindViewHolder then loads the banner's image URL with Glide and attaches a click
 * listener carrying this adapter and the bound banner. The adapter holds the list reference it was
 * given rather than a copy, so that list's size is the row count.
 */
package kr.mibemex.offerwall_sdk.screens.ads.cps.banner.all;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.CpsBanner;
import kr.mibemex.offerwall_sdk.util.DpUtil;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    private ArrayList<CpsBanner> items;
    ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(CpsBanner cpsBanner);
    }

    public BannerAdapter(ArrayList<CpsBanner> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Adds 4 dp of bottom padding to each row, converted to pixels for the screen density,
            // so stacked banners get a gap between them.
            itemView.setPadding(0, 0,0, (int) DpUtil.dpToPx(itemView.getContext(), 4.0F));
            image = itemView.findViewById(R.id.kr_mibemex_offerwall_sdk_banner_image_view);
        }

        public void bind(CpsBanner item) {
            RequestBuilder<Drawable> glideBuilder = Glide.with(image.getContext()).load(item.getImageUrl());
            // The 500 ms cross-fade is set on the builder before into() starts the load into this
            // row's image view.
            glideBuilder.transition(DrawableTransitionOptions.withCrossFade(500));
            glideBuilder.into(image);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        CpsBanner item = items.get(position);
        holder.bind(item);

        // A new listener is set on every bind because a recycled row may now show a different
        // banner, and the listener must carry the current item.
        holder.itemView.setOnClickListener(new BannerClickListener(this, item));

    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kr_mibemex_offerwall_sdk_layout_cps_banner, parent, false);
        return new BannerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
