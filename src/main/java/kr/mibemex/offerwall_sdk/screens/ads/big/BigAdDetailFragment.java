/*
 * Shows the detail page for one ad: a big image, the icon, name and description, a styled join
 * button, and the guide lines. It starts joining through an AdJoiner. newInstance puts the ad item
 * in the arguments, and onCreate reads it back before onCreateView binds it to the views. The
 * joiner resumes in onStart and pauses in onPause. It reports back through onJoinStarted or
 * onJoinComplete, and each of these sets result code 301 with the ad item and then finishes the
 * host activity, so the list screen can react.
 */
package kr.mibemex.offerwall_sdk.screens.ads.big;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.screens.ads.AdJoiner;
import kr.mibemex.offerwall_sdk.util.ButtonStyler;
import kr.mibemex.offerwall_sdk.util.PreferenceStore;

public class BigAdDetailFragment extends Fragment implements View.OnClickListener, AdJoiner.AdJoinListener {
    //region fields
    private AdItem adData;
    /**
     * Created in onCreate with this fragment as its listener. Join clicks, lifecycle hooks and
     * join callbacks all pass through this one instance.
     */
    private AdJoiner presenter;
    //endregion

    //region fragment lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        adData = args.getParcelable("bundle_key_ad_data");
        args.getString("bundle_key_point_name");

        // Built in onCreate, not onCreateView, so it exists once per fragment instance before any
        // view or click can reach it.
        presenter = new AdJoiner(getContext(), adData);
        presenter.setListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.kr_mibemex_offerwall_sdk_fragment_ad_detail_big, container, false);
        ImageView bigImageView = rootView.findViewById(R.id.ad_big_image_view);
        Glide.with(this).load(adData.getImageUrl()).into(bigImageView);

        // Both colors come from stored style preferences by key, so the join button follows the
        // configured theme.
        int buttonColor = PreferenceStore.getColor(getContext(), "kr.mibemex.offerwall_sdk.style.button_bg");
        int buttonTextColor = PreferenceStore.getColor(getContext(), "kr.mibemex.offerwall_sdk.style.button_text");

        // Base
        ImageView adIconImageView = rootView.findViewById(R.id.ad_icon_image_view);
        Glide.with(this).load(adData.getIconUrl()).into(adIconImageView);

        TextView adNameTextView = rootView.findViewById(R.id.ad_name_text_view);
        adNameTextView.setText(adData.getName());

        TextView adDescTextView = rootView.findViewById(R.id.ad_desc_text_view);
        adDescTextView.setText(adData.getDescription());

        // 참여버튼
        View joinLayout = rootView.findViewById(R.id.ad_join_layout);
        // The join area is filled with the stored button color and rounded with the big-button
        // radius taken from resources.
        ButtonStyler.style(joinLayout,
                buttonColor,
                0,
                getResources().getDimensionPixelSize(R.dimen.kr_mibemex_offerwall_sdk_button_big_round));
        joinLayout.setOnClickListener(this);

        TextView buttonTextView = rootView.findViewById(R.id.ad_join_textview);
        // The label is the reward amount followed by a localized suffix. For example, an amount of
        // 500 gives "500" plus the suffix text.
        String layerButtonText = adData.getRewardAmount() + getString(R.string.kr_mibemex_offerwall_sdk_ad_save_way_go_suffix);
        buttonTextView.setText(layerButtonText);
        buttonTextView.setTextColor(buttonTextColor);

        ImageView adJoinGoImageView = rootView.findViewById(R.id.ad_join_go_imageview);
        // The go icon takes the same color as the button text, so it matches the label.
        tintIcon(adJoinGoImageView, buttonTextColor);

        // 참여방법
        LinearLayout groupView = rootView.findViewById(R.id.guide_content_view_group);
        // If the guide text yields no non-empty lines, both the guide title and its container are
        // hidden rather than shown as an empty section.
        int count = addGuideItems(groupView, adData);
        if (count == 0) {
            rootView.findViewById(R.id.guide_title_text_view).setVisibility(View.GONE);
            groupView.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * mutate() gives this view its own drawable state, so the tint does not spread to other views
     * that use the same drawable resource.
     */
    private void tintIcon(ImageView iconView, int tintColor) {
        Drawable drawable = iconView.getDrawable().mutate();
        DrawableCompat.setTint(drawable, tintColor);
        iconView.setImageDrawable(drawable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The joiner's resume hook runs when the fragment starts. Together with the pause hook
        // below, this keeps it active while the screen is in use.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }
    //endregion

    //region view
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ad_join_layout) {
            // 해당 광고에 참여하기.
            presenter.join();
        }
    }
    //endregion

    //region listener
    @Override
    public void onJoinStarted(AdItem adItem) {
        // Result 301 with the ad item is what BigAdListFragment checks for request 300. No
        // rewarded flag is set here, so the list reads it as false and keeps the ad.
        Intent intent = new Intent();
        intent.putExtra("bundle_key_ad_data", adItem);
        getActivity().setResult(301, intent);
        getActivity().finish();
    }

    @Override
    public void onJoinComplete(AdItem adItem, boolean rewarded) {
        // Uses the same result code as onJoinStarted but adds the rewarded flag. The list removes
        // the ad by package only when this flag is true.
        Intent intent = new Intent();
        intent.putExtra("bundle_key_ad_data", adItem);
        intent.putExtra("bundle_key_ad_join_rewarded", rewarded);
        getActivity().setResult(301, intent);
        getActivity().finish();
    }
    //endregion


    //region private methods
    private int addGuideItems(ViewGroup container, AdItem adItem) {
        // Splits the guide text on newlines and adds one row per non-empty line, then returns the
        // number of rows added. For example, "Install\n\nOpen" adds two rows and returns 2.
        LayoutInflater inflater = LayoutInflater.from(getContext());

        String[] contents = adItem.getGuideText().split("\n");
        int count = 0;
        for (String content : contents) {
            if (!TextUtils.isEmpty(content)) {
                addGuideItem(inflater, container, content);
                count++;
            }
        }

        return count;
    }

    private View addGuideItem(LayoutInflater inflater, ViewGroup container, String content) {

        // Inflated without attaching, then added explicitly to the container, so the new row view
        // can be returned to the caller.
        View rootView = inflater.inflate(R.layout.kr_mibemex_offerwall_sdk_fragment_ad_detail_big_guide_item, container, false);

        TextView textView = rootView.findViewById(R.id.guide_content_text_view);
        textView.setText(content);
        container.addView(rootView);

        return rootView;
    }
    //endregion

    //region static constructors
    public static BigAdDetailFragment newInstance(AdItem adData, String pointName) {
        // Putting the ad and point name in the arguments bundle lets them survive re-creation of
        // the fragment; onCreate reads them back.
        BigAdDetailFragment fragment = new BigAdDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("bundle_key_ad_data", adData);
        args.putString("bundle_key_point_name", pointName);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion
}
