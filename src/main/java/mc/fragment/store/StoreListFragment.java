/*
 * Loads the store list for the given type and position by POST and shows it in a two-column
 * staggered grid. newInstance stores type and position both in fields and in the arguments, and
 * onCreateView reads the arguments back, so a fragment recreated by the system still has them. The
 * response handler refills the shared items list, tells the adapter, and swaps between the list
 * and the no-data layout. The adapter's rows read the same list and open StoreDetailActivity with
 * the tapped store's id. Pulling to refresh repeats the same request.
 */
package mc.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.store.StoreDetailActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.GirdSpacingDeco;
import mc.utils.Utils;
import mc.vo.store.StoreVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two-column list of the stores of one chain (type, the chain's store id) for one tab position,
 * like StoreMainListFragment. A tapped store opens its detail.
 */
public class StoreListFragment extends Fragment {
    /**
     * The adapter inflates its rows with this inflater, which comes from newInstance or, when
     * absent, from onCreateView.
     */
    private LayoutInflater inflater;
    private int type = 0;
    private int position = 0;
    /**
     * Shared by the response handler, which replaces its contents, and the adapter, which binds
     * rows and handles clicks by index into it.
     */
    private ArrayList<StoreVO> items = new ArrayList<StoreVO>();
    private RecyclerView mListLV;
    private View mMainLayout, mNodataLayout;
    private SwipeRefreshLayout mRefreshLayout;

    public static StoreListFragment newInstance(LayoutInflater _inflater, int _type, int _position) {
        StoreListFragment fragment = new StoreListFragment();
        fragment.inflater = _inflater;
        fragment.type = _type;
        fragment.position = _position;
        Bundle args = new Bundle();
        args.putInt("type", _type);
        args.putInt("position", _position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            position = args.getInt("position");
        }
        // A fragment recreated without newInstance has no inflater field, so the one onCreateView
        // receives is kept for the adapter's rows.
        if (this.inflater == null) this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_store_trade, null);
        mListLV = view.findViewById(R.id.listView);
        mMainLayout = view.findViewById(R.id.mainLayout);
        mNodataLayout = view.findViewById(R.id.noDataLayout);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        // The adapter is set before the first load so that notifyDataSetChanged in the response
        // handler has a list to update.
        mListLV.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mListLV.addItemDecoration(new GirdSpacingDeco(2, 16, true));
        mListLV.setAdapter(new ListAdapter());
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStores();
            }
        });
        // The first load runs at once; later loads come only from the swipe-to-refresh listener.
        loadStores();
        return view;
    }

    private void loadStores() {
        RequestParams params = new RequestParams();
        // The server selects the stores by these two values.
        params.put("type", type);
        params.put("position", position);
        String url = "https://store-api.example:40398/stores/storeList";
        HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Every outcome stops the refresh spinner, whether the load came from a pull or
                // from onCreateView.
                mRefreshLayout.setRefreshing(false);
                Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                mRefreshLayout.setRefreshing(false);
                // Items are cleared before parsing. A response without a list therefore shows no
                // stores, and a bad entry keeps only the stores parsed before it, never the
                // previous result.
                items.clear();
                try {
                    JSONArray jsonArray = response.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // Missing fields default to 0 or an empty string. Title and category pass
                        // through Utils.sanitizeStringValue before they are stored for display.
                        items.add(new StoreVO(obj.optInt("store", 0), obj.optInt("type", 0), obj.optString("image", ""), Utils.sanitizeStringValue(obj.optString("title", "")), Utils.sanitizeStringValue(obj.optString("cate", ""))));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mListLV.getAdapter().notifyDataSetChanged();
                // An empty result, including one left by a parse failure, hides the list and shows
                // the no-data layout instead.
                mMainLayout.setVisibility(items.size() == 0 ? View.GONE : View.VISIBLE);
                mNodataLayout.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                mRefreshLayout.setRefreshing(false);
                // A failure with a non-JSON body goes to AppApplication.onAuthError instead of the
                // connection toast used for JSON failures.
                AppApplication.onAuthError(getActivity());
            }
        });
    }

    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the fragment's inflater and no parent.
            return new ViewHolder(inflater.inflate(R.layout.row_store_main, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            StoreVO item = items.get(position);
            ImageLoader.getInstance().displayImage(item.image, holder.imageIV, AppApplication.customRoundOptions);
            holder.titleTV.setText(item.title);
            // An empty category hides its label, so rows without one leave no blank line.
            holder.categoryTV.setVisibility(item.cate.equals("") ? View.GONE : View.VISIBLE);
            holder.categoryTV.setText(item.cate);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView imageIV;
            public TextView titleTV, categoryTV;

            public ViewHolder(View view) {
                super(view);
                imageIV = view.findViewById(R.id.image);
                titleTV = view.findViewById(R.id.title);
                categoryTV = view.findViewById(R.id.category);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                // getAdapterPosition indexes the current items list. The store's id goes to
                // StoreDetailActivity under the "store" extra.
                intent.putExtra("store", items.get(getAdapterPosition()).storeId);
                startActivity(intent);
            }
        }
    }
}
