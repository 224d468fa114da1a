/*
 * Shows the user's event entries as a paged vertical list and opens an event's detail screen when
 * a row is tapped. onCreateView binds the views, then either requests the first page or rebuilds
 * the list from rows already held. loadEntries posts start and limit with the app's user number
 * and token. Its success handler advances the offset, appends rows and switches between the data
 * and no-data layouts. When the last row scrolls into view, the load-more listener adds a null
 * footer row and requests the next page; the fragment and its adapter share the items list and the
 * loading, loadingMore and endReached flags.
 */
package mc.fragment.bottom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.bottom.EventDetailActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.bottom.EventInfoVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventEntryFragment extends Fragment {

    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNoDataLayout;
    @BindView(R.id.noDataText) protected TextView mNoDataTextTV;
    @BindView(R.id.focusVisibleLayout) protected LinearLayout mFocusVisibleLayout;
    @BindView(R.id.dataLayout) protected LinearLayout mDataLayout;

    /**
     * Set while a request is outstanding; loadEntries returns at once while it is true, so only
     * one request runs at a time.
     */
    private boolean loading = false;
    /**
     * True from when load-more fires until its footer row is removed; the scroll listener does not
     * fire load-more again while it holds.
     */
    private boolean loadingMore = false;
    /**
     * Rows read directly by the adapter; a null entry is the progress footer appended at the end
     * during load-more.
     */
    private ArrayList<EventInfoVO> items = new ArrayList<>();
    private ListAdapter adapter;
    /**
     * Set once a page returns no rows; after that, scrolling no longer triggers load-more.
     */
    private boolean endReached = false;
    private LinearLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Start index of the next page, advanced by the number of rows each successful reply holds; a
     * first page of 10 rows makes it 10.
     */
    private int offset = 0;
    private int pageSize = 10;

    /**
     * Inflater given to newInstance; onCreateViewHolder fetches one from the activity when it is
     * null.
     */
    private LayoutInflater inflater;

    /**
     * Builds the layout manager, adapter, load-more listener and scroll listener once per view.
     * The layoutManager check makes repeat calls do nothing until onCreateView clears it, and
     * nothing is built while mListLV is unbound.
     */
    private void setupList() {

        if (layoutManager == null) {
            if (mListLV != null) {
                layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mListLV.setLayoutManager(layoutManager);
                adapter = new ListAdapter();
                loadMoreListener = new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadingMore = true;

                        // Proceeds only when at least pageSize rows are held (more than 9 for a
                        // page of 10). A shorter list means the first page was already the last,
                        // so the flag is reset and no request is sent.
                        if (items.size() > 0 && (items.size() > pageSize - 1)) {
                            // null entry shows the progress footer
                            items.add(null);
                            adapter.notifyItemInserted(items.size() - 1);
                            // Requests the page starting at the current offset; the footer added
                            // above is taken out again when the reply arrives.
                            loadEntries(offset, pageSize);
                        } else {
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

                        // Fires when the last item, footer included, is visible, e.g. 10 items and
                        // last visible position 9. The endReached and loadingMore checks stop
                        // repeat requests.
                        if ((items.size() - 1) <= layoutManager.findLastVisibleItemPosition() && !endReached) {
                            if (loadMoreListener != null && loadingMore != true) {
                                loadMoreListener.onLoadMore();
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * Stores the given inflater for row inflation; an instance built any other way leaves the
     * field null, which onCreateViewHolder handles.
     */
    public static EventEntryFragment newInstance (LayoutInflater inflater) {

        EventEntryFragment fragment = new EventEntryFragment();
        fragment.inflater = inflater;

        return fragment;
    }

    /**
     * Sets the loading flag before posting; each callback below clears it again, and a call made
     * while it is set is dropped.
     */
    private void loadEntries(final int offset, final int limit) {

        if (loading) {
            return;
        }

        setLoading(true);

        String url = "https://app.example:40398/eventInfo/getEventEntryList2";
        RequestParams params = new RequestParams();
        params.put("mb_no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("start", offset);
        params.put("limit", limit);

        HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                Utils.showToast(getActivity(), getString(R.string.serverConnectFail));

                // remove the progress footer so paging can try again
                if (loadingMore) {
                    if (items.size() > 0) {
                        items.remove(items.size() - 1);
                        // After removal the size equals the footer's former index, e.g. 11 items
                        // become 10 and position 10 is reported removed.
                        adapter.notifyItemRemoved(items.size());
                    }
                    loadingMore = false;
                }

                setLoading(false);
            }

            // Called with a plain string body; clears the loading flag and passes the activity to
            // AppApplication.onAuthError, without the connection toast or footer handling.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                setLoading(false);
                AppApplication.onAuthError(getActivity());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("Entry =  " + response.toString());

                // Loading is cleared before parsing, so the loadingMore check below always sees
                // loading as false.
                setLoading(false);

                try {
                    int result = response.getInt("result");

                    // Only a result of 100 is read as a page; any other value shows the token
                    // failure toast and leaves the list and offset unchanged.
                    if (result == 100) {

                        JSONArray array = response.getJSONArray("list");
                        int cell = array.length();

                        // Advanced by the rows received, so the next request starts after them: 10
                        // rows at offset 10 makes it 20.
                        EventEntryFragment.this.offset += cell;

                        if (loadingMore && loading != true) {

                            // remove the progress footer
                            if (items.size() > 0) {
                                items.remove(items.size() - 1);
                                adapter.notifyItemRemoved(items.size());
                                loadingMore = false;
                            }
                        }

                        // An empty page marks the end, so scrolling stops requesting more.
                        if (cell == 0) {
                            endReached = true;
                        }

                        // The first page arrives before any adapter exists, so the list is set up
                        // here and the rows inserted below go through that adapter.
                        if (adapter == null) {
                            setupList();
                        }

                        if (mNoDataLayout != null) {

                            // Checked before rows are appended, so the no-data layout shows only
                            // when this page and the held list are both empty.
                            if (cell == 0 && (items == null || items.size() == 0)) {
                                mNoDataLayout.setVisibility(View.VISIBLE);
                                mDataLayout.setVisibility(View.GONE);
                            } else {
                                mDataLayout.setVisibility(View.VISIBLE);
                                mNoDataLayout.setVisibility(View.GONE);
                            }

                            // Rows are appended only while views are bound, since this loop sits
                            // inside the mNoDataLayout check. Each row keeps ev_no and ev_title,
                            // with an empty third value.
                            for (int i = 0; i < cell; i++) {
                                JSONObject item = array.getJSONObject(i);
                                items.add(new EventInfoVO(item.getInt("ev_no"), item.getString("ev_title"), ""));
                                adapter.notifyItemInserted(items.size() - 1);
                            }
                        }
                    } else {
                        Utils.showTokenFailToast(getActivity());
                    }

                } catch (JSONException e) {
                    // A malformed reply keeps any rows already shown and switches to the no-data
                    // layout only when nothing has been loaded.
                    e.printStackTrace();

                    Utils.logDebug("EntryException");
                    if (items == null || items.size() == 0) {
                        Utils.logDebug("NoData Visible");
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mDataLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The only place the loading flag is changed.
     */
    private void setLoading(boolean start) {

        try {
            if (start) {
                loading = true;
            } else {
                loading = false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_main, null);

        // Binding must come before the view fields are used below and in setupList.
        ButterKnife.bind(this, v);

        mNoDataTextTV.setText("응모 내역이 없습니다.");
        mFocusVisibleLayout.setVisibility(View.GONE);

        // A recreated view needs its own layout manager and adapter.
        layoutManager = null;
        adapter = null;

        // The first page starts at 0, matching the initial offset; later pages use the offset
        // field. A recreated view keeps the rows already loaded.
        if (items.isEmpty()) {
            loadEntries(0, pageSize);
        } else {
            setupList();
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * View type 0 is the null footer and 1 an event row; only event rows get data on binding.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;

            if (inflater == null) {
                inflater = (LayoutInflater)getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            }

            if (viewType == 1) {

                final View view = inflater.inflate(R.layout.row_event_info, null);
                holder = new ViewHolder(view);
            } else {
                final View view = inflater.inflate(R.layout.progress_item, null);

                // The footer is inflated without a parent, so it is given full width and wrapping
                // height here.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

                holder = new ProgressViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Footer holders need no data and are left as inflated.
            if (holder instanceof ViewHolder) {

                ViewHolder h = (ViewHolder)holder;

                final EventInfoVO vo = items.get(position);

                h.titleTV.setText(vo.title);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) == null ? 0 : 1;
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.title) public TextView titleTV;

            public ViewHolder(View v) {

                super(v);

                ButterKnife.bind(this, v);

                v.setOnClickListener(this);
            }

            /**
             * Looks up the tapped row by its position. The footer (null) and rows whose evNo is 0
             * open nothing; any other row starts EventDetailActivity with its ev_no.
             */
            @Override
            public void onClick(View v) {

                int position = getPosition();
                final EventInfoVO vo = items.get(position);

                if (vo != null) {

                    if (vo.evNo != 0) {

                        final Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                        intent.putExtra("ev_no", vo.evNo);
                        startActivity(intent);
                    }
                }
            }
        }
    }
}
