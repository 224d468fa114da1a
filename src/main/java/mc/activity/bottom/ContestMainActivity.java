/*
 * Shows contests in a two-column staggered grid that pages in ten entries at a time from the
 * server, and lets a signed-in user recommend, share or comment on one. loadContests posts the
 * current offset, page size, category and sort mode. Its callback appends rows to the shared
 * contests list, advances offset and switches between the list and the empty-state layout.
 * Scrolling to the end of the grid appends a null placeholder, which the adapter draws as a
 * progress row, and then fetches the next page. The isLoading, isLoadingMore and noMoreData flags
 * keep requests from overlapping or going on past the last page. Tapping a row fills one shared
 * detail dialog and records selectedContestId, which the recommend and comment actions then use.
 */
package mc.activity.bottom;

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

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseActivity;
import mc.activity.CommentActivity;
import mc.activity.WebViewActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.view.ShareDialog;
import mc.vo.bottom.ContestVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContestMainActivity extends BaseActivity implements OnLoginListener {
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.noDataTV)
    protected TextView mNoDataTV;
    @BindView(R.id.list)
    protected RecyclerView mListLV;
    @BindView(R.id.swipeLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Built lazily by initList; the scroll listener reads this field directly rather than asking
     * the RecyclerView.
     */
    public StaggeredGridLayoutManager layoutManager;
    private LayoutInflater layoutInflater;
    private ListAdapter adapter;
    private OnLoadMoreListener loadMoreListener;
    private OnRecyclerViewScrollListener scrollListener;
    private Dialog loadingDialog, searchDialog;
    private EditText searchText;
    private LoginDialog loginDialog;

    private String searchKeyword;
    private Dialog contestDialog;
    private ImageView contestImage;
    private TextView contestNick;
    private Button commentButton;

    /**
     * True only while a list request is in flight; loadContests and refresh start nothing new
     * while it is set.
     */
    private boolean isLoading = false;
    /**
     * Set when a next-page load starts and cleared once its placeholder row is removed; while set,
     * the scroll listener does not trigger another load.
     */
    private boolean isLoadingMore = false;
    /**
     * Backing list for the adapter; a trailing null entry stands for the progress row shown while
     * the next page loads.
     */
    private ArrayList < ContestVO > contests = new ArrayList < > ();
    /**
     * Set once a page comes back empty; cleared again by refresh and resetList.
     */
    private boolean noMoreData = false;
    /**
     * Number of rows received so far, sent as the start of the next request.
     */
    private int offset = 0;
    private int pageSize = 10;
    private int category = 0;
    private int sortMode = 0;
    /**
     * Id of the contest last opened in the detail dialog; the recommend request and the comment
     * screen both read it.
     */
    private int selectedContestId = 0;

    /**
     * Builds the grid, adapter and listeners once. The layoutManager check turns repeated calls
     * into no-ops, and the method returns without building anything while the RecyclerView is not
     * bound. It is called from the first successful response that finds no adapter yet.
     */
    private void initList() {
        if (layoutManager == null) {
            if (mListLV == null)
                return;
            // Two columns, filled top to bottom.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // Lets the manager move items between columns to close the gaps that uneven card
            // heights leave.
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
                    isLoadingMore = true;
                    // Pages only when at least a full first page is present. With 10 rows and
                    // pageSize 10 the check passes; with 7 rows the server has already sent
                    // everything, so the flag is cleared again.
                    if (contests.size() > 0 && contests.size() > pageSize - 1) {
                        // The null entry becomes a progress row at the end (index 10 after ten
                        // rows), and the request then continues from offset.
                        contests.add(null);
                        adapter.notifyItemInserted(contests.size() - 1);
                        loadContests(offset, pageSize);
                    } else {
                        isLoadingMore = false;
                    }

                }
            };


            mListLV.setAdapter(adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                // Pixels scrolled in the current direction since the last toolbar toggle.
                private int scrolledDistance = 0;
                private boolean toolbarVisible = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mListLV.getLayoutManager();
                    // Recomputes column assignments whenever the scroll state changes, so gaps
                    // left by the gap strategy get closed.
                    layoutManager.invalidateSpanAssignments();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem;
                    // The staggered manager reports one first-visible position per column. The
                    // first column's entry is used, or 0 when none is reported.
                    int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                    if (firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0) {
                        firstVisibleItem = firstVisibleItemPositions[0];
                    } else {
                        firstVisibleItem = 0;
                    }

                    if (!noMoreData && contests.size() > 0) {
                        // Fires when the visible window reaches the last item. For example, first
                        // visible 6 plus 4 visible children against 10 items gives 10 >= 10.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount && loadMoreListener != null && !isLoadingMore)
                            loadMoreListener.onLoadMore();
                    }

                    // After more than 20 pixels of downward scrolling while shown, the scroll
                    // listener, when one is set, is told to hide. The counter then restarts from
                    // 0; the upward branch mirrors this.
                    if (scrolledDistance > 20 && toolbarVisible) {
                        Utils.logDebug("Recycle Hide");
                        if (scrollListener != null)
                            scrollListener.onScrollDown();
                        toolbarVisible = false;
                        scrolledDistance = 0;
                    } else if (scrolledDistance < -20 && !toolbarVisible) {
                        Utils.logDebug("Recycle Show");
                        if (scrollListener != null)
                            scrollListener.onScrollUp();
                        toolbarVisible = true;
                        scrolledDistance = 0;
                    }

                    // Only movement in the direction that would flip the current state is added,
                    // so scrolling the other way does not build up toward a toggle.
                    if ((toolbarVisible && dy > 0) || (!toolbarVisible && dy < 0)) {
                        scrolledDistance += dy;
                    }
                }
            });
        }
    }

    /**
     * Clears the grid and reloads from offset 0, as refresh does. It reports the removal using the
     * old size before clearing the list, and it expects the adapter to exist already.
     */
    private void resetList() {
        adapter.notifyItemRangeRemoved(0, contests.size());
        contests.clear();
        offset = 0;
        noMoreData = false;
        isLoadingMore = false;
        loadContests(0, pageSize);
    }

    /**
     * Builds the search dialog and the shared contest detail dialog once per activity. The detail
     * dialog's share, image and comment listeners are attached later, on each row click.
     */
    private void initDialogs() {
        searchDialog = new Dialog(this, R.style.PopupDialog);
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
                // Stores the typed keyword and restarts the list from the first page.
                searchKeyword = searchText.getText().toString();
                searchDialog.dismiss();
                resetList();
            }
        });


        contestDialog = new Dialog(this, R.style.PopupDialog);
        contestDialog.setContentView(R.layout.dialog_contest);
        commentButton = (Button) contestDialog.findViewById(R.id.comment);
        contestImage = (ImageView) contestDialog.findViewById(R.id.image);
        contestNick = (TextView) contestDialog.findViewById(R.id.nick);
        contestDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contestDialog.dismiss();
            }
        });
        // Recommends the contest stored in selectedContestId by the last row click.
        contestDialog.findViewById(R.id.recommand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contestDialog.dismiss();
                recommendContest();
            }
        });
    }

    /**
     * Sends a recommendation for selectedContestId when the user is logged in. Otherwise it shows
     * a toast and opens the login dialog that onResume creates. Nothing is sent while
     * loadingDialog has not been created.
     */
    private void recommendContest() {
        if (Utils.isLoggedIn()) { // 로그인 상태
            if (loadingDialog != null) {
                // The loading dialog stays up until one of the callbacks dismisses it.
                loadingDialog.show();

                String url = "https://contest-server.example:40398/contests/recommand";
                final RequestParams params = new RequestParams();
                params.put("no", AppApplication.getUserNo());
                params.put("token", AppApplication.getToken());
                params.put("cn", selectedContestId);

                HttpHandler.sendPost(this, url, params, new CustomJsonHttpResponse(this, url, params) {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        Utils.showToast(ContestMainActivity.this, getString(R.string.serverConnectFail));
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("Recommand Rsp = " + response.toString());
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();

                            // Each known result code from 100 through 105 shows its own toast. A
                            // missing result reads as 0 and, like any other code, shows nothing.
                            switch (response.optInt("result", 0)) {
                                case 100:
                                    Utils.showToast(ContestMainActivity.this, "추천 완료!");
                                    break;
                                case 101:
                                    Utils.showToast(ContestMainActivity.this, "에러가 발생헀습니다.\n잠시 후 다시 시도해 주세요.");
                                    break;
                                case 102:
                                    Utils.showToast(ContestMainActivity.this, "내 자신을 추천하실 수는 없습니다.");
                                    break;
                                case 103:
                                    Utils.showToast(ContestMainActivity.this, "한 콘테스트당 3번까지 추천이 가능합니다.");
                                    break;
                                case 104:
                                    Utils.showToast(ContestMainActivity.this, "이미 추천하신 글입니다.");
                                    break;
                                case 105:
                                    Utils.showToast(ContestMainActivity.this, "콘테스트가 종료되었습니다.");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // A failure that comes with a plain string body goes to the app-wide auth
                        // error handling instead of a toast.
                        AppApplication.onAuthError(ContestMainActivity.this);
                    }
                });
            }

        } else { // 비로그인 상태
            Utils.showToast(this, "회원분만 사용이 가능합니다.");
            loginDialog.show();
        }
    }

    /**
     * Requests limit rows starting at offset for the current category and sort mode, unless a
     * request is already running. Results are always appended at the end of contests. The offset
     * field, not this parameter, is advanced by the number of rows received.
     */
    private void loadContests(final int offset, int limit) {
        boolean execute = true;

        if (sortMode == 1) { // 랭킹모드는 한 번만 로드
            // A later request in ranking mode is dropped, and the progress placeholder it appended
            // is taken back off the list.
            if (offset > 0) {
                execute = false;
                if (contests.get(contests.size() - 1) == null)
                    contests.remove(contests.size() - 1);
            }
        }


        if (!isLoading && execute) {
            setLoading(true);

            String url = "https://contest-server.example:40398/contests/getMainList";
            final RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", offset);
            params.put("limit", limit);
            params.put("cn", category);
            params.put("pos", sortMode);

            HttpHandler.sendPost(this, url, params, new CustomJsonHttpResponse(this, "url", params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(ContestMainActivity.this, getString(R.string.serverConnectFail));
                    setLoading(false);
                    // On a failed next-page load the progress placeholder is removed, and its old
                    // index, which equals the new size, is reported to the adapter.
                    if (isLoadingMore) {
                        if (contests.size() > 0 && contests.get(contests.size() - 1) == null) {
                            contests.remove(contests.size() - 1);
                            adapter.notifyItemRemoved(contests.size());
                        }
                        isLoadingMore = false;
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Clearing isLoading first means the isLoadingMore check below passes whenever
                    // a next page was requested.
                    setLoading(false);
                    Utils.logDebug("Contest = " + response.toString());

                    // Skips all processing once the list view is no longer bound.
                    if (mListLV != null) {
                        try {
                            // A response without a list array lands in the JSONException handler
                            // below.
                            JSONArray list = response.getJSONArray("list");

                            int listSize = list.length();
                            int start = ContestMainActivity.this.offset;
                            // Advances the offset by the rows received; for example, 10 plus a
                            // page of 10 gives 20 for the next request.
                            ContestMainActivity.this.offset = ContestMainActivity.this.offset + listSize;

                            if (isLoadingMore && !isLoading) {
                                if (contests.size() > 0) {
                                    // Removes the last entry, which is the null placeholder
                                    // appended by the load-more listener.
                                    contests.remove(contests.size() - 1);
                                    adapter.notifyItemRemoved(contests.size());
                                    isLoadingMore = false;
                                }
                            }

                            // An empty page stops the scroll listener from asking for more.
                            if (listSize == 0) {
                                noMoreData = true;
                            }

                            // The first successful response builds the grid.
                            if (adapter == null) {
                                initList();
                            }

                            if (mListLV != null) {
                                Date now = new Date();

                                for (int i = 0; i < listSize; i++) {
                                    JSONObject obj = list.getJSONObject(i);
                                    ContestVO vo;

                                    // Missing fields fall back to 0 or an empty string, and the
                                    // text fields also pass through sanitizeStringValue.
                                    contests.add(vo = new ContestVO(obj.optInt("ci", 0),
                                            obj.optString("image", ""),
                                            obj.optInt("goodCnt", 0),
                                            Utils.sanitizeStringValue(obj.optString("nick", "")),
                                            Utils.sanitizeStringValue(obj.optString("writer", "")),
                                            Utils.sanitizeStringValue(obj.optString("video", "")),
                                            obj.optInt("eventType", 0),
                                            obj.optInt("commentCnt", 0)
                                    ));

                                    // Each appended row is announced on its own, at its index.
                                    adapter.notifyItemInserted(contests.size() - 1);
                                }
                            }

                            // Shows the no-data layout only when nothing has been loaded at all;
                            // otherwise it restores the main layout if it had been hidden.
                            if (listSize == 0 && contests.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else if (mMainLayout.getVisibility() == View.GONE) {
                                mMainLayout.setVisibility(View.VISIBLE);
                                mNodataLayout.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                            // With a malformed response, the same visibility rule is applied to
                            // whatever rows are already loaded.
                            if (contests.size() == 0) {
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
                    // Like the recommend request's string-body failure, this clears the loading
                    // state and then hands off to the auth error handling.
                    setLoading(false);
                    AppApplication.onAuthError(ContestMainActivity.this);
                }
            });
        }
    }

    /**
     * Starting a load only sets the flag. Ending one also stops the swipe-refresh spinner and
     * hides the loading dialog. The NullPointerException catch covers calls made while the refresh
     * layout is not bound.
     */
    private void setLoading(boolean loading) {
        try {
            if (loading) {
                isLoading = true;
            } else {
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
                isLoading = false;
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the list from offset 0. It is ignored while a request runs, so a swipe during
     * loading starts no second request. Unlike resetList, it tolerates a missing adapter.
     */
    public void refresh() {
        Utils.logDebug("Refresh = " + isLoading);
        if (isLoading)
            return;

        if (adapter != null)
            adapter.notifyItemRangeRemoved(0, contests.size());
        contests.clear();
        offset = 0;
        noMoreData = false;
        isLoadingMore = false;
        loadContests(0, pageSize);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_main);
        AppApplication.attachActivity(this);
        // Views must be bound before the first load, because its callbacks touch the bound
        // layouts.
        ButterKnife.bind(this);

        initDialogs();
        // Only the first page is requested here; the grid itself is built when that page arrives.
        loadContests(0, pageSize);


        loadingDialog = Utils.createCancelableLoadingDialog(this);


        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The login dialog is created once, on the first resume, and reports back to this
        // activity.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }

    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginError(String errorMessage) {
    }

    /**
     * Draws the contests list. Null entries become progress rows (view type 0) and all others
     * become contest cards (view type 1).
     */
    protected class ListAdapter extends RecyclerView.Adapter < RecyclerView.ViewHolder > {

        @Override
        public int getItemViewType(int position) {
            return contests.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ViewHolder) {
                final ViewHolder holder1 = (ViewHolder) holder;
                ContestVO vo = contests.get(position);

                // Rank badges show only outside the default sort. The rank is the list position
                // plus one, so the first row shows 1.
                if (sortMode == 0) {
                    holder1.rankLayout.setVisibility(View.GONE);
                } else {
                    holder1.rankLayout.setVisibility(View.VISIBLE);
                    holder1.rankTV.setText((position + 1) + "위");
                }

                // Rows with an empty nick hide the nick text instead of showing a blank line.
                if (!vo.nick.equals("")) {
                    holder1.nickTV.setText(vo.nick);
                    holder1.nickTV.setVisibility(View.VISIBLE);
                } else {
                    holder1.nickTV.setVisibility(View.GONE);
                }

                holder1.goodTV.setText("추천 수 : " + vo.goodCnt);

                ImageLoader.getInstance().displayImage(vo.image, holder1.imageIV, AppApplication.plainImageOptions);

                if (vo.eventType == 1) { // 동영상
                    holder1.videoLayouut.setVisibility(View.VISIBLE);
                } else {
                    holder1.videoLayouut.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is fetched on first use and kept for later rows.
            if (layoutInflater == null)
                layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            RecyclerView.ViewHolder holder;

            if (viewType == 1) {
                View view = layoutInflater.inflate(R.layout.row_contest_detail, null);
                holder = new ViewHolder(view);
            } else {
                View view = layoutInflater.inflate(R.layout.progress_item, null);
                // Inflated without a parent, the progress row has no layout params, so it gets
                // full width and wrapped height here.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                holder = new ProgressViewHolder(view);
            }
            return (holder);
        }

        @Override
        public int getItemCount() {
            return contests.size();
        }

        /**
         * Holds one contest card's views and opens the detail dialog when the card is tapped.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.videoLayout)
            public LinearLayout videoLayouut;
            @BindView(R.id.rankLayout)
            public LinearLayout rankLayout;
            @BindView(R.id.rank)
            public TextView rankTV;
            @BindView(R.id.goodLayout)
            public LinearLayout goodLayout;
            @BindView(R.id.good)
            public TextView goodTV;
            @BindView(R.id.nick)
            public TextView nickTV;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);

                // The recommendation count area starts hidden, and nothing in the adapter shows it
                // again.
                goodLayout.setVisibility(View.GONE);
            }

            /**
             * Fills the shared detail dialog from the tapped row and replaces its share, image and
             * comment listeners. The share and image buttons keep the position in their view tag
             * and read the row again when clicked, so they act on whichever row was opened last.
             */
            @Override
            public void onClick(View v) {
                int position = getPosition();

                if (contestDialog != null) {
                    ImageLoader.getInstance().displayImage(contests.get(position).image, contestImage, AppApplication.plainImageOptions);
                    contestNick.setText("참가자 : " + contests.get(position).writer);

                    if (contests.get(position).eventType == 1) {
                        contestDialog.findViewById(R.id.videoLayout).setVisibility(View.VISIBLE);
                    } else {
                        contestDialog.findViewById(R.id.videoLayout).setVisibility(View.GONE);
                    }
                    contestDialog.show();
                    // Recorded for the recommend and comment actions, which read it when their
                    // buttons are pressed.
                    selectedContestId = contests.get(position).id;
                    contestDialog.findViewById(R.id.share).setTag(position);
                    contestDialog.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag();
                            // Any failure while building the share dialog, such as a position that
                            // is no longer in the list, ends in an error toast.
                            try {
                                ContestVO vo = contests.get(position);
                                ShareDialog dialog = new ShareDialog(ContestMainActivity.this, R.style.PopupDialog);
                                dialog.setLinkType(2);
                                // The share carries the row's image, the current category and the
                                // contest id.
                                dialog.setContentInfo("빨리 와서 우리 아이 사진 추천 눌러줘! +_+ 1등하면 바나나우유 사줄게!", vo.image, category, vo.id);
                                dialog.show();
                            } catch (Exception e) {
                                Utils.showToast(ContestMainActivity.this, "에러가 발생했습니다.");
                            }
                        }
                    });
                    contestImage.setTag(position);
                    contestImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag();
                            ContestVO vo = contests.get(position);
                            // Only rows with a video address open the web view; for the others the
                            // tap does nothing.
                            if (!vo.video.equals("")) {
                                startActivity(new Intent(ContestMainActivity.this, WebViewActivity.class)
                                        .putExtra("url", vo.video)
                                        .putExtra("titleLayout", 1));
                            }
                        }
                    });
                    // The button label shows the comment count received with the list.
                    commentButton.setText("댓글(" + contests.get(position).commentCnt + ")");
                    commentButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ContestMainActivity.this, CommentActivity.class);
                            intent.putExtra("target", selectedContestId);
                            intent.putExtra("type", 33);
                            startActivity(intent);
                        }
                    });
                }
            }
        }

        /**
         * Holder for the progress row; it binds nothing.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }
    }
}
