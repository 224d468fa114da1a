/*
 * Shows trade listings in a two-column staggered grid, fetched page by page from the server with
 * the current filter fields. onCreateView binds the views and starts the first loadList; the grid,
 * adapter and scroll listener are set up only when the first successful response arrives. Each
 * response appends listings and an optional ad to items, which the inner adapter renders, with a
 * null entry standing for the loading footer. Scrolling to the end adds that footer and asks for
 * the next page. refresh, search and the setters clear the list and reload from offset zero, and
 * isLoading keeps a single request in flight.
 */
package mc.fragment.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.trade.TradeInfoActivity;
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

/**
 * Page content for one type/position pair. Hosts change what is listed through refresh, search,
 * setRace and setRegion.
 */
public class TradeMenuFragment extends Fragment {

    /**
     * Bound in onCreateView and null until then, which initRecyclerView and the response handler
     * both check.
     */
    @BindView(R.id.listView)
    protected RecyclerView  mListLV;

    /**
     * Shown in place of mMainLayout when a load ends with no items at all.
     */
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;

    /**
     * Holds the list and is hidden while mNodataLayout is showing.
     */
    @BindView(R.id.mainLayout)
    protected LinearLayout  mMainLayout;

    /**
     * A swipe calls refresh, and setLoading(false) stops its spinner.
     */
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout    mRefreshLayout;

    /**
     * Built by initSearchDialog. Its search button dismisses it and restarts the list through
     * resetList.
     */
    private Dialog  searchDialog;

    private Dialog  progressDialog;

    private EditText    searchText;

    private String  searchKeyword;

    /**
     * Supplied by newInstance. A fragment the system recreates has none, so onCreateViewHolder
     * then fetches the system inflater.
     */
    private LayoutInflater  inflater;

    /**
     * Told when more than 20 pixels of scrolling have built up in one direction, to hide or show
     * controls. May be null.
     */
    private OnRecyclerViewScrollListener    scrollListener;

    /**
     * Told when a request starts and when it ends, along with this page's position. May be null.
     */
    private OnHttpLoading   loadingListener;

    /**
     * Created in initRecyclerView and fired from onScrolled when the last rows come into view.
     */
    private OnLoadMoreListener  loadMoreListener;

    /**
     * Null until the first successful response calls initRecyclerView.
     */
    private ListAdapter adapter;

    /**
     * True from loadList until a response arrives. loadList and refresh do nothing while it is
     * set.
     */
    private boolean isLoading = false;

    /**
     * Set by onLoadMore so the scroll listener fires only once per page. Cleared once the footer
     * is removed or no page is requested.
     */
    private boolean loadingMore = false;

    /**
     * Listings in display order. A null entry is the loading footer, shown with view type 0.
     */
    private ArrayList<TradeVO>  items = new ArrayList<>();

    /**
     * Set when a page brings zero list entries, which stops scroll-triggered loads until the list
     * is reset.
     */
    private boolean endReached = false;

    /**
     * Start offset of the next page: the sum of list entries received. Ad entries are not counted,
     * so inserted ads do not shift the paging.
     */
    private int loadedCount = 0;

    /**
     * Sent as limit. It is also the minimum item count before onLoadMore asks for another page.
     */
    private int pageSize = 10;

    /**
     * Sent with every request and passed to TradeInfoActivity. onCreateView restores it from the
     * arguments.
     */
    private int type = 0;

    /**
     * Sent with every request and reported with each loading-state change.
     */
    private int position = 0;

    /**
     * These filter values are posted as they are, including the -1 defaults and the zero prices.
     */
    private int race = 0;

    /**
     * Region filter. loadList turns 전체 into an empty string before sending, and a 전체 sido empties
     * gugun too.
     */
    private String  sido = "";

    private String  gugun = "";

    private int neuter = -1;

    private int gender = -1;

    private int  startAge = -1;

    private int  endAge = -1;

    private int startPrice = 0;

    private int endPrice = 0;

    /**
     * Sent as its JSON text under raceList, only when it has entries.
     */
    private JSONArray   raceList;

