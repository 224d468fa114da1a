/*
 * Lists the reviews of one mall product. onCreateView binds the views with ButterKnife, attaches
 * the adapter and calls loadReviews. That call POSTs the user's number and token with the product
 * number and rebuilds reviews from the "list" array. The adapter reads reviews by index, and the
 * handler switches between the list and the no-data view depending on whether any arrived.
 */
package mc.fragment.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 상품리뷰 page of MallDetailActivity: the buyers' reviews of product mallNo, newest first, or
 * the no-data view when it has none.
 */
public class NewMallReviewFragment extends Fragment {
    /**
     * Both fields are filled by ButterKnife.bind in onCreateView. They stay null before that call.
     */
    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.noDataLayout) protected NestedScrollView mNoDataLayout;

    private LayoutInflater inflater;
    private int mallNo = 0;
    /** nick, date and content of each review. */
    private ArrayList<String[]> reviews = new ArrayList<>();

    /**
     * mallNo goes into the arguments too, so a recreated fragment still knows which product to
     * load.
     */
    public static NewMallReviewFragment newInstance(LayoutInflater inflater, int mallNo) {
        NewMallReviewFragment fragment = new NewMallReviewFragment();
        fragment.inflater = inflater;
        fragment.mallNo = mallNo;
        Bundle args = new Bundle();
        args.putInt("mallNo", mallNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mallNo = args.getInt("mallNo");
        }
        // The inflater from newInstance is kept when given. Otherwise the view's inflater is
        // stored, because the adapter's onCreateViewHolder uses this field.
        if (this.inflater == null) this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_mall_review, null);
        // Must run before mListLV and mNoDataLayout are used just below.
        ButterKnife.bind(this, view);

        mListLV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListLV.setAdapter(new ListAdapter());
        // Called after the adapter is attached, so the notifyDataSetChanged in the response has an
        // adapter to update.
        loadReviews();
        return view;
    }

    private void loadReviews() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("mp", mallNo);
        // Requests the first 100 reviews in one call. There is no paging beyond that.
        params.put("start", 0);
        params.put("limit", 100);

        final String url = "https://shop-api.example:40398/malls/getReviewList";
        HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (mListLV == null) return;
                try {
                    JSONArray list = response.getJSONArray("list");
                    // Cleared only after "list" is found. An answer without it throws first and
                    // leaves the previous reviews in place.
                    reviews.clear();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        // All three texts are sanitized. A missing key becomes an empty string.
                        reviews.add(new String[] {Utils.sanitizeStringValue(item.optString("nick", "")),
                                Utils.sanitizeStringValue(item.optString("date", "")), Utils.sanitizeStringValue(item.optString("content", ""))});
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mListLV.getAdapter().notifyDataSetChanged();
                // The list view and the no-data view are toggled together, so exactly one of them
                // shows.
                mListLV.setVisibility(reviews.isEmpty() ? View.GONE : View.VISIBLE);
                mNoDataLayout.setVisibility(reviews.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failure with a string body hands the activity to AppApplication.onAuthError
                // and shows no toast.
                AppApplication.onAuthError(getActivity());
            }
        });
    }

    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        protected class ViewHolder extends RecyclerView.ViewHolder {
            public TextView nickTV, dateTV, contentTV;

            public ViewHolder(View v) {
                super(v);
                nickTV = (TextView) v.findViewById(R.id.nick);
                dateTV = (TextView) v.findViewById(R.id.date);
                contentTV = (TextView) v.findViewById(R.id.content);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the RecyclerView without attaching, so the row's layout parameters
            // come from the parent.
            return new ViewHolder(inflater.inflate(R.layout.row_mall_review, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The row at this position maps straight to the array order stored in reviews.
            String[] review = reviews.get(position);
            holder.nickTV.setText(review[0]);
            holder.dateTV.setText(review[1]);
            holder.contentTV.setText(review[2]);
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }
    }
}
