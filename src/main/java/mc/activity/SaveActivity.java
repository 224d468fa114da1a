/*
 * Shows the signed-in user's point history as a paged list that loads more rows as the user
 * scrolls. onCreate fetches the first page. Each successful response appends rows to items,
 * advances offset by the number of rows received and builds the adapter on first use. Scrolling to
 * the last row triggers onLoadMore, which appends a null placeholder that the adapter draws as a
 * progress row, then requests the next page; the success and JSON-failure callbacks remove that
 * placeholder. isLoading blocks overlapping requests, isLoadingMore blocks repeat triggers and
 * endReached stops paging after an empty page.
 */
package mc.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.SaveVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveActivity extends BaseActivity {
    /**
     * Created by setupList on the first successful response, so it is null until then.
     */
    protected ListAdapter adapter;
    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNoDataLayout;
    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.totalPoint)
    protected TextView mTotalPointTV;
    @BindView(R.id.totalLayout)
    protected LinearLayout mTotalLayout;
    /**
     * Loaded rows in display order; a trailing null entry stands for the progress footer while a
     * page is loading.
     */
    protected ArrayList<SaveVO> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * True while a request is in flight; loadSaveList ignores calls made while it is set.
     */
    private boolean isLoading = false;
    /**
     * Set when a scroll-triggered load begins and cleared once the footer is removed, so
     * onScrolled does not start a second load meanwhile.
     */
    private boolean isLoadingMore = false;
    /**
     * Set after a page comes back with zero rows; from then on scrolling no longer requests more.
     */
    private boolean endReached = false;
    /**
     * Start index for the next request, advanced by the number of rows each successful response
     * returns, e.g. 0, then 10 after a full first page.
     */
    private int offset = 0;
    /**
     * Rows requested per page; also the minimum number of loaded items before load-more will run.
     */
    private int pageSize = 10;
    private OnLoadMoreListener loadMoreListener;
    private LinearLayoutManager layoutManager;

    /**
     * Builds the adapter, a vertical layout manager and the scroll-driven pager; it must run
     * before any rows are added, because onSuccess calls adapter.notifyItemInserted.
     */
    private void setupList()
    {
        adapter = new ListAdapter();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListLV.setLayoutManager(layoutManager);
        mListLV.setAdapter(adapter);

        loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                SaveActivity.this.isLoadingMore = true;
                // Requires at least pageSize rows: with 10 items the test 10 > 9 passes; with 7 it
                // fails and the flag is reset, because a short first page leaves nothing more to
                // fetch.
                if (SaveActivity.this.items.size() > 0 && SaveActivity.this.items.size() > pageSize-1) {
                    //add null , so the adapter will check view_type and show progress bar at bottom
                    SaveActivity.this.items.add(null);
                    // The placeholder goes at the end; the request still starts at offset, which
                    // counts only real rows.
                    adapter.notifyItemInserted(items.size() - 1);
                    loadSaveList(offset, pageSize);
                } else
                {
                    isLoadingMore = false;
                }
            }
        };

        mListLV.setAdapter(adapter);
        mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires once the last item, real or placeholder, is on screen: with 10 items, a
                // last visible index of 9 satisfies 9 <= 9.
                if ((items.size()-1) <= layoutManager.findLastVisibleItemPosition()) {

                    if (!endReached) {
                        if (loadMoreListener != null && !isLoadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts a page request for the current user, starting at row start and asking for up to
     * pageSize rows. A call made while another is in flight is dropped without any callback.
     */
    private void loadSaveList(final int start, int pageSize) {
        if (!isLoading) {
            setLoading(true);
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("start", start);
            params.put("limit", pageSize);
            final String url = "https://app.example:40398/members/getSaveList";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    setLoading(false);
                    // Drops the placeholder footer so the list shows only real rows again after a
                    // failed load-more.
                    if (isLoadingMore && items.size() > 0) {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                        isLoadingMore = false;
                    }
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                    super.onSuccess(statusCode, headers, res);
                    setLoading(false);
                    Utils.logDebug("res = " + res.toString());

                    // All list and total updates are skipped when the views are no longer bound.
                    if (mTotalLayout != null)
                    {
                        // The total is shown only with the first page, formatted with thousands
                        // separators and a P suffix.
                        if (start == 0)
                        {
                            int total = res.optInt("total", 0);
                            mTotalPointTV.setText("총 적립포인트 : "+Utils.formatIntWithCommas(total)+"P");
                        }

                        try {
                            JSONArray list = res.getJSONArray("list");

                            int count = list.length();
                            // Offset grows by the rows actually received, so a page of 3 after a
                            // page of 10 moves it from 10 to 13.
                            offset = offset + count;

                            // setLoading(false) ran above, so !isLoading holds here. The footer
                            // must go before new rows are appended so that they land after the
                            // last real row.
                            if (isLoadingMore && !isLoading && items.size() > 0) {
                                items.remove(items.size() - 1);
                                adapter.notifyItemRemoved(items.size());
                                isLoadingMore = false;
                            }

                            // Only an empty page marks the end; a short non-empty page does not.
                            if (count == 0)
                            {
                                //LIST END
                                endReached = true;
                            }

                            // The first response builds the list, so the adapter exists before
                            // rows are inserted below.
                            if (adapter == null)
                            {
                                setupList();
                            }

                            if (SaveActivity.this.mListLV != null)
                            {
                                // Each node must have a date object; a node without one throws and
                                // leaves the rows added so far in place.
                                for (int i = 0; i < count; i++) {
                                    JSONObject node = list.getJSONObject(i);
                                    int current = node.optInt("save", 0);
                                    int point = node.optInt("point", 0);
                                    // Titles pass through the app's sanitising helper before
                                    // display; a missing title becomes an empty string.
                                    String title = Utils.sanitizeStringValue(node.optString("title", ""));
                                    JSONObject dateObj = node.getJSONObject("date");
                                    long timestamp = dateObj.optLong("time", 0);
                                    String time = Utils.formatDateOrTime(timestamp);

                                    SaveVO item = new SaveVO(current, point, title, time);
                                    SaveActivity.this.items.add(item);
                                    adapter.notifyItemInserted(SaveActivity.this.items.size() - 1);
                                }
                            }

                            // The empty state appears only when this response had no rows and
                            // nothing was loaded before; a later empty page keeps the existing
                            // list.
                            if (count == 0 && items.size() == 0) {
                                mNoDataLayout.setVisibility(View.VISIBLE);
                                mListLV.setVisibility(View.GONE);
                                mTotalLayout.setVisibility(View.GONE);
                            }
                            else
                            {
                                mTotalLayout.setVisibility(View.VISIBLE);
                            }

                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error falls back to the empty-state layout if nothing is
                            // loaded, and otherwise keeps showing the list and total.
                            if (items.size() == 0) {
                                mNoDataLayout.setVisibility(View.VISIBLE);
                                mListLV.setVisibility(View.GONE);
                                mTotalLayout.setVisibility(View.GONE);
                            }
                            else
                            {
                                mNoDataLayout.setVisibility(View.GONE);
                                mListLV.setVisibility(View.VISIBLE);
                                mTotalLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);
                    // A failure with a non-JSON body is passed to the app's auth-error handling
                    // instead of showing a toast; the loading flag is still reset.
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Stores the request-in-flight flag that loadSaveList checks.
     */
    private void setLoading(boolean isLoading)
    {
        if (isLoading)
        {
            SaveActivity.this.isLoading = true;
        }
        else
        {
            SaveActivity.this.isLoading = false;
        }
    }

    /**
     * Wired to the back view by SaveActivity_ViewBinding; it closes the screen.
     */
    @OnClick
    protected void back()
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_noti layout; ButterKnife.bind must follow setContentView so that the
        // views exist.
        setContentView(R.layout.activity_noti);
        ButterKnife.bind(this);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        mTitleTV.setText("적립내역");
        // First page request at offset 0; the list itself is set up when this request returns.
        loadSaveList(offset, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapter over items that draws null entries as a progress footer and every other entry as a
     * history row.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // 0 marks the null placeholder and 1 a real row; onCreateViewHolder branches on these
            // values.
            return (SaveActivity.this.items.get(position) == null)? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Progress holders need no binding.
            if (holder instanceof ViewHolder)
            {
                ViewHolder realHolder = (ViewHolder) holder;
                SaveVO item = items.get(position);
                realHolder.titleTV.setText(item.title);
                realHolder.dateTV.setText(item.time);
                realHolder.pointTV.setText(Utils.formatIntWithCommas(item.point)+"P");
                ObjectAnimator animator = null;
                // Each bind slides the row up from 1000 px below to its place over 300 ms, and
                // this includes rows rebound while scrolling.
                animator = ObjectAnimator.ofFloat(realHolder.itemView, "translationY", 1000f, 0);
                animator.setDuration(300);
                animator.start();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // The inflater is fetched once and cached in the activity.
            if (SaveActivity.this.inflater == null)
            {
                inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            if (viewType == 1) {
                // Inflated without a parent, so layout attributes on the row's root element are
                // not applied.
                View view = inflater.inflate(R.layout.row_noti_activity, null);
                holder = new ViewHolder(view);
            }
            else
            {
                View view = inflater.inflate(R.layout.progress_item, null);
                // Explicit full-width params are needed because the footer is inflated without a
                // parent.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ProgressViewHolder(view);
            }

            return holder;
        }

        /**
         * Row holder whose three text views are filled by ButterKnife through
         * SaveActivity$ListAdapter$ViewHolder_ViewBinding.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder
        {
            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.date)
            public TextView dateTV;
            @BindView(R.id.status)
            public TextView pointTV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }
    }
}
