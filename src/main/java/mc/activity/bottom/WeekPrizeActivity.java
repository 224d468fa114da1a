/*
 * Shows a paged weekly ranking of members, each with a rank, nickname, points and level badge,
 * plus an optional prize text. onCreate sends the first request. Each successful response moves
 * the offset forward, builds the RecyclerView and its scroll listener on first use, and appends
 * rows to the shared gifts list. Scrolling to the last row adds a null loading row to gifts and
 * fetches the next page, and the next response takes that row off again. The loading, loadingMore
 * and endReached flags together keep requests from overlapping and stop paging once a page comes
 * back empty.
 */
package mc.activity.bottom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import mc.activity.BaseActivity;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.GiftVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeekPrizeActivity extends BaseActivity {
    /**
     * View types returned by getItemViewType; a null entry in gifts maps to VIEW_TYPE_LOADING.
     */
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNoDataLayout;
    @BindView(R.id.totalLayout) protected LinearLayout mTotalLayout;
    @BindView(R.id.totalPoint) protected TextView mTotalPointTV;
    @BindView(R.id.prizeLayout) protected LinearLayout mPrizeLayout;
    @BindView(R.id.prize) protected TextView mPrizeTV;

    /**
     * Backing list for the adapter; may end in one null entry while a next page is being fetched.
     */
    protected ArrayList<GiftVO> gifts = new ArrayList<>();

    protected ListAdapter adapter;
    private LayoutInflater inflater;
    private LinearLayoutManager layoutManager;

    private OnLoadMoreListener loadMoreListener;
    /**
     * True while a request is in flight; requestWeekPrizes returns at once when it is set.
     */
    private boolean loading = false;
    /**
     * Set when the loading row has been added, so onScrolled does not start a second page;
     * onSuccess clears it after removing that row.
     */
    private boolean loadingMore = false;
    /**
     * Set once a response holds zero rows; after that onScrolled never calls onLoadMore.
     */
    private boolean endReached = false;
    /**
     * Total rows received so far, sent as "start"; it grows by each page's length, e.g. 0, then
     * 10, then 20.
     */
    private int offset = 0;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_noti);

        ButterKnife.bind(this);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        mTitleTV.setText("이번주 우수활동회원");

        // Views are bound before this first request, which its onSuccess needs because it writes
        // to them.
        requestWeekPrizes(offset, pageSize);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @OnClick(R.id.back)
    protected void back(){
        finish();
    }

    /**
     * Only toggles the flag that requestWeekPrizes checks to skip a request while another is
     * running.
     */
    private void setLoading(boolean value) {
        if(value) {
            loading = true;
        }
        else {
            loading = false;
        }
    }

    /**
     * Called once, from the first successful response, so the list and its scroll listener only
     * exist after data has arrived.
     */
    private void setUpRecyclerView() {
        adapter = new ListAdapter();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mListLV.setLayoutManager(layoutManager);
        mListLV.setAdapter(adapter);

        loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                // Pages further only when the list holds at least pageSize rows; the null entry
                // is the loading row, which onSuccess takes off again.
                if (gifts.size() > pageSize - 1) {
                    gifts.add(null);
                    adapter.notifyItemInserted(gifts.size() - 1);
                    requestWeekPrizes(offset, pageSize);
                } else {
                    loadingMore = false;
                }
            }
        };

        mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Paging is triggered when the last visible position reaches the last index of
                // gifts, i.e. the final row is on screen.
                int lastPos = layoutManager.findLastVisibleItemPosition();
                if (gifts.size() - 1 <= lastPos) {
                    if (!endReached && loadMoreListener != null && !loadingMore) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * The parameters shadow the fields of the same name, so the response handler updates the field
     * through WeekPrizeActivity.this.offset.
     */
    private void requestWeekPrizes(int offset, int pageSize){
        if(loading) {
            return;
        }

        setLoading(true);

        RequestParams params = new RequestParams();
        params.put("start", offset);
        params.put("limit", pageSize);

        HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/members/weekPrize", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/members/weekPrize", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                super.onSuccess(statusCode, headers, res);
                setLoading(false);
                Utils.logDebug("res = " + res.toString());

                // Returns early when the bound views have been cleared, because every step below
                // writes to them.
                if(mTotalLayout == null){
                    return;
                }

                // The prize layout's visibility is only changed when the prize text is non-empty.
                String prize = Utils.sanitizeStringValue(res.optString("prize", ""));
                if(!prize.equals("")) {
                    mPrizeLayout.setVisibility(View.VISIBLE);
                    mPrizeTV.setText(prize);
                }

                try {
                    // A response without "list" throws here and goes to the catch block below.
                    JSONArray list = res.getJSONArray("list");
                    int resLen = list.length();
                    WeekPrizeActivity.this.offset += resLen;
                    // Removes the null loading row added by onLoadMore. loading was cleared just
                    // above, so only loadingMore and a non-empty list decide. Example: 10 rows
                    // plus the loading row make 11; removing it leaves 10, and a 10-row page then
                    // brings the list to 20.
                    if (loadingMore && !loading && gifts.size() > 0) {
                        gifts.remove(gifts.size()-1);
                        adapter.notifyItemRemoved(gifts.size());
                        loadingMore = false;
                    }

                    if (resLen == 0) {
                        endReached = true;
                    }

                    // The first successful response creates the adapter, so later responses reuse
                    // it and only add rows.
                    if (adapter == null) {
                        setUpRecyclerView();
                    }

                    if (mListLV != null) {
                        for (int i = 0; i < resLen; i++) {
                            JSONObject obj = list.getJSONObject(i);
                            // Missing fields fall back to an empty nick and to 0 points and level.
                            gifts.add(new GiftVO(Utils.sanitizeStringValue(obj.optString("nick", "")), obj.optInt("point", 0), obj.optInt("level", 0)));
                            adapter.notifyItemInserted(gifts.size() - 1);
                        }
                    }

                    // The empty state shows only when nothing was ever loaded; an empty later page
                    // just ends paging and keeps the list.
                    if (resLen == 0 && gifts.size() == 0) {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mListLV.setVisibility(View.GONE);
                        mTotalLayout.setVisibility(View.GONE);
                    }
                }
                catch (JSONException e){
                    e.printStackTrace();

                    // On a malformed response, the empty state shows if no rows exist yet;
                    // otherwise the list stays visible with the rows it already has.
                    if(gifts.size() == 0){
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mListLV.setVisibility(View.GONE);
                        mTotalLayout.setVisibility(View.GONE);
                    }
                    else{
                        mNoDataLayout.setVisibility(View.GONE);
                        mListLV.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Reads gifts directly, so every change to that list is followed by a matching notify call
     * elsewhere in the activity.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        @Override
        public int getItemCount() {
            return gifts.size();
        }

        // A null entry stands for the loading row.
        @Override
        public int getItemViewType(int position) {
            return gifts.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is fetched once, on the first holder creation, and reused after that.
            if(inflater == null){
                inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder viewHolder = null;
            if(viewType == VIEW_TYPE_NORMAL) {
                // The row is inflated without a parent. The loading row below therefore gets
                // explicit layout params so it spans the full width.
                View row = inflater.inflate(R.layout.row_week_prize, null);
                viewHolder = new ViewHolder(row);
            }
            else{
                View row = inflater.inflate(R.layout.progress_item, null);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(row);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only data rows are filled; the loading row has nothing to bind.
            if(holder instanceof ViewHolder){
                GiftVO vo = gifts.get(position);
                ViewHolder vh = (ViewHolder)holder;

                // The rank is the list position plus one, followed by a suffix, so the first row
                // shows rank 1.
                vh.rankTV.setText((position + 1) + "위");
                vh.nickTV.setText(vo.nick);
                vh.pointTV.setText(Utils.formatIntWithCommas(vo.point) + "P");
                Utils.displayLevelBadge(vo.level, vh.levelIV);

                // Every bind slides the row up from 1000 pixels below into place over 300 ms,
                // including rebinds while scrolling.
                ObjectAnimator animation = ObjectAnimator.ofFloat(vh.itemView, "translationY", 1000, 0);
                animation.setDuration(300);
                animation.start();
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.rank) public TextView rankTV;
            @BindView(R.id.nick) public TextView nickTV;
            @BindView(R.id.point) public TextView pointTV;
            @BindView(R.id.level) public ImageView levelIV;
            public ViewHolder(View view){
                super(view);

                ButterKnife.bind(this, view);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
