/*
 * Feeds a RecyclerView grid from a list of ads set by setItems. setItems also notifies the
 * AdListListener, so the host can react to an empty list. Ad cells are bound by AdViewHolder and
 * report taps through onAdClick. The optional trailing cell is a plain holder whose click this
 * adapter handles itself by starting InquiryActivity. That cell is recognised only by its position
 * after the last ad.
 */
package kr.mibemex.offerwall_sdk.screens.ads.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.ad.AppSession;
import kr.mibemex.offerwall_sdk.screens.inquiry.InquiryActivity;

/**
 * Grid cells of ads: image, name, (with showDescription) description, and the reward with the
 * point name. With showInquiry a last cell opens the inquiry screen, as the list's inquiry row
 * does, while there are ads.
 */
public class AdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public interface AdListListener {
        void onAdClick(AdItem adItem);

        void onItemsChanged();
    }

    /**
     * Used by Glide to load the cell images and to start the inquiry screen.
     */
    private final Context context;
    private final boolean showDescription;
    private final boolean showInquiry;
    private List<AdItem> items = new ArrayList<>();
    private String pointName = "";
    private AdListListener listener;

    public AdListAdapter(Context context, boolean showDescription, boolean showInquiry) {
        this.context = context;
        this.showDescription = showDescription;
        this.showInquiry = showInquiry;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName != null ? pointName : "";
    }

    /** A null list shows nothing. */
    public void setItems(List<AdItem> items) {
        // The given list is kept as it is, not copied. Changes made to it afterwards reach the
        // grid only through another setItems call.
        this.items = items != null ? items : new ArrayList<AdItem>();
        notifyDataSetChanged();
        // Called after notifyDataSetChanged, so the listener sees the new item count, for example
        // to show an empty view.
        if (listener != null) listener.onItemsChanged();
    }

    public void setListener(AdListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The inquiry cell is added only when there is at least one ad. With showInquiry, 5 ads
        // give 6 cells and 0 ads give 0 cells.
        return items.size() + (showInquiry && items.size() > 0 ? 1 : 0);
    }

    /** 1 for the inquiry cell, 0 for an ad. */
    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last ad can be the inquiry cell. With 5 ads, position 5
        // is type 1 and positions 0 to 4 are type 0.
        return position == items.size() ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.kr_mibemex_offerwall_sdk_list_item_inquiry, parent, false);
            ((TextView) view.findViewById(R.id.kr_mibemex_offerwall_sdk_company_name_text_view))
                    .setText(AppSession.getInstance().getUserAgent() + " 1.2.16");
            view.setOnClickListener(this);
            // An anonymous holder, because the inquiry cell has nothing to bind and
            // onBindViewHolder skips it.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new AdViewHolder(inflater.inflate(R.layout.kr_mibemex_offerwall_sdk_list_item_ad_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The inquiry holder is not an AdViewHolder, so items.get is never called with the
        // position past the end of the list.
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, InquiryActivity.class));
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView description;
        final TextView reward;

        AdViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ad_icon_image_view);
            name = view.findViewById(R.id.ad_name_text_view);
            description = view.findViewById(R.id.ad_desc_text_view);
            // The reward text goes into the view whose id is join_ad_button.
            reward = view.findViewById(R.id.join_ad_button);
        }

        void bind(final AdItem item) {
            Glide.with(context).load(item.getImageUrl()).into(image);
            name.setText(item.getName());
            description.setText(item.getDescription());
            // Visibility is set on every bind because holders are recycled across positions.
            description.setVisibility(showDescription ? View.VISIBLE : View.GONE);
            reward.setText(String.format("%,d", item.getRewardAmount()) + pointName);
            // A new listener is made on every bind, so a recycled cell reports the item it now
            // shows. The adapter's listener field is read at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClick(item);
                }
            });
        }
    }
}
