/*
 * Shows gift products in a two-column staggered grid, fetched page by page with POST requests and
 * bought through a confirmation dialog. onCreateView binds the views and sends the first page
 * request. The grid and its adapter are built on the first successful response, and after that,
 * scrolling to the bottom asks for the next page at the running offset. The gifts list is shared
 * by the adapter and the response handlers, and a trailing null entry stands for the progress row
 * while a further page loads. The loading flag lets only one list request run at a time, and
 * refresh or search clear the list and start again at offset 0.
 */
package mc.fragment.gift;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.GiftVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftListFragment extends Fragment {
    /**
     * Null until the first page arrives, since only setupRecyclerView creates it; refresh checks
     * for that.
     */
    private ListAdapter adapter;
    /**
     * Supplied by newInstance; onCreateViewHolder falls back to the activity's inflater when it is
     * null.
     */
    private LayoutInflater layoutInflater;

    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.noDataText)
    protected TextView mNoDataTV;

    /**
     * loading is true from the moment a list request is sent until setLoading(false) runs in a
     * response; loadingMore is true while an appended page, with its null progress row, is
     * pending.
     */
    private boolean loading = false, loadingMore = false;
    private Dialog loadingDialog, buyDialog, searchDialog;
    /**
     * Backing data for the adapter, read directly by getItemCount and onBindViewHolder; a null
     * entry is the progress row, and every change here is paired with a notify call.
     */
    private ArrayList<GiftVO> gifts = new ArrayList<>();
    private OnLoadMoreListener loadMoreListener;
    /**
     * Set when a page comes back empty; the scroll listener stops requesting pages until refresh
     * or search clears it.
     */
    private boolean endReached = false;
    /**
     * Number of items received since the last reset, used as the start of the next page; after two
     * full pages of 10 it is 20.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Sent as the pos parameter with every page request.
     */
    private int lastPosition = 0;
    /**
     * Stays null until setupRecyclerView runs; that null check, together with mListLV being bound,
     * makes the setup happen once.
     */
    public StaggeredGridLayoutManager layoutManager;
    private String searchKeyword;
    private EditText searchText;

    /**
     * Builds the two-span vertical grid, the adapter, the load-more listener and the scroll
     * listener. It is called from the first successful page response, and the layoutManager check
     * keeps later calls from repeating it.
     */
    private void setupRecyclerView(){
        if(layoutManager == null && mListLV != null){
            int spanCount = 2;
            layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

            mListLV.setHasFixedSize(true);
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mListLV.setLayoutManager(layoutManager);

            adapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    // Asks for another page only when the list already holds at least pageSize
                    // entries: with 10 items it appends a placeholder and requests, and with 7 it
                    // only resets loadingMore and sends nothing.
                    if(gifts.size() > 0 && gifts.size() > (pageSize - 1)){
                        // null item shows the progress row
                        gifts.add(null);
                        // The placeholder sits at the last index, so the grid shows the progress
                        // row there while loadProducts fetches from the current offset.
                        adapter.notifyItemInserted(gifts.size() - 1);
                        loadProducts(offset, pageSize);
                    }else{
                        loadingMore = false;
                    }
                }
            };

            mListLV.setAdapter(adapter);

            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Clears each item's cached span and requests a layout, letting the
                    // move-between-spans gap strategy rebalance the two columns.
                    StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager)mListLV.getLayoutManager();
                    layoutManager1.invalidateSpanAssignments();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int[] firstVisibleItemPosition = layoutManager.findFirstVisibleItemPositions(null);
                    // Only the first span's first visible position is used; a null or empty array
                    // counts as 0.
                    int pastVisibleItems = firstVisibleItemPosition != null && firstVisibleItemPosition.length > 0 ? firstVisibleItemPosition[0] : 0;

                    if (!endReached && gifts.size() > 0) {
                        // Treats the bottom as reached when the visible children plus the items
                        // above them cover the total. For example, 4 visible children at first
                        // position 8 with 12 items gives 12 >= 12 and loads more; loadingMore
                        // keeps repeated scroll events from starting a second load.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            if( loadMoreListener != null && !loadingMore ) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Used by the search button. It sends the removal notice before clear() because that notice
     * needs the old count, then restarts paging at offset 0 with both end flags cleared. Unlike
     * refresh, it checks neither adapter nor loading first.
     */
    private void resetAndLoad(){
        // clear old data
        adapter.notifyItemRangeRemoved(0, gifts.size());
        gifts.clear();
        offset = 0;

        endReached = false;
        loadingMore = false;

        loadProducts(0, pageSize);
    }

    /**
     * Keeps the caller's inflater in a plain field rather than the arguments bundle, so a fragment
     * re-created by the system starts with it null and relies on the fallback in
     * onCreateViewHolder.
     */
    public static GiftListFragment newInstance(LayoutInflater layoutInflater){
        GiftListFragment giftListFragment = new GiftListFragment();
        giftListFragment.layoutInflater = layoutInflater;

        return giftListFragment;
    }

    /**
     * Builds a cancelable, untitled popup once per onCreateView. Its search button copies the
     * typed text into searchKeyword, closes the popup and reloads the list from the start.
     */
    private void setupSearchDialog(){
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);

        searchText = searchDialog.findViewById(R.id.searchText);

        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                searchDialog.dismiss();
            }
        });

        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchKeyword = searchText.getText().toString();

                // close dialog
                searchDialog.dismiss();

                // call reset and load list
                resetAndLoad();
            }
        });
    }

    /**
     * Posts the purchase with the user number, token and product id. On success the server's
     * resultMsg, or an empty string if it is absent, is shown as a toast. The JSONObject failure
     * shows a connection toast and clears the loading state, and the String failure goes to the
     * app's auth error handling.
     */
    private void buyProduct( final int productId){
        RequestParams params=new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("product", productId);
        HttpHandler.sendPost(getActivity(),
                "https://server.example:40398/gift/productBuy",
                params,
                new CustomJsonHttpResponse(getActivity(), "https://server.example:40398/gift/productBuy", params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                        setLoading(false);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
                        super.onSuccess(statusCode, headers, result);
                        String resultMsg = result.optString("resultMsg", "");
                        Utils.showToast(getActivity(), resultMsg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable){
                        super.onFailure(statusCode, headers, res, throwable);
                        AppApplication.onAuthError(getActivity());
                    }
                });
    }

    /**
     * Sends one request for count items starting at from, and does nothing while another list
     * request is pending. On success, the handler removes the progress row, advances the offset,
     * appends the items and switches the empty view, in that order.
     */
    private void loadProducts(int from, int count){
        if(!loading ) {

            setLoading(true);

            RequestParams params=new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", from);
            params.put("limit", count);
            params.put("pos", lastPosition);

            HttpHandler.sendPost(getActivity(),
                    "https://server.example:40398/gift/productList",
                    params,
                    new CustomJsonHttpResponse(getActivity(), "https://server.example:40398/gift/productList", params) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                            setLoading(false);
                            // remove progress loader
                            if(loadingMore && gifts.size() > 0 && gifts.get(gifts.size() - 1) == null){
                                gifts.remove(gifts.size() - 1);
                                adapter.notifyItemRemoved(gifts.size());
                            }
                            loadingMore = false;
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
                            super.onSuccess(statusCode, headers, result);
                            // Clears the loading flag first, so the loadingMore block below sees
                            // loading as false.
                            setLoading(false);
                            Utils.logDebug("GiftListFragment = " + result.toString());
                            if(mListLV != null){
                                try {
                                    JSONArray array = result.getJSONArray("list");
                                    int count = array.length();
                                    // Advances by the number of items received, so offset 10 plus
                                    // a page of 10 gives 20 as the next start.
                                    offset += count;

                                    // remove progress loader
                                    if(loadingMore) {
                                        if (!loading) {
                                            if(gifts.size() > 0) {
                                                // Drops the last entry, the placeholder added by
                                                // onLoadMore, before the new items are appended
                                                // after it.
                                                gifts.remove(gifts.size() - 1);
                                                adapter.notifyItemRemoved(gifts.size());
                                                loadingMore = false;
                                            }
                                        }
                                    }

                                    // check if end reached
                                    if(count == 0){
                                        // An empty page stops further scroll-triggered loads.
                                        endReached = true;
                                    }

                                    if(adapter == null){
                                        // The grid is created here on the first response, so the
                                        // adapter exists before any item is inserted.
                                        setupRecyclerView();
                                    }

                                    if(mListLV != null){
                                        Date now = new Date();

                                        for (int i = 0; i < count; i++) {

                                            JSONObject jo = array.getJSONObject(i);

                                            long longFm = jo.getJSONObject("date").optLong("time", 0);
                                            SimpleDateFormat yearFm = new SimpleDateFormat("yy.MM.dd.");

                                            if (yearFm.format(now).equals(yearFm.format(new Date(longFm)))) {
                                                SimpleDateFormat fm = new SimpleDateFormat("HH:mm");
                                                String timeStr = fm.format(longFm);
                                            } else {
                                                String timeStr = yearFm.format(longFm);
                                            }

                                            // A missing product, title, content, image, price or
                                            // cnt falls back to 0 or an empty string; the list
                                            // array and each item's date object are required, and
                                            // their absence throws JSONException.
                                            gifts.add(new GiftVO(
                                                    jo.optInt("product", 0),
                                                    jo.optString("title", ""),
                                                    jo.optString("content"),
                                                    jo.optString("image", ""),
                                                    jo.optInt("price", 0),
                                                    jo.optInt("cnt", 0)
                                                    ));

                                            // Notifies one insertion per item at the end, so
                                            // existing rows are not rebound.
                                            adapter.notifyItemInserted(gifts.size() - 1);
                                        }

                                    }

                                    // Shows the no-data view only when both the page and the list
                                    // are empty; otherwise it brings the main layout back if it
                                    // was hidden.
                                    if(count == 0 && gifts.size() == 0){
                                        mMainLayout.setVisibility(View.GONE);
                                        mNodataLayout.setVisibility(View.VISIBLE);
                                    }else{
                                        if(mMainLayout.getVisibility() == View.GONE){
                                            mMainLayout.setVisibility(View.VISIBLE);
                                            mNodataLayout.setVisibility(View.GONE);
                                        }
                                    }

                                } catch (JSONException e){
                                    e.printStackTrace();
                                    // When the list key is missing or an item is malformed, items
                                    // already added stay, and the view choice depends only on
                                    // whether the list holds anything.
                                    if(gifts.size() == 0){
                                        mMainLayout.setVisibility(View.GONE);
                                        mNodataLayout.setVisibility(View.VISIBLE);
                                    }else{
                                        if(mMainLayout.getVisibility() == View.GONE){
                                            mMainLayout.setVisibility(View.VISIBLE);
                                            mNodataLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable){
                            super.onFailure(statusCode, headers, res, throwable);
                            // A failure with a String body is treated as an authentication problem
                            // rather than a connection failure.
                            setLoading(false);
                            AppApplication.onAuthError(getActivity());
                        }
                    });
        }
    }

    /**
     * Turning loading on only sets the flag; turning it off also stops the swipe spinner and
     * closes the loading dialog if it is showing. A NullPointerException, such as one raised
     * before the views are bound, is printed and swallowed.
     */
    private void setLoading(boolean isLoading){
        try {
            if (isLoading)
                loading = true;
            else{
                if(mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);

                loading = false;

                if(loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        }catch (java.lang.NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh dialog on each tap, showing the gift's image, title, content and price; the
     * OK button carries the product number in its tag.
     */
    private void showBuyDialog( final int position){
        final GiftVO news = gifts.get(position);

        buyDialog = new Dialog(getActivity(), R.style.PopupDialog);
        buyDialog.setContentView(R.layout.dialog_gift_buy);

        ImageView image = (ImageView) buyDialog.findViewById(R.id.image);
        TextView title = (TextView) buyDialog.findViewById(R.id.title);
        TextView content = (TextView) buyDialog.findViewById(R.id.content);
        TextView price = (TextView) buyDialog.findViewById(R.id.price);

        buyDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                buyDialog.dismiss();
            }
        });

        buyDialog.findViewById(R.id.ok).setTag(news.productNo);
        buyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View button) {
                // check login
                if (Utils.isLoggedIn()) {
                    // Login and stock are checked when OK is pressed, reading the gift again from
                    // the list; a count of 0 or less shows the sold-out toast and sends no
                    // request.
                    if(gifts.get(position).count <= 0){
                        Utils.showToast(getActivity(), "해당 상품은 현재 품절 상태입니다.");
                    }else {
                        // The tag holds the Integer product number set above, which the cast
                        // unboxes.
                        int productId = (int) button.getTag();
                        Utils.logDebug("Buy Product = " + productId);
                        buyProduct(productId);
                    }
                } else {
                    Utils.showToast(getActivity(), "회원분만 이용이 가능합니다.");
                }
            }
        });

        ImageLoader.getInstance().displayImage(news.image, image, AppApplication.noScaleImageOptions);
        title.setText(news.title);
        content.setText(news.content);
        price.setText(Utils.formatIntWithCommas(news.price) + "포인트");

        buyDialog.show();
    }

    /**
     * Entry point for swipe-to-refresh. It is ignored while a request is pending; otherwise it
     * clears the list like resetAndLoad but tolerates a missing adapter, since the grid may not
     * exist yet.
     */
    public void refresh(){
        if(!loading) {
            // clear old data
            if(adapter != null)
                adapter.notifyItemRangeRemoved(0, gifts.size());
            gifts.clear();
            offset = 0;

            endReached = false;
            loadingMore = false;

            loadProducts(0, pageSize);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views exist only after bind, so the search dialog setup and the first load come
        // after it. The loading dialog is created after the request starts, which setLoading
        // allows because it checks the dialog for null.
        View view = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, view);

        setupSearchDialog();

        loadProducts(0, pageSize);

        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mNoDataTV.setText("구매내역이 없습니다.");

        return view;
    }

    /**
     * Renders the gifts list with two view types: 0 for a null placeholder, shown as a progress
     * row, and 1 for a gift.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public class ProgressViewHolder extends RecyclerView.ViewHolder{
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.price)
            public TextView priceTV;
            @BindView(R.id.limit)
            public TextView limitTV;
            @BindView(R.id.stateLayout)
            public LinearLayout stateLayout;
            @BindView(R.id.stateText)
            public TextView stateTV;

            public ViewHolder(View itemView){
                super(itemView);
                ButterKnife.bind(this, itemView);

                // A tap anywhere on the row opens the buy dialog for that row's gift.
                itemView.setOnClickListener(this);
                // set image height to its width
                int w = imageIV.getLayoutParams().width;
                imageIV.getLayoutParams().height = w;

            }

            @Override
            public void onClick(View view) {
                // Reads the holder's current position in the grid and opens the buy dialog for the
                // gift at that index.
                final int position = getPosition();
                showBuyDialog(position);
            }
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Must agree with onCreateViewHolder, where type 1 inflates a gift row and any other
            // type inflates a progress row.
            return gifts.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
            // Progress holders carry no data, so only gift holders are bound.
            if(holder instanceof ViewHolder){
                ViewHolder viewHolder = (ViewHolder)holder;
                GiftVO news = gifts.get(index);

                viewHolder.titleTV.setText(news.title);
                viewHolder.priceTV.setText("가격 : " + Utils.formatIntWithCommas(news.price) + "포인트");

                ImageLoader.getInstance().displayImage(news.image,
                        viewHolder.imageIV,
                        AppApplication.noScaleImageOptions);

                viewHolder.limitTV.setText("수량 : " + news.count + "개");

                // Both branches set visibility because holders are reused; without the GONE
                // branch, a recycled row could keep a sold-out label.
                if(news.count <= 0){
                    viewHolder.stateLayout.setVisibility(View.VISIBLE);
                    viewHolder.stateTV.setText("품절");
                }else{
                    viewHolder.stateLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int listType) {
            // Falls back to the activity's inflater when none was passed to newInstance.
            if(layoutInflater == null){
                layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder viewHolder;

            if (listType == 1) {
                View viewItem = layoutInflater.inflate(R.layout.row_gift, null);
                viewHolder = new ViewHolder(viewItem);
            }else{
                View viewItem = layoutInflater.inflate(R.layout.progress_item, null);
                // The row was inflated without a parent, so the root layout params from its XML
                // were dropped; explicit full-width, wrap-height params are set here instead.
                viewItem.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(viewItem);
            }

            return viewHolder;
        }
    }
}
