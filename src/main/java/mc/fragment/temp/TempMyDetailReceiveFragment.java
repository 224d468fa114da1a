package mc.fragment.temp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.chat.ChatActivity;
import mc.activity.temp.receive.TempDoingReceiveActivity;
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

public class TempMyDetailReceiveFragment extends Fragment {

    /**
     * Set while a list page request is in flight; loadMyReceiveList and reload return at once
     * while it is true, so only one page request runs at a time.
     */
    private boolean loading = false; // 데이터 읽기 여부
    /**
     * True from the moment a null footer row is appended until the response that replaces it
     * arrives; onScrolled will not ask for another page while it is set.
     */
    private boolean loadingMore = false;
    private ArrayList<TempVO> tempList =  new ArrayList<>();
    /**
     * Set once a page comes back empty, after which scrolling to the bottom no longer asks for
     * more; only reload clears it.
     */
    private boolean endOfList = false;
    /**
     * Number of list rows received so far, sent as "start" for the next page. For example, two
     * full pages of 10 make the next request start at 20.
     */
    private int offset = 0;

    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;

    // No Data Page
    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;

    /**
     * Page size for every list request; onLoadMore also uses it to tell whether the first page was
     * full.
     */
    private int pageSize = 10;

    /**
     * Post whose requests are shown in the open dialog. acceptRequest and declineRequest send it
     * as "my", and the doing screen gets it as "temp", so it must be set before any of those run.
     */
    private int selectedTempId = 0;

    private ArrayList<TempVO> requestList;
    private RequestAdapter requestAdapter;
    private RecyclerView requestListView;

    private ListAdapter listAdapter;
    LayoutInflater inflater;

    OnRecyclerViewScrollListener scrollListener;
    private OnLoadMoreListener loadMoreListener;

    private Dialog loadingDialog;
    private Dialog requestDialog;

    public LinearLayoutManager layoutManager;

    /**
     * The inflater and scroll listener are kept only in fields, not in arguments, so a fragment
     * rebuilt through the default constructor has both null. The adapters then use the activity's
     * inflater, and scroll callbacks are skipped.
     */
    public static TempMyDetailReceiveFragment newInstance(LayoutInflater inflater, OnRecyclerViewScrollListener scrollListener, OnHttpLoading httpListener) {
        TempMyDetailReceiveFragment fragment = new TempMyDetailReceiveFragment();
        fragment.inflater = inflater;
        fragment.scrollListener = scrollListener;
        return fragment;
    }

    // What the send twin (TempMyDetailSendFragment) changes: the side of the lists it asks for,
    // the request type it answers, the list's key and the screens a row opens.
    protected String side() { return "Receive"; }
    protected int requestType() { return 1; }
    protected String listKey() { return "rList"; }
    protected Class<?> infoActivity() { return TempInfoReceiveActivity.class; }
    protected Class<?> doingActivity() { return TempDoingReceiveActivity.class; }

