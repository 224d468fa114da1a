/*
 * Shows a two-column staggered list of items fetched a page at a time from the server, filtered by
 * amtp, position, race, region and per-species counts, and opens TempInfoSendActivity for a tapped
 * row. onCreateView requests the first page, and the response handler builds the RecyclerView on
 * first arrival, turns each JSON item into a TempVO appended to tempList, and switches between the
 * list and the no-data layout. Scrolling to the bottom appends a null placeholder, drawn as a
 * progress row, and asks for the next page from startIndex. refreshList, resetList and
 * setAddressFilter clear the list and paging state and start again at zero. Request start and end,
 * and scroll direction changes, are reported to listeners supplied by the host.
 */
package mc.fragment.temp.send;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import mc.activity.temp.send.TempInfoSendActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnHttpLoading;
import mc.module.OnLoadMoreListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.vo.temp.TempVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * tempList is the adapter's only data, and a null entry in it is the load-more row. Every change
 * to it is paired with a matching notify call so that the adapter's positions stay in step.
 */
public class TempSendFragment extends Fragment {

    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Both listeners may be null, and every use checks for that.
     */
    private OnRecyclerViewScrollListener scrollListener;
    private OnHttpLoading httpLoadingListener;

    /**
     * Null until setupRecyclerView builds the grid. onCreateView sets it back to null for a
     * recreated view so that setupRecyclerView will run again over the new RecyclerView.
     */
    public StaggeredGridLayoutManager layoutManager;
    private ListAdapter listAdapter;
    private Dialog loadingDialog;
    private OnLoadMoreListener loadMoreListener;
    private LayoutInflater inflater;
    /**
     * True from the start of requestList until its response or failure arrives. While it is set,
     * requestList and refreshList return without doing anything, so two page requests never run at
     * once.
     */
    private boolean isLoading = false;
    /**
     * Set when a load-more starts and cleared once its placeholder is removed. The scroll listener
     * checks it so that it does not start a second load-more while one is pending.
     */
    private boolean isLoadingMore = false;
    private ArrayList<TempVO> tempList = new ArrayList<>();

    /**
     * Set when a page comes back with no items. It stops scroll-triggered loading until a refresh
     * or reset clears it.
     */
    private boolean isEndReached = false;
    /**
     * Offset sent as "start" on the next load-more. It grows by the number of items each response
     * holds; for example, pages of 10 and then 7 leave it at 17.
     */
    private int startIndex = 0;
    private int pageLimit = 10;
    private int amtpFilter = 0;
    private int positionFilter = 0;
    private int raceFilter = 0;

    private Dialog searchDialog;
    private EditText searchText;
    private String searchKeyword;
    private String addressFilter = "";
    private String gugunFilter = "";

    /**
     * Sent as "dog", "cat" and "other" with every request. Setting them through setFilterCount
     * takes effect only on the next request, because that method does not refresh the list.
     */
    public int dogFilterCount = 0;
    public int catFilterCount = 0;
    public int otherFilterCount = 0;

    /**
     * Runs once per view, from the first successful response or from onCreateView for a recreated
     * view, because it only acts while layoutManager is still null. Before that, listAdapter is
     * null, and refreshList checks for that.
     */
    private void setupRecyclerView() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new StaggeredGridLayoutManager(2, 1); // 스태거드 적용(한줄에 보여질 아이템 개수, 스크롤 방향)
            // Paired with the invalidateSpanAssignments call on each scroll state change, this
            // lets the grid move items between its two columns to close gaps.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            mListLV.setHasFixedSize(true);
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mListLV.setLayoutManager(layoutManager);
            listAdapter = new ListAdapter();

