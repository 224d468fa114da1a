/*
 * Shows a paged, pull-to-refresh list of the user's sent adoption entries fetched from the server.
 * onCreate shows a loading dialog and requests the first page. The first successful response
 * builds the RecyclerView, its adapter and its scroll listener, then appends rows and advances
 * offset. Scrolling to the last row asks for the next page, marked by a null entry in items that
 * the adapter draws as a progress footer until a response removes it. The isLoading, isLoadingMore
 * and isLastPage flags keep at most one request running and stop paging once the server returns an
 * empty page.
 */
package mc.activity.adopt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseActivity;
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

public class AdoptSentListActivity extends BaseActivity
{
    @BindView(R.id.title)
    protected TextView              mTitleTV;
    @BindView(R.id.listView)
    protected RecyclerView          mListLV;
    @BindView(R.id.mainLayout)
    protected LinearLayout          mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout        mNodataLayout;
    @BindView(R.id.noDataText)
    protected TextView              mNodataTV;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout    mRefreshLayout;

    /**
     * Stays null until initList runs, and initList uses that null to build the list only once.
     */
    public LinearLayoutManager      layoutManager;
    private LayoutInflater          inflater;
    private ListAdapter             adapter;
    private OnLoadMoreListener      loadMoreListener;

    private Dialog                  loadingDialog;

    /**
     * True while a request is in flight; loadSentList and refresh return without doing anything
     * while it is set.
     */
    private boolean                 isLoading = false;
    /**
     * Set by onLoadMore and cleared when that page's response or a failure arrives, so repeated
     * scroll events cannot start a second page request.
     */
    private boolean                 isLoadingMore = false;

    /**
     * Row data in display order; while a next page loads, the last entry is null and stands for
     * the progress footer.
     */
    private ArrayList<AdoptVO>      items = new ArrayList<>();
    private boolean                 isLastPage = false;
    /**
     * Number of rows received so far, sent as the next "start"; after two full pages of 10 it is
     * 20, and refresh resets it to 0.
     */
    private int                     offset = 0;
    private int                     pageSize = 10;

    /**
     * Read from the "adopt" intent extra (default 0) and sent unchanged as the "adopt" request
     * parameter.
     */
    private int                     adoptType = 0;

    @OnClick(R.id.back)
    protected void back()
    {
        finish();
    }

