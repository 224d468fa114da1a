/*
 * Shows a paged list of donations in a RecyclerView with pull-to-refresh and load-on-scroll.
 * onCreateView requests the first page. Each response appends rows to the shared items list and
 * notifies the adapter, and the first response also builds the list. Scrolling to the last row
 * adds a null placeholder, shown as a progress row, and requests the next page starting at
 * loadedCount; the response or a JSON failure removes that placeholder. The loading, loadingMore
 * and noMoreData flags gate requests, and reload clears everything and starts again from offset
 * zero.
 */
package mc.fragment.donation;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.AdoptVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DonationListFargment extends Fragment {

    /**
     * Set by newInstance; when null, onCreateViewHolder fetches one from the activity's system
     * service.
     */
    private LayoutInflater inflater;
    private ListAdapter adapter;
    public LinearLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;
    /**
     * True from setLoading(true) until a response or failure calls setLoading(false);
     * requestDonationList and reload do nothing while it is set.
     */
    private boolean loading = false;
    /**
     * True while a progress placeholder for the next page is in items; it blocks further
     * onLoadMore calls until the placeholder is removed.
     */
    private boolean loadingMore = false;

    private Dialog loadingDialog;
    /**
     * Rows in display order; a null entry is the progress placeholder, which getItemViewType maps
     * to type 0.
     */
    private ArrayList<AdoptVO> items = new ArrayList<AdoptVO>();
    /**
     * Set when a page comes back empty; it stops scroll-triggered paging until reload clears it.
     */
    private boolean noMoreData = false;

    /**
     * Sum of rows received since the last reload, sent as the start offset of the next page
     * request.
     */
    private int loadedCount = 0;

    /**
     * Rows asked for per request, and also the item count the list must reach before scrolling
     * asks for another page.
     */
    private int pageSize = 10;

    /**
     * Sent as the adopt request parameter; onCreateView reads it back from the arguments bundle.
     */
    private int adoptType = 0;

    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;

    @BindView(R.id.listView)
    protected RecyclerView mListLV;

    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.noDataText)
    protected TextView mNoDataTV;

    @BindView(R.id.reserv)
    protected TextView mReservTV;


    /**
     * Builds the layout manager, adapter and scroll-driven paging once per view. The null check on
     * layoutManager makes later calls do nothing until onCreateView resets it.
     */
    private void initList(){
        if(layoutManager == null && mListLV != null){
            this.layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            mListLV.setHasFixedSize(true);
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mListLV.setLayoutManager(layoutManager);

            adapter = new ListAdapter();

            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    // Pages on only when items holds at least pageSize entries: with pageSize 10,
                    // 10 or more rows request the next page, while 9 or fewer just reset the flag.
                    if (items.size() > 0 && items.size() > (pageSize-1)) {
                        // a null entry shows the progress row while the next page loads
                        items.add(null);
                        adapter.notifyItemInserted(items.size() - 1);
                        requestDonationList(loadedCount, pageSize);
                    }else{
                        loadingMore = false;
                    }
                }
            };
            mListLV.setAdapter(adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener(){
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Paging fires once the last row is visible: with 10 rows the last index is 9,
                    // so it triggers when findLastVisibleItemPosition returns 9.
                    int totalItemCount = items.size() - 1;
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (totalItemCount <= lastVisibleItemPosition && !noMoreData) {
                        if(loadMoreListener != null && !loadingMore){
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the type in the arguments bundle as well as on the instance, because onCreateView
     * reads it back from there. The inflater is kept only on this instance.
     */
    public static DonationListFargment newInstance(LayoutInflater inflater, int type) {
        DonationListFargment ff = new DonationListFargment();
        ff.inflater = inflater;
        ff.adoptType = type;
        Bundle args = new Bundle();
        args.putInt("adoptType", type);
        ff.setArguments(args);
        return ff;
    }

    /**
     * Reads the fragment's items list directly, so every change to items must be followed by the
     * matching notify call.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the null progress placeholder and type 1 is a donation row;
            // onCreateViewHolder picks the layout from this value.
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Progress rows have no data to bind, so only donation rows are filled.
            if (holder instanceof ViewHolder) {
                ViewHolder vh = (ViewHolder) holder;
                AdoptVO item = items.get(position);

                ImageLoader.getInstance().displayImage(item.image, vh.imageIV, AppApplication.noScaleImageOptions);

                vh.nickTV.setText(item.nick);
                vh.dateTV.setText(item.date);
                // The point value gets the shared comma formatting plus a P suffix.
                vh.pointTV.setText(Utils.formatIntWithCommas(item.point) + "P");

            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if(inflater == null) inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RecyclerView.ViewHolder viewHolder;
            if (viewType == 1) {
                View rowView = inflater.inflate(R.layout.row_donation_list, null);

                viewHolder = new ViewHolder(rowView);

            } else {
                View rowView = inflater.inflate(R.layout.progress_item, null);
                // The progress row is inflated without a parent, so it gets explicit full-width,
                // wrap-content layout params here.
                rowView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(rowView);
            }
            return viewHolder;
        }

        /**
         * Row holder whose view fields are assigned by the generated binding class through
         * ButterKnife.bind.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


            @BindView(R.id.image)
            public CircleImageView imageIV;
            @BindView(R.id.nick)
            public TextView nickTV;
            @BindView(R.id.date)
            public TextView dateTV;
            @BindView(R.id.point)
            public TextView pointTV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onClick(View v) {
            }

        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View rowView) {
                super(rowView);
            }
        }
    }

    /**
     * Posts start, limit and the adopt type to the donation list endpoint, and is ignored while
     * another request is in flight. The callback updates items, the adapter and the empty-state
     * layouts.
     */
    private void requestDonationList(int start, int limit) {

        if (!loading) {
            setLoading(true);

            RequestParams params = new RequestParams();
            params.put("start", start);
            params.put("limit", limit);
            params.put("adopt", this.adoptType);

            String url = "https://app.example:40398/adopt/donationList";
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    setLoading(false);

                    Utils.logDebug("DonationList = " + response.toString());

                    // mListLV is null when no view is bound; in that case only the loading state
                    // has been reset.
                    if(DonationListFargment.this.mListLV == null) return;

                    try {
                        JSONArray list = response.getJSONArray("list");

                        int listLength = list.length();

                        // Advanced by the page size received, so the next start offset follows on:
                        // two pages of 10 rows give a start of 20.
                        loadedCount += listLength;

                        // Drops the placeholder added by onLoadMore before the new rows are
                        // appended, so it does not end up between pages.
                        if (loadingMore && !loading && items.size() > 0) {
                            items.remove(items.size() - 1);
                            adapter.notifyItemRemoved(items.size());
                            loadingMore = false;
                        }
                        if (listLength == 0) {
                            noMoreData = true;
                        }

                        // On the first response after onCreateView, the list and adapter are built
                        // here, just before the page rows are added.
                        if (adapter == null) {
                            initList();
                        }

                        if(DonationListFargment.this.mListLV != null) {
                            Date today = new Date();
                            // A timestamp from today shows as hours and minutes, any other as
                            // yy.MM.dd. Both dates are formatted with the day pattern, so the
                            // match is on the calendar day in the device's time zone.
                            SimpleDateFormat todayFormat = new SimpleDateFormat("yy.MM.dd");
                            for (int i = 0; i < listLength; i++) {
                                JSONObject item = list.getJSONObject(i);
                                JSONObject dateObject = item.getJSONObject("date");
                                // A missing time falls back to 0, the epoch, which shows as a date
                                // rather than a time.
                                long date = dateObject.optLong("time", 0);
                                String dateStr;
                                if(todayFormat.format(today).equals(todayFormat.format(new Date(date)))){
                                    dateStr = new SimpleDateFormat("HH:mm").format(date);
                                }else{
                                    dateStr = todayFormat.format(date);
                                }
                                items.add(new AdoptVO(
                                        item.optInt("point", 0),
                                        Utils.sanitizeStringValue(item.optString("nick", "")),
                                        item.optString("image", ""),
                                        dateStr
                                ));
                                adapter.notifyItemInserted(items.size() - 1);
                            }
                        }

                        // The no-data layout appears only when nothing has been loaded; otherwise
                        // the main list is made visible again if it was hidden.
                        if (listLength == 0 && items.size() == 0) {
                            mMainLayout.setVisibility(View.GONE);
                            mNodataLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (mMainLayout.getVisibility() == View.GONE) {
                                mMainLayout.setVisibility(View.VISIBLE);
                                mNodataLayout.setVisibility(View.GONE);
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        // Rows appended before the exception stay in the list, and the same
                        // empty-state choice is made from the current items.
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

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // A JSON error response shows a toast and removes the progress placeholder, so
                    // paging can be tried again on the next scroll.
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    if (loadingMore && items.size() > 0) {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                        loadingMore = false;
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);
                    // A non-JSON failure goes to the app's auth error handler instead of showing a
                    // toast.
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * When loading ends, it stops the refresh spinner and dismisses the loading dialog. A
     * NullPointerException thrown while doing this is printed and swallowed.
     */
    private void setLoading(boolean loading) {
        try {
            if (loading) {
                this.loading = true;
            } else {
                if(mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
                this.loading = false;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Pull-to-refresh entry point. It tells the adapter every row is gone, using the size taken
     * before clearing, then resets the paging state and requests the first page again. It is
     * skipped while a request is running.
     */
    public void reload(){
        if(!this.loading){
            if(adapter != null) adapter.notifyItemRangeRemoved(0, items.size());
            items.clear();
            loadedCount = 0;
            noMoreData = false;
            loadingMore = false;
            requestDonationList(0, pageSize);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_boast_text, null);
        // Runs DonationListFargment_ViewBinding, which assigns the annotated view fields from
        // contentView.
        ButterKnife.bind(this, contentView);

        // Restores the type from the arguments, keeping the current value if the key is absent.
        if (getArguments() != null)
            adoptType = getArguments().getInt("adoptType", adoptType);

        // The first page is requested before the loading dialog exists; the list itself is set up
        // when that response arrives, or at once when rows are already loaded.
        layoutManager = null;
        // Clearing both lets the null check in initList pass again for the newly inflated
        // RecyclerView.
        adapter = null;
        if (items.isEmpty()) requestDonationList(0, pageSize); else initList();

        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        // Text of the message shown in the no-data layout when the first page is empty.
        mNoDataTV.setText("아직 후원하신 분이 없습니다.");

        return contentView;

    }

}