            // Runs from the scroll listener when the last item comes into view.
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    isLoadingMore = true;
                    // Loads more only once the list holds at least pageLimit entries. After a full
                    // first page of 10, the size is 10, which is greater than 9, so a placeholder
                    // goes in at index 10 and the next page starts at startIndex 10. A first page
                    // of 7 never triggers a load-more.
                    if (tempList.size() > 0 && tempList.size() > pageLimit - 1) {
                        // The placeholder is added before the request so that a progress row shows
                        // at once. onSuccess, or the JSON onFailure, later removes it as the last
                        // entry.
                        tempList.add(null);
                        listAdapter.notifyItemInserted(tempList.size() - 1);
                        requestList(startIndex, pageLimit);
                    } else {
                        // Clearing the flag lets a later scroll try again.
                        isLoadingMore = false;
                    }
                }
            };

            mListLV.setAdapter(listAdapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                private int scrollAccumulator = 0;
                private boolean scrollingDown = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mListLV.getLayoutManager();
                    // Re-evaluates which column each item belongs to, so that the columns do not
                    // stay uneven after the items above them change.
                    layoutManager.invalidateSpanAssignments();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = layoutManager.getChildCount(); // 화면에 보여지는 아이템 개수
                    int totalItemCount = layoutManager.getItemCount(); // RecyclerView에 등록된 전체 아이템 개수

                    int[] firstVisibleItems = null;
                    int firstVisibleItem = 0;

                    firstVisibleItems = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                    if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                        // Spanned Grid Layout 기준이므로, 가장 첫 번째 위치의 아이템 기준
                        firstVisibleItem = firstVisibleItems[0];
                    }

                    // 스크롤 확인
                    if (!isEndReached && tempList.size() > 0 && (visibleItemCount + firstVisibleItem) >= totalItemCount && loadMoreListener != null && !isLoadingMore) {
                        loadMoreListener.onLoadMore();
                    }

                    // The check runs before this call's dy is added. With steady downward steps of
                    // dy 8, the total reaches 24 after the third call and onScrollDown fires on
                    // the fourth. The listener then flips to wait for more than 20 pixels of
                    // upward scrolling before it calls onScrollUp.
                    if (scrollAccumulator > 20 && scrollingDown) {
                        // 아래로 일정 거리(20) 이상 스크롤 될 때
                        if (scrollListener != null) {
                            scrollListener.onScrollDown();
                        }
                        scrollingDown = false;
                        scrollAccumulator = 0;
                    } else if (scrollAccumulator < -20 && !scrollingDown) {
                        // 위로 일정 거리(20) 이상 스크롤 될 때
                        if (scrollListener != null) {
                            scrollListener.onScrollUp();
                        }
                        scrollingDown = true;
                        scrollAccumulator = 0;
                    }

                    // Only movement in the direction being watched counts. Small moves the other
                    // way are ignored rather than cancelling the distance already gathered.
                    if ((scrollingDown && dy > 0) || (!scrollingDown && dy < 0)) {
                        // 스크롤 방향과 패턴이 동일할 때만
                        scrollAccumulator += dy;
                    }
                }
            });
        }
    }

    /**
     * Used by the search dialog. It assumes listAdapter already exists and, unlike refreshList,
     * does not check isLoading before clearing.
     */
    private void resetList() {
        // Removal is reported using the size read before clear(). Once the list is emptied, the
        // count would be 0.
        listAdapter.notifyItemRangeRemoved(0, tempList.size());
        tempList.clear();

        startIndex = 0;
        isEndReached = false;
        isLoadingMore = false;
        requestList(0, pageLimit);
    }

    /**
     * The filters are stored both in the fields and in the arguments Bundle. onCreateView reads
     * them back from the arguments, which is how they survive the fragment being recreated. The
     * inflater is kept only in the field, and onCreateViewHolder falls back to the activity's
     * inflater when it is null.
     */
    public static TempSendFragment createInstance(LayoutInflater inflater, int amtp, int posFilter) {
        TempSendFragment fragment = new TempSendFragment();
        fragment.inflater = inflater;
        fragment.amtpFilter = amtp;
        fragment.positionFilter = posFilter;
        Bundle args = new Bundle();
        args.putInt("amtpFilter", amtp);
        args.putInt("positionFilter", posFilter);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listeners are not put in the arguments, so a recreated fragment has none until
     * setListeners is called.
     */
    public static TempSendFragment createInstanceWithListeners(LayoutInflater inflater, int amtp, int posFilter, OnRecyclerViewScrollListener scrollListener, OnHttpLoading loadListener) {
        TempSendFragment fragment = createInstance(inflater, amtp, posFilter);
        fragment.scrollListener = scrollListener;
        fragment.httpLoadingListener = loadListener;
        return fragment;
    }

    /** A page the system restores is made without createInstanceWithListeners, so its host hands the listeners here. */
    public void setListeners(OnRecyclerViewScrollListener listener, OnHttpLoading httpLoading){
        scrollListener = listener;
        httpLoadingListener = httpLoading;
    }

    /**
     * Builds the search popup. Its search button stores the typed text in searchKeyword, closes
     * the dialog and restarts the list from the first page.
     */
    private void initSearchDialog() {
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);

        searchText = (EditText) searchDialog.findViewById(R.id.searchText);

        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });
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
     * Posts one page request of limit items starting at offset start. Responses update tempList,
     * startIndex and the layouts, and both the loading flag and the host listener are switched off
     * on every response path.
     */
    private void requestList(int start, int limit) {
        if (isLoading) {
            return;
        }
        setLoadingState(true);

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("start", start);
        params.put("limit", limit);
        params.put("amtp", amtpFilter);
        params.put("position", positionFilter);
        params.put("race", raceFilter);

        // A sido of "전체" clears both region filters. Otherwise a gugun of "전체" clears only gugun,
        // so ("A", "전체") sends addr "A" with an empty gugun. The fields themselves are rewritten,
        // so the cleared values are also used by later requests.
        if (addressFilter.equals("전체")) {
            addressFilter = "";
            gugunFilter = "";
        } else {
            if (gugunFilter.equals("전체")) {
                gugunFilter = "";
            }
        }

        params.put("addr", addressFilter);
        params.put("gugun", gugunFilter);
        params.put("dog", dogFilterCount);
        params.put("cat", catFilterCount);
        params.put("other", otherFilterCount);

        Utils.logDebug("Send Sido = " + addressFilter);
        Utils.logDebug("Send Gugun = " + gugunFilter);

        String url = "";
        // A logged-in user is sent to the authenticated list endpoint and a logged-out user to the
        // plain one. Both requests carry the same parameters.
        if (Utils.isLoggedIn()) {
            url = "https://server.example:40398/temp/getSendListAuth";
        } else {
            url = "https://server.example:40398/temp/getSendList";
        }

        // positionFilter tells the host which page's request has started or ended.
        if (httpLoadingListener != null) {
            httpLoadingListener.onLoadingStateChanged(true, positionFilter);
        }
        HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                if (httpLoadingListener != null) {
                    httpLoadingListener.onLoadingStateChanged(false, positionFilter);
                }
                Utils.showToast(TempSendFragment.this.getActivity(), TempSendFragment.this.getString(R.string.serverConnectFail));
                setLoadingState(false);
                if (isLoadingMore && listAdapter != null && tempList.size() > 0 && tempList.get(tempList.size() - 1) == null) {
                    tempList.remove(tempList.size() - 1);
                    listAdapter.notifyItemRemoved(tempList.size());
                }
                isLoadingMore = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // Loading is switched off first, so isLoading is already false when the
                // placeholder check below reads it.
                setLoadingState(false);
                if (httpLoadingListener != null) {
                    httpLoadingListener.onLoadingStateChanged(false, positionFilter);
                }

                Utils.logDebug("FriendFragment = " + response.toString());
                if (mListLV != null) {
                    try {
                        // A response without a "list" array throws and goes to the catch block,
                        // with nothing added.
                        JSONArray items = response.getJSONArray("list");
                        int itemCount = items.length();
                        startIndex += itemCount;

                        if (isLoadingMore && !isLoading) {
                            // Drops the last entry as the placeholder added by onLoadMore. A
                            // first-page or refresh response skips this, because isLoadingMore is
                            // false then.
                            if (tempList.size() > 0) {
                                tempList.remove(tempList.size() - 1);
                                listAdapter.notifyItemRemoved(tempList.size());
                                isLoadingMore = false;
                            }
                        }

                        // An empty page marks the end of the data, which stops scroll loading
                        // until a reset.
                        if (itemCount == 0) {
                            isEndReached = true;
                        }

                        // Only the first response after a fresh view builds the grid and adapter.
                        // Later responses reuse them.
                        if (listAdapter == null) {
                            setupRecyclerView();
                        }

                        if (mListLV != null) {
                            Date today = new Date();
                            for (int index = 0; index < itemCount; ++index) {
                                JSONObject item = items.getJSONObject(index);

                                // A missing "date" object throws, and the items parsed before it
                                // stay in the list. A missing "time" inside it becomes 0, which is
                                // formatted as a date.
                                JSONObject dateObj = item.getJSONObject("date");
                                long time = dateObj.optLong("time", 0);
                                SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd.");
                                String dateStr = format.format(today);
                                String timeStr = format.format(new Date(time));
                                // Both values are formatted as two-digit year, month and day in
                                // the device time zone. An item from earlier today is shown as
                                // hour:minute, and one from any other day as its date string.
                                if (dateStr.equals(timeStr)) {
                                    format = new SimpleDateFormat("HH:mm");
                                    timeStr = format.format(time);
                                } else {
                                    timeStr = format.format(time);
                                }

                                TempVO temp;
                                // Fields without a value fall back to 0 or an empty string.
                                // item.optString("endDate") also returns an empty string when the
                                // key is missing, which onBindViewHolder shows as the fixed
                                // end-date text.
                                tempList.add(temp = new TempVO(item.optInt("temp", 0),
                                                item.optInt("type", 0),
                                                item.optInt("status", 0),
                                                Utils.sanitizeStringValue(item.optString("title", "")),
                                                item.optString("startDate", ""),
                                                item.optString("endDate"),
                                                Utils.sanitizeStringValue(item.optString("price", "")),
                                                item.optInt("neuter", 0),
                                                item.optString("image", ""),
                                                item.optInt("sex", 0),
                                                item.optString("age", ""),
                                                item.optString("location", ""),
                                                timeStr
                                ));

                                listAdapter.notifyItemInserted(tempList.size() - 1);
                            }
                        }

                        // The no-data layout is shown only when this page is empty and nothing was
                        // loaded before. Otherwise a hidden list is brought back.
                        if (itemCount == 0 && tempList.size() == 0) {
                            mMainLayout.setVisibility(View.GONE);
                            mNodataLayout.setVisibility(View.VISIBLE);
                        } else if (mMainLayout.getVisibility() == View.GONE) {
                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (tempList.size() == 0) {
                            mMainLayout.setVisibility(View.GONE);
                            mNodataLayout.setVisibility(View.VISIBLE);
                        } else if (mMainLayout.getVisibility() == View.GONE) {
                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                if (httpLoadingListener != null) {
                    httpLoadingListener.onLoadingStateChanged(false, positionFilter);
                }
                setLoadingState(false);
                AppApplication.onAuthError(TempSendFragment.this.getActivity());
            }
        });
    }

    /**
     * Switching loading off also stops the pull-to-refresh spinner and closes the loading dialog
     * if it is showing. The catch covers the views not being bound yet.
     */
    private void setLoadingState(boolean loading) {
        try {
            if (loading) {
                isLoading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                isLoading = false;
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Ignored while a request is in flight, so a pull-to-refresh during loading does not clear the
     * list. listAdapter is still null before the first response, so its notify call is skipped
     * then.
     */
    public void refreshList() {
        if (isLoading) {
            return;
        }
        if (listAdapter != null) {
            listAdapter.notifyItemRangeRemoved(0, tempList.size());
        }
        tempList.clear();

        startIndex = 0;
        isEndReached = false;
        isLoadingMore = false;
        requestList(0, pageLimit);
    }

    /**
     * Unlike setFilterCount, this reloads the list at once with the new region.
     */
    public void setAddressFilter(String sido, String gugun) {
        addressFilter = sido;
        gugunFilter = gugun;

        refreshList();
    }

    /**
     * Category 0 sets the dog count and 1 the cat count. Any other value, for example 5, sets the
     * other count.
     */
    public void setFilterCount(int category, int count) {
        if (category == 0) {
            // set the dog filter count
            dogFilterCount = count;
        } else if (category == 1) {
            // set the cat filter count
            catFilterCount = count;
        } else {
            // set the other filter count
            otherFilterCount = count;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores the filters saved by createInstance when the system recreates the fragment.
        Bundle args = getArguments();
        if (args != null) {
            amtpFilter = args.getInt("amtpFilter");
            positionFilter = args.getInt("positionFilter");
        }
        View view = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, view);

        initSearchDialog();
        // The first page is requested here, before the list view has a layout manager or adapter;
        // setupRecyclerView runs when the response arrives. A recreated view is set up at once
        // over the items already loaded.
        if (layoutManager != null) {
            layoutManager = null;
            setupRecyclerView();
        } else {
            requestList(0, pageLimit);
        }
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        // A pull-down gesture reloads from the first page through refreshList, which ignores the
        // gesture while a request is running.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        return view;
    }

    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Item rows only. The null placeholder uses ProgressViewHolder, so a click here always
         * finds a TempVO at its position.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.safeLayout) public LinearLayout mSafeLayout;
            @BindView(R.id.safeText) public TextView mSafeTV;
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.age) public TextView ageTV;
            @BindView(R.id.sex) public TextView sexTV;
            @BindView(R.id.neuter) public TextView neuterTV;
            @BindView(R.id.price) public TextView priceTV;
            @BindView(R.id.date) public TextView dateTV;
            @BindView(R.id.location) public TextView locationTV;
            @BindView(R.id.stateLayout) public LinearLayout stateLayout;
            @BindView(R.id.stateText) public TextView stateText;
            @BindView(R.id.sellerTypeLayout) public LinearLayout sellerTypeLayout;
            @BindView(R.id.sellerTypeText) public TextView sellerTypeTV;
            @BindView(R.id.startDateLayout) public LinearLayout startDateLayout;
            @BindView(R.id.startDate) public TextView startDate;
            @BindView(R.id.endDateLayout) public LinearLayout endDateLayout;
            @BindView(R.id.endDate) public TextView endDate;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
                // Copies the layout width into the height so that the image is square when the row
                // layout gives it a width in pixels.
                int size = imageIV.getLayoutParams().width;
                imageIV.getLayoutParams().height = size;
            }

            @Override
            public void onClick(View view) {
                int pos = getPosition();
                TempVO temp = tempList.get(pos);
                int no = temp.tempNo;

                Intent intent = new Intent(getActivity(), TempInfoSendActivity.class);
                // Only the item's number is passed, under the "temp" extra, for the detail screen
                // to use.
                intent.putExtra("temp", no);
                startActivity(intent);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemCount() {
            return tempList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // null 항목은 더보기 로딩 표시용
            return tempList.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Progress rows have nothing to bind.
            if (holder instanceof ViewHolder) {
                ViewHolder itemHolder = (ViewHolder) holder;

                TempVO item = tempList.get(position);
                itemHolder.mSafeLayout.setVisibility(View.VISIBLE);
                // Type 0 gets one label and every other type gets the second label.
                if (item.type == 0) {
                    itemHolder.mSafeTV.setText("임시보호");
                } else {
                    itemHolder.mSafeTV.setText("위탁");
                }
                ImageLoader.getInstance().displayImage(item.image, itemHolder.imageIV, AppApplication.plainImageOptions);
                itemHolder.titleTV.setText(Utils.sanitizeStringValue(item.title));
                itemHolder.ageTV.setText(Utils.sanitizeStringValue(item.age));
                // Sex 0 gets one label and every other value the other. Neuter 0 and 1 have their
                // own labels, and any other value shows the unknown text.
                itemHolder.sexTV.setText(item.sex == 0 ? "남아" : "여아");
                itemHolder.neuterTV.setText(item.neuter == 0 ? "중성화 O" : (item.neuter == 1 ? "중성화 X" : "중성화 알수없음"));
                itemHolder.dateTV.setText(item.date);
                itemHolder.priceTV.setText(Utils.sanitizeStringValue(item.price));
                itemHolder.locationTV.setText(Utils.sanitizeStringValue(item.location));
                itemHolder.stateText.setText(Utils.getCollectionStatusText(item.status, item.type));
                // The state badge shows only for status 1, 2 or 3. Its text comes from
                // getCollectionStatusText using both status and type.
                if (item.status == 1) {
                    itemHolder.stateLayout.setVisibility(View.VISIBLE);
                } else if (item.status == 2) {
                    itemHolder.stateLayout.setVisibility(View.VISIBLE);
                } else if (item.status == 3) {
                    itemHolder.stateLayout.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.stateLayout.setVisibility(View.GONE);
                }

                itemHolder.sellerTypeLayout.setVisibility(View.GONE);

                String startDateStr = Utils.sanitizeStringValue(item.startDate);
                String endDateStr = Utils.sanitizeStringValue(item.endDate);
                if (!startDateStr.equals("")) {
                    itemHolder.startDate.setText("시작일 : " + startDateStr);
                    itemHolder.startDateLayout.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.startDateLayout.setVisibility(View.GONE);
                }
                // The end-date row is always visible. An empty end date shows the fixed text
                // instead of a date.
                if (!endDateStr.equals("")) {
                    itemHolder.endDate.setText("종료일 : " + endDateStr);
                    itemHolder.endDateLayout.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.endDate.setText("최대");
                    itemHolder.endDateLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A fragment made without createInstance, or one whose inflater was never set, gets
            // the activity's inflater the first time a row is created.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder holder;
            if (viewType == 1) {
                View itemView = inflater.inflate(R.layout.row_temp_send, null);
                holder = new ViewHolder(itemView);
            } else {
                View itemView = inflater.inflate(R.layout.progress_item, null);
                // The progress row is given full-width, wrap-height params, because it is inflated
                // without a parent.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
                holder = new ProgressViewHolder(itemView);
            }
            return holder;
        }
    }
}
