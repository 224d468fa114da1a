/*
 * Shows a paged list of notices fetched by POST requests. onCreate requests the first page, and
 * the first successful response builds the RecyclerView and its adapter. After that, scrolling to
 * the last row appends a null placeholder, which is drawn as a progress row, and requests the next
 * page from the current offset. Shared state: notices backs the adapter, offset counts the items
 * received so far, loading marks a request in flight, loadingMore marks that paging is under way,
 * and lastPageReached stops paging once a page comes back empty. Tapping a row opens
 * NotiDetailActivity.
 */
package mc.activity.notice;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.NotiVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotiActivity extends BaseActivity {

    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.listView)
    protected RecyclerView mListLV;

    /**
     * The last element may be null while a further page is loading; the adapter treats null as the
     * progress row.
     */
    protected ArrayList<NotiVO> notices = new ArrayList<>();
    protected ListAdapter adapter;

    private LayoutInflater inflater;
    private LinearLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;

    private boolean loading = false;
    private boolean loadingMore = false;
    private boolean lastPageReached = false;

    /**
     * Advances by the number of items each response actually returns, not by pageSize.
     */
    private int offset = 0;
    private int pageSize = 10;

    /**
     * Called lazily from onSuccess when adapter is null, so the list is only set up once the first
     * response arrives.
     */
    private void setupList() {
        adapter = new ListAdapter();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mListLV.setLayoutManager(layoutManager);
        mListLV.setAdapter(adapter);

        loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                // This works out to size >= pageSize. For example, with pageSize 10, a first page
                // of 7 notices never triggers paging and loadingMore is reset; with 10 notices,
                // paging proceeds.
                if (notices.size() > 0 && notices.size() > pageSize-1) {
                    // a null item is shown as the progress row
                    notices.add(null);
                    adapter.notifyItemInserted(notices.size() - 1);

                    // After a first page of 10, offset is 10, so this sends start=10 and limit=10.
                    loadNotices(offset, pageSize);
                } else {
                    loadingMore = false;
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

                // With 10 rows, making position 9 visible gives 9 <= 9 and triggers a load;
                // loadingMore blocks repeat triggers while the placeholder is showing.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if(!lastPageReached && notices.size()-1 <= lastVisibleItem &&
                        loadMoreListener != null && !loadingMore)
                    loadMoreListener.onLoadMore();
            }
        });
    }

    private void loadNotices(int offset, int limit) {
        // Only one request runs at a time; a call made while one is in flight returns without
        // sending anything.
        if (loading) {
            return;
        }
        setLoading(true);
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("start", offset);
        params.put("limit", limit);

        final String url = "https://server.example:40398/noti/getNotiList";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Cleared before parsing, so the !loading test below always holds and placeholder
                // removal depends on loadingMore alone.
                setLoading(false);

                int added = 0;
                try {
                    JSONArray array = response.getJSONArray("res");
                    added = array.length();

                    // The offset moves before the rows are added. For example, pages of 10 and
                    // then 4 items leave offset at 14.
                    NotiActivity.this.offset += added;
                    if (loadingMore && !loading) {
                        // Removes the trailing null placeholder before new rows are appended; the
                        // removal is reported at its old index, which equals the size after the
                        // remove.
                        if (notices.size() > 0) {
                            notices.remove(notices.size() - 1);
                            adapter.notifyItemRemoved(notices.size());
                            loadingMore = false;
                        }
                    }

                    // An empty page sets lastPageReached, which stops the scroll listener from
                    // requesting more.
                    if (added == 0)
                        lastPageReached = true;

                    if (adapter == null)
                        setupList();

                    if (mListLV != null) {
                        // Each row is reported as inserted individually, at index size-1 just
                        // after it is added.
                        for (int i = 0 ; i < added ; i++) {
                            JSONObject noti = array.getJSONObject(i);

                            // getString turns a JSON null into the text "null", which
                            // NotiDetailActivity checks for in the image extra.
                            notices.add(new NotiVO(
                                    noti.getInt("notice"),
                                    noti.getString("title"),
                                    noti.getString("content"),
                                    noti.getString("image"),
                                    Utils.formatDateOrTime(noti.getJSONObject("date").optLong("time", 0l))
                            ));

                            adapter.notifyItemInserted(notices.size() - 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, e, errorResponse);
                setLoading(false);
                // Clearing the flag and the placeholder lets scrolling retry; offset is unchanged,
                // so a retry asks for the same start.
                removeProgressRow();

                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable e) {
                super.onFailure(statusCode, headers, responseBody, e);
                setLoading(false);
                removeProgressRow();

                // A failure that returns a text body goes to AppApplication.onAuthError instead of
                // showing the connection toast.
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    private void removeProgressRow() {
        // Removes the last row only if it is the null placeholder, so a real notice is never
        // dropped.
        if (loadingMore && notices.size() > 0 && notices.get(notices.size() - 1) == null) {
            notices.remove(notices.size() - 1);
            adapter.notifyItemRemoved(notices.size());
        }
        loadingMore = false;
    }

    private void setLoading(boolean newState) {
        if (newState) {
            loading = true;
        } else {
            loading = false;
        }
    }

    @OnClick(R.id.back)
    protected void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti);
        ButterKnife.bind(this);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        mTitleTV.setText("공지사항");
        // The first request uses offset 0 and a page size of 10.
        loadNotices(offset, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return notices.size();
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is the null progress row and type 1 is a notice; onCreateViewHolder
            // relies on these two values.
            return (notices.get(position) == null) ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
            if (itemHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder)itemHolder;
                NotiVO vo = notices.get(position);

                holder.titleTV.setText(vo.title);
                holder.dateTV.setText(vo.date);

                // Each bind, including a recycled one, slides the row up from 1000 pixels below to
                // its place over 300 ms.
                ObjectAnimator anim= ObjectAnimator.ofFloat(holder.itemView, "translationY", 1000f,  0f);
                anim.setDuration(300);
                anim.start();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Obtained lazily from the application context, because nothing else in this class
            // sets the inflater.
            if (inflater == null) {
                inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder holder;
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.row_noti_activity, null);
                holder = new ViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                // Inflating with a null parent drops the layout's root layout params, so the
                // progress row is given full width and content height explicitly.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                holder = new ProgressViewHolder(view);
            }
            return holder;
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.date)
            public TextView dateTV;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills titleTV and dateTV through the matching ViewHolder binding class.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The row's current position is used to look the notice up in the list; only
                // non-null items get this holder type.
                int position = getPosition();
                NotiVO vo = notices.get(position);

                // Passes the notice fields as string extras under the keys that NotiDetailActivity
                // reads.
                Intent intent = new Intent(NotiActivity.this, NotiDetailActivity.class);
                intent.putExtra("title", vo.title);
                intent.putExtra("content", vo.content);
                intent.putExtra("image", vo.image);
                intent.putExtra("date", vo.date);
                startActivity(intent);
            }
        }
    }
}
