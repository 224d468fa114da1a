/*
 * Shows one page of a paged, two-column staggered list of temporary care posts loaded from a
 * server, filtered by region, animal flags and type. requestList posts the filters with a start
 * offset, parses the "list" array into TempVO rows, appends them to the shared items list and
 * notifies ListAdapter, which renders a post row for each entry and a progress row for each null.
 * Scrolling near the end appends a null placeholder and requests the next page, and the response
 * removes that placeholder. refresh and resetList clear the rows and restart from offset 0, while
 * isLoading keeps at most one request in flight. The adapter is created only by the first
 * successful response after onCreateView.
 */
package mc.fragment.temp.receive;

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

import mc.activity.temp.receive.TempInfoReceiveActivity;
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
 * A page hosted by an outer screen. The host passes the type and position, listens for scroll
 * direction and loading state, and pushes region and animal filters in.
 */
public class TempReceiveFragment extends Fragment {
    /**
     * Null until onCreateView calls ButterKnife.bind. Callbacks that touch these views check
     * mListLV or catch NullPointerException.
     */
    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;
    private Dialog loadingDialog;
    /**
     * Set by the factory methods and possibly null, in which case onCreateViewHolder fetches one
     * from the activity and keeps it.
     */
    private LayoutInflater inflater;

    private ListAdapter adapter;
    /**
     * Also serves as the once-only guard for setupRecyclerView. onCreateView nulls it so that each
     * new view gets a fresh manager.
     */
    public StaggeredGridLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;
    /**
     * True from the start of a request until any of its callbacks runs setLoading(false). While it
     * is set, requestList sends nothing.
     */
    private boolean isLoading = false;
    /**
     * True while a next-page request with its trailing null placeholder is pending. It keeps
     * onScrolled from calling onLoadMore again for the same page.
     */
    private boolean isLoadingMore = false;
    /**
     * Backs the adapter directly. A null entry is the progress placeholder, and at most one is
     * ever appended, at the end.
     */
    private ArrayList<TempVO> items = new ArrayList<>();
    /**
     * Set when a page comes back empty. It stops scroll-triggered loading until refresh, resetList
     * or onCreateView clears it.
     */
    private boolean noMoreData = false;
    /**
     * The start index for the next request, advanced by the rows received. After two full pages of
     * 10 it is 20.
     */
    private int offset = 0;
    private int pageSize = 10;
    private int amtpType = 0;
    /**
     * Sent as a request parameter and also reported to httpLoadingListener, so the host can tell
     * which page changed loading state.
     */
    private int position = 0;
    private int race = 0;
    /**
     * The value "전체" is turned into an empty string by requestList before sending, for both this
     * and gugunFilter.
     */
    private String addressFilter = "";
    private String gugunFilter = "";

    /**
     * Sent as the dog, cat and other parameters. setFilter changes them without reloading, so they
     * take effect on the next request.
     */
    public int dogFilter = 0;
    public int catFilter = 0;
    public int otherFilter = 0;

    private OnRecyclerViewScrollListener scrollListener;
    private OnHttpLoading httpLoadingListener;

    private Dialog searchDialog;
    private String searchKeyword;
    private EditText searchText;

    /**
     * The system needs an empty public constructor to recreate the fragment. Type and position
     * then come from the arguments Bundle in onCreateView.
     */
    public TempReceiveFragment() {
    }

    private void setupRecyclerView() {
        // Runs once per view, guarded by layoutManager, and needs the views to be bound already.
        if(layoutManager == null && mListLV!= null){
            // Two vertical columns. The gap strategy lets the manager move items between spans to
            // close gaps left by rows of uneven height.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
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
                    // Loads more only when the list holds at least a full page, which with
                    // pageSize 10 means 10 or more rows. A shorter list means the server had
                    // nothing further, so the flag is dropped again. The placeholder is inserted
                    // before the request so that the progress row appears at the bottom.
                    if(items.size() > 0 && items.size() > (pageSize-1)){
                        items.add(null);
                        adapter.notifyItemInserted(items.size()-1);
                        requestList(offset, pageSize);
                    }else{
                        isLoadingMore = false;
                    }
                }
            };