    /**
     * Created once by initRecyclerView. The scroll listener reads this field directly.
     */
    public StaggeredGridLayoutManager   layoutManager;

    /**
     * Sent as the dog, cat and other parameters. This class only reads them.
     */
    public int  dogCount = 0;

    public int  catCount = 0;

    public int  otherCount = 0;

    /**
     * The guard makes the setup run once, and only after mListLV is bound. Because the success
     * handler calls it, the adapter and listeners exist only after the first response.
     */
    private void initRecyclerView() {
        if (layoutManager == null &&
            mListLV != null) {

            // Two columns stacked vertically, each cell as tall as its content.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

            // Lets the manager move items between columns to close gaps. onScrollStateChanged
            // later asks it to recompute span assignments.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

            mListLV.setHasFixedSize(true);
            // Keeps up to 20 off-screen rows bound, so scrolling back to them does not rebind.
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mListLV.setLayoutManager(layoutManager);

            adapter = new ListAdapter();

            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    // More is requested only once the list holds at least pageSize entries. With
                    // pageSize 10, a first page of 7 means nothing more is requested and the flag
                    // is dropped at once.
                    if (items.size() > 0 &&
                        items.size() > (pageSize - 1)) {
                        // Appends the null footer, which the adapter shows as a progress row until
                        // the response removes it.
                        items.add(null);

                        adapter.notifyItemInserted(items.size() - 1);

                        // Requests the next page, using loadedCount as the offset.
                        loadList(loadedCount, pageSize);
                    } else {
                        loadingMore = false;
                    }
                }
            };

            mListLV.setAdapter(adapter);
            // On every scroll this checks two things: whether the end of the grid is visible, to
            // fetch the next page, and how far the user has scrolled in one direction, to hide or
            // show the host's controls.
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                // 사용가능한 스크롤 거리
                private int scrollDistance = 0;

                // 버튼 보여지는 여부 상태
                private boolean controlsVisible = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mListLV.getLayoutManager();
                    // Recomputes column placement whenever the scroll state changes, so gaps left
                    // under the move-items strategy are redistributed.
                    layoutManager.invalidateSpanAssignments();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Holds one first-visible position per column. The first column's value stands
                    // for the top of the grid.
                    int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                    int firstVisibleItemPositions_val = 0;
                    if (firstVisibleItemPositions != null &&
                        firstVisibleItemPositions.length > 0) {
                        firstVisibleItemPositions_val = firstVisibleItemPositions[0];
                    }

                    if(!endReached){
                        if (items.size() > 0) {
                            // True when the visible rows reach the last adapter position. For
                            // example, 6 visible rows starting at position 14 with 20 items gives
                            // 20 >= 20 and triggers onLoadMore.
                            if((visibleItemCount+firstVisibleItemPositions_val) >= totalItemCount){
                                if (loadMoreListener != null) {
                                    // loadingMore stops repeated scroll events from adding a
                                    // second footer and a second request.
                                    if (!loadingMore) {
                                        loadMoreListener.onLoadMore();
                                    }
                                }
                            }
                        }
                    }

                    // Hide
                    if (scrollDistance > 20 &&
                        controlsVisible) {

                        // Hides the controls once more than 20 pixels of downward scrolling have
                        // built up while they show. The counter then restarts for the opposite
                        // direction.
                        Utils.logDebug("Recycle Hide");

                        if (scrollListener != null) {
                            scrollListener.onScrollDown();
                        }

                        controlsVisible = false;
                        scrollDistance = 0;

                    } else if (scrollDistance < -20 &&
                               !controlsVisible) {

                        // The mirror case: more than 20 pixels of upward scrolling while the
                        // controls are hidden shows them again.
                        Utils.logDebug("Recycle Show");

                        if (scrollListener != null) {
                            scrollListener.onScrollUp();
                        }

                        controlsVisible = true;
                        scrollDistance = 0;

                    }

