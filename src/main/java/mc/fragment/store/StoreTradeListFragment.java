/*
 * Shows a store's trade listings in a two-column staggered RecyclerView, fetching them page by
 * page from a POST endpoint. onCreateView reads the store and position arguments and sends the
 * first request; scrolling to the end appends a null placeholder row, drawn as a progress item,
 * and asks for the next page from loadedCount. Swipe-to-refresh and the search dialog clear the
 * list and start again from offset zero. The loading flag lets one request run at a time,
 * loadingMore marks a pending placeholder, and allLoaded stops paging after an empty page; tapping
 * a row opens TradeInfoActivity for that trade.
 */
package mc.fragment.store;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import mc.activity.trade.TradeInfoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.TradeVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreTradeListFragment extends Fragment {

    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    /**
     * True while a request is in flight; requestTradeList returns at once while it is set, so
     * overlapping scroll, refresh or search triggers are dropped, not queued.
     */
    private boolean loading = false;
    /**
     * True from the moment a load-more is started until the placeholder is removed on success or
     * by clearProgressRow; the scroll listener checks it so it does not start a second load-more.
     */
    private boolean loadingMore = false;
    /**
     * Backing list of the adapter; a null entry is the progress placeholder, which getItemViewType
     * maps to view type 0.
     */
    private ArrayList<TradeVO> trades = new ArrayList<>();
    private OnLoadMoreListener loadMoreListener;
    /**
     * Set when a response returns an empty list; the scroll listener then stops requesting pages
     * until refresh or resetList clears it.
     */
    private boolean allLoaded = false;
    /**
     * Count of items received so far, used as the start offset of the next page. Example: after
     * two full pages it is 20, so the third request sends start 20 with limit 10.
     */
    private int loadedCount = 0;
    private int pageSize = 10;
    /**
     * Filter values sent with every request; type is also passed on to the detail screen when a
     * row is tapped.
     */
    private int type = 0;
    private int position = 0;
    private int race = 0;
    /**
     * Sent as addr and gugun; requestTradeList overwrites them with empty strings when they hold
     * the literal 전체 value.
     */
    private String address = "";
    private String district = "";
    private int store = 0;

    private Dialog loadingDialog;
    private ListAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    private Dialog searchDialog;
    private EditText searchEditText;
    private String searchKeyword;
    private LayoutInflater inflater;

    /**
     * Creates the layout manager, adapter, load-more listener and scroll listener once; the early
     * return stops a later call from replacing them. It runs only from the first successful
     * response, so the RecyclerView has no adapter before then.
     */
    private void setupList()
    {
        if(layoutManager != null || mListLV == null) return;

        // Two vertical columns; letting items move between spans allows the manager to fill gaps
        // left by rows of different heights.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mListLV.setHasFixedSize(true);
        mListLV.setItemViewCacheSize(20);
        mListLV.setDrawingCacheEnabled(true);
        mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mListLV.setLayoutManager(layoutManager);
        adapter = new ListAdapter();

        // Asks for more only when the list already holds at least one full page, since the test
        // equals size >= pageSize. Example: with 7 items nothing is requested and loadingMore is
        // reset; with 10 items a null placeholder makes 11 entries and the request starts at
        // loadedCount 10.
        loadMoreListener = new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Set before the request so further scroll events do not start a second load-more.
                loadingMore = true;
                if(trades.size() > 0 && trades.size() > pageSize - 1) {
                    trades.add(null);
                    adapter.notifyItemInserted(trades.size() - 1);
                    requestTradeList(loadedCount, pageSize);
                } else {
                    loadingMore = false;
                }
            }
        };

        mListLV.setAdapter(adapter);
        mListLV.setOnScrollListener(new RecyclerView.OnScrollListener()
        {                                //리스트 스크롤 핸들러.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                // Recomputes span assignments on each scroll state change so items can rebalance
                // between the two columns.
                super.onScrollStateChanged(recyclerView, newState);
                ((StaggeredGridLayoutManager)mListLV.getLayoutManager()).invalidateSpanAssignments();
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is requested when the visible child count plus the first visible
                // position of the first column reaches the item count. Example: 6 visible children
                // starting at position 14 with 20 items gives 20 >= 20, so it fires.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int[] firstVisibleItems = null;
                firstVisibleItems = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                int pastVisiblesItems = 0;
                if(firstVisibleItems != null && firstVisibleItems.length > 0) {
                    pastVisiblesItems = firstVisibleItems[0];
                }
                // Skipped once everything is loaded, while the list is empty, or while a load-more
                // is already pending.
                if(!allLoaded && trades.size() > 0 && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    if(loadMoreListener != null) {
                        if(!loadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs after a search: it reports the removal while trades still has its old size, then clears
     * the list, resets the paging state and asks for the first page again.
     */
    private void resetList() {
        adapter.notifyItemRangeRemoved(0, trades.size());
        trades.clear();
        loadedCount = 0;
        allLoaded = false;
        loadingMore = false;
        requestTradeList(0, pageSize);
    }

    /**
     * Stores store and position both in fields and in the argument bundle; onCreateView reads the
     * bundle and falls back to the fields, so the values survive when the fragment is recreated
     * from its arguments.
     */
    public static StoreTradeListFragment createInstance(LayoutInflater inflater, int store, int position) {
        StoreTradeListFragment fragment = new StoreTradeListFragment();
        fragment.inflater = inflater;
        fragment.store = store;
        fragment.position = position;
        Bundle args = new Bundle();
        args.putInt("store", store);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as createInstance with the same arguments.
     */
    public static StoreTradeListFragment newInstance(LayoutInflater inflater, int store, int position) {
        return createInstance(inflater, store, position);
    }

    /**
     * Builds the search popup each time the view is created. The search button saves the typed
     * text in searchKeyword, closes the popup and restarts the list from the first page through
     * resetList.
     */
    private void setupSearchDialog()
    {
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		// before setContentView
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);

        searchEditText = (EditText)searchDialog.findViewById(R.id.searchText);

        View closeBtn = searchDialog.findViewById(R.id.close);
        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                searchDialog.dismiss();
            }
        });

        View searchBtn = searchDialog.findViewById(R.id.search);
        searchBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                searchKeyword = searchEditText.getText().toString();
                searchDialog.dismiss();

                resetList();
            }
        });
    }

    /**
     * Posts one page request carrying the user number and token, the paging window (start offset
     * and limit) and the filters. The callback does the rest: on success it drops the placeholder,
     * appends the parsed items and switches between the list and the no-data layout. On failure it
     * ends loading, removes the placeholder and either shows a toast or hands over to auth-error
     * handling.
     */
    private void requestTradeList(int start, int limit)
    {
        // A call made while another request is running is ignored rather than queued.
        if(loading)return;

        setLoading(true);

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("start", start);
        params.put("limit", limit);
        params.put("store", store);
        params.put("type", type);
        params.put("position", position);
        params.put("race", race);
        // A literal 전체 address clears both address and district, while a literal 전체 district
        // clears only district; the fields themselves change, so later requests also send empty
        // strings.
        if(address.equals("전체")) {
            address = "";
            district = "";
        } else {
            if(district.equals("전체")) {
                district = "";
            }
        }
        params.put("addr", address);
        params.put("gugun", district);
        Utils.logDebug("Send Sido = " + address);
        Utils.logDebug("Send Gugun = " + district);

        String url = "https://server.example:40398/stores/getTradeList";

        HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params)
        {
            // Used when the failure comes with a JSON error body: shows the connection-failure
            // toast, ends loading and removes the placeholder so load-more can fire again.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                setLoading(false);
                clearProgressRow();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)
            {
                super.onSuccess(statusCode, headers, response);
                // Clears loading first, so the placeholder check below depends only on loadingMore
                // and the list size.
                setLoading(false);

                Utils.logDebug("FriendFragment = "+ response.toString());
                // Nothing can be shown without the list view, so the response is dropped when it
                // is not bound.
                if(mListLV == null) {
                    return;
                }

                int length = 0;
                try {
                    // A missing list key throws JSONException and lands in the catch, which only
                    // adjusts which layout is visible.
                    JSONArray list = response.getJSONArray("list");
                    length = list.length();

                    // Advances the offset by the number of items received, before they are parsed.
                    loadedCount += length;

                    // 이전 목록의 마지막 null 삭제
                    if(loadingMore && !loading && trades.size() > 0) {
                        int lastPosition = trades.size() - 1;
                        // Removing the last index makes the new size equal to the old last index.
                        // Example: 11 entries, remove index 10, notify index 10.
                        trades.remove(lastPosition);
                        adapter.notifyItemRemoved(trades.size());
                        loadingMore = false;
                    }

                    if(length == 0) {
                        // An empty page marks the end, which stops the scroll listener from asking
                        // again.
                        allLoaded = true;
                    }

                    // Init List
                    if(adapter == null) {
                        // The first successful response is what creates the adapter and listeners.
                        setupList();
                    }
                    if(mListLV != null) {
                        // Each item's t_regi.time, read as epoch milliseconds with 0 when absent,
                        // is shown as HH:mm when its yy.MM.dd. form matches today's, and as that
                        // yy.MM.dd. string otherwise, using the device time zone. Example: a post
                        // from earlier today shows 09:05.
                        Date currentDay = new Date();
                        for(int index=0; index < length; index++) {
                            JSONObject item = list.getJSONObject(index);

                            // getJSONObject throws when t_regi is missing, which ends the loop;
                            // items added before that stay in the list.
                            JSONObject regi = item.getJSONObject("t_regi");
                            long time = regi.optLong("time", 0);
                            String formatter = "yy.MM.dd.";
                            SimpleDateFormat realDayFormat = new SimpleDateFormat(formatter);
                            Date realDay = new Date(time);
                            String dayFormat;
                            if(realDayFormat.format(currentDay).equals(realDayFormat.format(realDay))) {
                                formatter = "HH:mm";
                                dayFormat = new SimpleDateFormat(formatter).format(time);
                            } else {
                                dayFormat = realDayFormat.format(realDay);
                            }

                            // Missing numeric fields become 0 and missing strings become empty;
                            // race uses optString without a default, which also gives an empty
                            // string when absent.
                            TradeVO vo = new TradeVO(
                                    item.optInt("trade", 0),
                                    item.optInt("state", 0),
                                    item.optInt("sellerType", 0),
                                    item.optString("image", ""),
                                    item.optString("title", ""),
                                    item.optString("age", ""),
                                    item.optInt("ageNum", 0),
                                    item.optInt("sex", 0),
                                    item.optString("location", ""),
                                    item.optInt("price", 0),
                                    item.optString("race"),
                                    dayFormat
                            );

                            trades.add(vo);
                            // Each insert is announced separately so the grid adds rows without
                            // rebinding the whole list.
                            adapter.notifyItemInserted(trades.size() - 1);

                        }
                    }

                    // The no-data layout appears only when this page is empty and nothing was
                    // loaded before; otherwise the main layout is made visible again if it was
                    // hidden.
                    if(length == 0 && trades.size() == 0) {
                        mMainLayout.setVisibility(View.GONE);
                        mNodataLayout.setVisibility(View.VISIBLE);
                    } else {
                        if(mMainLayout.getVisibility() == View.GONE) {
                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    // After a parse error the choice of layout depends on the list size alone.
                    if(trades.size() == 0) {
                        mMainLayout.setVisibility(View.GONE);
                        mNodataLayout.setVisibility(View.VISIBLE);
                    } else {
                        if(mMainLayout.getVisibility() == View.GONE) {
                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Used when the failure body is not JSON: ends loading, drops the placeholder and
            // passes the activity to AppApplication.onAuthError instead of showing a toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                super.onFailure(statusCode, headers, responseString, throwable);
                setLoading(false);
                clearProgressRow();
                AppApplication.onAuthError(getActivity());
            }
        });
    }

    /**
     * Turning loading off also stops the swipe-refresh spinner and closes the loading dialog if it
     * is showing. A NullPointerException, such as one from an unbound refresh layout, is caught
     * and only printed.
     */
    private void setLoading(boolean enable)
    {
        try {
            if (enable) {
                loading = true;
            } else {
                if(mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                loading = false;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void clearProgressRow()
    {
        // Removes the last entry only when a load-more is pending and that entry really is the
        // null placeholder, so a real item is never dropped; loadingMore is reset either way so
        // scrolling can start another load-more.
        if(loadingMore && adapter != null && trades.size() > 0 && trades.get(trades.size() - 1) == null) {
            trades.remove(trades.size() - 1);
            adapter.notifyItemRemoved(trades.size());
        }
        loadingMore = false;
    }

    /**
     * Pull-to-refresh entry: ignored while a request runs; otherwise clears the list, resets the
     * offset and allLoaded, and requests the first page. The adapter null check covers a refresh
     * made before the first response has created the adapter.
     */
    public void refresh()
    {
        if(loading) return;
        if(adapter != null) adapter.notifyItemRangeRemoved(0, trades.size());
        trades.clear();
        loadedCount = 0;
        allLoaded = false;
        loadingMore = false;
        requestTradeList(0, pageSize);
    }

    /**
     * Binds the views, restores store and position from the arguments, builds the search dialog
     * and sends the first page request; the refresh listener is attached after that request is
     * sent.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_trade, null);
        ButterKnife.bind(this, view);
        this.inflater = inflater;
        Bundle args = getArguments();
        if(args != null) {
            store = args.getInt("store", store);
            position = args.getInt("position", position);
        }

        setupSearchDialog();
        requestTradeList(0, pageSize);
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                refresh();
            }
        });
        return view;
    }

    /**
     * Maps trades to two view types: 1 for a trade row and 0 for the null placeholder, which gets
     * the progress layout.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        public class ProgressViewHolder extends RecyclerView.ViewHolder
        {
            public ProgressViewHolder(View v)
            {
                super(v);
            }
        }

        @Override
        public int getItemCount()
        {
            return trades.size();
        }

        @Override
        public int getItemViewType(int position)
        {
            return (trades.get(position) == null ? 0:1);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position)
        {
            // Progress holders show nothing item-specific, so only trade rows are bound.
            if(holder1 instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder)holder1;
                // The location and safe layouts are hidden on every row, so their texts are set
                // but never visible here.
                holder.locationLayout.setVisibility(View.GONE);
                TradeVO vo = trades.get(position);

                holder.mSafeLayout.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(vo.image, holder.imageIV, AppApplication.plainImageOptions);
                holder.titleTV.setText(vo.title);
                holder.raceTV.setText(vo.race);
                // ageNum above 0, or exactly -1, is formatted with formatMonthsAsYearsMonths; 0
                // and other negative values fall back to the server's age string.
                if(vo.ageNum > 0 || vo.ageNum == -1) {
                    holder.ageTV.setText(Utils.formatMonthsAsYearsMonths(vo.ageNum));
                } else {
                    holder.ageTV.setText(vo.age);
                }
                // sex 0 gets the first label and any other value the second.
                holder.sexTV.setText((vo.sex == 0 ? "남아":"여아"));
                holder.dateTV.setText(vo.dateText);
                holder.priceTV.setText(Utils.formatIntWithCommas(vo.price) + "원");
                holder.locationTV.setText(vo.location);

                // States 1, 2 and 3 show the state badge with text from getSplitStatusText, and
                // state 0 hides it.
                if(vo.state == 1) {
                    holder.stateLayout.setVisibility(View.VISIBLE);
                    holder.stateText.setText(Utils.getSplitStatusText(vo.state));
                }
                else if(vo.state == 2) {
                    holder.stateLayout.setVisibility(View.VISIBLE);
                    holder.stateText.setText(Utils.getSplitStatusText(vo.state));
                }
                else if(vo.state == 3) {
                    holder.stateLayout.setVisibility(View.VISIBLE);
                    holder.stateText.setText(Utils.getSplitStatusText(vo.state));
                }
                else if(vo.state == 0) {
                    holder.stateLayout.setVisibility(View.GONE);
                }

                // The seller badge is always shown; sellerType values 0 to 4 each set their own
                // background color, text color and label.
                holder.sellerTypeLayout.setVisibility(View.VISIBLE);
                switch(vo.sellerType) {
                    case 0: { // 개인
                        holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#363b3e"));
                        holder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                        holder.sellerTypeTV.setText("개인");
                        break;
                    }
                    case 1: { // 상점
                        holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#4a016d"));
                        holder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                        holder.sellerTypeTV.setText("상점");
                        break;
                    }
                    case 2: { // 인증상점
                        holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#ffeb00"));
                        holder.sellerTypeTV.setTextColor(Color.parseColor("#251c17"));
                        holder.sellerTypeTV.setText("인증상점");
                        break;
                    }
                    case 3: { // 보호단체
                        holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#066d00"));
                        holder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                        holder.sellerTypeTV.setText("보호단체");
                        break;
                    }
                    case 4: { // 보호센터
                        holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#2371f1"));
                        holder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                        holder.sellerTypeTV.setText("보호센터");
                        break;
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Falls back to the activity's inflater when createInstance or onCreateView has not
            // supplied one.
            if(inflater == null) {
                inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder holder;
            if(viewType == 1) {
                View view = inflater.inflate(R.layout.row_trade, null);
                holder = (RecyclerView.ViewHolder)new ViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                // The progress row is inflated without a parent, so it gets explicit full-width
                // layout params here.
                view.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                holder = (RecyclerView.ViewHolder)new ProgressViewHolder(view);
            }
            return holder;
        }

        /**
         * Trade row holder; ButterKnife fills its fields in the constructor, and the whole row
         * acts as the click target.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.safeLayout)
            public LinearLayout mSafeLayout;
            @BindView(R.id.safeText)
            public TextView mSafeTV;
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.race)
            public TextView raceTV;
            @BindView(R.id.age)
            public TextView ageTV;
            @BindView(R.id.sex)
            public TextView sexTV;
            @BindView(R.id.price)
            public TextView priceTV;
            @BindView(R.id.date)
            public TextView dateTV;
            @BindView(R.id.location)
            public TextView locationTV;
            @BindView(R.id.locationLayout)
            public LinearLayout locationLayout;
            @BindView(R.id.stateLayout)
            public LinearLayout stateLayout;
            @BindView(R.id.stateText)
            public TextView stateText;
            @BindView(R.id.sellerTypeLayout)
            public LinearLayout sellerTypeLayout;
            @BindView(R.id.sellerTypeText)
            public TextView sellerTypeTV;

            public ViewHolder(View viewHolder)
            {
                super(viewHolder);
                ButterKnife.bind(this, viewHolder);
                viewHolder.setOnClickListener(this);

                // Makes the image square by copying its layout width into its height; this needs a
                // fixed width in the row layout, because MATCH_PARENT and WRAP_CONTENT are
                // negative constants.
                int pictureSize = imageIV.getLayoutParams().width;
                imageIV.getLayoutParams().height = pictureSize;
            }

            @Override
            public void onClick(View v)
            {
                // Looks up the trade at this row's position and passes its number, together with
                // the fragment's type filter, to TradeInfoActivity as the trade and type extras.
                int pos = getPosition();
                int tradeNo = trades.get(pos).tradeNo;

                Intent intent = new Intent(getActivity(), TradeInfoActivity.class);
                intent.putExtra("trade", tradeNo);
                intent.putExtra("type", type);
                startActivity(intent);

            }
        }
    }
}