    // View Methods =================================

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, view);

        // The first page is requested before the list view exists; initListView runs when the
        // first successful response arrives.
        loadMyReceiveList(0, pageSize);

        // This can come after the request above because starting a load only sets a flag, and the
        // dialog is null-checked when a load ends.
        loadingDialog = Utils.createLoadingDialog(getActivity());

        mRefreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        return view;
    }

    // List Adapter =================================

    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return tempList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is the load-more footer and gets view type 0, the progress row; every
            // real item is type 1.
            return tempList.get(position) == null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            RecyclerView.ViewHolder viewHolder;

            if(inflater == null)
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if(type == 1) {
                View view = inflater.inflate(R.layout.row_temp_my_receive, null);
                viewHolder = new ViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                // The progress row is inflated without a parent, so it is given full-width layout
                // params here.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                viewHolder = new ProgressViewHolder(view);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Progress rows have nothing to bind.
            if(holder instanceof ViewHolder) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                TempVO temp = tempList.get(position);

                ImageLoader.getInstance().displayImage(temp.image, viewHolder.imageIV, AppApplication.customRoundOptions);
                // tp 0 gets the first label; any other value gets the second.
                if(temp.tp == 0) {
                    viewHolder.typeTV.setText("임시보호");
                }
                else {
                    viewHolder.typeTV.setText("위탁");
                }
                // amtp 0 and 1 each have their own label; any other value gets the "all" label.
                if(temp.amtp == 0) {
                    viewHolder.amtpTV.setText("고양이");
                }
                else {
                    if(temp.amtp == 1) {
                        viewHolder.amtpTV.setText("강아지");
                    }
                    else {
                        viewHolder.amtpTV.setText("전부 가능");
                    }
                }

                viewHolder.titleTV.setText(temp.title);
                viewHolder.priceTV.setText(temp.price);
                viewHolder.locationTV.setText(temp.area);
                viewHolder.dateTV.setText(temp.date);

                String startDate = Utils.sanitizeStringValue(temp.startDate);
                String endDate = Utils.sanitizeStringValue(temp.endDate);

                // Both date rows are set on every bind, so a recycled row never keeps the previous
                // item's visibility or text.
                if(!startDate.equals("")) {
                    viewHolder.startDateTV.setText("시작일 : " + startDate);
                    viewHolder.startDateLayout.setVisibility(View.VISIBLE);
                }
                else {
                    viewHolder.startDateLayout.setVisibility(View.GONE);
                }
                // With no end date the row stays visible and shows "최대" on its own, without the
                // "종료일 :" prefix.
                if(!endDate.equals("")) {
                    viewHolder.endDateTV.setText("종료일 : " + endDate);
                    viewHolder.endDateLayout.setVisibility(View.VISIBLE);
                }
                else {
                    viewHolder.endDateTV.setText("최대");
                    viewHolder.endDateLayout.setVisibility(View.VISIBLE);
                }

                // Each count is shown as a label line and a number line.
                viewHolder.requestCntTV.setText("요청한\n" + temp.requestCount + "건");
                viewHolder.receiveCntTV.setText("요청받은\n" + temp.receiveCount + "건");
                viewHolder.doingCntTV.setText("진행 중\n" + temp.doingCount + "건");
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.type) public TextView typeTV;
            @BindView(R.id.amtp) public TextView amtpTV;
            @BindView(R.id.price) public TextView priceTV;
            @BindView(R.id.requestCount) public TextView requestCntTV;
            @BindView(R.id.requestCountLayout) public LinearLayout requestCntLayout;
            @BindView(R.id.receiveCount) public TextView receiveCntTV;
            @BindView(R.id.receiveCountLayout) public LinearLayout receiveCntLayout;
            @BindView(R.id.doingCount) public TextView doingCntTV;
            @BindView(R.id.doingCountLayout) public LinearLayout doingCntLayout;
            @BindView(R.id.location) public TextView locationTV;
            @BindView(R.id.date) public TextView dateTV;
            @BindView(R.id.startDate) public TextView startDateTV;
            @BindView(R.id.endDate) public TextView endDateTV;
            @BindView(R.id.startDateLayout) public LinearLayout startDateLayout;
            @BindView(R.id.endDateLayout) public LinearLayout endDateLayout;
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.stateLayout) public LinearLayout stateLayout;
            @BindView(R.id.stateText) public TextView stateTV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
                // Opens the requests this post has sent, but only while the post's status is 0;
                // any other status shows a toast instead. selectedTempId is updated before the
                // status check, even when the tap is refused.
                requestCntLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TempVO temp = tempList.get(getPosition());
                        selectedTempId = temp.tempNo;
                        int status = tempList.get(getPosition()).status;

                        if(status == 0) {
                            int temp_id = tempList.get(getPosition()).tempNo;
                            loadSendRequests(temp_id);
                        }
                        else {
                            Utils.showToast(getActivity(), "해당 게시글은 임보/위탁 중이거나 완료된 게시글입니다.");
                        }
                    }
                });
                // Same status rule as the sent-request tap, but loads the requests this post has
                // received.
                receiveCntLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        TempVO temp = tempList.get(getPosition());
                        selectedTempId = temp.tempNo;
                        int status = tempList.get(getPosition()).status;

                        if(status == 0) {
                            int temp_id = tempList.get(getPosition()).tempNo;
                            loadReceiveRequests(temp_id);
                        }
                        else {
                            Utils.showToast(getActivity(), "해당 게시글은 임보/위탁 중이거나 완료된 게시글입니다.");
                        }

                    }
                });
                // Any status is allowed here; loadMyDoingList sets selectedTempId itself.
                doingCntLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int temp_id = tempList.get(getPosition()).tempNo;

                        loadMyDoingList(temp_id);

                    }
                });
            }

            /**
             * Opens the post detail with its tempNo as "temp". The status check after it only
             * logs.
             */
            @Override
            public void onClick(View view) {
                TempVO temp = tempList.get(getPosition());
                Utils.logDebug("임보 전");
                Intent goTempInfoIntent = new Intent(getActivity(), infoActivity());
                goTempInfoIntent.putExtra("temp", temp.tempNo);
                startActivity(goTempInfoIntent);
                if(temp.status != 0) {
                    Utils.logDebug("임보 중");
                }

            }
        }
    }

    /**
     * RecyclerView Methods
     */
    private void initListView() {

        // Runs only once. Later calls return here, so the list, adapter and listeners are created
        // a single time.
        if(layoutManager != null) return;
        // Does nothing if the view is not bound yet.
        if(mListLV == null) return;

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListLV.setLayoutManager(layoutManager);

        listAdapter = new ListAdapter();

        loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                // Stops when the list holds fewer than pageSize items, because a short first page
                // means nothing more to fetch. With pageSize 10, 9 items stop here and 10 go on.
                if(tempList.size() <= 0 || tempList.size() <= pageSize - 1) {
                    loadingMore = false;
                    return;
                }
                // The null footer shows a progress row. The next successful response removes the
                // last item on the assumption that it is this footer.
                tempList.add(null);
                listAdapter.notifyItemInserted(tempList.size() - 1);
                loadMyReceiveList(offset, pageSize);
            }
        };

        ((SimpleItemAnimator)mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
        mListLV.setAdapter(listAdapter);

        mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {

            private int scrolledDistance = 0;
            private boolean scrollingDown = true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load More
                if(tempList.size() - 1 <= layoutManager.findLastVisibleItemPosition()) {
                    if(!endOfList && loadMoreListener != null && !loadingMore)
                        loadMoreListener.onLoadMore();
                }

                // Notify the scroll listener when the scroll direction changes
                final int SHOW_THRESHOLD = 20;

                // scrolledDistance only builds up in the direction currently being waited for. The
                // threshold is checked before the new dy is added, so dy values of 8, 8, 8 reach
                // 24 and fire onScrollDown on the next call, which then waits for upward movement.
                if(scrolledDistance > SHOW_THRESHOLD && scrollingDown) {
                    if(scrollListener != null)
                        scrollListener.onScrollDown();
                    scrollingDown = false;
                    scrolledDistance = 0;
                }
                else if(scrolledDistance < -SHOW_THRESHOLD && !scrollingDown) {
                    if(scrollListener != null)
                        scrollListener.onScrollUp();
                    scrollingDown = true;
                    scrolledDistance = 0;
                }

                // Movement against the awaited direction is ignored rather than cancelling the
                // running total.
                if((scrollingDown && dy > 0) || (!scrollingDown && dy < 0))
                    scrolledDistance += dy;
            }
        });
    }

    /**
     * Starting a load only sets the flag. Ending it also stops the swipe indicator and closes the
     * loading dialog if either is showing.
     */
    private void setLoadingState(boolean startLoading) {
        try {
            if(startLoading) {
                loading = true;
            } else {
                if(mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
                loading = false;

                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        } catch(NullPointerException e){
            e.printStackTrace();
        }
    }

    private void removeLoadMoreFooter() {
        if(loadingMore && listAdapter != null && tempList.size() > 0 && tempList.get(tempList.size() - 1) == null) {
            tempList.remove(tempList.size() - 1);
            listAdapter.notifyItemRemoved(tempList.size());
        }
        loadingMore = false;
    }

    public void reload() {
        // A refresh while a page is loading is ignored; the indicator is stopped when that load
        // ends.
        if(loading) return;

        // The removal is reported using the old size, so it has to come before clear().
        if(listAdapter != null)
            listAdapter.notifyItemRangeRemoved(0, tempList.size());
        tempList.clear();

        // Resets paging state so the request below starts again from the first page.
        offset = 0;
        endOfList = false;
        loadingMore = false;

        loadMyReceiveList(0, pageSize);
    }

    // Network Methods =========================

    private void loadMyDoingList(final int temp) {
        // Each response path below closes this dialog again.
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("temp", temp);

        selectedTempId = temp;

        String apiName = "https://app.example:40398/temp/getMyDetail" + side() + "DoingList";

        HttpHandler.sendPost(getActivity(), apiName, params,
                new CustomJsonHttpResponse(getActivity(), apiName, params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("MY_DETAIL_RECEIVE_DOING_LIST = " + response.toString());
                        loadingDialog.dismiss();

                        // Earlier dialog results are cleared before parsing, so an empty or bad
                        // response leaves nothing stale behind the toast.
                        if(requestList != null) requestList.clear();
                        if(requestAdapter != null) requestAdapter.notifyDataSetChanged();

                        try {
                            // A missing "list" key throws JSONException, which shows the same "no
                            // requests" toast.
                            JSONArray listArray = response.getJSONArray("list");
                            if(listArray == null || listArray.length() <= 0) {
                                Utils.showToast(getActivity(), "요청이 없습니다.");
                                return;
                            }

                            if(requestList == null)
                                requestList = new ArrayList<>();

                            // Every field has a default, so missing keys do not throw; only a
                            // non-object array entry does.
                            for(int i=0; i < listArray.length();i++) {
                                JSONObject temp = listArray.getJSONObject(i);
                                int target = temp.optInt("temp", 0);
                                int targetMb = temp.optInt("tm", 0);
                                String nick = Utils.sanitizeStringValue(temp.optString("nick", ""));
                                String date = Utils.sanitizeStringValue(temp.optString("date", ""));
                                String title = Utils.sanitizeStringValue(temp.optString("title", ""));
                                String image = Utils.sanitizeStringValue(temp.optString("image", ""));
                                requestList.add(new TempVO(target, targetMb, title, nick, image, date));
                            }

                            // A new adapter and a new dialog are built for each response. viewType
                            // must be set before the adapter reaches the RecyclerView, because
                            // onCreateViewHolder picks the row layout from it.
                            requestAdapter = new RequestAdapter();
                            requestAdapter.viewType = requestAdapter.doingType;
                            Utils.logDebug("Make Request Adapter DOING");

                            // The field keeps the most recent dialog so that a successful accept
                            // or decline can close it.
                            requestDialog = new Dialog(getActivity(), R.style.PopupDialog);
                            requestDialog.setContentView(R.layout.dialog_trade_request_people);

                            View closeView = requestDialog.findViewById(R.id.close);
                            closeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestDialog.dismiss();
                                }
                            });
                            requestListView = (RecyclerView) requestDialog.findViewById(R.id.listView);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            requestListView.setLayoutManager(layoutManager);
                            requestListView.setAdapter(requestAdapter);
                            requestDialog.show();
                        } catch (JSONException e) {
                            Utils.showToast(getActivity(), "요청이 없습니다.");
                            e.printStackTrace();
                        }
                    }

                    // Failures with a non-JSON body are passed to AppApplication.onAuthError after
                    // the loading dialog closes.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        loadingDialog.dismiss();
                        AppApplication.onAuthError(getActivity());
                    }
                });
    }

    private void loadReceiveRequests(final int temp) {
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("temp", temp);
        // tp 1 on this endpoint asks for received requests; the rows are shown in receive mode,
        // where select accepts.
        params.put("tp", 1);

        String apiName = "https://app.example:40398/temp/getMyDetail" + side() + "List";

        HttpHandler.sendPost(getActivity(), apiName, params,
                new CustomJsonHttpResponse(getActivity(), apiName, params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("MY_DETAIL_REQUEST_LIST = " + response.toString());
                        loadingDialog.dismiss();

                        if(requestList != null) requestList.clear();
                        if(requestAdapter != null) requestAdapter.notifyDataSetChanged();

                        try {
                            JSONArray listArray = response.getJSONArray("list");
                            if(listArray == null || listArray.length() <= 0) {
                                Utils.showToast(getActivity(), "요청이 없습니다.");
                                return;
                            }

                            if(requestList == null)
                                requestList = new ArrayList<>();

                            for(int i=0; i < listArray.length();i++) {
                                JSONObject temp = listArray.getJSONObject(i);
                                int target = temp.optInt("temp", 0);
                                int targetMb = temp.optInt("tm", 0);
                                String nick = Utils.sanitizeStringValue(temp.optString("nick", ""));
                                String date = Utils.sanitizeStringValue(temp.optString("date", ""));
                                String title = Utils.sanitizeStringValue(temp.optString("title", ""));
                                String image = Utils.sanitizeStringValue(temp.optString("image", ""));
                                requestList.add(new TempVO(target, targetMb, title, nick, image, date));
                            }

                            requestAdapter = new RequestAdapter();
                            requestAdapter.viewType = requestAdapter.receiveType;
                            Utils.logDebug("Make Request Adapter RECEIVE");

                            requestDialog = new Dialog(getActivity(), R.style.PopupDialog);
                            requestDialog.setContentView(R.layout.dialog_trade_request_people);

                            View closeView = requestDialog.findViewById(R.id.close);
                            closeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestDialog.dismiss();
                                }
                            });
                            requestListView = (RecyclerView) requestDialog.findViewById(R.id.listView);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            requestListView.setLayoutManager(layoutManager);
                            requestListView.setAdapter(requestAdapter);
                            requestDialog.show();
                        } catch (JSONException e) {
                            Utils.showToast(getActivity(), "요청이 없습니다.");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        loadingDialog.dismiss();
                        AppApplication.onAuthError(getActivity());
                    }
                });
    }

    private void loadSendRequests(final int temp) {
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("temp", temp);
        // Same endpoint with tp 0, asking for sent requests; the rows are shown in send mode,
        // where select declines.
        params.put("tp", 0);

        String apiName = "https://app.example:40398/temp/getMyDetail" + side() + "List";

        HttpHandler.sendPost(getActivity(), apiName, params,
                new CustomJsonHttpResponse(getActivity(), apiName, params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("MY_DETAIL_REQUEST_LIST = " + response.toString());
                        loadingDialog.dismiss();

                        if(requestList != null) requestList.clear();
                        if(requestAdapter != null) requestAdapter.notifyDataSetChanged();

                        try {
                            JSONArray listArray = response.getJSONArray("list");
                            if(listArray == null || listArray.length() <= 0) {
                                Utils.showToast(getActivity(), "내가 요청한 글이 없습니다.");
                                return;
                            }

                            if(requestList == null)
                                requestList = new ArrayList<>();

                            for(int i=0; i < listArray.length();i++) {
                                JSONObject temp = listArray.getJSONObject(i);
                                int target = temp.optInt("temp", 0);
                                int targetMb = temp.optInt("tm", 0);
                                String nick = Utils.sanitizeStringValue(temp.optString("nick", ""));
                                String date = Utils.sanitizeStringValue(temp.optString("date", ""));
                                String title = Utils.sanitizeStringValue(temp.optString("title", ""));
                                String image = Utils.sanitizeStringValue(temp.optString("image", ""));
                                requestList.add(new TempVO(target, targetMb, title, nick, image, date));
                            }

                            requestAdapter = new RequestAdapter();
                            Utils.logDebug("Make Request Adapter Send");
                            requestAdapter.viewType = requestAdapter.sendType;

                            requestDialog = new Dialog(getActivity(), R.style.PopupDialog);
                            requestDialog.setContentView(R.layout.dialog_trade_request_people);

                            View closeView = requestDialog.findViewById(R.id.close);
                            closeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestDialog.dismiss();
                                }
                            });
                            requestListView = (RecyclerView) requestDialog.findViewById(R.id.listView);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            requestListView.setLayoutManager(layoutManager);
                            requestListView.setAdapter(requestAdapter);
                            requestDialog.show();
                        } catch (JSONException e) {
                            Utils.showToast(getActivity(), "내가 요청한 글이 없습니다.");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        loadingDialog.dismiss();
                        AppApplication.onAuthError(getActivity());
                    }
                });
    }


    /**
     * Request Accept
     */
    private void acceptRequest(final int targetTemp) {
        Utils.logDebug("RequestAccept = " + targetTemp);

        loadingDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        // "my" comes from selectedTempId, which the count tap that opened the dialog has set.
        params.put("my", selectedTempId);
        params.put("target", targetTemp);
        params.put("type", requestType());

        String apiName = "https://app.example:40398/temp/requsetAccept";

        HttpHandler.sendPost(getActivity(), apiName, params,
                new CustomJsonHttpResponse(getActivity(), apiName, params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        loadingDialog.dismiss();
                        int result = response.optInt("result", 0);
                        String resultMsg = response.optString("resultMsg", "");
                        resultMsg = Utils.sanitizeStringValue(resultMsg);

                        // Result 100 closes the dialog and reloads the list so the counts refresh.
                        // Any other result shows the server message and leaves the dialog open.
                        if(result == 100) {
                            if(requestDialog != null) requestDialog.dismiss();
                            Utils.showToast(getActivity(), resultMsg);
                            reload();
                        } else {
                            Utils.showToast(getActivity(), resultMsg);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        loadingDialog.dismiss();
                        AppApplication.onAuthError(getActivity());
                    }
                });

    }

    /**
     * Load My Receive List
     * @param start
     * @param limit
     */
    private void loadMyReceiveList(int start, int limit) {
        // Does nothing while a page is loading or when logged out; in either case the loading flag
        // is left as it was.
        if(loading) return;
        if(!Utils.isLoggedIn()) return;

        setLoadingState(true);

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("start", start);
        params.put("limit", limit);
        // This list is always requested with tp 0 and amtp 0.
        params.put("tp", 0);
        params.put("amtp", 0);

        Utils.isLoggedIn();

        String apiName = "https://app.example:40398/temp/getMy" + side() + "List";

        HttpHandler.sendPost(getActivity(), apiName, params,
                new CustomJsonHttpResponse(getActivity(), apiName, params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                        setLoadingState(false);
                        removeLoadMoreFooter();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        // This has to run before the footer check below, which needs loading to
                        // already be false in order to remove the placeholder.
                        setLoadingState(false);
                        Utils.logDebug(getClass().getSimpleName() + " = " + response.toString());

                        // If the view was destroyed while the request ran, stop once the loading
                        // state is cleared.
                        if(mListLV == null) return;
                        try {
                            JSONArray listArray = response.getJSONArray(listKey());
                            int listSize = listArray.length();
                            // offset grows by the rows actually returned, so a short page moves it
                            // only by that many.
                            offset = offset + listSize;

                            // Removes the null footer added by onLoadMore, and only on a load-more
                            // response. The adapter is told about the removal at the old last
                            // index, which is the new size.
                            if(loadingMore && !loading && tempList.size() > 0) {
                                tempList.remove(tempList.size() - 1);
                                listAdapter.notifyItemRemoved(tempList.size());
                                loadingMore = false;
                            }

                            // An empty page ends paging for good until the next reload.
                            if(listSize == 0) endOfList = true;

                            // The list view is created only on the first successful response.
                            if(listAdapter == null) initListView();

                            if(mListLV != null) {
                                Date currentTime = new Date();

                                for(int i=0; i < listSize; i++) {
                                    JSONObject temp = listArray.getJSONObject(i);
                                    // A row without a "date" object throws JSONException. That
                                    // stops the rest of the page, and rows already added stay in
                                    // the list.
                                    JSONObject dateObj = temp.getJSONObject("date");
                                    // A missing "time" becomes 0, which formats as the epoch date.
                                    long timeStamp = dateObj.optLong("time", 0);
                                    SimpleDateFormat simpleDate = new SimpleDateFormat("yy.MM.dd.");
                                    String currentDateString = simpleDate.format(currentTime);
                                    String orderDateString = simpleDate.format(new Date(timeStamp));
                                    String date = "";
                                    // A row dated today shows only the time as HH:mm. Any other
                                    // day shows the date in yy.MM.dd. form, including the trailing
                                    // dot.
                                    if(currentDateString.equals(orderDateString)) {
                                        simpleDate = new SimpleDateFormat("HH:mm");
                                        // Passing the long goes through DateFormat.format(Object),
                                        // which treats a Number as epoch milliseconds.
                                        date = simpleDate.format(timeStamp);
                                    } else {
                                        date = simpleDate.format(timeStamp);
                                    }
                                    int temp_id = temp.optInt("temp", 0);
                                    int tp = temp.optInt("tp", 0); // 임보 0 위탁 1
                                    int amtp = temp.optInt("amtp", 0); // 고양이 / 강아지 전부 0 / 1 / 2
                                    int status = temp.optInt("status", 0); // 게시글 진행 상태
                                    String title = Utils.sanitizeStringValue(temp.optString("title", ""));
                                    String area = Utils.sanitizeStringValue(temp.optString("area", ""));
                                    String price = Utils.sanitizeStringValue(temp.optString("price", ""));
                                    String startDate = Utils.sanitizeStringValue(temp.optString("startDateStr", ""));
                                    String endDate = Utils.sanitizeStringValue(temp.optString("endDateStr", ""));
                                    String image = temp.optString("image", "");
                                    int requestCount = temp.optInt("requestCount", 0);
                                    int receiveCount = temp.optInt("receiveCount", 0);
                                    int doingCount = temp.optInt("doingCount", 0);
                                    tempList.add(new TempVO(temp_id, tp, amtp, status,
                                            title, area, image, price, startDate,
                                            endDate, requestCount, receiveCount, doingCount, date));
                                    listAdapter.notifyItemInserted(tempList.size() - 1);
                                }
                            }

                            // The no-data page is shown only when the list is still empty after
                            // this response; otherwise the list layout is brought back if it was
                            // hidden.
                            if(listSize == 0 && tempList.size() == 0) {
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

                            // On a parse error the same visibility rule applies, based only on
                            // what is already in the list.
                            if(tempList.size() == 0) {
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

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        setLoadingState(false);
                        removeLoadMoreFooter();
                        AppApplication.onAuthError(getActivity());
                    }
                });
    }

    /**
     * Request Decline
     * @param targetTemp
     */
    private void declineRequest(final int targetTemp) {

        loadingDialog.show();

        Utils.logDebug("RequestDeclined = " + targetTemp);

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("my", selectedTempId);
        params.put("target", targetTemp);
        params.put("type", requestType());

        String apiName = "https://app.example:40398/temp/requestDeclined";

        HttpHandler.sendPost(getActivity(), apiName, params,
                new CustomJsonHttpResponse(getActivity(), apiName, params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        loadingDialog.dismiss();
                        int result = response.optInt("result", 0);
                        String resultMsg = response.optString("resultMsg", "");
                        resultMsg = Utils.sanitizeStringValue(resultMsg);

                        if(result == 100) {

                            if(requestDialog != null) requestDialog.dismiss();
                            Utils.showToast(getActivity(), resultMsg);
                            reload();
                        } else {
                            Utils.showToast(getActivity(), resultMsg);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        loadingDialog.dismiss();
                        AppApplication.onAuthError(getActivity());
                    }
                });
    }

    // Sub classes ===================================

    protected class RequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Selects the row layout for the whole adapter; it is compared with the three type
         * constants below.
         */
        public int viewType = 0;
        public int sendType = 0;
        public int receiveType = 1;
        public int doingType = 2;

        @Override
        public int getItemCount() {
            // requestList is always non-null before an adapter is created, because each loader
            // builds it first.
            return requestList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return requestList.get(position) == null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            RecyclerView.ViewHolder viewHolder;

            if(inflater == null)
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Utils.logDebug("ADT_TYPE = " + viewType);

            // The row layout follows the adapter's mode, not the item view type
            if(viewType == sendType) {
                View view = inflater.inflate(R.layout.row_temp_request_send, null);
                viewHolder = new SendViewHolder(view);
            } else if(viewType == receiveType){
                View view = inflater.inflate(R.layout.row_temp_request_receive, null);
                viewHolder = new ReceiveViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.row_temp_request_doing, null);
                viewHolder = new DoingViewHolder(view);
            }
            

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final TempVO temp = requestList.get(position);

            // Binding is chosen by the holder's class, which onCreateViewHolder chose from
            // viewType.
            if(holder instanceof SendViewHolder) {
                SendViewHolder viewHolder = (SendViewHolder) holder;
                viewHolder.nickTV.setText(requestList.get(position).nick);
                viewHolder.titleTV.setText(requestList.get(position).title);
                ImageLoader.getInstance().displayImage(temp.image, viewHolder.imageIV, AppApplication.noScaleImageOptions);
            } else if (holder instanceof ReceiveViewHolder) {
                ReceiveViewHolder viewHolder = (ReceiveViewHolder) holder;
                viewHolder.nickTV.setText(requestList.get(position).nick);
                viewHolder.titleTV.setText(requestList.get(position).title);
                ImageLoader.getInstance().displayImage(temp.image, viewHolder.imageIV, AppApplication.noScaleImageOptions);
            } else {
                DoingViewHolder viewHolder = (DoingViewHolder) holder;
                // Only doing rows add the "요청자 : " prefix to the nickname.
                viewHolder.nickTV.setText("요청자 : " + requestList.get(position).nick);
                viewHolder.titleTV.setText(requestList.get(position).title);
                ImageLoader.getInstance().displayImage(temp.image, viewHolder.imageIV, AppApplication.noScaleImageOptions);
            }


        }

        protected class ReceiveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.nick) public TextView nickTV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.select) public LinearLayout selectLayout;
            @BindView(R.id.chat) public LinearLayout chatLayout;

            public ReceiveViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Opens a chat for the tapped entry, using fixed "trade" and "first" extras.
                chatLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TempVO temp = requestList.get(getPosition());
                        Intent goChat = new Intent(getActivity(), ChatActivity.class);
                        goChat.putExtra("trade", -1);
                        goChat.putExtra("targetMb", temp.targetMb);
                        goChat.putExtra("first", -10);
                        startActivity(goChat);
                    }
                });
                // Accepts the tapped request, sending its tempNo as "target" and selectedTempId as
                // "my".
                selectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int target = requestList.get(getPosition()).tempNo;
                        acceptRequest(target);
                    }
                });
            }

            /**
             * Never registered as a listener, so tapping the row itself does nothing; only the
             * select and chat buttons react.
             */
            @Override
            public void onClick(View view) {

            }
        }

        protected class SendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.nick) public TextView nickTV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.select) public LinearLayout selectLayout;
            @BindView(R.id.chat) public LinearLayout chatLayout;

            public SendViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                chatLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TempVO temp = requestList.get(getPosition());
                        Intent goChat = new Intent(getActivity(), ChatActivity.class);
                        goChat.putExtra("trade", -1);
                        goChat.putExtra("targetMb", temp.targetMb);
                        goChat.putExtra("first", -10);
                        startActivity(goChat);
                    }
                });
                // In send mode the select button declines the request.
                selectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int target = requestList.get(getPosition()).tempNo;
                        declineRequest(target);
                    }
                });
            }

            @Override
            public void onClick(View view) {

            }
        }

        protected class DoingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.nick) public TextView nickTV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.image) public ImageView imageIV;

            public DoingViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            /**
             * The doing screen needs both posts: the tapped entry as "target" and selectedTempId,
             * set by loadMyDoingList, as "temp".
             */
            @Override
            public void onClick(View view) {
                TempVO temp = requestList.get(getPosition());
                Intent goDoingIntent = new Intent(getActivity(), doingActivity());
                goDoingIntent.putExtra("target", temp.tempNo);
                goDoingIntent.putExtra("temp", selectedTempId);
                Utils.logDebug("My = " + selectedTempId + "  Targety : " + temp.tempNo);
                startActivity(goDoingIntent);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            protected ProgressViewHolder() {
                super(null);
            }
        }
    }
}
