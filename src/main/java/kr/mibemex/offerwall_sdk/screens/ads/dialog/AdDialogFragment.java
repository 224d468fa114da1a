/*
 * Shows an ad in a dialog built from the arguments that newInstance packs. onCreate unpacks the ad
 * and makes its AdJoiner. onCreateView fills the views and styles the join button from stored
 * colours. The dialog's resume and pause are passed on to the joiner, and the joiner's callbacks
 * close the dialog.
 */
package kr.mibemex.offerwall_sdk.screens.ads.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.screens.ads.AdJoiner;
import kr.mibemex.offerwall_sdk.util.ButtonStyler;
import kr.mibemex.offerwall_sdk.util.PreferenceStore;

/**
 * One ad in a dialog: image, name, description, how to join, and a join button with the reward.
 * The button joins through AdJoiner; the dialog closes when the join starts or completes.
 */
public class AdDialogFragment extends DialogFragment implements View.OnClickListener, AdJoiner.AdJoinListener {
    private AdItem adItem;
    private AdJoiner joiner;

    /**
     * Use this instead of the constructor. onCreate and onCreateView both read these argument
     * keys, and getArguments() would be null otherwise.
     */
    public static AdDialogFragment newInstance(AdItem adItem, String pointName) {
        AdDialogFragment fragment = new AdDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("bundle_key_ad_data", adItem);
        args.putString("bundle_key_point_name", pointName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adItem = getArguments().getParcelable("bundle_key_ad_data");
        // Made once per fragment instance, before any view exists, so button clicks and the
        // lifecycle calls below always reach the same joiner, with this dialog as its listener.
        joiner = new AdJoiner(getContext(), adItem);
        joiner.setListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kr_mibemex_offerwall_sdk_dialog_ad, container, false);
        Glide.with(this).load(adItem.getImageUrl()).into((ImageView) view.findViewById(R.id.ad_icon_image_view));
        ((TextView) view.findViewById(R.id.ad_name_text_view)).setText(adItem.getName());
        ((TextView) view.findViewById(R.id.ad_desc_text_view)).setText(adItem.getDescription());
        ((TextView) view.findViewById(R.id.kr_mibemex_offerwall_sdk_join_text_view)).setText(adItem.getJoinText());

        TextView joinButton = view.findViewById(R.id.ad_join_textview);
        String pointName = getArguments().getString("bundle_key_point_name");
        // Shows the reward with grouped digits and the point name appended: 1500 and "P" give
        // "1,500P" in an English locale. A missing point name adds nothing.
        joinButton.setText(String.format("%,d", adItem.getRewardAmount()) + (pointName != null ? pointName : ""));
        // Text and fill colours come from the stored style keys, and the fill gets square corners
        // with no stroke.
        ButtonStyler.style(joinButton,
                PreferenceStore.getColor(getContext(), "kr.mibemex.offerwall_sdk.style.button_text"),
                PreferenceStore.getColor(getContext(), "kr.mibemex.offerwall_sdk.style.button_bg"));
        joinButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The joiner gets every resume and pause of this dialog while it exists.
        joiner.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        joiner.onPause();
    }

    @Override
    public void onClick(View v) {
        joiner.join();
    }

    @Override
    public void onJoinStarted(AdItem ad) {
        // Allows state loss, so closing works even after the host has saved its state, where a
        // plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onJoinComplete(AdItem ad, boolean rewarded) {
        dismissAllowingStateLoss();
    }
}
