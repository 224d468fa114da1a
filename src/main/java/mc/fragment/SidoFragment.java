/*
 * Builds one level of SearchAddressActivity's three-step region picker. mode picks both the list
 * content and what a tap does. Province names come from a fixed array. Districts and towns are
 * fetched with a POST keyed on the province, or on the province and district, that the activity
 * already holds. select writes the tapped name back into the activity's public fields, raises
 * addressLevel and calls showCurrentFragment, so the activity decides which page comes next.
 */
package mc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;

import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.SearchAddressActivity;
import mc.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of SearchAddressActivity: the provinces ("sido"), the districts of the chosen province
 * ("gugun") or the towns of the chosen district ("dong"). A tap writes the name into the
 * activity's sido, gugun or dong; a province always leads on to its districts, and a district
 * leads on to its towns when the caller asked for the detail level. With multi-select the towns
 * are toggled in the activity's selectedAddresses as "sido gugun dong".
 */
public class SidoFragment extends Fragment {
    /** The province names the app's other region pickers use, so the server knows them. */
    private static final String[] SIDO_NAMES = {"서울시", "경기도", "강원도", "인천시", "충청북도", "충청남도", "세종시",
            "대전시", "경상북도", "대구시", "울산시", "부산시", "경상남도", "전라북도", "전라남도", "광주시", "제주시"};

    /**
     * One of "sido", "gugun" or "dong". It also serves as the JSON key read from each server row.
     */
    private String mode;
    /**
     * 1 means a district tap leads on to the towns page. Any other value stops at the district.
     */
    private int detail;
    /**
     * Only takes effect on the "dong" page. The other pages stay single-choice.
     */
    private boolean multiSelect;
    /**
     * The adapter's backing list. It lives on the fragment, not the view, so it survives view
     * recreation.
     */
    private final ArrayList<String> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView mListView;

    /**
     * The values are set on the fields and also copied into the arguments, because a fragment the
     * system recreates loses its fields and onCreateView restores them from the arguments.
     */
    public static SidoFragment newInstance(LayoutInflater inflater, String mode, int type, int detail, boolean multiSelect) {
        SidoFragment fragment = new SidoFragment();
        fragment.mode = mode;
        fragment.detail = detail;
        fragment.multiSelect = multiSelect;
        Bundle args = new Bundle();
        args.putString("mode", mode);
        args.putInt("detail", detail);
        args.putBoolean("multiSelect", multiSelect);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments win over the fields. The fields only fill in while no arguments are set.
        Bundle args = getArguments();
        if (args != null) {
            mode = args.getString("mode");
            detail = args.getInt("detail");
            multiSelect = args.getBoolean("multiSelect");
        }
        View view = inflater.inflate(R.layout.fragment_sido, container, false);
        mListView = view.findViewById(R.id.list);
        adapter = new ArrayAdapter<>(getActivity(), R.layout.row_address, R.id.title, items);
        mListView.setAdapter(adapter);
        // With CHOICE_MODE_MULTIPLE the ListView keeps a checked state per row, and select reads
        // it through isItemChecked.
        mListView.setChoiceMode(multiSelect && mode.equals("dong") ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                select(position);
            }
        });

        // A page coming back from the back stack keeps the names it loaded.
        if (items.isEmpty()) {
            loadItems();
        }
        return view;
    }

    /**
     * Runs on every tap. The branch taken depends on mode. Example: on the "gugun" page with
     * detail 1, tapping a district that does not end in "전체" stores it and moves to level 2.
     */
    private void select(int position) {
        SearchAddressActivity activity = (SearchAddressActivity) getActivity();
        String name = items.get(position);

        if (mode.equals("sido")) {
            activity.sido = name;
            // addressLevel is raised before showCurrentFragment is called, so the call sees the
            // new level.
            activity.addressLevel = 1;
            activity.showCurrentFragment();
        } else if (mode.equals("gugun")) {
            activity.gugun = name;
            // "전체" is the whole province, which has no towns to go on to.
            if (detail == 1 && !name.endsWith("전체")) {
                activity.addressLevel = 2;
                activity.showCurrentFragment();
            }
        } else if (multiSelect) {
            // The key combines all three names joined by spaces. For example, province P, district
            // G and town D give "P G D". The same town name under another district is a separate
            // entry.
            String address = activity.sido + " " + activity.gugun + " " + name;
            // The ListView toggles the row's checked state before calling onItemClick, so this
            // reads the state the tap has just set.
            if (mListView.isItemChecked(position)) {
                activity.selectedAddresses.add(address);
            } else {
                activity.removeSelectedAddress(address);
            }
            // The complete button only needs a town while at least one is chosen.
            activity.dong = activity.selectedAddresses.isEmpty() ? "" : name;
        } else {
            activity.dong = name;
        }
    }

    /**
     * Provinces are a fixed list. Districts and towns come from the server, which answers
     * {"list":[{"gugun":..}]} for a province and {"list":[{"dong":..}]} for a province and
     * district. The districts start with "전체", as in the app's other region pickers.
     */
    private void loadItems() {
        // Provinces need no request. The list fills right away.
        if (mode.equals("sido")) {
            items.addAll(Arrays.asList(SIDO_NAMES));
            adapter.notifyDataSetChanged();
            return;
        }

        // The context is captured now because getActivity() can return null once the fragment is
        // detached before the answer arrives. The application context does not hold on to the
        // activity.
        final Context context = getActivity().getApplicationContext();
        SearchAddressActivity activity = (SearchAddressActivity) getActivity();
        RequestParams params = new RequestParams();
        // The district list is filtered by province only. The town list also sends the district.
        params.put("sido", activity.sido);
        if (mode.equals("dong")) {
            params.put("gugun", activity.gugun);
        }

        HttpHandler.sendPost(context, "https://app.example:40398/addr/getAddressList", params, new CustomJsonHttpResponse(context, "https://app.example:40398/addr/getAddressList", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                JSONArray list = response.optJSONArray("list");
                // An answer without "list" leaves the page empty and shows no toast.
                if (list == null) {
                    return;
                }
                if (mode.equals("gugun")) {
                    // Added before the server rows, so "전체" is always row 0 of the district page.
                    items.add("전체");
                }
                for (int i = 0; i < list.length(); i++) {
                    // Each row is read under the key named by mode. A row missing that key adds an
                    // empty name.
                    items.add(list.optJSONObject(i).optString(mode, ""));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Only a failure with a JSON error body shows the connection toast here.
                Utils.showToast(context, context.getString(R.string.serverConnectFail));
            }
        });
    }
}
