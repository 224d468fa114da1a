/*
 * Shows two tabs and swaps the fragment in the content container on each selection. Position 0
 * shows the big-card ad list when the stored list type is exactly "BIG", and the standard list
 * otherwise. Position 1 shows the second-tab fragment. The selected tab's label is bold and an
 * unselected one is normal; the indicator color comes from the preference store. A message passed
 * to newInstance is shown in a dialog once the view exists.
 */
package kr.mibemex.offerwall_sdk.screens.ads;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.screens.ads.big.BigAdListFragment;
import kr.mibemex.offerwall_sdk.screens.ads.list.AdListFragment;
import kr.mibemex.offerwall_sdk.screens.ads.secondtab.SecondTabFragment;
import kr.mibemex.offerwall_sdk.util.DialogHelper;
import kr.mibemex.offerwall_sdk.util.PreferenceStore;

public class AdTabFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    /**
     * The message is stored under the key that onViewCreated reads. A null or empty message shows
     * no dialog.
     */
    public static AdTabFragment newInstance(String message) {
        AdTabFragment fragment = new AdTabFragment();
        Bundle args = new Bundle();
        args.putString("bundle_key_message", message);
        fragment.setArguments(args);
        return fragment;
    }

    private void selectTab(int pos) {
        // Positions other than 0 and 1 change nothing. Case 1 is the last case, so its missing
        // break has no effect.
        switch (pos) {
            case 0:
                Fragment fragment;
                String type = PreferenceStore.getString(getContext(), "pref_key_list_type");
                if ("BIG".equals(type)) {
                    fragment = BigAdListFragment.newInstance("");
                } else {
                    fragment = AdListFragment.newInstance("");
                }
                replaceFragment(fragment);
                break;
            case 1:
                replaceFragment(SecondTabFragment.newInstance());
        }
    }

    /**
     * replace removes whatever fragment currently fills the content container. commit is
     * asynchronous, so the swap happens on a later frame.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.kr_mibemex_offerwall_sdk_content, fragment);
        ft.commit();
    }

    /**
     * Finds views inside the tab whose text matches the tab's label and applies the style to those
     * that are TextViews.
     */
    private void setTabStyle(TabLayout.Tab tab, int style) {
        ArrayList<View> views = new ArrayList<>();
        tab.view.findViewsWithText(views, tab.getText(), View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(null, style);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kr_mibemex_offerwall_sdk_fragment_ad_tab, container, false);
        TabLayout tabLayout = view.findViewById(R.id.kr_mibemex_offerwall_sdk_tab_layout);
        tabLayout.setSelectedTabIndicatorColor(PreferenceStore.getColor(getContext(), "kr.mibemex.offerwall_sdk.style.tab_indicator"));
        tabLayout.addOnTabSelectedListener(this);
        // The first tab's content is loaded directly here, not through onTabSelected.
        selectTab(0);
        return view;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        selectTab(pos);
        setTabStyle(tab, Typeface.BOLD);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTabStyle(tab, Typeface.NORMAL);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String message = args.getString("bundle_key_message");
            if (!TextUtils.isEmpty(message)) {
                DialogHelper.showMessage(getContext(), message, R.string.kr_mibemex_offerwall_sdk_ok);
            }
        }
    }
}
