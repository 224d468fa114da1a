/*
 * Shows the entries of one contest as a two-column staggered grid, pages them in from a server and
 * opens a detail dialog when an entry is tapped. refresh, called from onCreateView and from
 * pull-to-refresh, empties the list and calls loadContests. On the first success, the response
 * handler builds the grid through setupList and then appends the rows. Scrolling near the end
 * calls the load-more listener, which appends a null placeholder shown as a progress row and
 * requests the next page starting at loadedCount. The flags isLoading, isLoadingMore and
 * noMoreData are shared by the scroll listener and the response handlers, keeping requests from
 * overlapping and stopping paging after an empty page. Tapping a row fills the shared contest
 * dialog and records selectedContestId, which the recommend and comment actions then use.
 */
package mc.fragment.bottom;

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

public class ContestFragment extends Fragment implements OnLoginListener {

    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.noDataText)
    protected TextView mNoDataTV;

    /**
     * Built once per view in onCreateView; loadingDialog is created there after the first refresh
     * call, so it is null while that first request starts.
     */
    private Dialog loadingDialog, searchDialog, contestDialog;
    private LoginDialog loginDialog;
    private EditText searchText;
    private String searchKeyword;
    private LayoutInflater inflater;
    private ListAdapter adapter;
    /**
     * isLoading guards against overlapping requests of any kind; isLoadingMore marks that a null
     * placeholder row was appended for a next-page request and must be removed when that request
     * ends.
     */
    private boolean isLoading = false, isLoadingMore = false;
    /**
     * Backs the adapter directly; a null entry can only sit at the end, as the progress
     * placeholder added by onLoadMore.
     */
    private ArrayList<ContestVO> contests = new ArrayList<>();
    /**
     * Set once a page returns zero rows, which stops the scroll listener from asking for more
     * until refresh or reloadList clears it.
     */
    private boolean noMoreData = false;
    /**
     * loadedCount is the start index of the next page; it grows by the number of rows each
     * successful response returns, so after a first page of 10 the next request sends start=10.
     */
    private int loadedCount = 0, pageSize = 10;
    private OnRecyclerViewScrollListener scrollListener;
    /**
     * contestCode is sent as "cn"; listType picks the endpoint in loadContests (0, 1 or any other
     * value) and whether ranks are shown; selectedContestId is set by the last row tapped.
     */
    private int contestCode = 0, listType = 0, selectedContestId = 0;
    private OnLoadMoreListener loadMoreListener;
    private ImageView contestImage;
    private TextView nickText;
    private Button commentButton;
    /**
     * Created only in setupList, so it stays null until the first successful load builds the grid.
     */
    public StaggeredGridLayoutManager layoutManager; // Staggered

    /**
     * Builds the grid, adapter and listeners only once per view, when no layout manager exists yet
     * and the RecyclerView has been bound; onCreateView clears layoutManager and adapter so a new
     * view gets its own.
     */
    private void setupList() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // This gap strategy lets the staggered grid move items between its two columns to
            // close gaps left by rows of different heights.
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
                    // Paging only continues when the list already holds at least a full page; with
                    // pageSize 10, a list of 7 rows means the server had no more, so no
                    // placeholder is added and the flag is cleared.
                    if(contests.size() > 0) {
                        if(contests.size() > pageSize - 1) {
                            // The null entry becomes a progress row, because getItemViewType maps
                            // null to view type 0; the response handlers remove it again.
                            contests.add(null);
                            adapter.notifyItemInserted(contests.size() - 1);
                            loadContests(loadedCount, pageSize);
                        }else{
                            isLoadingMore = false;
                        }
                    }else{
                        isLoadingMore = false;
                    }
                }
            };
            mListLV.setAdapter(adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {

                private int scrollDistance = 0;

                private boolean isVisible = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Recomputes column assignments when the scroll state changes, so items can
                    // shift between the two columns and close gaps.
                    StaggeredGridLayoutManager stagManager = (StaggeredGridLayoutManager)mListLV.getLayoutManager();
                    stagManager.invalidateSpanAssignments();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Requests the next page when the last visible position reaches the item
                    // count; for example, first visible 14 plus 6 visible children against 20
                    // items gives 20 >= 20, which triggers onLoadMore.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();

                    int[] firstEachColumn = layoutManager.findFirstVisibleItemPositions(null);
                    int firstVisibleItem = 0;
                    // 배열로 리턴이 되기 때문에, 값이 있다면 첫 번째 열의 위치를 사용합니다.
                    if(firstEachColumn != null && firstEachColumn.length > 0) {
                        firstVisibleItem = firstEachColumn[0];
                    }

                    if(!noMoreData && contests.size() > 0 && firstVisibleItem + visibleItemCount >= totalItemCount){
                        // isLoadingMore stays true until the page arrives or fails, so further
                        // scroll events do not add a second placeholder.
                        if (loadMoreListener != null && !isLoadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                    // The threshold test runs before this event's dy is added, so with dy of 8 per
                    // event the sum goes 8, 16, 24 and onScrollDown fires on the fourth event;
                    // resetting to 0 starts counting for the opposite direction.
                    if(scrollDistance > 20 && isVisible){
                        Utils.logDebug("Recycle Hide");
                        if(scrollListener != null)
                            scrollListener.onScrollDown();
                        isVisible = false;
                        scrollDistance = 0;
                    }else if(scrollDistance < -20 && !isVisible){
                        Utils.logDebug("Recycle Show");
                        if(scrollListener != null)
                            scrollListener.onScrollUp();
                        isVisible = true;
                        scrollDistance = 0;
                    }
                    // 현재 상태와 같은 방향으로 스크롤할 때만 이동 거리를 누적합니다.
                    if((isVisible == true && dy > 0) || (isVisible == false && dy < 0)) {
                        scrollDistance += dy;
                    }
                }
            });
        }
    }

    /**
     * notifyItemRangeRemoved reads the old size, so it must run before contests.clear(); paging
     * state is reset so the search result loads from start 0.
     */
    private void reloadList(){
        adapter.notifyItemRangeRemoved(0, contests.size());
        contests.clear();
        loadedCount = 0;
        noMoreData = false;
        isLoadingMore = false;
        loadContests(0, pageSize);
    }

    /**
     * contestCode and listType are also kept in the arguments. A fragment the framework recreates
     * through the no-argument constructor starts with a null inflater and scroll listener.
     */
    public static ContestFragment newInstance(LayoutInflater inflater, int contestCode, int listType, OnRecyclerViewScrollListener scrollListener) {
        // The inflater given here is used for row views; when it is null, onCreateViewHolder falls
        // back to the activity's inflater service.
        ContestFragment fragment = new ContestFragment();
        fragment.inflater = inflater;
        fragment.contestCode = contestCode;
        fragment.listType = listType;
        Bundle args = new Bundle();
        args.putInt("contestCode", contestCode);
        args.putInt("listType", listType);
        fragment.setArguments(args);
        fragment.scrollListener = scrollListener;
        return fragment;
    }

    private void initDialogs(){
        // Each button in the search dialog closes it; the search button also keeps the typed text
        // in searchKeyword and reloads the list from the first page.
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);
        searchText = (EditText)searchDialog.findViewById(R.id.searchText);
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
                reloadList();
            }
        });

        // The image, nick text and comment button are looked up once here and refilled by
        // ViewHolder.onClick each time a row is tapped.
        contestDialog = new Dialog(getActivity(), R.style.PopupDialog);
        contestDialog.setContentView(R.layout.dialog_contest);
        commentButton = (Button)contestDialog.findViewById(R.id.comment);
        contestImage = (ImageView)contestDialog.findViewById(R.id.image);
        nickText = (TextView)contestDialog.findViewById(R.id.nick);
        contestDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contestDialog.dismiss();
            }
        });
        contestDialog.findViewById(R.id.recommand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contestDialog.dismiss();
                // Recommends the entry whose id the last row tap stored in selectedContestId.
                recommendContest();
            }
        });
    }

    private void recommendContest(){
        // Without a login, only a toast and the login dialog from onResume are shown; with a
        // login, the request is sent only after loadingDialog has been created in onCreateView.
        if(Utils.isLoggedIn()){
            if(loadingDialog != null) {
                loadingDialog.show();
                final RequestParams params = new RequestParams();
                params.put("no", AppApplication.getUserNo());
                params.put("token", AppApplication.getToken());
                params.put("cn", selectedContestId);
                final String url = "https://api.example:40398/contests/recommand";
                HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        if (isAdded())
                            Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("Recommand Rsp = " + response.toString());
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                            // A missing "result" reads as 0, and like any value outside 100 to 105
                            // it shows no toast.
                            switch (response.optInt("result", 0)) {
                                case 100:
                                    Utils.showToast(getActivity(), "추천 완료!");
                                    break;
                                case 101:
                                    Utils.showToast(getActivity(), "에러가 발생헀습니다.\n잠시 후 다시 시도해 주세요.");
                                    break;
                                case 102:
                                    Utils.showToast(getActivity(), "내 자신을 추천하실 수는 없습니다.");
                                    break;
                                case 103:
                                    Utils.showToast(getActivity(), "한 콘테스트당 3번까지 추천이 가능합니다.");
                                    break;
                                case 104:
                                    Utils.showToast(getActivity(), "이미 추천하신 글입니다.");
                                    break;
                                case 105:
                                    Utils.showToast(getActivity(), "콘테스트가 종료되었습니다.");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        AppApplication.onAuthError(getActivity());
                    }
                });
            }
        } else {
            Utils.showToast(getActivity(), "회원분만 사용이 가능합니다.");
            loginDialog.show();
        }
    }


    /**
     * Shared by first loads and paging: startIndex 0 with pageSize rows starts a fresh list, while
     * a larger startIndex continues from loadedCount.
     */
    private void loadContests(int startIndex, int limit) {
        boolean canLoad = true;
        // 순위 목록은 첫 페이지만 불러옵니다.
        if(listType == 1) {
            // The ranking list (listType 1) has no further pages, so a load-more call here removes
            // its placeholder and skips the request; for example, startIndex 10 with a null last
            // entry leaves the list one item shorter and sends nothing.
            if (startIndex > 0){
                if(contests.get(contests.size() - 1) == null) {
                    contests.remove(contests.size() - 1);
                    adapter.notifyItemRemoved(contests.size());
                }
                canLoad = false;
            }
        }
        // A request already in flight makes this call do nothing; refresh and reloadList have
        // still cleared the list by then.
        if(!isLoading && canLoad) {
            setLoadingState(true);
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", startIndex);
            params.put("limit", limit);
            params.put("cn", contestCode);
            params.put("pos", listType);
            String url = "";
            if (listType == 0) {
                url = "https://api.example:40398/contests/getJoinList";
            } else if (listType == 1) {
                // Any listType other than 0 or 1 also sets the empty-state text, and uses an
                // endpoint only for a logged-in user.
                url = "https://api.example:40398/contests/getTopList";
            } else {
                mNoDataTV.setText("정보가 없습니다.");
                if(Utils.isLoggedIn()) {
                    url = "https://api.example:40398/contests/getEntryList";
                }
            }
            // An empty url (other list type, not logged in) shows the no-data layout right away
            // and clears the loading state without a request.
            if(url.equals("")){
                mMainLayout.setVisibility(View.GONE);
                mNodataLayout.setVisibility(View.VISIBLE);
                setLoadingState(false);
            }else
                HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        if (isAdded())
                            Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                        setLoadingState(false);
                        // Drops the progress placeholder only when a load-more was running and the
                        // last entry really is null, so a failed first load leaves real rows
                        // alone.
                        if (isLoadingMore && adapter != null && contests.size() > 0 && contests.get(contests.size() - 1) == null) {
                            contests.remove(contests.size() - 1);
                            adapter.notifyItemRemoved(contests.size());
                        }
                        isLoadingMore = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonResponse) {
                        super.onSuccess(statusCode, headers, jsonResponse);
                        // Runs before the isLoadingMore check below, which requires isLoading to
                        // be false in order to remove the placeholder.
                        setLoadingState(false);
                        Utils.logDebug("Contest = " + jsonResponse.toString());
                        if (mListLV != null) {
                            try {
                                // getJSONArray throws when "list" is absent or not an array, which
                                // lands in the catch below; the counters are not changed in that
                                // case.
                                JSONArray jsonArray = jsonResponse.getJSONArray("list");
                                int numOfPosts = jsonArray.length();
                                int preLoadedPosNum = loadedCount;
                                loadedCount += numOfPosts;
                                if(isLoadingMore && !isLoading){
                                    if(contests.size() > 0) {
                                        // Removes the last entry, which onLoadMore appended as the
                                        // null placeholder before this page was requested.
                                        contests.remove(contests.size() - 1);
                                        adapter.notifyItemRemoved(contests.size());
                                        isLoadingMore = false;
                                    }
                                }
                                // An empty page ends paging for this list until it is refreshed.
                                if(numOfPosts == 0)
                                    noMoreData = true;

                                // The first successful response after onCreateView builds the
                                // grid; later responses reuse it.
                                if(adapter == null)
                                    setupList();
                                if (mListLV != null) {
                                    Date date = new Date();
                                    for (int i = 0; i < numOfPosts; i++) {
                                        JSONObject eachRow = jsonArray.getJSONObject(i);
                                        // optInt and optString fill missing keys with 0 or "", so
                                        // a row with absent fields still becomes an entry instead
                                        // of throwing.
                                        int itemId = eachRow.optInt("ci", 0), good = eachRow.optInt("goodCnt", 0), eventType = eachRow.optInt("eventType", 0), comment = eachRow.optInt("commentCnt", 0);
                                        String image = eachRow.optString("image", ""), nick = eachRow.optString("nick", ""), writer = eachRow.optString("writer", ""),
                                                video = eachRow.optString("video", "");
                                        ContestVO contest = new ContestVO(itemId, image, good, Utils.sanitizeStringValue(nick), Utils.sanitizeStringValue(writer), Utils.sanitizeStringValue(video), eventType, comment);
                                        contests.add(contest);
                                        adapter.notifyItemInserted(contests.size() - 1);
                                    }
                                }
                                // The no-data layout appears only when this page and the whole
                                // list are empty; otherwise the main layout is made visible again
                                // if an earlier empty result had hidden it.
                                if(numOfPosts == 0 && contests.size() == 0){
                                    mMainLayout.setVisibility(View.GONE);
                                    mNodataLayout.setVisibility(View.VISIBLE);
                                }else{
                                    if(mMainLayout.getVisibility() == View.GONE) {
                                        mMainLayout.setVisibility(View.VISIBLE);
                                        mNodataLayout.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                                // After a parse error, the current list decides which layout is
                                // shown, so rows from earlier pages stay visible.
                                if(contests.size() == 0){
                                    mMainLayout.setVisibility(View.GONE);
                                    mNodataLayout.setVisibility(View.VISIBLE);
                                }else{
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
                        // The loading state is cleared before the auth error hand-off, so a later
                        // refresh is not blocked by isLoading.
                        setLoadingState(false);
                        AppApplication.onAuthError(getActivity());
                    }
                });
        }
    }

    /**
     * Setting true only raises the flag; clearing it also stops the pull-to-refresh spinner and
     * dismisses the loading dialog when it is open.
     */
    private void setLoadingState(boolean loading){
        try {
            if (loading) {
                isLoading = true;
            } else {
                if(mRefreshLayout.isRefreshing()){
                    mRefreshLayout.setRefreshing(false);
                }
                isLoading = false;
                if(loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        }catch(NullPointerException ex){
            ex.printStackTrace();
        }
    }

    /**
     * A call during a running request is ignored; a pull-to-refresh spinner then stays until that
     * request finishes and clears the loading state.
     */
    public void refresh(){
        Utils.logDebug("Refresh = " + isLoading);
        if(!isLoading) {
            // The adapter is null on the call from onCreateView, before setupList has run.
            if(adapter != null)
                adapter.notifyItemRangeRemoved(0, contests.size());
            contests.clear();
            loadedCount = 0;
            noMoreData = false;
            isLoadingMore = false;
            loadContests(0, pageSize);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores contestCode and listType from the arguments, so a fragment recreated without
        // newInstance still loads the same list.
        Bundle args = getArguments();
        if (args != null) {
            contestCode = args.getInt("contestCode");
            listType = args.getInt("listType");
        }
        View v = inflater.inflate(R.layout.fragment_boast_text, null);
        ButterKnife.bind(this, v);
        initDialogs();
        // A view made again for this instance starts its list afresh.
        layoutManager = null;
        adapter = null;
        // Starts the first load with page start 0; loadingDialog does not exist yet, so this
        // request shows only the list's own states.
        refresh();
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login dialog is built once and kept; recommendContest shows it for users who are not
        // logged in, so it needs onResume to have run.
        if(loginDialog == null) {
            loginDialog = new LoginDialog(getActivity(), R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * Login results from loginDialog arrive here and change nothing in the list.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String msg) {

    }

    /**
     * Reads contests directly, so every change to that list must be followed by the matching
     * notify call, as done at each add and remove above.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return contests.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null placeholder gets view type 0 (progress row) and each real entry gets 1
            // (contest row).
            return contests.get(position) == null? 0: 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            // Progress rows have nothing to bind and are skipped.
            if(viewholder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) viewholder;
                ContestVO contest = contests.get(position);
                // Ranks are shown for every list type except 0; the rank is the position plus one,
                // so the first entry reads 1.
                if(listType == 0) {
                    holder.rankLayout.setVisibility(View.GONE);
                }else{
                    holder.rankLayout.setVisibility(View.VISIBLE);
                    holder.rankTV.setText((position + 1) + "위");
                }
                if(contest.nick.equals("")){
                    holder.nickTV.setVisibility(View.GONE);
                }else{
                    holder.nickTV.setText(contest.nick);
                    holder.nickTV.setVisibility(View.VISIBLE);
                }
                holder.goodTV.setText("추천 수 : " + contest.goodCount);
                ImageLoader.getInstance().displayImage(contest.image, holder.imageIV, AppApplication.plainImageOptions);
                // The video marker is shown only for eventType 1.
                if(contest.eventType == 1) {
                    holder.videoLayouut.setVisibility(View.VISIBLE);
                }else{
                    holder.videoLayouut.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            RecyclerView.ViewHolder holder = null;
            if(inflater == null)
                inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(position == 1) {
                View v = inflater.inflate(R.layout.row_contest_detail, null);
                holder = new ViewHolder(v);
            }else{
                View v = inflater.inflate(R.layout.progress_item, null);
                // Inflated without a parent, the progress row gets layout params here so it fills
                // the width of its column.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ProgressViewHolder(v);
            }

            return holder;
        }

        /**
         * Binds its fields through the generated binding class, which looks each view up by id;
         * the whole row view is the click target.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.rankLayout)
            public LinearLayout rankLayout;
            @BindView(R.id.rank)
            public TextView rankTV;
            @BindView(R.id.good)
            public TextView goodTV;
            @BindView(R.id.nick)
            public TextView nickTV;
            @BindView(R.id.videoLayout)
            public LinearLayout videoLayouut;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The adapter position of the tapped row is used to index contests; it is also
                // stored as the tag on the share button and the image, so their listeners read the
                // entry of the row that opened the dialog.
                int position = getPosition();
                if(contestDialog != null){
                    ImageLoader.getInstance().displayImage(contests.get(position).image, contestImage, AppApplication.plainImageOptions);
                    nickText.setText("참가자 : " + contests.get(position).writer);
                    if(contests.get(position).eventType == 1){
                        contestDialog.findViewById(R.id.videoLayout).setVisibility(View.VISIBLE);
                    }else{
                        contestDialog.findViewById(R.id.videoLayout).setVisibility(View.GONE);
                    }
                    contestDialog.show();
                    // Stored for recommendContest and the comment button, which both act on the
                    // last row tapped.
                    selectedContestId = contests.get(position).id;
                    contestDialog.findViewById(R.id.share).setTag(position);
                    // The listeners are replaced on each tap, so the dialog's buttons always act
                    // on the entry shown in it.
                    contestDialog.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (Integer)v.getTag();
                            try {
                                ContestVO contest = contests.get(index);
                                ShareDialog shareDialog = new ShareDialog(getActivity(), R.style.PopupDialog);
                                shareDialog.setLinkType(2);
                                String content = "빨리 와서 우리 아이 사진 추천 눌러줘! +_+ 1등하면 바나나우유 사줄게!";
                                shareDialog.setContentInfo(content, contest.image, contestCode, contest.id);
                                shareDialog.show();
                            }catch(Exception e) {
                                Utils.showToast(getActivity(), "에러가 발생했습니다.");
                            }
                        }
                    });
                    contestImage.setTag(position);
                    contestImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (Integer)v.getTag();
                            ContestVO contest = contests.get(index);
                            // Only entries with a non-empty video string open the web view; for
                            // others, tapping the image does nothing.
                            if(!contest.video.equals("")) {
                                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", contest.video).putExtra("titleLayout", 1));
                            }
                        }
                    });
                    commentButton.setText("댓글(" + contests.get(position).commentCount + ")");
                    commentButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), CommentActivity.class);
                            // Reads selectedContestId when clicked, which is the entry whose
                            // dialog is open; the request type sent to CommentActivity is 33.
                            intent.putExtra("target", selectedContestId);
                            intent.putExtra("type", 33);
                            startActivity(intent);
                        }
                    });
                }
            }
        }

        /**
         * Holds the progress row used for the null placeholder; it has no fields to bind.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View v) {
                super(v);
            }
        }
    }
}
