/*
 * Shows a two-column staggered grid of stores, fetched page by page by POST with the fragment's
 * "position" value. onCreateView binds the views and starts the first load, and the first
 * successful response builds the list through setupList. Scrolling to the end calls the load-more
 * listener, which appends a null placeholder shown as a progress row and requests the next page
 * from offset. Three shared flags gate requests: loading blocks overlapping requests, loadingMore
 * blocks repeated load-more triggers, and noMore stops them after an empty page. Pull-to-refresh
 * and search clear the list and restart at offset 0.
 */
package mc.fragment.store;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;

import mc.activity.store.StoreDetailActivity;
import mc.activity.store.StoreListActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.GirdSpacingDeco;
import mc.utils.Utils;
import mc.vo.store.StoreVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreMainListFragment extends Fragment {
    @BindView(R.id.mainFrameLayout) protected FrameLayout mMainFrameLayout;
    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;
    /**
     * Built in setupSearchDialog; its search button stores the entered text in keyword and
     * restarts the list.
     */
    private Dialog searchDialog;
    private EditText searchText;
    private Dialog loadingDialog;

    private String keyword;
    /**
     * Set when a request starts and cleared by setLoading(false) in every response callback; while
     * true, loadStores sends nothing and refresh does nothing.
     */
    private boolean loading = false;
    private LayoutInflater inflater;
    /**
     * True from the moment onLoadMore fires until that page arrives or fails, so fast scrolling
     * cannot queue a second load-more.
     */
    private boolean loadingMore = false;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Backing list for the adapter; a null entry is the progress placeholder, never a store.
     */
    private ArrayList<StoreVO> items = new ArrayList<StoreVO>();
    private ListAdapter adapter;
    /**
     * Set when a page comes back empty; the scroll listener then stops asking for more until
     * refresh or reload clears it.
     */
    private boolean noMore = false;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Number of rows received so far, used as "start" for the next page; after two full pages of
     * 10 it is 20.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Sent with every request; newInstance also stores it in the arguments so onCreateView can
     * read it back when the fragment is recreated.
     */
    private int position = 0;

    /**
     * Builds the grid once: the layoutManager null check makes later calls no-ops, and it needs
     * mListLV bound. It is called from onSuccess when adapter is still null, so the list appears
     * on the first successful response.
     */
    private void setupList(){
        if(layoutManager == null) {
            if (mListLV != null) {
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                mListLV.setHasFixedSize(true);
                mListLV.setItemViewCacheSize(20);
                mListLV.setDrawingCacheEnabled(true);
                mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                mListLV.setLayoutManager(layoutManager);
                mListLV.addItemDecoration(new GirdSpacingDeco(2, 16, true));

                adapter = new ListAdapter();
                // More is requested only when the list already holds at least pageSize rows. With
                // 7 rows the first page was short, so no next page exists and loadingMore is reset
                // right away.
                loadMoreListener = new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadingMore = true;
                        if (items.size() > 0) {
                            if (items.size() > pageSize - 1) {
                                // The null entry becomes a progress row because getItemViewType
                                // maps null to type 0; it is removed when the page arrives or
                                // fails.
                                items.add(null);
                                adapter.notifyItemInserted(items.size() - 1);
                                loadStores(offset, pageSize);
                            } else {
                                loadingMore = false;
                            }
                        } else {
                            loadingMore = false;
                        }
                    }
                };
                mListLV.setAdapter(adapter);
                mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) mListLV.getLayoutManager();
                        // Recomputes span placement after each scroll-state change so items moved
                        // between columns keep the grid without gaps.
                        manager.invalidateSpanAssignments();
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Loads more when the children on screen plus the first visible position
                        // of the first column reach the item count; with 6 children, first visible
                        // 14 and 20 items, 6 + 14 >= 20 triggers.
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int[] firstVisibleItems = null;
                        firstVisibleItems = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                        int pastVisiblesItems = 0;
                        if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                            pastVisiblesItems = firstVisibleItems[0];
                        }

                        if (!noMore) {
                            if (items.size() > 0) {
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    if (loadMoreListener != null) {
                                        if (!loadingMore) {
                                            loadMoreListener.onLoadMore();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Same reset as refresh, but with no check on loading and no adapter null check, so it must
     * run after the list exists. Removal is announced before clear so the adapter sees the old
     * count.
     */
    private void reload(){
        adapter.notifyItemRangeRemoved(0, items.size());
        items.clear();
        offset = 0;
        noMore = false;
        loadingMore = false;
        loadStores(0, pageSize);
    }

    /**
     * The inflater passed in is kept for the adapter; if it is null, onCreateViewHolder fetches
     * one from the activity.
     */
    public static StoreMainListFragment newInstance(LayoutInflater _inflater, int _count, int _position){
        StoreMainListFragment fragment = new StoreMainListFragment();
        fragment.inflater = _inflater;
        fragment.position = _position;
        Bundle args = new Bundle();
        args.putInt("position", _position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Close only dismisses the dialog; search reads the text into keyword, dismisses, and reloads
     * from the first page.
     */
    private void setupSearchDialog(){
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);
        searchText = searchDialog.findViewById(R.id.searchText);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyword = searchText.getText().toString();
                searchDialog.dismiss();
                reload();
            }
        });
    }


    /**
     * Posts the position value and the page window (start, limit). Does nothing while an earlier
     * request is still in flight.
     */
    private void loadStores(final int offset, int limit){
        // Returns without a request while another is in flight, so callers cannot overlap pages.
        if(!loading) {
            setLoading(true);
            RequestParams params = new RequestParams();
            params.put("position",position);
            params.put("start", offset);
            params.put("limit", limit);
            String url = "https://store-api.example:40398/stores/brandList";
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // getString and the toast need an attached fragment, so the message is skipped
                    // after detach; the loading state is cleared in either case.
                    if (isAdded())
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    clearProgressRow();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setLoading(false);
                    Utils.logDebug("StoreMainListFragment = "+response.toString());
                    if (mListLV != null) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("list");
                            int loadCount = jsonArray.length();

                            // 다음 curPage 설정
                            StoreMainListFragment.this.offset += loadCount;

                            // When this page came from onLoadMore, the trailing entry is the null
                            // placeholder; it is removed before new rows are added so the progress
                            // row does not end up between pages. setLoading(false) has already run
                            // above, so the loading check passes.
                            if (loadingMore) {
                                if (!loading) {
                                    if (items.size() > 0) {
                                        items.remove(items.size() - 1);
                                        adapter.notifyItemRemoved(items.size());
                                        loadingMore = false; // load가 끝났으므로 더 load 할 수 있도록
                                    }
                                }
                            }

                            // 읽은 읽이 0일 때
                            if (loadCount == 0) {
                                noMore = true;
                            }

                            // The first successful response is where the grid and adapter get
                            // created.
                            if (adapter == null) {
                                setupList();
                            }
                            if (mListLV != null) {
                                Date now = new Date();
                                for (int i = 0; i < loadCount; i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    // Missing keys fall back to 0 or an empty string; title and
                                    // cate pass through sanitizeStringValue before display.
                                    items.add(new StoreVO(obj.optInt("store", 0), obj.optInt("type", 0), obj.optString("image", ""), Utils.sanitizeStringValue(obj.optString("title", "")), Utils.sanitizeStringValue(obj.optString("cate", ""))));
                                    adapter.notifyItemInserted(items.size() - 1);
                                }
                            }

                            // The no-data layout appears only when nothing has loaded at all.
                            // Otherwise the main layout is restored if an earlier empty result had
                            // hidden it.
                            if (loadCount == 0 && items.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (mMainLayout.getVisibility() == View.GONE) {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed response uses the same visibility rule, based on the
                            // rows already held.
                            if (items.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (mMainLayout.getVisibility() == View.GONE) {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);
                    clearProgressRow();
                    // This failure path also calls AppApplication.onAuthError with the activity,
                    // after clearing the loading state and placeholder.
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Removes the trailing placeholder only during a load-more and only if the last entry is null,
     * then always clears loadingMore so a later scroll can try again.
     */
    private void clearProgressRow() {
        if (loadingMore && adapter != null && items.size() > 0 && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            adapter.notifyItemRemoved(items.size());
        }
        loadingMore = false;
    }

    /**
     * Clearing also stops the swipe-refresh spinner and dismisses the loading dialog if it is
     * showing. A NullPointerException from views that are not bound is caught and printed.
     */
    private void setLoading(boolean loading) {
        try {
            if (loading) {
                StoreMainListFragment.this.loading = true;
            } else {

                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                StoreMainListFragment.this.loading = false;

                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }
    }
    /**
     * Reads items directly, so every change to items must be matched by a notify call on this
     * adapter.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the progress row for a null entry, and type 1 is a store row.
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if (viewType == 1) {
                // Inflated without a parent; for this reason the progress row gets explicit
                // full-width, wrap-content layout params below.
                View view = inflater.inflate(R.layout.row_store_main, null);
                holder = new ListAdapter.ViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                holder = new ListAdapter.ProgressViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            // Progress holders have nothing to bind.
            if (holder1 instanceof ListAdapter.ViewHolder) {
                ListAdapter.ViewHolder holder = (ListAdapter.ViewHolder) holder1;

                StoreVO item = items.get(position);

                ImageLoader.getInstance().displayImage(item.image, holder.imageIV, AppApplication.customRoundOptions);

                holder.titleTV.setText(item.title);
                // Visibility is set in both branches because holders are recycled, and a row
                // reused from an item without a category would otherwise stay hidden.
                if(item.cate.equals("")){
                    holder.categoryTV.setVisibility(View.GONE);
                }
                else {
                    holder.categoryTV.setVisibility(View.VISIBLE);
                    holder.categoryTV.setText(item.cate);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.category) public TextView categoryTV;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // The whole row is the click target.
                view.setOnClickListener(this);

                Utils.getScreenWidth(getActivity());
            }

            @Override
            public void onClick(View view) {
                StoreVO item = items.get(getPosition());
                Intent intent ;

                // A type of 0 opens StoreDetailActivity with storeId as "store"; any other type
                // opens StoreListActivity with storeId as "type".
                if(item.type ==0) {
                    Utils.logDebug("체인점이 아닙니다.");
                    intent = new Intent(getActivity(), StoreDetailActivity.class);
                    intent.putExtra("store",item.storeId);
                }
                else{
                    Utils.logDebug("체인점입니다,");
                    intent = new Intent(getActivity(), StoreListActivity.class);
                    intent.putExtra("type",item.storeId);

                }
                startActivity(intent);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Ignored while a request is in flight, so a swipe during loading starts nothing; adapter may
     * still be null before the first successful load.
     */
    public void refresh(){
        if(!loading) {
            if(adapter != null) {
                adapter.notifyItemRangeRemoved(0, items.size());
            }
            items.clear();
            offset = 0;
            noMore = false;
            loadingMore = false;
            loadStores(0, pageSize);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position");
        }
        // Views are bound before the search dialog is set up and before the first request, because
        // their callbacks use them; the grid itself is built later, on the first successful
        // response.
        View view = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, view);
        setupSearchDialog();
        loadStores(0, pageSize);

        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return view;
    }
}