    /**
     * Runs from the first successful response, not from onCreate, so the adapter and scroll
     * listener exist only once data has come back.
     */
    private void initList()
    {
        if ((layoutManager == null) && (mListLV != null))
        {
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mListLV.setLayoutManager(layoutManager);

            adapter = new ListAdapter();

            loadMoreListener = new OnLoadMoreListener()
            {
                @Override
                public void onLoadMore()
                {
                    isLoadingMore = true;
                    // Pages only when at least pageSize rows are shown: with 10 rows, 10 > 9 adds
                    // the footer and requests start=10; with 7 rows, the first page was short, so
                    // the flag is cleared and nothing is requested.
                    if ((items.size() > 0) && (items.size() > (pageSize - 1)))
                    {
                        // A null entry shows the progress footer while the next page loads
                        items.add(null);
                        adapter.notifyItemInserted(items.size() - 1);
                        loadSentList(offset, pageSize);
                    }
                    else
                        isLoadingMore = false;
                }
            };

            ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListLV.setAdapter(adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);

                    // Fires once the last row is visible: with 10 rows, this triggers when
                    // findLastVisibleItemPosition returns 9 or more.
                    if ((items.size() - 1) <= layoutManager.findLastVisibleItemPosition()) {
                        if ((isLastPage == false) && (loadMoreListener != null) && (isLoadingMore == false)) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts the user number, token, start offset, page size and adoptType, then appends the
     * returned rows to items; start and page become the "start" and "limit" parameters.
     */
    private void loadSentList(int start, int page)
    {
        if (isLoading != true)
        {
            setLoadingState(true);

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", start);
            params.put("limit", page);
            params.put("adopt", adoptType);

            HttpHandler.sendPost(getApplicationContext(), "https://app.example:40398/adopt/donationSentList", params,
                    new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/adopt/donationSentList", params)
            {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response)
                {
                    super.onSuccess(statusCode, headers, response);

                    // Cleared before parsing, so the footer check below sees isLoading false and a
                    // new page can be requested as soon as rows are added.
                    setLoadingState(false);

                    Utils.logDebug("GetList = " + response.toString());
                    if (mListLV != null)
                    {
                        try
                        {
                            // Throws JSONException when "list" is absent, which sends control to
                            // the catch block that only adjusts the empty-state views.
                            JSONArray jarr = response.getJSONArray("list");
                            int itemCount = jarr.length();
                            // Advanced before the rows are added, so the next request starts right
                            // after this page.
                            offset += itemCount;

                            // Drop the progress footer added by the load-more request
                            if ((isLoadingMore == true) && (isLoading == false) && (items.size() > 0))
                            {
                                // After the removal, the footer's old index equals the new size,
                                // which is why items.size() is passed to notifyItemRemoved.
                                items.remove(items.size() - 1);
                                adapter.notifyItemRemoved(items.size());
                                isLoadingMore = false;
                            }

                            // An empty page means no more data, so later scrolling to the bottom
                            // no longer calls onLoadMore.
                            if (itemCount == 0)
                                isLastPage = true;

                            if (adapter == null)
                                initList();

                            if (mListLV != null)
                            {
                                JSONObject jobj;
                                // Taken once per response so every row is compared with the same
                                // current day.
                                Date now = new Date();
                                for (int i = 0; i < itemCount; i++) {
                                    jobj = jarr.getJSONObject(i);

                                    JSONObject dateJSON = jobj.getJSONObject("date");
                                    long date = dateJSON.optLong("time", 0);

                                    // Entries from today show the time, older ones the date
                                    SimpleDateFormat dateFormatPassed = new SimpleDateFormat("yy.MM.dd.");
                                    SimpleDateFormat timeFormatPassed = new SimpleDateFormat("HH:mm");
                                    String dateString = dateFormatPassed.format(now);
                                    // The day strings are compared rather than the timestamps; a
                                    // missing "time" gives 0, which formats as the epoch date in
                                    // the default time zone.
                                    String mDate = dateFormatPassed.format(new Date(date));
                                    String strDate = (dateString.equals(mDate)) ? timeFormatPassed.format(date) : dateFormatPassed.format(date);

                                    // Missing fields fall back to 0 or an empty string, and the
                                    // title is passed through sanitizeStringValue before display.
                                    items.add(new AdoptVO(jobj.optInt("sent", 0),
                                            Utils.sanitizeStringValue(jobj.optString("title", "")),
                                            jobj.optInt("targetPoint"),
                                            jobj.optInt("sentPoint", 0),
                                            strDate));
                                    adapter.notifyItemInserted(items.size() - 1);
                                }
                            }

                            // The empty layout appears only when this page is empty and no earlier
                            // rows exist; an empty later page keeps the list visible.
                            if ((itemCount == 0) && (items.size() == 0))
                            {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                // Flips back to the list only if the empty layout had been shown,
                                // for example after a refresh that now returns rows.
                                if (mMainLayout.getVisibility() == View.GONE)
                                {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();

                            // On malformed JSON, the views reflect the rows already held, so
                            // earlier pages stay visible.
                            if (items.size() == 0)
                            {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                if (mMainLayout.getVisibility() == View.GONE)
                                {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response)
                {
                    super.onFailure(statusCode, headers, throwable, response);
                    Utils.showToast(AdoptSentListActivity.this.getApplicationContext(), AdoptSentListActivity.this.getString(R.string.serverConnectFail));
                    // Clears isLoading and the refresh spinner, so the user can pull to retry.
                    setLoadingState(false);

                    // Drop the progress footer so that paging can be tried again
                    if ((isLoadingMore == true) && (items.size() > 0) && (items.get(items.size() - 1) == null))
                    {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    // Cleared even when no footer was present, so the next scroll to the bottom
                    // can try the page again.
                    isLoadingMore = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorString, Throwable throwable)
                {
                    super.onFailure(statusCode, headers, errorString, throwable);
                    setLoadingState(false);
                    // This overload receives a non-JSON error body; it clears the loading state
                    // and hands control to onAuthError.
                    AppApplication.onAuthError(AdoptSentListActivity.this.getApplicationContext());
                }
            });
        }
    }

    /**
     * true only marks a request as running; false also stops the pull-to-refresh spinner and
     * dismisses the loading dialog if it is showing.
     */
    private void setLoadingState(boolean state)
    {
        try
        {
            if (state == true)
                isLoading = true;
            else
            {
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);

                isLoading = false;

                if (loadingDialog != null) {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
            }
        }
        catch (NullPointerException e)
        {
            // Catches the NullPointerException raised when mRefreshLayout is null, so the flag
            // change still happens before that point.
            e.printStackTrace();
        }
    }

    public void refresh()
    {
        Utils.logDebug("Refresh = " + isLoading);

        if (isLoading != true)
        {
            // Notified with the old size before clearing, so the adapter is told how many rows
            // disappeared.
            if (adapter != null)
                adapter.notifyItemRangeRemoved(0, items.size());
            items.clear();
            offset = 0;

            // Resetting the paging flags lets the reloaded first page start paging again.
            isLastPage = false;
            isLoadingMore = false;

            loadSentList(offset, pageSize);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        setContentView(R.layout.activity_contest);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            adoptType = intent.getIntExtra("adopt", 0);
            // The title text is set only when an intent is present; adoptType otherwise stays 0.
            mTitleTV.setText("전달내역");
        }

        // Shown before the first request and dismissed by setLoadingState(false) when any response
        // arrives.
        loadingDialog = Utils.createCancelableLoadingDialog(AdoptSentListActivity.this);
        loadingDialog.show();

        // offset is 0 here, so this requests the first page of pageSize rows.
        loadSentList(offset, pageSize);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                refresh();
            }
        });

        // Text shown in the empty layout when the server returns no rows at all.
        mNodataTV.setText("아직 전달내역이 없습니다.");

        Utils.createAppDirectories();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        public class ProgressViewHolder extends RecyclerView.ViewHolder
        {
            public ProgressViewHolder(View v)
            {
                super(v);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.title)
            public TextView         titleTV;
            @BindView(R.id.date)
            public TextView         dateTV;
            @BindView(R.id.point)
            public TextView         pointTV;

            public ViewHolder(View v)
            {
                super(v);

                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v)
            {
                // getPosition gives this row's current position, which indexes items directly
                // because the null footer is never clickable.
                final AdoptVO item = items.get(getPosition());

                Intent intent = new Intent(AdoptSentListActivity.this, AdoptBoardActivity.class);
                // Opens AdoptBoardActivity with type 2, passing the entry's sent value as
                // "target".
                intent.putExtra("type", 2);
                intent.putExtra("target", item.sent);
                intent.putExtra("title", "전달내역");
                startActivity(intent);
            }
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        @Override
        public int getItemViewType(int position)
        {
            // 0 marks the null footer and 1 a data row; onCreateViewHolder picks the layout from
            // these two values.
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // Footer holders are skipped because their layout has no data to bind.
            if (holder instanceof ViewHolder)
            {
                ViewHolder mHolder = (ViewHolder) holder;

                AdoptVO item = items.get(position);

                mHolder.titleTV.setText(item.title);
                mHolder.dateTV.setText(item.date);
                // Shows the point value with thousands separators followed by a fixed suffix.
                mHolder.pointTV.setText(Utils.formatIntWithCommas(item.point) + "P 사용");
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View itemView;
            RecyclerView.ViewHolder viewHolder;

            // Fetched lazily on the first holder creation and reused afterwards.
            if (inflater == null)
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (viewType == 1)
            {
                // Inflated with no parent; the row holder then binds its text views and attaches
                // itself as the click listener.
                itemView = inflater.inflate(R.layout.row_donation_sent_list, null);
                viewHolder = new ViewHolder(itemView);
            }
            else
            {
                itemView = inflater.inflate(R.layout.progress_item, null);
                // Because the footer is inflated without a parent, explicit RecyclerView layout
                // params make it span the full width.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(itemView);
            }

            return viewHolder;
        }
    }
}
