/*
 * Shows a paged, two-column grid of trade listings fetched from the server, with filters,
 * pull-to-refresh and scroll-driven loading. Filter setters and refresh call reload, which clears
 * the list and counters before requestTradeList posts the current filters. The success callback
 * appends rows to tradeList, advances startIndex and switches between the grid and the no-data
 * view. The loading flag, set by showLoading(true) and cleared by showLoading(false), keeps
 * requests from overlapping, while loadingMore and reachedEnd gate the scroll listener's page
 * requests. The adapter reads tradeList directly, so each change to it is followed by a matching
 * notify call.
 */
package mc.fragment.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.center.TradeCenterInfoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnHttpLoading;
import mc.module.OnLoadMoreListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.vo.TradeVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeCenterFragment extends Fragment{
    /**
     * True from the moment a request starts until showLoading(false) runs; requestTradeList and
     * reload return early while it is set.
     */
    private boolean loading = false;
    /**
     * Set when the scroll listener asks for another page. It is cleared when that page's response
     * or JSON failure arrives, or when no request is sent; while it is true, scrolling triggers
     * nothing more.
     */
    private boolean loadingMore = false;

    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;

    public StaggeredGridLayoutManager layoutManager;
    private ListAdapter adapter;
    private ArrayList<TradeVO> tradeList = new ArrayList<>();
    private Dialog loadingDialog;
    private OnRecyclerViewScrollListener scrollListener;
    private OnLoadMoreListener loadMoreListener;
    private OnHttpLoading httpLoadingListener;
    /**
     * Becomes true once a page comes back with zero rows, and stops scroll-triggered loads until
     * reload or resetList clears it.
     */
    private boolean reachedEnd = false;
    /**
     * Row offset sent as start for the next page. Each response adds its row count, so after two
     * full pages it is 20.
     */
    private int startIndex = 0;
    /**
     * Rows asked for per request. It is also the minimum list size before onLoadMore fetches more:
     * with 7 rows loaded, no further page is requested.
     */
    private int pageSize = 10;
    private int type = 0;
    /**
     * Sent with each request and reported back to httpLoadingListener as the caller's key. When it
     * is 1, rows show the days-remaining line.
     */
    private int position = 0;
    private int race = 0;
    private String addr = "";
    private String gugun = "";
    private String tell = "";
    private Dialog searchDialog;
    private EditText searchText;
    private String searchKeyword;

    /**
     * Species flags read by requestTradeList; callers set them directly, and they take effect on
     * the next request.
     */
    public int dog = 0;
    public int cat = 0;
    /**
     * A value of -1 leaves neuter out of the request; 0 is sent as 1 and any other value as 0.
     * Gender, by contrast, is always sent, -1 included.
     */
    private int neuter = -1;
    private int gender = -1;
    /**
     * Sent as JSON text only when it holds at least one entry.
     */
    private JSONArray raceList;
    /**
     * May be null when the fragment is not built through a factory method; onCreateViewHolder then
     * fetches an inflater from the activity.
     */
    private LayoutInflater inflater;

    /**
     * The values go both into fields and into the arguments bundle, so onCreateView can restore
     * type, position and tell if the system recreates the fragment. The inflater is kept only in
     * the field.
     */
    public static TradeCenterFragment newInstance(LayoutInflater inflater, int type, int start, String tell) {
        TradeCenterFragment fragment = new TradeCenterFragment();
        fragment.inflater = inflater;
        fragment.type = type;
        fragment.position = start;
        fragment.tell = tell;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("position", start);
        args.putString("tell", tell);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike newInstance this stores no tell, so tell stays empty. The two listeners live only in
     * fields and are not restored if the fragment is recreated.
     */
    public static TradeCenterFragment newInstanceWithListeners(LayoutInflater inflater, int type, int start, OnRecyclerViewScrollListener scrollListener, OnHttpLoading httpLoadingListener) {
        TradeCenterFragment fragment = new TradeCenterFragment();
        fragment.inflater = inflater;
        fragment.type = type;
        fragment.position = start;
        fragment.scrollListener = scrollListener;
        fragment.httpLoadingListener = httpLoadingListener;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("position", start);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the search popup once per view. The search button keeps the typed text in
     * searchKeyword and restarts from the first row through resetList, which expects the adapter
     * to already exist.
     */
    private void setupSearchDialog() {
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);
        searchText = searchDialog.findViewById(R.id.searchText);
        //닫기
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });
        //검색
        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKeyword = searchText.getText().toString();
                searchDialog.dismiss();
                resetList();
            }
        });
    }
    /**
     * Runs UI steps by message code: 0 sets up the list, 3 hides loading, 4 switches between the
     * grid and the no-data view, and 5 drops the last row and clears loadingMore. Other codes are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setupRecyclerView();
                    break;

                case 3:
                    showLoading(false);
                    break;

                case 4:
                    if(tradeList.size() == 0) {
                        mMainLayout.setVisibility(View.GONE);
                        mNodataLayout.setVisibility(View.VISIBLE);
                    } else {
                        if(mMainLayout.getVisibility() == View.GONE) {
                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 5:
                    // The size check keeps an empty list from being indexed at -1.
                    // notifyItemRemoved gets the old last index, which equals the new size.
                    if(tradeList.size() > 0) {
                        tradeList.remove(tradeList.size() - 1);
                        adapter.notifyItemRemoved(tradeList.size());
                        loadingMore = false;
                    }
                    break;
            }
        }
    };

    /**
     * Runs once per view, and only after the views are bound. Later calls do nothing once
     * layoutManager exists.
     */
    private void setupRecyclerView() {
        if (layoutManager == null && mListLV != null) {
            // Two columns stacked vertically; items may move between columns to close gaps.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

            mListLV.setHasFixedSize(true);
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();

            // Fetches the next page from startIndex only when at least pageSize rows are loaded.
            // Otherwise it resets loadingMore at once, so scrolling is not left blocked.
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    if (tradeList.size() > 0 && tradeList.size() > (pageSize - 1)) {
                        requestTradeList(startIndex, pageSize);
                    } else {
                        loadingMore = false;
                    }
                }
            };

            mListLV.setAdapter(adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                // Scroll state kept per listener: scrollDistance sums movement in the expected
                // direction, and down means a downward scroll is expected next.
                int scrollDistance = 0;
                boolean down = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    ((StaggeredGridLayoutManager) mListLV.getLayoutManager()).invalidateSpanAssignments();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItems[] = layoutManager.findFirstVisibleItemPositions(null);
                    // Only the first column's first visible position is used; a null or empty
                    // array counts as 0.
                    int firstVisibleItem = firstVisibleItems != null && firstVisibleItems.length > 0 ? firstVisibleItems[0] : 0;
                    // Loads more once the visible range reaches the end: 4 visible children
                    // starting at position 6 in 10 items gives 10 >= 10. The flags stop repeats
                    // while a page is pending and after the end is reached.
                    if (!reachedEnd && tradeList.size() > 0 && (visibleItemCount + firstVisibleItem >= totalItemCount) && loadMoreListener != null && !loadingMore) {
                        loadMoreListener.onLoadMore();
                    }
                    // 같은 방향으로 20px 넘게 스크롤하면 방향 전환을 알림
                    if (scrollDistance > 20 && down) {
                        if (scrollListener != null) scrollListener.onScrollDown();
                        down = false;
                        scrollDistance = 0;
                    } else if (scrollDistance < -20 && !down) {
                        if (scrollListener != null) scrollListener.onScrollUp();
                        down = true;
                        scrollDistance = 0;
                    }
                    // Only movement in the expected direction is added; movement the other way
                    // leaves the sum as it is.
                    if ((down && dy > 0) || (!down && dy < 0))
                        scrollDistance += dy;
                }
            });
        }
    }

    /**
     * Tells the adapter about the removal before clearing, so it still receives the old count.
     * Unlike reload, it checks neither loading nor a null adapter; if a request is running, the
     * list is cleared but requestTradeList sends nothing.
     */
    private void resetList() {
        adapter.notifyItemRangeRemoved(0, tradeList.size());

        tradeList.clear();
        startIndex = 0;
        reachedEnd = false;
        loadingMore = false;
        requestTradeList(0, pageSize);
    }

    private void requestTradeList(int start, int limit) {
        // This guard comes before showLoading(true) sets loading, so a second call while a request
        // is pending sends nothing.
        if (loading) return;
        Utils.logDebug("유기동물 쎈터!! = " + type + "  Start = " + start + " position = " + position);
        showLoading(true);
        if (httpLoadingListener != null) { httpLoadingListener.onLoadingStateChanged(true, position); }

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("start", start);
        params.put("limit", limit);
        params.put("type", type);
        params.put("position", position);
        params.put("race", race);
        params.put("tell", tell);
        if(dog == 0 && cat == 0){
            // dog, cat 둘다 선택x => 둘다보여주기
            params.put("dog", 1);
            params.put("cat", 1);
        }else{
            params.put("dog", dog);
            params.put("cat", cat);
        }
        if(neuter != -1) {
            if(neuter == 0) params.put("neuter", 1);
            else params.put("neuter", 0);
        }
        params.put("gender", gender);
        if(raceList != null && raceList.length() > 0) { params.put("raceList", raceList.toString()); Utils.logDebug("Request Race = " + raceList.toString()); }
        // The literal 전체 clears the filter: as addr it clears both addr and gugun, and as gugun it
        // clears only gugun. The fields themselves are rewritten, so later requests also send
        // empty values.
        if(addr.equals("전체")) { addr = ""; gugun = "";}
        if(gugun.equals("전체")) gugun = "";
        params.put("addr", addr); //주소
        params.put("gugun", gugun); //구군
        // The first failure callback handles error responses with a JSON body and the second those
        // with a plain-text body. Both clear the loading state and report it to
        // httpLoadingListener.
        HttpHandler.sendPost(getActivity(), "https://server.example:40398/td/getCenterList", params, new CustomJsonHttpResponse(getActivity(), "https://server.example:40398/td/getCenterList", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (httpLoadingListener != null) {
                    httpLoadingListener.onLoadingStateChanged(false, position);
                }
                Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                // Resetting loadingMore lets the next scroll retry. startIndex is unchanged, so
                // the same offset is requested again.
                loadingMore = false;
                showLoading(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Loading is cleared first, so the !loading test below holds and a new request may
                // start from this point on.
                showLoading(false);
                Utils.logDebug("TradCenterFragment = " + response.toString());
                if (httpLoadingListener != null) {
                    httpLoadingListener.onLoadingStateChanged(false, position);
                }
                // Rows are processed only while the list view is bound.
                if (mListLV != null) {
                    try {
                        JSONArray rows = response.getJSONArray("list");
                        int loadedCount = rows.length();
                        // The offset advances before the rows are parsed, so a JSON error on a
                        // later row still moves it by the full count.
                        startIndex += loadedCount;

                        // A null entry at the end stands for a progress row and is removed before
                        // the new rows are added. notifyItemRemoved gets its old index, which
                        // equals the new size.
                        if (loadingMore && !loading && tradeList.size() > 0 && tradeList.get(tradeList.size() - 1) == null) {
                            tradeList.remove(tradeList.size() - 1);
                            adapter.notifyItemRemoved(tradeList.size());
                        }
                        loadingMore = false;

                        if (loadedCount == 0) reachedEnd = true;
                        // The first page arrives before the list is set up, because onCreateView
                        // only sends the request; setupRecyclerView creates the adapter here.
                        if(adapter == null) setupRecyclerView();
                        if(mListLV != null) {
                            for (int i = 0; i < loadedCount; i++) {
                                JSONObject object = rows.getJSONObject(i);
                                // Missing numeric keys default to 0 and missing text keys to empty
                                // strings; the twelfth argument is always empty.
                                tradeList.add(new TradeVO(object.optInt("trade", 0),object.optInt("state", 0), object.optInt("sellerType", 0), object.optString("image", ""), object.optString("title", ""), object.optString("age", ""), object.optInt("ageNum", 0), object.optInt("sex", 0), object.optString("location", ""), object.optInt("price", 0), object.optString("race"), "", object.optString("noticeEndDay", "")));
                                // Each insert is notified at its own index, so with 10 rows
                                // already present the next row is reported at 10.
                                adapter.notifyItemInserted(tradeList.size() - 1);
                            }
                        }
                        // The no-data view is shown only when this page was empty and no rows were
                        // loaded before.
                        if(loadedCount == 0 && tradeList.size() == 0) {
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
                        // On malformed JSON, the grid or no-data view is chosen from the rows
                        // already held.
                        if(tradeList.size() == 0) {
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
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (httpLoadingListener != null) {
                    httpLoadingListener.onLoadingStateChanged(false, position);
                }
                showLoading(false);
                // Unlike the JSON failure, this path shows no toast and leaves loadingMore as it
                // was; control passes to AppApplication.onAuthError.
                AppApplication.onAuthError(getActivity());
            }
        });
    }
    /**
     * Entry point for refreshes and filter changes. It returns at once while a request runs, but
     * filter values already stored are still sent with the next request.
     */
    public void reload() {
        if (loading) return;

        // The adapter is null until the first response arrives, so the removal notice is skipped
        // then.
        if (adapter != null) {
            adapter.notifyItemRangeRemoved(0, tradeList.size());
        }

        tradeList.clear();
        startIndex = 0;
        reachedEnd = false;
        loadingMore = false;
        requestTradeList(0, pageSize);
    }

    public void setRaceFilter(int race) {
        this.race = race;
        reload();
    }

    /**
     * Stores the filters that requestTradeList reads and reloads from the first row. raceList is
     * logged here, so it must not be null.
     */
    public void applySearchFilters(String addr, String gugun, int neutering, int adoptPossible, int race, int neuter, int gender, int minBirth, int maxBirth, JSONArray raceList) {
        this.addr = addr;
        this.gugun = gugun;
        this.race = race;
        this.neuter = neuter;
        this.gender = gender;
        this.raceList = raceList;
        Utils.logDebug("TradeCenter Search Race Joa = " + raceList.toString());
        reload();
    }

    public void setAddressFilter(String addr, String gugun) {
        // The literal 전체 becomes empty, meaning no address filter; other names pass through
        // Utils.toFormalRegionName. gugun is stored as given and cleared at request time if it is
        // 전체.
        if(addr.equals("전체")) this.addr = "";
        else this.addr = Utils.toFormalRegionName(addr);

        this.gugun = gugun;
        reload();
    }

    /**
     * Only the hide branch touches views: it stops the refresh spinner and dismisses the loading
     * dialog. If mRefreshLayout is not bound, the NullPointerException is caught before loading is
     * cleared, so loading stays true.
     */
    public void showLoading(boolean show) {
        try {
            if (show) {
                loading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                loading = false;

                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Bundle values take precedence over those set by the factory methods; tell keeps its
            // current value when the bundle has none.
            type = args.getInt("type");
            position = args.getInt("position");
            tell = args.getString("tell", tell);
        }

        View rootView = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, rootView);
        setupSearchDialog();

        // The first page is requested right after binding. The list itself is created later, when
        // the response arrives. A recreated view is set up at once over the rows already loaded.
        if (layoutManager != null) {
            // Clearing the manager lets setupRecyclerView's guard pass, so a fresh manager and
            // adapter attach to the newly bound list without a new request.
            layoutManager = null;
            setupRecyclerView();
        } else {
            requestTradeList(0, pageSize);
        }
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        // Pulling down reloads from the first row. If a request is already running, reload returns
        // and the spinner stops when that request ends.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        return rootView;
    }

    /**
     * Rows come straight from tradeList: a null entry is drawn as a progress row and any other
     * entry as a trade card.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.safeLayout) public LinearLayout mSafeLayout;
            @BindView(R.id.safeText) public TextView mSafeTV;

            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.race) public TextView raceTV;
            @BindView(R.id.age) public TextView ageTV;
            @BindView(R.id.sex) public TextView sexTV;
            @BindView(R.id.price) public TextView priceTV;
            @BindView(R.id.date) public TextView dateTV;
            @BindView(R.id.location) public TextView locationTV;
            @BindView (R.id.stateLayout) public LinearLayout stateLayout;
            @BindView(R.id.stateText) public TextView stateText;
            @BindView (R.id.sellerTypeLayout) public LinearLayout sellerTypeLayout;
            @BindView(R.id.sellerTypeText) public TextView sellerTypeTV;
            @BindView(R.id.priceLayout) public LinearLayout priceLayout;
            @BindView(R.id.remainLayout) public LinearLayout remainLayout;
            @BindView(R.id.remainText) public TextView remainTV;
            @BindView(R.id.titleBlank) public View titleBlankView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
                // The image height copies its layout width, so a fixed width gives a square image.
                int width = imageIV.getLayoutParams().width;
                imageIV.getLayoutParams().height = width;
            }

            @Override
            public void onClick(View v) {
                // getPosition gives this holder's row index into tradeList. The local shadows the
                // fragment's position field, while type is the fragment's own.
                int position = getPosition();
                int index = tradeList.get(position).trade;
                Intent infoIntent = new Intent(getActivity(), TradeCenterInfoActivity.class);
                infoIntent.putExtra("trade", index);
                infoIntent.putExtra("type",type);
                startActivity(infoIntent);
            }
        }

        @Override
        public int getItemCount() {
            return tradeList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Fallback for when no inflater was passed in, as happens after the system recreates
            // the fragment.
            if(inflater == null) inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch (viewType) {
                case 1:
                    View view = inflater.inflate(R.layout.row_trade, null);
                    return new ViewHolder(view);
                default:
                    view = inflater.inflate(R.layout.progress_item, null);
                    // Because it is inflated without a parent, the progress row gets explicit
                    // full-width layout params.
                    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    return new ProgressViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 marks a null placeholder and 1 a trade row; onCreateViewHolder treats
            // any type other than 1 as a progress row.
            return tradeList.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Progress holders need no binding.
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;

                viewHolder.mSafeLayout.setVisibility(View.GONE); //안전거래 gone처리

                TradeVO vo = tradeList.get(position);
                ImageLoader.getInstance().displayImage(vo.image, viewHolder.imageIV, AppApplication.plainImageOptions);
                viewHolder.titleTV.setVisibility(View.GONE);
                viewHolder.titleBlankView.setVisibility(View.VISIBLE);
                viewHolder.raceTV.setText(vo.race);

                // An ageNum above 0, or exactly -1, is formatted by
                // Utils.formatMonthsAsYearsMonths. 0 and other negative values fall back to the
                // age text sent by the server.
                if (vo.ageNum > 0 || vo.ageNum == -1) {
                    viewHolder.ageTV.setText(Utils.formatMonthsAsYearsMonths(vo.ageNum));
                } else {
                    viewHolder.ageTV.setText(vo.age);
                }
                viewHolder.sexTV.setText(Utils.getGenderText(vo.sex));

                // Price and date are cleared and the price block is hidden on each bind, so
                // recycled rows show no old values there.
                viewHolder.priceTV.setText("");
                viewHolder.priceLayout.setVisibility(View.GONE);
                viewHolder.locationTV.setText(vo.location);
                viewHolder.dateTV.setText("");

                // This reads the fragment's position field, not the row index passed to this
                // method.
                if(TradeCenterFragment.this.position == 1) {
                    viewHolder.remainLayout.setVisibility(View.VISIBLE);
                    //날짜비교
                    SimpleDateFormat transFormat = new SimpleDateFormat("yyyyMMdd");
                    String end = vo.noticeEndDay;
                    String remain = "";
                    try {
                        // Today is formatted and parsed back, so both dates sit at local midnight.
                        // Dividing the millisecond gap by 86,400,000 gives whole days, so an end
                        // day three days away shows 3. An empty or unparseable end day leaves
                        // remain empty.
                        Date endDate = transFormat.parse(end);
                        Date current = transFormat.parse(transFormat.format(new Date()));
                        long gap = endDate.getTime() - current.getTime();
                        remain = Long.toString(gap / (60*60*24*1000));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    viewHolder.remainTV.setText(remain + "일 후 입양신청 가능");
                }

            }

        }
    }
}
