/*
 * Shows a society's protected animals in a three-column grid. requestList POSTs the adoptId,
 * rebuilds items from the "list" array and toggles between the grid and the no-data view. It runs
 * once when the view is created and again on every pull to refresh. The inner adapter reads the
 * same items list. Each cell opens the animal's board page on tap.
 */
package mc.fragment.donation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.adopt.AdoptBoardActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.vo.TradeVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "보호중" page of AdoptDetailActivity: the animals the society with this adoptId looks after,
 * in a three-column grid. A tap opens the animal in AdoptBoardActivity (type 3, the
 * donationAnimalInfo board), as the home tab's society grid does.
 */
public class DonationAnimalFragment extends Fragment {

    /**
     * Given by newInstance. It can be null after the system recreates the fragment, in which case
     * onCreateViewHolder fetches one from the system service.
     */
    private LayoutInflater inflater;
    /**
     * Sent as "adopt" in every list request. It is restored from the arguments in onCreateView.
     */
    private int adoptId = 0;
    /**
     * Shared by the response handler, which refills it, and by the adapter, which reads it.
     */
    private ArrayList<TradeVO> items = new ArrayList<>();
    private RecyclerView mListLV;
    private View mMainLayout, mNoDataLayout;
    private SwipeRefreshLayout mRefreshLayout;

    public static DonationAnimalFragment newInstance(LayoutInflater inflater, int adoptId) {
        DonationAnimalFragment f = new DonationAnimalFragment();
        f.inflater = inflater;
        f.adoptId = adoptId;
        Bundle args = new Bundle();
        args.putInt("adoptId", adoptId);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The field's current value is the default, so a missing key keeps what newInstance set.
        if (getArguments() != null) adoptId = getArguments().getInt("adoptId", adoptId);
        View v = inflater.inflate(R.layout.fragment_boast_text, null);
        mListLV = (RecyclerView) v.findViewById(R.id.listView);
        mMainLayout = v.findViewById(R.id.mainLayout);
        mNoDataLayout = v.findViewById(R.id.noDataLayout);
        mRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshLayout);
        ((TextView) v.findViewById(R.id.noDataText)).setText("보호중인 아이가 없습니다.");

        // Three columns, matching the screen-width-over-three image height set in
        // onBindViewHolder.
        mListLV.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mListLV.setAdapter(new ListAdapter());
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestList();
            }
        });
        // The first load. Pull to refresh repeats it.
        requestList();
        return v;
    }

    private void requestList() {
        final RequestParams params = new RequestParams();
        params.put("adopt", adoptId);

        HttpHandler.sendPost(getActivity(), "https://api.example:40398/adopt/donationAnimalList", params, new CustomJsonHttpResponse(getActivity(), "https://api.example:40398/adopt/donationAnimalList", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (mListLV == null) return;
                mRefreshLayout.setRefreshing(false);
                // Cleared before parsing, so a refresh replaces the rows instead of appending. If
                // parsing throws partway, the rows read so far stay in the list.
                items.clear();
                try {
                    JSONArray list = response.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject temp = list.getJSONObject(i);
                        // Only the title is sanitized. A missing "age" becomes 0 and a missing
                        // "race" becomes an empty string through the opt defaults.
                        items.add(new TradeVO(temp.optInt("no", 0)
                                , Utils.sanitizeStringValue(temp.optString("title", "")), temp.optString("image", "")
                                , temp.optInt("sex", 0), temp.optInt("neuter", 0)
                                , temp.optInt("age"), temp.optString("race")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mListLV.getAdapter().notifyDataSetChanged();
                // With zero rows, the grid is hidden and the no-data text set in onCreateView
                // shows. The refresh spinner was already stopped above either way.
                mMainLayout.setVisibility(items.size() == 0 ? View.GONE : View.VISIBLE);
                mNoDataLayout.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // This failure stops the spinner and shows the connection toast. The string-body
                // failure below does neither and hands the activity to AppApplication.onAuthError
                // instead.
                if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
                Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getActivity());
            }
        });
    }

    /**
     * Reads the fragment's items directly. Any change to that list must be followed by
     * notifyDataSetChanged, as requestList does.
     */
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                // A fallback for when newInstance's inflater is not available.
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            return new ViewHolder(inflater.inflate(R.layout.row_main_menu_animal, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TradeVO vo = items.get(position);
            ImageLoader.getInstance().displayImage(vo.image, holder.image, AppApplication.plainImageOptions);
            // The cell height equals one column's width. For example, a 1080-pixel-wide screen
            // gives 360-pixel-tall images.
            holder.image.getLayoutParams().height = Utils.getScreenWidth(getActivity()) / 3;
            holder.title.setText(vo.title);
            // A nonzero sex shows "여아" and 0 shows "남아". For example, race R with sex 1 reads "R |
            // 여아".
            holder.info.setText(vo.race + " | " + (vo.sex != 0 ? "여아" : "남아"));
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView image;
            public TextView title, info;

            public ViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image);
                title = (TextView) itemView.findViewById(R.id.title);
                info = (TextView) itemView.findViewById(R.id.info);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The holder's current position picks the row, so the tap opens the animal shown
                // at click time.
                TradeVO item = items.get(getPosition());
                Intent intent = new Intent(getActivity(), AdoptBoardActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("target", item.trade);
                intent.putExtra("title", item.title);
                startActivity(intent);
            }
        }
    }
}