            mListLV.setAdapter(adapter);
            // The anonymous listener keeps its own scroll distance and direction state across
            // callbacks.
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                private int scrolledDistance = 0;
                private boolean scrollingDown = true;

                // Re-evaluating span assignments on every state change lets the staggered grid
                // close gaps left by inserted or removed rows.
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    ((StaggeredGridLayoutManager)mListLV.getLayoutManager()).invalidateSpanAssignments();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = 0;

                    // Returns one position per span. Only the first column's position is used for
                    // the end-of-list check.
                    int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
                    if(firstVisibleItems != null && firstVisibleItems.length > 0) {
                        firstVisibleItem = firstVisibleItems[0];
                    }

                    if(!noMoreData && items.size() > 0){
                        // For example, with 4 children attached, a first visible position of 16
                        // and 20 items, 4 + 16 >= 20, so the next page is requested. The total
                        // includes any placeholder.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                            if (loadMoreListener != null && !isLoadingMore) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }

                    // Reports a direction change once after more than 20 px of travel, then flips.
                    // The check runs before dy is added. With dy 8 on each call, the total reaches
                    // 24 on the third call, and onScrollDown fires on the fourth. After that, 20
                    // px of upward travel is needed for onScrollUp.
                    if (scrolledDistance > 20 && scrollingDown) {
                        if(scrollListener != null){ scrollListener.onScrollDown(); }
                        scrollingDown = false;
                        scrolledDistance = 0;
                    } else if (scrolledDistance < -20 && !scrollingDown) {
                        if(scrollListener != null){ scrollListener.onScrollUp(); }
                        scrollingDown = true;
                        scrolledDistance = 0;
                    }

                    // Only movement in the pending direction accumulates. Movement the other way
                    // is ignored rather than subtracted.
                    if ((scrollingDown && dy > 0) || (!scrollingDown && dy < 0)) {
                        scrolledDistance += dy;
                    }
                }
            });
        }
    }

    /**
     * Called from the search dialog. Unlike refresh, it does not check isLoading and needs the
     * adapter to exist. The removal is notified with the old size before the list is cleared, so
     * the adapter's counts stay consistent.
     */
    private void resetList(){
        adapter.notifyItemRangeRemoved(0, items.size());
        items.clear();
        offset = 0;
        noMoreData = false;
        isLoadingMore = false;
        requestList(offset, pageSize);
    }

    /**
     * Type and position are kept in fields and in the arguments Bundle, so a recreated fragment
     * restores them. The inflater may be null, in which case the adapter gets one from the activity.
     */
    public static TempReceiveFragment newInstance(LayoutInflater inflater, int amtpType, int position){
        TempReceiveFragment instance = new TempReceiveFragment();
        instance.inflater = inflater;
        instance.amtpType = amtpType;
        instance.position = position;
        putArgs(instance, amtpType, position);
        return instance;
    }
    /**
     * Stores type and position in the Bundle that onCreateView reads back, so a recreated fragment
     * keeps them.
     */
    private static void putArgs(TempReceiveFragment instance, int amtpType, int position){
        Bundle args = new Bundle();
        args.putInt("amtpType", amtpType);
        args.putInt("position", position);
        instance.setArguments(args);
    }
    /**
     * Same as newInstance, plus the two listeners. The listeners are plain fields and are not kept
     * in the Bundle.
     */
    public static TempReceiveFragment newInstanceWithListeners(LayoutInflater inflater, int amtpType, int position, OnRecyclerViewScrollListener listener, OnHttpLoading httpLoading){
        TempReceiveFragment instance = new TempReceiveFragment();
        instance.inflater = inflater;
        instance.amtpType = amtpType;
        instance.position = position;
        putArgs(instance, amtpType, position);
        instance.scrollListener = listener;
        instance.httpLoadingListener = httpLoading;
        return instance;
    }

    /** A page the system restores is made without newInstanceWithListeners, so its host hands the listeners here. */
    public void setListeners(OnRecyclerViewScrollListener listener, OnHttpLoading httpLoading){
        scrollListener = listener;
        httpLoadingListener = httpLoading;
    }

    /**
     * Builds one reusable dialog. Search stores the typed text in searchKeyword, closes the dialog
     * and reloads from offset 0.
     */
    private void setupSearchDialog(){
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);
        searchText = (EditText)searchDialog.findViewById(R.id.searchText);

        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchKeyword = searchText.getText().toString();
                searchDialog.dismiss();
                resetList();
            }
        });
    }

    /**
     * Sends one page request unless another is in flight, in which case the call is dropped
     * without queuing. The arguments become the start and limit parameters, and the three
     * callbacks below each clear the loading state.
     */
    private void requestList(int offset, int pageSize){
        if(!isLoading){
            setLoading(true);

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", offset);
            params.put("limit", pageSize);
            params.put("amtp", amtpType);
            params.put("position", position);
            params.put("race", race);
            // A region of "전체" clears both region filters, and a district of "전체" clears only the
            // district. The fields themselves are rewritten, so later requests also send empty
            // strings.
            if(addressFilter.equals("전체")){
                addressFilter = "";
                gugunFilter = "";
            }else if(gugunFilter.equals("전체")){
                gugunFilter = "";
            }
            params.put("addr", addressFilter);
            params.put("gugun", gugunFilter);
            params.put("dog", dogFilter);
            params.put("cat", catFilter);
            params.put("other", otherFilter);
            Utils.logDebug("Send Sido = "+addressFilter);
            Utils.logDebug("Send Gugun = "+gugunFilter);

            String url;
            // The logged-in state selects the endpoint. The user number and token are sent in both
            // cases.
            if(Utils.isLoggedIn()){
                url = "https://app.example:40398/temp/getReceiveListAuth";
            }else{
                url = "https://app.example:40398/temp/getReceiveList";
            }

            // The host is told loading started, and each callback below reports false for the same
            // position.
            if(httpLoadingListener != null){ httpLoadingListener.onLoadingStateChanged(true, position); }
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    if(httpLoadingListener != null){ httpLoadingListener.onLoadingStateChanged(false, position); }
                    // The fragment may have been detached by the time the response arrives, and
                    // getString needs it attached.
                    if(isAdded())
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));

                    setLoading(false);
                    // Removes the trailing placeholder only if the last row is null. Notifying at
                    // the new size gives the old last index: with 11 rows including the
                    // placeholder, index 10 is removed and reported.
                    if(isLoadingMore && adapter != null && items.size() > 0 && items.get(items.size()-1) == null){
                        items.remove(items.size()-1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    isLoadingMore = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    if(httpLoadingListener != null){ httpLoadingListener.onLoadingStateChanged(false, position); }
                    setLoading(false);
                    Utils.logDebug("FriendFragment = " + response.toString());

                    // A null list view means the fragment's view is gone. The response is then
                    // ignored, although the loading state was already cleared above.
                    if(mListLV != null){
                        try {
                            SimpleDateFormat sdf;
                            JSONArray array = response.getJSONArray("list");
                            int arrayLength = array.length();
                            // The outer field is named explicitly because the requestList
                            // parameter shadows it. It advances even if a later row fails to
                            // parse.
                            TempReceiveFragment.this.offset += arrayLength;

                            // isLoading is already false after setLoading(false) above, so this
                            // removes the last row whenever a load-more is pending.
                            if(isLoadingMore && !isLoading && items.size() > 0){
                                items.remove(items.size()-1);
                                adapter.notifyItemRemoved(items.size());
                                isLoadingMore = false;
                            }

                            if(arrayLength == 0){
                                TempReceiveFragment.this.noMoreData = true;
                            }

                            // onCreateView nulls the adapter without rebuilding it, so the first
                            // successful response creates the layout manager, adapter and scroll
                            // listener.
                            if(adapter == null){
                                setupRecyclerView();
                            }

                            if(mListLV != null){
                                int temp, amtp, type, status, sellerType, count, nowCount;
                                String image, title, startDate, endDate,location;
                                String price;
                                Date curDate = new Date();
                                long milliSeconds;
                                JSONObject object;
                                String date;

                                for(int i = 0; i<arrayLength; i++){
                                    object = array.getJSONObject(i);

                                    temp = object.optInt("temp", 0);
                                    amtp = object.optInt("amtp", 0);
                                    type = object.optInt("type", 0);
                                    status = object.optInt("status", 0);
                                    image = object.optString("image", "");
                                    title = Utils.sanitizeStringValue(object.optString("title", ""));
                                    startDate = Utils.sanitizeStringValue(object.optString("startDate", ""));
                                    endDate = Utils.sanitizeStringValue(object.optString("endDate", ""));
                                    sellerType = object.optInt("sellerType", 0);
                                    count = object.optInt("count", 0);
                                    nowCount = object.optInt("nowCount", 0);
                                    location = Utils.sanitizeStringValue(object.optString("location", ""));
                                    price = Utils.sanitizeStringValue(object.optString("price", ""));
                                    // getJSONObject throws when "date" is absent. That jumps to
                                    // the catch below, keeping the rows already added and dropping
                                    // the rest of the page. The time is in epoch milliseconds.
                                    milliSeconds = object.getJSONObject("date").optLong("time", 0);

                                    // 게시물 등록시간
                                    sdf = new SimpleDateFormat("yy.MM.dd.");
                                    // Compares calendar days by formatting both times with the
                                    // same day pattern. A post from today shows only hours and
                                    // minutes, and an older one shows the formatted day.
                                    if(sdf.format(curDate).equals(sdf.format(new Date(milliSeconds)))){
                                        // 오늘 날짜인 경우
                                        date = new SimpleDateFormat("HH:mm").format(milliSeconds);
                                    }else{
                                        // 이전 날짜인 경우
                                        date = sdf.format(milliSeconds);
                                    }

                                    // Arguments follow TempVO's constructor order, in which type
                                    // precedes amtp, unlike the read order above.
                                    items.add(new TempVO(temp,type,amtp,status,image,title,startDate,endDate,sellerType,count,nowCount,location,price,date));
                                    // Each row is announced individually at its own index as it is
                                    // appended.
                                    adapter.notifyItemInserted(items.size() - 1);
                                }
                            }

                            // 서버로부터 받은 리스트가 없으면서 리스트도 없는 경우, Empty 레이아웃으로 교체
                            if(arrayLength == 0 && items.size() == 0){
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }
                            // else 그 외의 모든 경우, 레이아웃을 복구
                            else{
                                if(mMainLayout.getVisibility() == View.GONE){
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Catch시, 리스트가 없는 경우에만 Empty 레이아웃으로 전환함, 리스트가 있으면 원래 레이아웃 유지
                            if(items.size() == 0){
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
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // The string-body failure path shows no toast and instead hands the activity
                    // to AppApplication.onAuthError.
                    super.onFailure(statusCode, headers, responseString, throwable);
                    if (httpLoadingListener != null) { httpLoadingListener.onLoadingStateChanged(false, position); }
                    setLoading(false);
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * true only sets the flag. false also stops the swipe spinner and dismisses the loading
     * dialog. The catch covers views that are not bound.
     */
    private void setLoading(boolean loading){
        try{
            if(loading){
                isLoading = loading;
            }else{
                if(mRefreshLayout.isRefreshing()){
                    mRefreshLayout.setRefreshing(false);
                }
                isLoading = loading;
                if((loadingDialog != null) && (loadingDialog.isShowing())){
                    loadingDialog.dismiss();
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Triggered by swipe-to-refresh and setAddressFilter. It does nothing while a request is
     * pending, and tolerates a null adapter, which exists before the first response.
     */
    public void refresh(){
        if(!isLoading){
            if(adapter != null){
                adapter.notifyItemRangeRemoved(0, items.size());
            }
            items.clear();
            offset = 0;
            noMoreData = false;
            isLoadingMore = false;
            requestList(offset, pageSize);
        }
    }

    /**
     * Reloads at once with the new region. The animal filters from setFilter, by contrast, wait
     * for the next request.
     */
    public void setAddressFilter(String sido, String gugun){
        this.addressFilter = sido;
        this.gugunFilter = gugun;
        refresh();
    }



    /**
     * 0 = 강아지, 1 = 고양이, 그 외 = 기타동물
     * @param code 위 형식에 맞게 들어와야함
     * @param status 해당 동물의 필터 값
     */
    public void setFilter(int code, int status){
        // Every call first turns any -1 filter into 0. For example, with dog at -1, setFilter(1,
        // 1) leaves dog at 0 and cat at 1. Any code other than 0 or 1 sets the other filter.
        if(dogFilter == -1){ dogFilter = 0; }
        if(catFilter == -1){ catFilter = 0; }
        if(otherFilter == -1){ otherFilter = 0; }

        if(code == 0){
            dogFilter = status;
        }else if(code == 1){
            catFilter = status;
        }else{
            otherFilter = status;
        }
    }



    /**
     * Binds views, restores type and position from arguments, and resets all list state so a
     * recreated view starts at offset 0. It then sends the first request, whose response builds
     * the adapter.
     */
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied against a
        // container.
        View v = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, v);

        Bundle args = getArguments();
        if(args != null){
            amtpType = args.getInt("amtpType", amtpType);
            position = args.getInt("position", position);
        }
        // A new RecyclerView comes with each view, so the old manager and adapter are dropped for
        // setupRecyclerView to recreate.
        layoutManager = null;
        adapter = null;
        items.clear();
        offset = 0;
        noMoreData = false;
        isLoadingMore = false;

        setupSearchDialog();

        requestList(0, pageSize);
        // Created after the first request has started. setLoading(true) therefore finds no dialog,
        // and setLoading(false) dismisses it only if it is showing.
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        return v;
    }



    /**
     * Reads the fragment's items list directly, with no copy of its own. View type 1 is a post and
     * 0 is the null placeholder.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if(inflater == null){
                inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if(viewType == 1){
                View view = inflater.inflate(R.layout.row_temp_receive, null);
                viewHolder = new ViewHolder(view);
            }
            else{
                View view = inflater.inflate(R.layout.progress_item, null);
                // Set explicitly because the view was inflated without a parent. The progress row
                // spans the full width and takes its own height.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry marks the progress placeholder appended by onLoadMore.
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Progress holders have nothing to bind.
            if(viewHolder instanceof ViewHolder){
                ViewHolder actualHolder = (ViewHolder)viewHolder;
                TempVO vo = items.get(i);

                int type = vo.type;
                if(type == 0){ actualHolder.typeTV.setText("임시보호"); }
                else if(type == 1){ actualHolder.typeTV.setText("위탁"); }

                int amtp = vo.amtp;
                if(amtp == 0){ actualHolder.amtpTV.setText("고양이"); }
                else if(amtp == 1){ actualHolder.amtpTV.setText("강아지"); }
                else{ actualHolder.amtpTV.setText("전부가능"); }

                // Holders are recycled, so the ended-state overlay is hidden first and shown again
                // only for a status other than 0 or 1.
                if(actualHolder.stateLayout.getVisibility() == View.VISIBLE){
                    actualHolder.stateLayout.setVisibility(View.GONE);
                }
                int status = vo.status;
                if(status == 0){ actualHolder.statusTV.setText("가능"); }
                else if(status == 1){
                    // An in-progress label depends on the post's type, not on its status code.
                    int stateType = vo.type;
                    if(stateType == 0){ actualHolder.statusTV.setText("임보 중"); }
                    else if(stateType == 1){ actualHolder.statusTV.setText("위탁 중"); }
                }
                else{
                    actualHolder.statusTV.setText("종료");

                    if(actualHolder.stateLayout.getVisibility() == View.GONE){
                        actualHolder.stateLayout.setVisibility(View.VISIBLE);
                        // The generic label is replaced for types 0 and 1 and kept for any other
                        // type.
                        actualHolder.stateText.setText("종료");

                        int stateType = vo.type;
                        if(stateType == 0){ actualHolder.stateText.setText("임보 종료"); }
                        else if(stateType == 1){ actualHolder.stateText.setText("위탁 종료"); }
                    }
                }

                actualHolder.titleTV.setText(vo.title);
                actualHolder.nowCountTV.setText(vo.nowCount+"마리 보호중");
                actualHolder.limitTV.setText("최대 "+vo.count+"마리 가능");
                actualHolder.priceTV.setText(vo.price);
                actualHolder.dateTV.setText(vo.date);
                actualHolder.locationTV.setText(vo.location);

                // 날짜 처리
                String start = Utils.sanitizeStringValue(vo.startDate);
                String end = Utils.sanitizeStringValue(vo.endDate);
                // The start line appears only when a start date exists. The end line is always
                // visible: an empty end date shows "최대", prefixed with "종료일 : " only when a start
                // date is shown. With both dates empty the row reads "최대".
                if(!start.equals("")){ actualHolder.startDateTV.setText("시작일 : "+start); actualHolder.startDateLayout.setVisibility(View.VISIBLE); }
                else{ actualHolder.startDateLayout.setVisibility(View.GONE); }
                if(!end.equals("")){ actualHolder.endDateTV.setText("종료일 : "+end); actualHolder.endDateLayout.setVisibility(View.VISIBLE); }
                else{
                    if(!start.equals("")){ actualHolder.endDateTV.setText("종료일 : 최대"); }
                    else{ actualHolder.endDateTV.setText("최대"); }
                    actualHolder.endDateLayout.setVisibility(View.VISIBLE);
                }

                // Loads asynchronously through the shared Universal Image Loader instance using
                // the app-wide display options.
                ImageLoader.getInstance().displayImage(vo.image, actualHolder.imageIV, AppApplication.plainImageOptions);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the progress_item view and binds no data.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        /**
         * Shows one post and opens its detail screen when tapped.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.type) public TextView typeTV;
            @BindView(R.id.amtp) public TextView amtpTV;
            @BindView(R.id.status) public TextView statusTV;
            @BindView(R.id.nowCount) public TextView nowCountTV;
            @BindView(R.id.limit) public TextView limitTV;
            @BindView(R.id.price) public TextView priceTV;
            @BindView(R.id.date) public TextView dateTV;
            @BindView(R.id.location) public TextView locationTV;
            @BindView(R.id.startDateLayout) public LinearLayout startDateLayout;
            @BindView(R.id.startDate) public TextView startDateTV;
            @BindView(R.id.endDateLayout) public LinearLayout endDateLayout;
            @BindView(R.id.endDate) public TextView endDateTV;
            @BindView(R.id.stateLayout) public LinearLayout stateLayout;
            @BindView(R.id.stateText) public TextView stateText;

            public ViewHolder(View itemView) {
                super(itemView);
                // Populates the view fields through the ViewHolder_ViewBinding class, so they are
                // set before the sizing below reads imageIV.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                // 이미지를 정사각형으로 맞춤
                int width = imageIV.getLayoutParams().width;
                // Copies the width layout param into the height, so a 150 px width gives a 150 px
                // height. A match_parent width of -1 would become a match_parent height.
                imageIV.getLayoutParams().height = width;
            }

            @Override
            public void onClick(View view) {
                // The holder's position indexes into items, which mirrors the adapter's contents.
                int position = getPosition();
                TempVO vo = items.get(position);
                int tempId = vo.id;
                Intent intent = new Intent(getActivity(), TempInfoReceiveActivity.class);
                // The detail activity receives the post's id under the "temp" extra.
                intent.putExtra("temp", tempId);
                startActivity(intent);
            }
        }
    }

}
