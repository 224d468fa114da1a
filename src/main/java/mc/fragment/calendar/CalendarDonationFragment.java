/*
 * Shows a paged list of donations (nickname, date, points) fetched by POST, with swipe-to-refresh,
 * scroll-triggered paging and an empty-state layout. onCreateView binds the views and requests the
 * first page, but the RecyclerView and its adapter are only built when the first successful
 * response arrives. Later pages are requested when the last row scrolls into view: a null entry is
 * appended to items as a progress row, and the success handler removes it and appends the new
 * rows. The scroll listener, the response callbacks and refresh share isLoading, loadingMore,
 * noMoreData and offset, and refresh resets them all.
 */
package mc.fragment.calendar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.CalendarVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarDonationFragment extends Fragment {
    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout)protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.totalPoint)protected TextView mTotalPointTV;

    /**
     * Shared by the fragment and its adapter; a null entry is the progress row and gets view type
     * 0.
     */
    private ArrayList<CalendarVO> items = new ArrayList<>();
    private ListAdapter adapter;
    /**
     * True while a request is in flight; requestDonations and refresh return early instead of
     * queueing a second request.
     */
    private boolean isLoading = false;
    /**
     * Set while a scroll-triggered next-page request is pending, so further scroll events do not
     * call onLoadMore again.
     */
    private boolean loadingMore = false;
    /**
     * Set once a response returns an empty list; it stops scroll-triggered loading until refresh
     * clears it.
     */
    private boolean noMoreData = false;
    /**
     * Start index for the next page, advanced by the number of rows each successful response
     * returns.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Sent with every request; when 1 the total-point line is filled in, otherwise it is hidden.
     */
    private int ps = 0;
    private Dialog loadingDialog;
    private LayoutInflater inflater;
    private OnLoadMoreListener mOnLoadMoreListener;
    public LinearLayoutManager layoutManager;

    /**
     * ps is also kept in the arguments. The inflater is kept only in a field, so it is lost if
     * the system recreates the fragment through its no-arg constructor.
     */
    public static CalendarDonationFragment newInstance(LayoutInflater inflater,int ps) {
        CalendarDonationFragment f = new CalendarDonationFragment();
        f.inflater = inflater;
        f.ps = ps;
        Bundle args = new Bundle();
        args.putInt("ps", ps);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // The argument value overrides the field, so ps survives re-creation of the fragment.
        Bundle args = getArguments();
        if (args != null) {
            ps = args.getInt("ps");
        }
        View rootView = inflater.inflate(R.layout.fragment_calendar_donation,null);
        ButterKnife.bind(this,rootView);
        // Sent before the list is configured; initRecyclerView runs from the first successful
        // response.
        requestDonations(0,pageSize);
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());
        // A swipe goes through refresh, which does nothing while a request is in flight;
        // setLoading(false) stops the spinner.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return rootView;
    }

    private void initRecyclerView(){
        // The body runs once, because layoutManager is set inside it, so later calls never replace
        // the adapter or listeners.
        if (layoutManager == null && mListLV != null){
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();

            mOnLoadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    // Paging continues only once at least a full page is loaded: with pageSize 10,
                    // 10 rows pass (10 > 9) but a first page of 7 rows does not.
                    if (items.size() > 0 && items.size() > pageSize - 1){
                        // a null item is shown as the progress row
                        items.add(null);
                        adapter.notifyItemInserted(items.size() -1);
                        // offset equals the rows already received, so the next page starts right
                        // after them.
                        requestDonations(offset,pageSize);
                    }else
                        loadingMore = false;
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
                    // True when the final row is on screen: 10 rows with last visible position 9
                    // gives 9 <= 9.
                    if (items.size() - 1 <= layoutManager.findLastVisibleItemPosition()) {
                        if (!noMoreData) {
                            // loadingMore keeps repeated scroll events from appending several
                            // progress rows for the same page.
                            if (mOnLoadMoreListener != null && !loadingMore) {
                                mOnLoadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            });
        }
    }

    private void requestDonations(int start, int limit){
        // Overlapping calls are dropped, not queued; each callback clears the flag through
        // setLoading(false).
        if (isLoading)
            return;
        setLoading(true);
        RequestParams params = new RequestParams();
        params.put("no",AppApplication.getUserNo());
        params.put("start",start);
        params.put("limit",limit);
        params.put("ps",ps);
        String url;
        // Logged-in users get the member endpoint and others the public one; both receive the same
        // params.
        if (Utils.isLoggedIn()){
            url = "https://api.example:40398/attendance/donationList";
        }else{
            url = "https://api.example:40398/attendance/donationPublicList";
        }
        HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {

            @Override
            public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONObject errorResponse){
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getActivity(),getString(R.string.serverConnectFail));
                setLoading(false);
                if (loadingMore) {
                    // The progress row is removed only if it is still last; after removal
                    // items.size() equals its old index, which notifyItemRemoved needs.
                    if (items.size() > 0 && items.get(items.size() - 1) == null) {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    loadingMore = false;
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,JSONObject response){
                super.onSuccess(statusCode, headers, response);
                // Cleared first, so refresh and paging are accepted again even if parsing below
                // fails.
                setLoading(false);
                Utils.logDebug("CalendarDonationFragment = "+response.toString());
                if (mListLV != null) {
                    try {
                        final JSONArray array = response.getJSONArray("list");
                        final int size = array.length();
                        // Advanced before the rows are added: a page of 10 read at offset 10 makes
                        // the next request start at 20.
                        offset += size;

                        // drop the progress row added by onLoadMore
                        if (loadingMore) {
                            // setLoading(false) above has just cleared isLoading, so this normally
                            // holds; the removed index equals the new size.
                            if (!isLoading && items.size() > 0) {
                                items.remove(items.size() - 1);
                                adapter.notifyItemRemoved(items.size());
                                loadingMore = false;
                            }
                        }
                        // An empty page ends paging even after full pages; only refresh resets it.
                        if (size == 0)
                            noMoreData = true;
                        // The first successful response sets up the RecyclerView; later ones skip
                        // this because adapter is then set.
                        if (adapter == null) {
                            initRecyclerView();
                        }

                        if (mListLV != null){
                            for (int i = 0; i < size; i++) {
                                JSONObject obj = array.getJSONObject(i);
                                // Missing fields fall back to empty strings and 0; point is stored
                                // as display text with a suffix.
                                CalendarVO item = new CalendarVO(Utils.sanitizeStringValue(obj.optString("nick","")),Utils.sanitizeStringValue(obj.optString("date","")),obj.optInt("point",0)+"포인트");
                                items.add(item);
                                // Rows are announced one at a time at the end, for example indexes
                                // 10 to 19 for a second page of 10.
                                adapter.notifyItemInserted(items.size() - 1);
                            }
                        }
                        // The empty state shows only when nothing has loaded at all; an empty
                        // later page keeps the list visible.
                        if(size == 0 && items.size() == 0) {
                            mMainLayout.setVisibility(View.GONE);
                            mNodataLayout.setVisibility(View.VISIBLE);
                        }else if (mMainLayout.getVisibility() == View.GONE){
                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed response still settles visibility from what is already in
                        // items.
                        if (items.size() == 0){
                            mMainLayout.setVisibility(View.GONE);
                            mNodataLayout.setVisibility(View.VISIBLE);
                        }else if (mMainLayout.getVisibility() == View.GONE){
                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    }

                    // totalPoint is read even when the list failed to parse; a missing value shows
                    // as 0.
                    if (ps == 1){
                        mTotalPointTV.setText("총 후원 포인트 : "+Utils.formatIntWithCommas(response.optInt("totalPoint",0))+"P");
                    }else {
                        mTotalPointTV.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,String res, Throwable t){
                // Handles a failure whose body is not JSON: it clears loading and passes control
                // to AppApplication.onAuthError.
                super.onFailure(statusCode,headers, res, t);
                setLoading(false);
                AppApplication.onAuthError(getActivity());
            }
        });
    }

    private void setLoading(boolean loading){
        // A NullPointerException is caught so that a call while mRefreshLayout is null does not
        // crash.
        try {
            if (loading){
                isLoading = true;
            }else {
                if (mRefreshLayout.isRefreshing()){
                    mRefreshLayout.setRefreshing(false);
                }
                isLoading = false;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    public void refresh(){
        // Ignored while a request is in flight, so a pull during a page load only shows the
        // spinner until that request ends.
        if (isLoading)
            return;
        // Removal is announced for the current count before clearing; adapter is still null before
        // the first successful response.
        if (adapter != null)
            adapter.notifyItemRangeRemoved(0,items.size());
        items.clear();
        offset = 0;
        noMoreData = false;
        loadingMore = false;
        // offset is 0 here, so this refetches the first page into the emptied list.
        requestDonations(offset,pageSize);
    }

    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position){
            // 0 for the null progress row and 1 for a donation row; onCreateViewHolder picks the
            // layout from these values.
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position){
            // Progress rows have nothing to bind.
            if (holder instanceof ViewHolder){
                ViewHolder vh = (ViewHolder)holder;
                CalendarVO item = items.get(position);
                vh.nickTV.setText(item.nick);
                vh.dateTV.setText(item.date);
                vh.pointTV.setText(item.point);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            RecyclerView.ViewHolder viewHolder = null;

            // Falls back to the activity's inflater when newInstance was not given one or the
            // fragment was recreated.
            if (inflater == null)
                inflater = (LayoutInflater) getActivity().getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);

            if (viewType == 1) {
                View v = inflater.inflate(R.layout.row_calendar_donation, null);
                viewHolder = new ViewHolder(v);
            }else {
                View v = inflater.inflate(R.layout.progress_item, null);
                // Inflated without a parent, the progress row gets explicit full-width params so
                // it spans the list.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(v);
            }
            return viewHolder;
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        @Override
        public int getItemCount(){
            return items.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.nick) public TextView nickTV;
            @BindView(R.id.date) public TextView dateTV;
            @BindView(R.id.point) public TextView pointTV;


            public ViewHolder(final View v){
                super(v);
                // Fills nickTV, dateTV and pointTV from the row view by id.
                ButterKnife.bind(this, v);
            }

            @Override
            public void onClick(View v){

            }
        }
    }
}
