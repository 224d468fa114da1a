/*
 * Shows an advertisement list fetched with the user's number and token, as a paged,
 * pull-to-refresh vertical RecyclerView. onCreate binds views, builds the dialogs and requests the
 * first page. loadAdver posts start and limit to the server and appends each returned item to
 * adverList, which the inner ListAdapter reads directly, so every list change is paired with an
 * adapter notify call. Scrolling to the end appends a null placeholder that renders as a progress
 * row and fetches from offset; the response or failure removes it. The loading and loadingMore
 * flags keep requests from overlapping, and refresh, the search button and result 100 from the
 * registration screen all restart from zero.
 */
package mc.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.AdverVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeAdverActivity extends BaseActivity implements OnLoginListener {

    /**
     * These fields are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.noDataText) protected TextView mNoDataTV;
    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;

    private LayoutInflater inflater;
    private ListAdapter adapter;
    /**
     * initList uses this as its guard: while it is null the list has not been set up.
     */
    public StaggeredGridLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;
    private OnRecyclerViewScrollListener scrollListener;
    private Dialog loadingDialog;
    /**
     * loading is true while a page request is in flight and blocks another one in loadAdver and
     * refresh. loadingMore is true from the moment onLoadMore starts until the response or failure
     * clears it, and it stops the scroll listener from firing again.
     */
    private boolean loading = false;
    private boolean loadingMore = false;

    /**
     * Backs the adapter directly. A null entry is the trailing progress placeholder, which
     * getItemViewType maps to view type 0.
     */
    private ArrayList<AdverVO> adverList = new ArrayList<>();
    /**
     * Set when a page comes back empty. It stops load-more attempts until refresh or resetList
     * clears it.
     */
    private boolean noMoreData = false;
    /**
     * Count of items received so far, used as the start of the next page; after two full pages of
     * 10 it is 20.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * When 1, loadAdver sends no request for start above zero and only drops the placeholder. It
     * starts at 0, which leaves paging on.
     */
    private int pagingMode = 0;

    private Dialog searchDialog;
    private EditText searchText;
    private String searchKeyword;

    private LoginDialog loginDialog;
    private Dialog contestDialog;
    private ImageView contestImage;
    private TextView contestNick;
    private Button contestComment;

    /**
     * Sent as the cn parameter by recommendContest.
     */
    private int contestNo = 0;

    /**
     * Builds the layout manager, adapter, load-more listener and scroll listener once. The null
     * check makes later calls no-ops, and nothing happens while the list view is unbound. It is
     * called from loadAdver's success handler when adapter is still null, so the first successful
     * response sets up the list.
     */
    private void initList() {
        if (layoutManager == null && mListLV != null) {
            // One vertical span, so the staggered manager lays out a single column.
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            mListLV.setHasFixedSize(true);
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mListLV.setLayoutManager(layoutManager);

            adapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener() {
                @Override public void onLoadMore() {
                    loadingMore = true;

                    // Loads more only when the list holds at least a full page (size >= pageSize,
                    // e.g. 10 or more). A shorter list means the first page was already the last,
                    // so the flag is reset and nothing is fetched.
                    if(adverList.size() > 0 && adverList.size() > pageSize - 1) {
                        // The null entry makes the adapter show a progress row at the end while
                        // the next page loads.
                        adverList.add(null);
                        adapter.notifyItemInserted(adverList.size() - 1);

                        // offset counts the items already received, so the next page begins right
                        // after the last one.
                        loadAdver(offset, pageSize);
                    } else {
                        loadingMore = false;
                    }
                }
            };

            mListLV.setAdapter(adapter);

            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                private int scrolledDistance = 0;
                private boolean scrollingUp = true;

                @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    StaggeredGridLayoutManager mLayoutManager = (StaggeredGridLayoutManager) mListLV.getLayoutManager();
                    // Forces span assignments to be recomputed whenever the scroll state changes.
                    mLayoutManager.invalidateSpanAssignments();
                }

                @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Returns one position per span. With a single span, the first element is the
                    // top visible item.
                    int[] into = layoutManager.findFirstVisibleItemPositions(null);
                    int firstVisibleItem = 0;
                    if(into != null && into.length > 0) {
                        firstVisibleItem = into[0];
                    }

                    if(!noMoreData && adverList.size() > 0) {
                        // The end is reached when the visible count plus the first visible index
                        // covers every item: 4 visible from index 6 with 10 items gives 10 >= 10.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            if(loadMoreListener != null && !loadingMore) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }

                    // Scroll Function
                    if(scrolledDistance > 20 && scrollingUp) {
                        // Once more than 20 pixels of downward scrolling have gathered in the
                        // shown state, the listener, if set, is told to hide. The state then flips
                        // and the count resets.
                        Utils.logDebug("Recycle Hide");
                        if(scrollListener != null) {
                            scrollListener.onScrollDown();
                        }

                        scrollingUp = false;
                        scrolledDistance = 0;
                    } else if(scrolledDistance < -20 && !scrollingUp) {
                        // The mirror case: more than 20 pixels of upward scrolling in the hidden
                        // state triggers onScrollUp.
                        Utils.logDebug("Recycle Show");
                        if(scrollListener != null) {
                            scrollListener.onScrollUp();
                        }

                        scrollingUp = true;
                        scrolledDistance = 0;
                    }

                    // Only movement that could flip the current state is added, and movement the
                    // other way does not reset the count. The threshold check runs before the add,
                    // so dy of 15 and then 10 reaches 25, and the switch fires on the following
                    // scroll event.
                    if((scrollingUp && dy > 0) || (!scrollingUp && dy < 0)) {
                        scrolledDistance += dy;
                    }
                }
            });
        }
    }

    /**
     * Clears the rows and restarts from page one. adverList.size() is read before clear() so the
     * removal notice covers every old row. Unlike refresh, it does not test loading itself, but
     * loadAdver still sends nothing while a request runs.
     */
    private void resetList() {
        adapter.notifyItemRangeRemoved(0, adverList.size());
        adverList.clear();

        offset = 0;
        noMoreData = false;
        loadingMore = false;

        loadAdver(0, pageSize);
    }

    /**
     * Called once from onCreate. The search button stores the typed text in searchKeyword and
     * restarts the list through resetList. The contest dialog's recommend button closes the dialog
     * and calls recommendContest.
     */
    private void initDialogs() {
        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);

        searchText = (EditText) searchDialog.findViewById(R.id.searchText);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                searchDialog.dismiss();
            }
        });

        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                searchKeyword = searchText.getText().toString();
                searchDialog.dismiss();

                resetList();
            }
        });

        contestDialog = new Dialog(this, R.style.PopupDialog);
        contestDialog.setContentView(R.layout.dialog_contest);
        contestComment = (Button) contestDialog.findViewById(R.id.comment);
        contestImage = (ImageView) contestDialog.findViewById(R.id.image);
        contestNick = (TextView) contestDialog.findViewById(R.id.nick);

        contestDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                contestDialog.dismiss();
            }
        });
        contestDialog.findViewById(R.id.recommand).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                contestDialog.dismiss();
                recommendContest();
            }
        });
    }

    /**
     * When logged in, posts the user number, token and contestNo, but only if loadingDialog
     * exists, which onCreate ensures. A logged-out user gets a toast and the login dialog, which
     * onResume creates.
     */
    private void recommendContest() {
        if(Utils.isLoggedIn()) {
            if(loadingDialog != null) {
                loadingDialog.show();

                RequestParams params = new RequestParams();
                params.put("no", AppApplication.getUserNo());
                params.put("token", AppApplication.getToken());
                params.put("cn", contestNo);
                HttpHandler.sendPost(this, "https://api.server.example:40398/contests/recommand", params, new CustomJsonHttpResponse(this, "https://api.server.example:40398/contests/recommand", params) {
                    @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);

                        Utils.showToast(TradeAdverActivity.this, getString(R.string.serverConnectFail));
                        loadingDialog.dismiss();
                    }

                    @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("Recommand Rsp = " + response.toString());

                        if(loadingDialog != null) {
                            loadingDialog.dismiss();

                            // The result code chooses the toast: 100 success, 101 generic error,
                            // 102 cannot recommend yourself, 103 limit of three per contest, 104
                            // already recommended, 105 contest ended. A missing or any other code
                            // shows nothing.
                            switch (response.optInt("result", 0)) {
                                case 100:
                                    Utils.showToast(TradeAdverActivity.this, "추천 완료!");
                                    break;
                                case 101:
                                    Utils.showToast(TradeAdverActivity.this, "에러가 발생헀습니다.\n잠시 후 다시 시도해 주세요.");
                                    break;
                                case 102:
                                    Utils.showToast(TradeAdverActivity.this, "내 자신을 추천하실 수는 없습니다.");
                                    break;
                                case 103:
                                    Utils.showToast(TradeAdverActivity.this, "한 콘테스트당 3번까지 추천이 가능합니다.");
                                    break;
                                case 104:
                                    Utils.showToast(TradeAdverActivity.this, "이미 추천하신 글입니다.");
                                    break;
                                case 105:
                                    Utils.showToast(TradeAdverActivity.this, "콘테스트가 종료되었습니다.");
                                    break;
                            }
                        }
                    }

                    // This failure variant, used when the body arrives as a string, is handed to
                    // AppApplication.onAuthError.
                    @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);

                        AppApplication.onAuthError(TradeAdverActivity.this);
                    }
                });
            }
        } else {
            Utils.showToast(this, "회원분만 사용이 가능합니다.");
            loginDialog.show();
        }
    }

    /**
     * Requests limit items beginning at index start and appends them on success. Nothing is sent
     * while loading is true.
     */
    private void loadAdver(int start, int limit) {
        boolean needLoad = true;

        if(pagingMode == 1) {
            if (start > 0) {
                needLoad = false;

                // No request will replace the trailing placeholder left by onLoadMore, so it is
                // dropped here.
                if (adverList.get(adverList.size() - 1) == null) {
                    adverList.remove(adverList.size() - 1);
                }
            }
        }

        if(!loading && needLoad) {
            // Set before sending so scroll, refresh and search triggers cannot start a parallel
            // request.
            setLoading(true);

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", start);
            params.put("limit", limit);
            HttpHandler.sendPost(this, "https://api.server.example:40398/adver/getMyAdver", params, new CustomJsonHttpResponse(this, "url", params) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Cleared before parsing, which also stops the refresh spinner and closes
                    // loadingDialog if it is showing.
                    setLoading(false);
                    Utils.logDebug("TradeAdver = " + response.toString());

                    // With the list view unbound, the response is dropped and offset stays
                    // unchanged.
                    if (mListLV == null) {
                        return;
                    }

                    try {
                        JSONArray tempArray = response.getJSONArray("list");
                        int tempCount = tempArray.length();
                        int prevOffset = offset;
                        // Advances by what arrived: offset 10 plus 10 items gives 20 for the next
                        // page.
                        offset += tempCount;

                        // After a load-more request, the trailing null placeholder is removed
                        // before real rows are appended. After removal, size() equals the
                        // placeholder's old index, which is the position notifyItemRemoved needs.
                        if (loadingMore && !loading && adverList.size() > 0) {
                            adverList.remove(adverList.size() - 1);
                            adapter.notifyItemRemoved(adverList.size());
                            loadingMore = false;
                        }

                        // An empty page marks the end, and the scroll listener stops calling
                        // onLoadMore.
                        if (tempCount == 0) {
                            noMoreData = true;
                        }

                        // The first successful response creates the adapter and attaches it.
                        if(adapter == null) {
                            initList();
                        }

                        if(mListLV != null) {
                            Date currentDate = new Date();

                            JSONObject temp;
                            for (int i = 0; i < tempCount; i++) {
                                temp = tempArray.getJSONObject(i);
                                adverList.add(new AdverVO(
                                        temp.optString("title", ""),
                                        temp.optString("adver", ""),
                                        temp.optString("image", ""),
                                        temp.optString("showDate", ""),
                                        temp.optInt("isShow", 0)
                                ));
                                // Each item is announced at its own index as it is appended.
                                adapter.notifyItemInserted(adverList.size() - 1);
                            }
                        }

                        // An empty first result swaps in the no-data layout. Any rows restore the
                        // list if it was hidden.
                        if (tempCount == 0 && adverList.size() == 0) {
                            mMainLayout.setVisibility(View.GONE);
                            mNodataLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (mMainLayout.getVisibility() == View.GONE) {
                                mMainLayout.setVisibility(View.VISIBLE);
                                mNodataLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        // On malformed JSON, such as a missing list array, the same visibility
                        // rule runs against the rows already present.
                        e.printStackTrace();

                        if (adverList.size() == 0) {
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

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    onAdverLoadFailed();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    onAdverLoadFailed();
                }
            });
        }
    }

    /**
     * Cleans up after a failed request. The trailing placeholder is removed only if it is really
     * there, so a failed first page leaves the list untouched. loadingMore is reset in every case
     * so a later scroll can retry.
     */
    private void onAdverLoadFailed() {
        setLoading(false);
        if (loadingMore && adapter != null && adverList.size() > 0 && adverList.get(adverList.size() - 1) == null) {
            adverList.remove(adverList.size() - 1);
            adapter.notifyItemRemoved(adverList.size());
        }
        loadingMore = false;
    }

    /**
     * Turning loading off also ends the pull-to-refresh spinner and closes the loading dialog. The
     * catch keeps a call made while views are unbound from throwing out of the activity.
     */
    private void setLoading(boolean _loading) {
        try {
            if(_loading) {
                loading = true;
            } else {
                if(mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
                loading = false;

                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /*** Refresh List ***/
    public void refresh() {
        // Does nothing while a request runs, so a pull during loading only shows the spinner until
        // that request ends and setLoading clears it. The adapter check covers a refresh before
        // the first response has created it.
        Utils.logDebug("Refresh = " + loading);
        if(!loading) {
            if(adapter != null) {
                adapter.notifyItemRangeRemoved(0, adverList.size());
            }
            adverList.clear();
            offset = 0;
            noMoreData = false;
            loadingMore = false;

            loadAdver(0, pageSize);
        }
    }

    @OnClick(R.id.back) protected void back() {
        finish();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the registration screen opened from the regi button. Result code 100
        // from it reloads the list.
        switch(requestCode) {
            case 100:
                if(resultCode == 100) {
                    refresh();
                }
                break;
        }
    }

    /*********************/
    /*** Activity Life ***/
    /*********************/
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_main);
        AppApplication.attachActivity(this);
        // Must follow setContentView so the annotated views exist, and must precede initDialogs
        // and anything that touches the bound fields.
        ButterKnife.bind(this);
        initDialogs();

        findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);

        mTitleTV.setText("광고하기");
        // The first page request goes out before loadingDialog exists. The dialog is later shown
        // by recommendContest and closed by setLoading(false).
        loadAdver(0, pageSize);

        loadingDialog = Utils.createCancelableLoadingDialog(this);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                refresh();
            }
        });

        LinearLayout regi = findViewById(R.id.regi);
        regi.setVisibility(View.VISIBLE);
        regi.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivityForResult(new Intent(TradeAdverActivity.this, TradeAdverRegiActivity.class), 100);
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();

        // Created on the first resume only. recommendContest relies on it existing when the user
        // is logged out.
        if(loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    @Override public void onLoginSuccess() {

    }

    @Override public void onLoginError(String msg) {

    }

    /***************/
    /*** Adapter ***/
    /***************/
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ListAdapter() {
            super();
        }

        /**
         * Only real rows are filled; placeholder rows bind nothing. A positive isShow hides the
         * row's noDataLayout, and zero or less shows it.
         */
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof ViewHolder) {
                ViewHolder newHolder = (ViewHolder) holder;
                AdverVO vo = adverList.get(position);

                newHolder.typeTV.setText(vo.adver);
                newHolder.timeTV.setText("광고 종료일 : " + vo.showDate);
                newHolder.titleTV.setText(vo.title);
                ImageLoader.getInstance().displayImage(vo.image, newHolder.imageIV, AppApplication.plainImageOptions);

                if(vo.isShow > 0) {
                    newHolder.noDataLayout.setVisibility(View.GONE);
                } else {
                    newHolder.noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is fetched on first row creation and reused afterwards.
            if(inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder holder;
            // View type 1 comes from a non-null entry and 0 from the null placeholder, matching
            // getItemViewType.
            if(viewType == 1) { // Normal List
                View view = inflater.inflate(R.layout.row_trade_adver, null);
                holder = new ViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                // Inflating with a null parent drops the layout's own params, so the progress row
                // is given full width explicitly.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ProgressViewHolder(view);
            }

            return holder;
        }

        @Override public int getItemViewType(int position) {
            return (adverList.get(position) == null) ? 0 : 1;
        }

        @Override public int getItemCount() {
            return adverList.size();
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.type) public TextView typeTV;
            @BindView(R.id.time) public TextView timeTV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.noDataLayout) public LinearLayout noDataLayout;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);

                // The thumbnail is a quarter of the screen width on both sides: 270 by 270 on a
                // 1080-pixel-wide screen.
                imageIV.getLayoutParams().width = Utils.getScreenWidth(TradeAdverActivity.this) / 4;
                imageIV.getLayoutParams().height = Utils.getScreenWidth(TradeAdverActivity.this) / 4;
            }

            @Override public void onClick(View view) {
                int pos = getPosition();
            }
        }
    }
}
