/*
 * Shows a two-column, paged list of trade listings for one tradeCode and position, fetched by
 * POST, with pull-to-refresh, an infinite-scroll footer and an empty-state view. onCreateView
 * binds the views, sets up the list and starts the first loadTrades call. Reaching the end of the
 * list calls onLoadMore, which appends a null placeholder that is shown as a progress row, then
 * requests the next page from offset. The success handler removes that placeholder, appends the
 * parsed TradeVO rows to trades and advances offset by the number received. The shared flags
 * loading, loadingMore and endReached keep requests from overlapping and stop paging once a page
 * comes back empty.
 */
package mc.fragment.trade;

import android.app.Activity;
import android.app.Dialog;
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

public class TradeMenuDetailFragment extends Fragment {
    /**
     * The list, its wrapping layout, the empty-state layout and the pull-to-refresh container are
     * set by ButterKnife.bind in onCreateView and are null before then.
     */
    @BindView(R.id.listView)
    protected
    RecyclerView mListLV;
    @BindView(R.id.noDataLayout)
    protected
    RelativeLayout mNodataLayout;
    @BindView(R.id.mainLayout)
    protected
    LinearLayout mMainLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    /**
     * Search popup built in initSearchDialog. Its search button stores the typed text in
     * searchKeyword and reloads the list from the start.
     */
    private
    Dialog searchDialog;
    private
    String searchKeyword;
    private
    EditText searchText;
    /**
     * Created once in initListView, and its non-null value is what stops that method from setting
     * the list up twice.
     */
    public
    StaggeredGridLayoutManager layoutManager;
    private
    ListAdapter adapter;
    private
    OnLoadMoreListener loadMoreListener;
    private
    Dialog loadingDialog;
    /**
     * loading is true while a request is in flight and blocks any new one. loadingMore is true
     * from the moment a next-page load starts until its placeholder row is taken out or the
     * request fails.
     */
    private
    boolean loading = false, loadingMore = false;
    /**
     * Items shown by the adapter, in order. A null entry is the progress placeholder at the end
     * while a next page loads, and getItemViewType maps it to the footer row.
     */
    private
    ArrayList<TradeVO> trades = new ArrayList<>();
    private
    boolean endReached = false; // 리스트의 마지막 글까지 Load한 경우 true
    /**
     * May be null when passed to newInstance. onCreateViewHolder then fetches one from the
     * activity and keeps it here.
     */
    private
    LayoutInflater inflater;
    /**
     * offset is the start index of the next page and grows by the number of items in each
     * successful response. pageSize is both the request limit and the minimum list size that lets
     * onLoadMore ask for more.
     */
    private
    int offset = 0, pageSize = 10;
    /**
     * Sent to TradeInfoActivity as the type extra when a row is tapped.
     */
    private
    int        type     = 0;
    /**
     * position and tradeCode are sent as the pos and td request parameters, and both are restored
     * from the arguments in onCreateView.
     */
    private
    int        position = 0;
    private
    String     tradeCode = "";

