/*
 * Shows the user's taxi reservations as a paged, pull-to-refresh list loaded with a POST request.
 * onCreate shows a loading dialog and asks for the first page. The first successful response
 * builds the RecyclerView, adapter and scroll listener, and each page is parsed into TaxiVO rows
 * appended to the shared reservations list. Scrolling to the last row appends a null placeholder
 * that the adapter shows as a progress row; that row is removed when the next page arrives or the
 * JSON failure callback runs. offset, loading, loadingMore and endReached are shared by the
 * request callbacks, the scroll listener and refreshList, and keep requestList to one request at a
 * time.
 */
package mc.activity.taxi;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.TaxiVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxiReservActivity extends BaseActivity {

    @BindView(R.id.title)                       protected TextView mTitleTV;
    @BindView(R.id.listView)                    protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)                  protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)                protected RelativeLayout mNodataLayout;
    @BindView(R.id.noDataText)                  protected TextView mNoDataTV;

    @BindView(R.id.refreshLayout)               protected SwipeRefreshLayout mRefreshLayout;

    private ListAdapter adapter;
    public LinearLayoutManager layoutManager;
    private LayoutInflater inflater;
    private Dialog progressDialog;
    private OnLoadMoreListener loadMoreListener;
    /**
     * True from the moment requestList sends until setLoading(false) runs in a callback;
     * requestList and refreshList do nothing while it is set.
     */
    private boolean loading = false;
    /**
     * True while a load-more is pending, usually with a null placeholder at the end of
     * reservations; it keeps the scroll listener from asking again and tells the callbacks to
     * remove that last row.
     */
    private boolean loadingMore = false;
    /**
     * Backs the adapter directly; a null entry stands for the progress row (view type 0).
     */
    private ArrayList<TaxiVO> reservations = new ArrayList<TaxiVO>();
    /**
     * Set once a page comes back empty; stops further load-more calls until refreshList resets it.
     */
    private boolean endReached = false;
    /**
     * Number of rows received so far, sent as the start parameter; after two full pages of 10 it
     * is 20.
     */
    private int offset = 0;
    private int pageSize = 10;

    @OnClick(R.id.back)
    // header BACK button click -> finish this page
    protected void back() {
        finish();
    }

    /**
     * The dialog shown here is dismissed by setLoading(false) once the first request finishes. The
     * RecyclerView is not set up here; that waits for the first successful response.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(TaxiReservActivity.this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_contest);
        ButterKnife.bind(this);

        //DEFINE PROGRESS DIALOG
        progressDialog = Utils.createCancelableLoadingDialog(TaxiReservActivity.this);
        progressDialog.show();

        requestList(offset, pageSize);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        mTitleTV.setText("예약내역");
        mNoDataTV.setText("예약내역이 없습니다.");

        Utils.createAppDirectories();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs its body once: a non-null layoutManager makes later calls no-ops, and nothing happens
     * if the list view is not bound.
     */
    private void setupRecyclerView() {
        if (layoutManager == null) {
            if(mListLV != null) {
                layoutManager = new LinearLayoutManager(getApplicationContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mListLV.setLayoutManager(layoutManager);
                adapter = new ListAdapter();
                loadMoreListener = new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadingMore = true;

                        // Asks for more only when the list holds at least pageSize rows (10 or
                        // more); a shorter list means there is nothing further, so loadingMore is
                        // reset. The null added next becomes the progress row at the new last
                        // index.
                        if (reservations.size() > 0 && reservations.size() > pageSize - 1) {
                            reservations.add(null);
                            adapter.notifyItemInserted(reservations.size() - 1);

                            requestList(offset, pageSize);
                        }
                        else {
                            loadingMore = false;
                        }
                    }
                };
                ((SimpleItemAnimator)mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
                mListLV.setAdapter(adapter);
                mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Fires once the last row is visible: with 10 rows, size - 1 is 9, so when
                        // findLastVisibleItemPosition() reaches 9 and no end or pending load
                        // blocks it, the next page is requested.
                        if (reservations.size() - 1 <= layoutManager.findLastVisibleItemPosition()
                                && endReached != true && loadMoreListener != null && loadingMore != true) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends one request for limit rows starting at offset, with the user number and token, and
     * does nothing while another request is loading. Each of the three overridden callbacks below
     * clears loading.
     */
    private void requestList(int offset, int limit) {
        if (loading == false) {
            setLoading(true);

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", offset);
            params.put("limit", limit);

            HttpHandler.sendPost(getApplicationContext(),
                    "https://api.example:40398/taxis/reservList",
                    params,
                    new CustomJsonHttpResponse(getApplicationContext(),
                            "https://api.example:40398/taxis/reservList", params) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                            super.onFailure(statusCode, headers, throwable, response);

                            Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));

                            // Removes the null progress row added by onLoadMore.
                            if (loadingMore && reservations.size() > 0) {
                                reservations.remove(reservations.size() - 1);
                                // After the removal the size equals the removed index, so
                                // notifyItemRemoved(size) names the row just taken out.
                                adapter.notifyItemRemoved(reservations.size());
                            }
                            // Reset even when nothing was removed, so the next scroll to the end
                            // can ask again.
                            loadingMore = false;

                            setLoading(false);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            // Cleared before parsing, so the loadingMore check below sees loading
                            // == false.
                            setLoading(false);
                            Utils.logDebug("GetReservList = " + response.toString());

                            if(mListLV != null) {
                                JSONArray list;
                                try {
                                    list = response.getJSONArray("list");
                                    JSONObject obj;
                                    int length = list.length();
                                    // Advances by the count received, not by pageSize: a page of 4
                                    // after offset 10 gives 14.
                                    TaxiReservActivity.this.offset += length;

                                    // Drops the progress row first, so new rows follow the real
                                    // data only.
                                    if (loadingMore && loading == false && reservations.size() > 0) {
                                        reservations.remove(reservations.size() - 1);
                                        adapter.notifyItemRemoved(reservations.size());

                                        loadingMore = false;
                                    }

                                    // An empty page marks the end, and endReached then stops the
                                    // scroll listener from calling onLoadMore.
                                    if (length == 0) {
                                        endReached = true;
                                    }
                                    // Only the first successful response creates the adapter and
                                    // listeners; later responses reuse them.
                                    if (adapter == null) {
                                        setupRecyclerView();
                                    }

                                    if(mListLV != null) {
                                        // New rows go after the current last index: with 10 rows
                                        // and 10 new ones this notifies
                                        // notifyItemRangeInserted(10, 10).
                                        int start = reservations.size();
                                        for (int i = 0; i < length; i++) {
                                            obj = list.getJSONObject(i);
                                            // Missing JSON fields fall back to 0 or an empty
                                            // string, and each string then passes through
                                            // Utils.sanitizeStringValue.
                                            TaxiVO vo = new TaxiVO(obj.optInt("r", 0),
                                                    obj.optInt("tx", 0),
                                                    Utils.sanitizeStringValue(obj.optString("title", "")),
                                                    Utils.sanitizeStringValue(obj.optString("date", "")),
                                                    Utils.sanitizeStringValue(obj.optString("status", "")),
                                                    Utils.sanitizeStringValue(obj.optString("reason", "")),
                                                    Utils.sanitizeStringValue(obj.optString("receiver", "")),
                                                    Utils.sanitizeStringValue(obj.optString("receiverCall", "")),
                                                    Utils.sanitizeStringValue(obj.optString("startAddr", "")),
                                                    Utils.sanitizeStringValue(obj.optString("destinationAddr", "")));

                                            reservations.add(vo);
                                        }
                                        if (length > 0) {
                                            adapter.notifyItemRangeInserted(start, length);
                                        }
                                    }
                                    // The empty view replaces the list only when there are no rows
                                    // at all; otherwise the list is shown again if it had been
                                    // hidden.
                                    if (length == 0 && reservations.size() == 0) {
                                        mMainLayout.setVisibility(View.GONE);
                                        mNodataLayout.setVisibility(View.VISIBLE);

                                        Utils.logDebug("ㅇ기ㅓ입니다");
                                    }
                                    else {
                                        if (mMainLayout.getVisibility() == View.GONE) {
                                            mMainLayout.setVisibility(View.VISIBLE);
                                            mNodataLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                catch (JSONException e) {
                                    // On a parse error the visible layout is chosen from whatever
                                    // rows the list already holds.
                                    e.printStackTrace();

                                    if (reservations.size() == 0) {
                                        mMainLayout.setVisibility(View.GONE);
                                        mNodataLayout.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        if (mMainLayout.getVisibility() == View.GONE) {
                                            mMainLayout.setVisibility(View.VISIBLE);
                                            mNodataLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }

                        // Handles a failure whose body is not JSON: loading is cleared, then
                        // AppApplication.onAuthError is called with the application context.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            setLoading(false);
                            AppApplication.onAuthError(getApplicationContext());
                        }
                    });
        }
    }


    /**
     * Starting only sets the flag. Stopping also ends the swipe-refresh spinner and dismisses the
     * progress dialog if it is showing, so the first-load dialog and pull-to-refresh both close in
     * the callbacks. A NullPointerException inside is printed and swallowed.
     */
    private void setLoading(boolean loading) {
        try {

            // START LOADING
            if ( loading == true ) {
                this.loading = true;
            }

            // STOP LOADING
            else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                this.loading = false;
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the activity's reservations list directly, so each change to that list needs the
     * matching notify call, as the request callbacks and refreshList make.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return reservations.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Null entries get view type 0 (progress row) and reservations get type 1;
            // onCreateViewHolder picks the layout from this.
            return reservations.get(position) == null ? 0 :1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Resources resources = getResources();
            // Progress rows have nothing to bind, so only ViewHolder rows are filled.
            if (holder instanceof ViewHolder) {

                // init view holder
                ViewHolder viewHolder = (ViewHolder) holder;
                TaxiVO vo = reservations.get(position);

                viewHolder.titleTV.setText(vo.title);

                viewHolder.statusTV.setText(vo.status);
                // The status text picks the badge colours: five known status strings have fixed
                // background and text colours, and any other value gets brown with white text.
                if(vo.status.equals("예약요청")) {
                    viewHolder.statusLayout.setBackgroundColor(resources.getColor(R.color.bottomColor));
                    viewHolder.statusTV.setTextColor(resources.getColor(R.color.blackBrown));
                } else if(vo.status.equals("예약금대기")) {
                    viewHolder.statusLayout.setBackgroundColor(resources.getColor(R.color.titleColor));
                    viewHolder.statusTV.setTextColor(resources.getColor(R.color.blackBrown));
                } else if(vo.status.equals("예약확정")) {
                    viewHolder.statusLayout.setBackgroundColor(resources.getColor(R.color.blackBrown));
                    viewHolder.statusTV.setTextColor(resources.getColor(R.color.whiteBg));
                } else if(vo.status.equals("예약거절")) {
                    viewHolder.statusLayout.setBackgroundColor(resources.getColor(R.color.textRed));
                    viewHolder.statusTV.setTextColor(resources.getColor(R.color.whiteBg));
                } else if(vo.status.equals("예약취소")) {
                    viewHolder.statusLayout.setBackgroundColor(resources.getColor(R.color.textRed));
                    viewHolder.statusTV.setTextColor(resources.getColor(R.color.whiteBg));
                } else {
                    viewHolder.statusLayout.setBackgroundColor(resources.getColor(R.color.brown));
                    viewHolder.statusTV.setTextColor(resources.getColor(R.color.whiteBg));
                }
                viewHolder.timeTV.setText("출발 : " + vo.date);

                viewHolder.startAddrTV.setText(vo.startAddr);
                viewHolder.destinationAddrTV.setText(vo.destinationAddr);

                // An empty receiver hides the receiver block; otherwise it shows the name followed
                // by the call number in parentheses. VISIBLE is set again because a recycled row
                // may have been hidden for an earlier item.
                if(vo.receiver.equals("")) viewHolder.receiverLayout.setVisibility(View.GONE);
                else {
                    viewHolder.receiverLayout.setVisibility(View.VISIBLE);
                    viewHolder.receiverTV.setText(vo.receiver + " ( " + vo.receiverCall + " )");
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Fetched on first use and cached in the activity field.
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder vh;
            if (viewType == 1) {
                // With a null parent, the layout params of the row XML root are not applied; the
                // progress row below sets MATCH_PARENT width and WRAP_CONTENT height itself.
                View view = inflater.inflate(R.layout.row_taxi_reserv, null);
                vh = new ViewHolder(view);
            }
            else {
                View view = inflater.inflate(R.layout.progress_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                vh = new ProgressViewHolder(view);
            }
            return vh;
        }

        /**
         * Holds the progress row and binds no data.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        // VIEW HOLDER ( RESERVATION ITEM )
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.title)                   public TextView titleTV;
            @BindView(R.id.statusLayout)            public LinearLayout statusLayout;
            @BindView(R.id.status)                  public TextView statusTV;
            @BindView(R.id.time)                    public TextView timeTV;
            @BindView(R.id.startAddr)               public TextView startAddrTV;
            @BindView(R.id.destinationAddr)         public TextView destinationAddrTV;
            @BindView(R.id.receiverLayout)          public LinearLayout receiverLayout;
            @BindView(R.id.receiver)                public TextView receiverTV;

            /**
             * Binds the eight row views through ButterKnife and makes the whole row clickable.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            /**
             * Opens TaxiRegiActivity for the tapped row, passing its reservation number under the
             * extra key "r"; the row is looked up by getPosition() at click time.
             */
            @Override
            public void onClick(View view) {
                int position = getPosition();

                TaxiVO vo = reservations.get(position);

                Intent intent = new Intent(TaxiReservActivity.this, TaxiRegiActivity.class);
                intent.putExtra("r", vo.reservNo);
                startActivity(intent);
            }

        }
    }

    /**
     * Runs from pull-to-refresh and is ignored while a request is loading. Removal is announced
     * before clearing, so the adapter still sees the old count. Paging state is then reset and
     * page one is requested from offset 0.
     */
    public void refreshList() {

        Utils.logDebug("Refresh = " + loading);
        if (loading == false) {
            if(adapter != null) adapter.notifyItemRangeRemoved(0, reservations.size());
            reservations.clear();
            offset = 0;
            endReached = false;
            loadingMore = false;

            requestList(offset, pageSize);
        }
    }
}