                    // Only motion away from the current state is added. Because && binds tighter
                    // than ||, the test reads (visible and down) or (hidden and up). For example,
                    // while visible, dy values of 8, 8 and 8 reach 24; the hide branch fires on
                    // the next call, since it is checked before adding.
                    if (controlsVisible &&
                        dy>0 ||
                        (!controlsVisible && dy<0)) {
                        scrollDistance += dy;
                    }
                }
            });
        }
    }

    /**
     * Clears the list and reloads from offset zero, like refresh but without its isLoading check.
     * The adapter must already exist, since it is notified before anything else.
     */
    private void resetList() {
        // Notified before clear, so the removed range still has its real size.
        adapter.notifyItemRangeRemoved(0, items.size());
        items.clear();

        loadedCount = 0;

        endReached = false;

        loadingMore = false;

        loadList(0, pageSize);
    }

    /**
     * Inflater, type and position are kept in plain fields, and type and position also in the
     * fragment's arguments.
     */
    public static TradeMenuFragment newInstance(LayoutInflater inflater, int type, int position) {
        TradeMenuFragment fragment = new TradeMenuFragment();
        fragment.inflater = inflater;
        fragment.type = type;
        fragment.position = position;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The two listeners are kept only in fields, not in the arguments.
     */
    public static TradeMenuFragment newInstanceWithListeners(LayoutInflater inflater, int type, int position, OnRecyclerViewScrollListener scrollListener, OnHttpLoading loadingListener) {
        TradeMenuFragment fragment = newInstance(inflater, type, position);
        fragment.scrollListener = scrollListener;
        fragment.loadingListener = loadingListener;
        return fragment;
    }

    /** A page the system restores is made without newInstanceWithListeners, so its host hands the listeners here. */
    public void setListeners(OnRecyclerViewScrollListener scrollListener, OnHttpLoading loadingListener) {
        this.scrollListener = scrollListener;
        this.loadingListener = loadingListener;
    }

    /**
     * Builds the search dialog each time the view is created. close only dismisses it, while
     * search stores the typed text, dismisses and restarts the list.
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
     * Posts one page request with every filter field, using start as the offset and next as the
     * limit. The call is ignored while another request is in flight.
     */
    private void loadList(int start, int next) {

        if (!isLoading) {
            // Set before the request goes out, so scroll events and refresh calls cannot start a
            // second one.
            setLoading(true);

            if (loadingListener != null) {
                loadingListener.onLoadingStateChanged(true, position);
            }

            final RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", start);
            params.put("limit", next);
            params.put("type", type);
            params.put("position", position);
            params.put("race", race);
            params.put("startPrice", startPrice);
            params.put("endPrice", endPrice);
            params.put("neuter", neuter);
            params.put("gender", gender);
            params.put("startAge", startAge);
            params.put("endAge", endAge);
            params.put("dog", dogCount);
            params.put("cat", catCount);
            params.put("other", otherCount);
            // raceList is sent as JSON text only when it has entries; otherwise the key is left
            // out.
            if (raceList != null &&
                raceList.length() > 0) {
                params.put("raceList", raceList.toString());
                Utils.logDebug("Request Race = "+raceList.toString());
            }

            // Normalizes the region: 전체 for sido clears both fields, and 전체 for gugun clears only
            // gugun. The fields themselves change, so the cleared values also hold for later
            // pages.
            if (sido.equals("전체")) {
                sido = "";
                gugun = "";
            } else {
                if (gugun.equals("전체")) {
                    gugun = "";
                }
            }
            params.put("addr", sido);
            params.put("gugun", gugun);

            Utils.logDebug("Send Sido = "+sido);
            Utils.logDebug("Send Gugun = "+gugun);

            // The callbacks run after this method has returned, when the fragment may already be
            // detached or its views gone, which the isAdded and mListLV checks below look for.
            HttpHandler.sendPost(getActivity(), "https://server.example:40398/td/getList", params, new CustomJsonHttpResponse(getActivity(), "https://server.example:40398/td/getList", params) {
                @Override
                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);

                    // getString needs an attached fragment, so the toast is skipped once the
                    // fragment is detached.
                    if (isAdded())
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));

                    if (loadingListener != null) {
                        loadingListener.onLoadingStateChanged(false, position);
                    }

                    setLoading(false);
                    // Removes an entry only when the last one is the null footer, so a listing is
                    // not dropped.
                    if (loadingMore && adapter != null && items.size() > 0 && items.get(items.size() - 1) == null) {
                        items.remove(items.size() - 1);
                        // After the removal, items.size() equals the footer's old index.
                        adapter.notifyItemRemoved(items.size());
                    }
                    loadingMore = false;
                }

                @Override
                public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    // Cleared first, because the loadingMore && !isLoading test below relies on
                    // it.
                    setLoading(false);

                    if (loadingListener != null) {
                        loadingListener.onLoadingStateChanged(false, position);
                    }

                    Utils.logDebug("FriendFragment = " + response.toString());

                    // A response that arrives after the view is gone changes nothing further,
                    // apart from the flag and listener updates above.
                    if (mListLV != null) {

                        JSONObject item = null;
                        int count = 0;
                        // One current time for the whole response, so every entry is compared with
                        // the same day.
                        Date currentDate = new Date();
                        try {
                            JSONArray array = response.getJSONArray("list");
                            count = array.length();
                            // Counts only list entries. The ad is added to items without changing
                            // the offset.
                            loadedCount += count;

                            // Removes the footer that onLoadMore appended before the new rows go
                            // in, so they follow the last listing.
                            if (loadingMore && !isLoading) {
                                if (items.size() > 0) {
                                    items.remove(items.size() - 1);
                                    // After the removal, items.size() is the footer's old index.
                                    adapter.notifyItemRemoved(items.size());

                                    loadingMore = false;
                                }
                            }

                            // An empty page marks the end, and later scrolls stop requesting.
                            if (count == 0) {
                                endReached = true;
                            }

                            // The first successful response creates the grid, adapter and scroll
                            // listener here.
                            if (adapter == null) {
                                initRecyclerView();
                            }

                            if (mListLV != null) {
                                for (int i=0; i<count; i++) {
                                    item = array.getJSONObject(i);

                                    // A listing without t_regi throws JSONException, which ends
                                    // the loop and goes to the outer catch. Entries already added
                                    // stay.
                                    JSONObject t_regi = item.getJSONObject("t_regi");
                                    // A missing time defaults to 0.
                                    long time = t_regi.optLong("time", 0);

                                    String date = "";
                                    // Both dates are formatted as yy.MM.dd. and compared as
                                    // strings. Today's entries show as HH:mm, for example 14:05;
                                    // others show as the day string.
                                    SimpleDateFormat monthFormat = new SimpleDateFormat("yy.MM.dd.");
                                    String currentDateString = monthFormat.format(currentDate);
                                    String registerDateString = monthFormat.format(new Date(time));

                                    if (currentDateString.equals(registerDateString)) {
                                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                                        // DateFormat.format accepts the long as a Number of epoch
                                        // milliseconds.
                                        date = timeFormat.format(time);
                                    } else {
                                        date = monthFormat.format(time);
                                    }

                                    // A listing passes 0 where the ad entry below passes its adver
                                    // value.
                                    items.add(new TradeVO(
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
                                            date,
                                            0,
                                            item.optInt("video", 0),
                                            item.optString("videoUrl", "")
                                    ));

                                    // Each row is announced as it is appended.
                                    adapter.notifyItemInserted(items.size()-1);
                                }

                                // The ad has its own catch, so a response with no adver object,
                                // where getJSONObject throws, still keeps the listings.
                                try {
                                    JSONObject adver = response.getJSONObject("adver");
                                    if (adver != null) {
                                        int adverItem = adver.optInt("adver", 0);
                                        JSONObject t_regi = adver.getJSONObject("t_regi");
                                        long time = t_regi.optLong("time", 0);

                                        String date = "";
                                        SimpleDateFormat monthFormat = new SimpleDateFormat("yy.MM.dd.");
                                        String currentDateString = monthFormat.format(currentDate);
                                        String registerDateString = monthFormat.format(new Date(time));

                                        if (currentDateString.equals(registerDateString)) {
                                            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                                            date = timeFormat.format(time);
                                        } else {
                                            date = monthFormat.format(time);
                                        }

                                        // Placement works like this: pos 10, or any pos past the
                                        // last index, appends the ad. Otherwise it is inserted at
                                        // pos and later rows shift down. With 20 items, pos 5 puts
                                        // it at index 5 and the old row 5 moves to 6, while pos 25
                                        // appends at 20. After a first page of 7, pos 10 appends
                                        // at 7.
                                        int adverPos = adver.optInt("pos", 0);
                                        if (adverPos == 10) {
                                            items.add(new TradeVO(
                                                    adver.optInt("trade", 0),
                                                    adver.optInt("state", 0),
                                                    adver.optInt("sellerType", 0),
                                                    adver.optString("image", ""),
                                                    adver.optString("title", ""),
                                                    adver.optString("age", ""),
                                                    adver.optInt("ageNum", 0),
                                                    adver.optInt("sex", 0),
                                                    adver.optString("location", ""),
                                                    adver.optInt("price", 0),
                                                    adver.optString("race"),
                                                    date,
                                                    adverItem,
                                                    adver.optInt("video", 0),
                                                    adver.optString("videoUrl", "")
                                            ));

                                            adapter.notifyItemInserted(items.size()-1);
                                        } else if (adverPos > items.size()-1) {
                                            items.add(new TradeVO(
                                                    adver.optInt("trade", 0),
                                                    adver.optInt("state", 0),
                                                    adver.optInt("sellerType", 0),
                                                    adver.optString("image", ""),
                                                    adver.optString("title", ""),
                                                    adver.optString("age", ""),
                                                    adver.optInt("ageNum", 0),
                                                    adver.optInt("sex", 0),
                                                    adver.optString("location", ""),
                                                    adver.optInt("price", 0),
                                                    adver.optString("race"),
                                                    date,
                                                    adverItem,
                                                    adver.optInt("video", 0),
                                                    adver.optString("videoUrl", "")
                                            ));

                                            adapter.notifyItemInserted(items.size()-1);
                                        } else {
                                            // List.add at an index shifts the following rows, and
                                            // notifyItemInserted with the same index tells the
                                            // grid so.
                                            items.add(adverPos,
                                                    new TradeVO(
                                                            adver.optInt("trade", 0),
                                                            adver.optInt("state", 0),
                                                            adver.optInt("sellerType", 0),
                                                            adver.optString("image", ""),
                                                            adver.optString("title", ""),
                                                            adver.optString("age", ""),
                                                            adver.optInt("ageNum", 0),
                                                            adver.optInt("sex", 0),
                                                            adver.optString("location", ""),
                                                            adver.optInt("price", 0),
                                                            adver.optString("race"),
                                                            date,
                                                            adverItem,
                                                            adver.optInt("video", 0),
                                                            adver.optString("videoUrl", "")
                                                    ));

                                            adapter.notifyItemInserted(adverPos);
                                        }
                                    }
                                } catch (Exception e) {
                                    // a missing or malformed ad entry is ignored
                                }
                            }

                            // An empty page on an empty list switches to the no-data view. Any
                            // other outcome makes sure the list is showing.
                            if (count == 0 &&
                                    items.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (mMainLayout.getVisibility() == View.GONE) {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }

                        } catch (JSONException e) {
                            // A response without a list array keeps whatever rows were already
                            // added, and the view is chosen from items alone.
                            e.printStackTrace();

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
                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                    // This failure variant clears the loading flag and passes the activity to
                    // AppApplication.onAuthError.
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Ignored while a request is running. Otherwise it clears everything and reloads from offset
     * zero. Unlike resetList, it works before the adapter exists.
     */
    public void refresh() {
        if (!isLoading) {
            Utils.logDebug("리프레쉬를 시작한다.");
            if (adapter != null) {
                // Notified before clear, so the removed range uses the old size.
                adapter.notifyItemRangeRemoved(0, items.size());
            }
            items.clear();

            loadedCount = 0;

            endReached = false;

            loadingMore = false;

            loadList(0, pageSize);
        } else {
            Utils.logDebug("리프레쉬 불가능 로딩 중임");
        }
    }

    /**
     * The new value is stored even when refresh is skipped during a load, so it takes effect with
     * the next request.
     */
    public void setRace(int race) {
        this.race = race;
        refresh();
    }

    /**
     * Replaces every filter field at once and reloads. raceList must not be null, since its
     * toString is called for the log line before refresh.
     */
    public void search(String sido, String gugun, int startPrice, int endPrice, int race, int neuter, int gender, int startAge, int endAge, JSONArray raceList) {
        Utils.logDebug("TradeMenuFragment Sido : "+sido);
        Utils.logDebug("TradeMenuFragment Gugun : "+gugun);

        this.sido = sido;
        this.gugun = gugun;
        this.startPrice = startPrice;
        this.endPrice = endPrice;
        this.race = race;
        this.neuter = neuter;
        this.gender = gender;
        this.startAge = startAge;
        this.endAge = endAge;
        this.raceList = raceList;

        Utils.logDebug("Search Race Joa = "+raceList.toString());

        refresh();
    }

    /**
     * Stores the region and reloads. loadList clears 전체 values when it sends them.
     */
    public void setRegion(String sido, String gugun) {
        this.sido = sido;
        this.gugun = gugun;
        refresh();
    }

    /**
     * Setting true only raises the flag. Clearing it also stops the swipe spinner and closes
     * progressDialog if it is showing.
     */
    public void setLoading(boolean isLoading){
        try{
            if(isLoading){
                this.isLoading = true;
            }else{
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                this.isLoading = false;
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        }catch(NullPointerException e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Type and position are read back from the arguments, so a fragment the system recreates
        // keeps them even though its fields start at their defaults.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            position = args.getInt("position");
        }
        View rootView = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, rootView);

        initSearchDialog();

        // Starts the first page before progressDialog and the refresh listener exist. setLoading
        // checks progressDialog for null before using it.
        loadList(0, pageSize);

        Utils.logDebug("TradeMenuFargment Type = "+type);

        progressDialog = Utils.createCancelableLoadingDialog(getActivity());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        return rootView;
    }

    /**
     * Renders items with two view types: 1 for a listing and 0 for the null footer. It reads the
     * fragment's items list directly, so each change to that list in this file is followed by a
     * notify call.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is the footer.
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int rawPosition) {
            Resources resources = getResources();
            // Footer holders have nothing to bind.
            if (rawHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) rawHolder;

                TradeVO item = items.get(rawPosition);

                // Each branch sets visibility both ways because holders are reused for other rows.
                if (item.video > 0) {
                    holder.videoLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.videoLayout.setVisibility(View.GONE);
                }

                // Ad entries show the ad mark and hide the seller badge. Other entries get a badge
                // colored by seller type 0 to 4; any other value sets no color or text here.
                if (item.adver > 0) {
                    holder.mAdverLayout.setVisibility(View.VISIBLE);
                    holder.sellerTypeLayout.setVisibility(View.GONE);
                } else {
                    holder.mAdverLayout.setVisibility(View.GONE);
                    holder.sellerTypeLayout.setVisibility(View.VISIBLE);

                    switch (item.sellerType) {
                        case 0:
                            holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#363b3e"));
                            holder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                            holder.sellerTypeTV.setText(resources.getString(R.string.personal));
                            break;

                        case 1:
                            holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#4a016d"));
                            holder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                            holder.sellerTypeTV.setText(resources.getString(R.string.store));
                            break;

                        case 2:
                            holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#ffeb00"));
                            holder.sellerTypeTV.setTextColor(Color.parseColor("#251c17"));
                            holder.sellerTypeTV.setText(resources.getString(R.string.authStore));
                            break;

                        case 3:
                            holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#066d00"));
                            holder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                            holder.sellerTypeTV.setText(resources.getString(R.string.protectionGroup));
                            break;

                        case 4:
                            holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#2371f1"));
                            holder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                            holder.sellerTypeTV.setText(resources.getString(R.string.protectionCenter));
                            break;
                    }
                }

                // The safe badge is hidden on every bind in this list.
                holder.mSafeLayout.setVisibility(View.GONE);

                ImageLoader.getInstance().displayImage(item.image, holder.imageIV, AppApplication.plainImageOptions);
                holder.titleTV.setText(item.title);
                holder.raceTV.setText(item.race);
                // An ageNum above 0, or exactly -1, is formatted by
                // Utils.formatMonthsAsYearsMonths. Zero and other negatives fall back to the
                // server's age text.
                if (item.ageNum > 0 || item.ageNum == -1) {
                    holder.ageTV.setText(Utils.formatMonthsAsYearsMonths(item.ageNum));
                } else {
                    holder.ageTV.setText(item.age);
                }
                // sex 0 gets the first label, and every other value gets the second.
                if (item.sex == 0) {
                    holder.sexTV.setText("남아");
                } else {
                    holder.sexTV.setText("여아");
                }
                holder.dateTV.setText(item.date);

                // Price 0 shows the free label. Otherwise the number goes through
                // Utils.formatIntWithCommas and 원 is appended.
                if (item.price == 0) {
                    holder.priceTV.setText("무료 분양");
                } else {
                    holder.priceTV.setText(Utils.formatIntWithCommas(item.price)+"원");
                }

                holder.locationTV.setText(item.location);

                // States 1 to 3 show the status badge with text from Utils.getSplitStatusText, and
                // 0 hides it. Any other value leaves the badge as the reused holder had it.
                if (item.state == 1) {
                    holder.stateLayout.setVisibility(View.VISIBLE);
                    holder.stateText.setText(Utils.getSplitStatusText(item.state));
                } else if (item.state == 2) {
                    holder.stateLayout.setVisibility(View.VISIBLE);
                    holder.stateText.setText(Utils.getSplitStatusText(item.state));
                } else if (item.state == 3) {
                    holder.stateLayout.setVisibility(View.VISIBLE);
                    holder.stateText.setText(Utils.getSplitStatusText(item.state));
                } else {
                    if (item.state == 0) {
                        holder.stateLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Both layouts are inflated without a parent. The footer is given full-width layout params
         * by hand, since none come from a parent.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            // A recreated fragment got no inflater from newInstance, so one is fetched from the
            // activity here.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            if (viewType == 1) {    // item
                View v = inflater.inflate(R.layout.row_trade, null);
                holder = new ViewHolder(v);
            } else {                 // Progress
                View v = inflater.inflate(R.layout.progress_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ProgressViewHolder(v);
            }

            return holder;
        }

        /**
         * Holder for the loading footer. Nothing is bound to it.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        /**
         * Row holder for one listing. ButterKnife fills its fields, and a tap opens that listing.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.adverLayout)
            public LinearLayout mAdverLayout;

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

            @BindView(R.id.videoLayout)
            public LinearLayout videoLayout;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(this);

                // Copies the width from the layout params into the height, so a fixed-width image
                // cell becomes square.
                int width = imageIV.getLayoutParams().width;
                imageIV.getLayoutParams().height = width;
            }

            /**
             * Looks up the tapped row by its holder position and opens TradeInfoActivity with the
             * listing's trade number, this page's type and the entry's adver value.
             */
            @Override
            public void onClick(View v) {
                int position = getPosition();
                TradeVO item = items.get(position);

                int trade = item.trade;

                Intent intent = new Intent(getActivity(), TradeInfoActivity.class);
                intent.putExtra("trade", trade);
                intent.putExtra("type", type);
                intent.putExtra("adver", item.adver);
                startActivity(intent);
            }
        }
    }
}