    /**
     * The early return makes repeat calls do nothing. It also does nothing while the list view is
     * not bound yet, which leaves adapter null.
     */
    private void initListView() {
        if (layoutManager != null || mListLV == null)
            return;

        // Two columns stacked vertically. Moving items between spans lets the grid fill gaps that
        // open when rows of uneven height shift.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mListLV.setHasFixedSize(true);
        mListLV.setItemViewCacheSize(20);
        mListLV.setDrawingCacheEnabled(true);
        mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mListLV.setLayoutManager(layoutManager);

        adapter = new ListAdapter();

        // The next page is loaded only when the list already holds at least a full page. With
        // pageSize 10, a list of 10 or more items qualifies, while 7 items means the last response
        // was short, and loadingMore is reset. The null is added first and its insertion is
        // announced, so the progress footer appears before the request returns.
        loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                if (trades.size() > 0 && trades.size() > pageSize - 1) {
                    trades.add(null);
                    adapter.notifyItemInserted(trades.size() - 1);
                    loadTrades(offset, pageSize);
                }
                else
                    loadingMore = false;
            }
        };
        mListLV.setAdapter(adapter);
        mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Recomputes which column each item belongs to, so gaps left after items move are
                // closed once scrolling settles.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)mListLV.getLayoutManager();
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Tests whether the end of the list is on screen: the first visible position of
                // the first column plus the number of attached children reaches the item count.
                // For example, first position 4, 6 children and 10 items gives 10 >= 10, which
                // triggers a load.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                int firstVisibleItemPosition = 0;
                if (firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0)
                    firstVisibleItemPosition = firstVisibleItemPositions[0];

                // No load starts once an empty page has set endReached, while the list is empty,
                // or while a next-page load is already running.
                if (!endReached && trades.size() > 0) {
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        if (loadMoreListener != null) {
                            if (!loadingMore) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Empties the list and resets the paging state, then requests the first page again; the search
     * dialog calls it after storing the keyword. adapter must already exist, since it is used here
     * without a null check.
     */
    private void reload() {
        adapter.notifyItemRangeRemoved(0, trades.size());
        trades.clear();

        offset = 0;
        endReached = false;
        loadingMore = false;
        loadTrades(0, pageSize);
    }

    /**
     * Values are stored in fields, position and tradeCode in a Bundle too. inflater may be null,
     * and the adapter then gets one from the activity.
     */
    public static TradeMenuDetailFragment newInstance(LayoutInflater inflater, int position, String tradeCode) {
        TradeMenuDetailFragment fragment = new TradeMenuDetailFragment();

        fragment.inflater = inflater;
        fragment.position = position;
        fragment.tradeCode = tradeCode;
        // The Bundle survives the system recreating the fragment, which loses the fields set
        // above; onCreateView reads the values back from it.
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("tradeCode", tradeCode);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the search popup, once per onCreateView. Close only dismisses it, while search keeps
     * the typed text and restarts the list.
     */
    private void initSearchDialog() {
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);

        searchText = (EditText)searchDialog.findViewById(R.id.searchText);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                searchDialog.dismiss();
            }
        });

        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                searchKeyword = searchText.getText().toString();
                searchDialog.dismiss();
                reload();
            }
        });
    }

    /**
     * Overlapping requests are dropped while one is in flight. loading is cleared by
     * setLoading(false) in the success and both failure handlers.
     */
    private void loadTrades(int start, int limit) {
        if (loading)
            return;
        setLoading(true);

        // start and limit select the page, td carries tradeCode and pos carries position.
        RequestParams requestParams = new RequestParams();
        requestParams.put("start", start);
        requestParams.put("limit", limit);
        requestParams.put("td", tradeCode);
        requestParams.put("pos", position);

        String requestUrl = "https://server.example:40398/td/getInfoDetailList";
        HttpHandler.sendPost(getActivity(), requestUrl, requestParams, new CustomJsonHttpResponse(getActivity(), requestUrl, requestParams) {
            // The toast is shown only while the fragment is still attached, since getString needs
            // a context. The placeholder row is removed only when the last item really is null, so
            // a failure on the first page leaves the list as it was.
            @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (isAdded())
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                setLoading(false);
                if (loadingMore && adapter != null && trades.size() > 0 && trades.get(trades.size() - 1) == null) {
                    trades.remove(trades.size() - 1);
                    adapter.notifyItemRemoved(trades.size());
                }
                loadingMore = false;
            }

            @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // loading is cleared before parsing, so the placeholder check below depends on
                // loadingMore alone.
                setLoading(false);
                Utils.logDebug("FriendFragment = " + response.toString());

                // Stops here, without touching the list, when the list view was never bound.
                if (mListLV == null)
                    return;
                try {
                    JSONArray array = response.getJSONArray("list");
                    int count = array.length();

                    // offset advances by the count received, for example from 10 to 20 after a
                    // full second page, and stays the same when the page is empty.
                    offset = offset + count;

                    // During a next-page load the last item is the null placeholder added by
                    // onLoadMore. It is removed before the new rows are appended, so the footer
                    // never sits between old and new rows.
                    if (loadingMore && !loading) {
                        if (trades.size() > 0) {
                            trades.remove(trades.size() - 1);
                            adapter.notifyItemRemoved(trades.size());
                            loadingMore = false;
                        }
                    }

                    // An empty page marks the end, which stops the scroll listener from asking
                    // again until refresh or reload resets the flag.
                    if (count == 0) {
                        endReached = true;
                    }

                    // Sets up the list if it was not ready when this response arrived;
                    // initListView returns at once if it already ran.
                    if (adapter == null)
                        initListView();

                    if (mListLV != null) {
                        // One current date is used for the whole page. A registration time on the
                        // same yy.MM.dd. day as now is shown as HH:mm, and any other as the date.
                        // For example, an item from today at 14:05 shows 14:05. A missing time
                        // field gives 0, the epoch. A missing t_regi object throws JSONException,
                        // which ends the loop and keeps the rows added so far.
                        Date currentDate = new Date();
                        for (int i = 0; i < count; i ++) {
                            JSONObject object = array.getJSONObject(i);
                            long regTime = object.getJSONObject("t_regi").optLong("time", 0);
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yy.MM.dd.");
                            String formteDate = dateFormat1.format(currentDate);
                            String regiDate = dateFormat1.format(new Date(regTime));
                            if (formteDate.equals(regiDate)) {
                                SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm");
                                regiDate = dateFormat2.format(regTime);
                            } else {
                                regiDate = dateFormat1.format(regTime);
                            }
                            // Missing fields fall back to 0 or an empty string. race uses
                            // optString without a default, which also yields an empty string.
                            TradeVO tradeVO = new TradeVO(object.optInt("trade", 0),
                                    object.optInt("state", 0),
                                    object.optInt("sellerType", 0),
                                    object.optString("image", ""),
                                    object.optString("title", ""),
                                    object.optString("age", ""),
                                    object.optInt("ageNum", 0),
                                    object.optInt("sex", 0),
                                    object.optString("location", ""),
                                    object.optInt("price", 0),
                                    object.optString("race"),
                                    regiDate);

                            trades.add(tradeVO);

                            // Each row is announced as it is added, so new rows appear one by one
                            // at the end.
                            adapter.notifyItemInserted(trades.size() - 1);
                        }
                    }

                    // The empty-state view is shown only when the list holds nothing at all.
                    // Otherwise the main layout is made visible again if it was hidden.
                    if (count == 0 && trades.size() == 0) {
                        mMainLayout.setVisibility(View.GONE);
                        mNodataLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (mMainLayout.getVisibility() == View.GONE) {
                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response keeps the rows already listed and falls back to the
                    // empty-state view only when there are none.
                    e.printStackTrace();
                    if (trades.size() == 0) {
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

            // A failure without a JSON body clears loading and passes the activity to
            // AppApplication.onAuthError.
            @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                setLoading(false);
                AppApplication.onAuthError(getActivity());
            }
        });
    }

    /**
     * Turning loading off also stops the pull-to-refresh spinner and closes the loading dialog if
     * it is showing. A NullPointerException, such as one from an unbound mRefreshLayout, is caught
     * and printed.
     */
    private void setLoading(boolean isLoading) {
        try {
            if (isLoading) {
                loading = true;
            }
            else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                loading = false;
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Called by the pull-to-refresh listener. It does nothing while a request is running, so the
     * list is never emptied under a pending response, and that response's setLoading(false) stops
     * the spinner. Otherwise it resets the list and paging state and fetches the first page.
     */
    public void refresh() {
        if (loading)
            return;
        if (adapter != null) adapter.notifyItemRangeRemoved(0, trades.size());
        trades.clear();

        offset = 0;
        endReached = false;
        loadingMore = false;
        loadTrades(0, pageSize);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments restore position and tradeCode when the fragment was created by the system
        // rather than through newInstance.
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position");
            tradeCode = args.getString("tradeCode");
        }
        // Inflated without a parent, so the layout's root parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, view);

        initSearchDialog();

        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRefreshLayout.setEnabled(true);

        // The list is set up before the first request, so the adapter is ready to receive rows.
        initListView();
        loadTrades(0, pageSize);
        return view;
    }

    /**
     * Shows each TradeVO in trades as a trade row and each null entry as a full-width progress
     * row.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // When newInstance was given no inflater, one is fetched from the activity here and
            // kept in the fragment field.
            if (inflater == null)
                inflater = (LayoutInflater)getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // viewType 1 is a trade row. Any other type, which here is 0 for the null placeholder,
            // gets the progress layout.
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.row_trade, null);
                viewHolder = new ViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                // Explicit match-parent width parameters are set because the progress row is
                // inflated without a parent.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Progress rows have nothing to bind.
            if (holder instanceof ViewHolder) {
                final ViewHolder viewHolder = ((ViewHolder)holder);
                final TradeVO tradeVO = trades.get(position);

                viewHolder.mSafeLayout.setVisibility(View.GONE);

                ImageLoader.getInstance().displayImage(tradeVO.image, viewHolder.imageIV, AppApplication.plainImageOptions);
                viewHolder.titleTV.setText(tradeVO.title);
                viewHolder.raceTV.setText(tradeVO.race);

                // A positive ageNum, or exactly -1, is formatted by
                // Utils.formatMonthsAsYearsMonths. Zero and other negative values show the age
                // text as the server sent it.
                if (tradeVO.ageNum > 0 || tradeVO.ageNum == -1) {
                    String ageMonth = Utils.formatMonthsAsYearsMonths(tradeVO.ageNum);
                    viewHolder.ageTV.setText(ageMonth);
                } else {
                    viewHolder.ageTV.setText(tradeVO.age);
                }
                // sex 0 picks the first label and any other value picks the second.
                viewHolder.sexTV.setText(tradeVO.sex == 0 ? "남아" : "여아");
                viewHolder.dateTV.setText(tradeVO.date);
                // The price is shown with separators from Utils.formatIntWithCommas and a fixed
                // currency suffix.
                viewHolder.priceTV.setText(Utils.formatIntWithCommas(tradeVO.price) + "원");
                viewHolder.locationTV.setText(tradeVO.location);
                // States 1 to 3 show the badge, with text from Utils.getSplitStatusText. State 0
                // hides it.
                if (tradeVO.state == 1) {
                    viewHolder.stateLayout.setVisibility(View.VISIBLE);
                    viewHolder.stateText.setText(Utils.getSplitStatusText(tradeVO.state));
                } else if (tradeVO.state == 2){
                    viewHolder.stateLayout.setVisibility(View.VISIBLE);
                    viewHolder.stateText.setText(Utils.getSplitStatusText(tradeVO.state));
                } else if (tradeVO.state == 3) {
                    viewHolder.stateLayout.setVisibility(View.VISIBLE);
                    viewHolder.stateText.setText(Utils.getSplitStatusText(tradeVO.state));
                } else if (tradeVO.state == 0) {
                    viewHolder.stateLayout.setVisibility(View.GONE);
                }

                // The seller badge is made visible on every bind. Each sellerType from 0 to 4
                // picks its own background, text color and label.
                viewHolder.sellerTypeLayout.setVisibility(View.VISIBLE);
                switch (tradeVO.sellerType) {
                    case 0:
                        viewHolder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#363b3e"));
                        viewHolder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                        viewHolder.sellerTypeTV.setText("개인");
                        break;
                    case 1:
                        viewHolder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#4a016d"));
                        viewHolder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                        viewHolder.sellerTypeTV.setText("상점");
                        break;
                    case 2:
                        viewHolder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#ffeb00"));
                        viewHolder.sellerTypeTV.setTextColor(Color.parseColor("#251c17"));
                        viewHolder.sellerTypeTV.setText("인증상점");
                        break;
                    case 3:
                        viewHolder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#066d00"));
                        viewHolder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                        viewHolder.sellerTypeTV.setText("보호단체");
                        break;
                    case 4:
                        viewHolder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#2371f1"));
                        viewHolder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                        viewHolder.sellerTypeTV.setText("보호센터");
                        break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // null marks the loading placeholder and maps to type 0. Every real trade is type 1.
            return trades.get(position) == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return trades.size();
        }

        /**
         * Holds the views of one trade row, which ButterKnife binds in the constructor, and opens
         * the trade's details when the row is tapped.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener {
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
            @BindView(R.id.stateLayout)
            public LinearLayout stateLayout;
            @BindView(R.id.stateText)
            public TextView stateText;
            @BindView(R.id.sellerTypeLayout)
            public LinearLayout sellerTypeLayout;
            @BindView(R.id.sellerTypeText)
            public TextView sellerTypeTV;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
                // Copies the declared image width into its height, which makes the image square
                // when the row layout gives it a fixed width.
                ViewGroup.LayoutParams lp;
                lp = imageIV.getLayoutParams();
                int width = lp.width;
                lp.height = width;
            }

            @Override
            public void onClick(View v) {
                // The position is read at tap time, so a recycled holder opens the trade it
                // currently shows. The trade id and the fragment's type go to TradeInfoActivity as
                // extras.
                int position = ViewHolder.this.getPosition();
                TradeVO item = trades.get(position);
                int trade = item.trade;
                Intent intent = new Intent(getActivity(), TradeInfoActivity.class);
                intent.putExtra("trade", trade);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        }

        /**
         * Holder for the placeholder row. It binds nothing.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
