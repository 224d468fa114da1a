/*
 * Shows a paged list of events in a RecyclerView, fetching pages from a server by POST with start
 * and limit parameters and appending each page as it arrives. onCreateView sends the first
 * request, and the first successful response builds the layout manager, adapter and scroll
 * listener; after that, scrolling to the last item asks for the next page. The events list is
 * shared by the response handlers and ListAdapter, and a null entry in it stands for a trailing
 * loading row. The loading, loadingMore, endReached and offset fields coordinate these steps so
 * that only one request is in flight at a time and loading stops once a page comes back empty.
 */
package mc.fragment.bottom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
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
import mc.vo.bottom.EventVO;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventListFragment extends Fragment {

    @BindView(R.id.listView)            protected RecyclerView mListLV;
    @BindView(R.id.pb)                  protected MaterialProgressBar mMPB;
    @BindView(R.id.mainLayout)          protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)        protected RelativeLayout mNoDataLayout;
    @BindView(R.id.focusVisibleLayout)  protected LinearLayout mFocusVisibleLayout;

    private LayoutInflater inflater;
    private ListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;
    /**
     * True while a request is in flight; loadEvents ignores calls while it is set.
     */
    private boolean loading = false;
    /**
     * Set when onLoadMore runs and cleared when the trailing null row is removed or the listener
     * finds too few items; while set, the scroll listener does not call onLoadMore again.
     */
    private boolean loadingMore = false;
    /**
     * Backing list read directly by the adapter; a null element is the loading row and maps to
     * view type 0.
     */
    private ArrayList<EventVO> events = new ArrayList<EventVO>();
    /**
     * Set once a response holds zero rows; after that the scroll listener never calls onLoadMore.
     */
    private boolean endReached = false;
    /**
     * Start index for the next page request; each successful response adds its row count, so two
     * pages of 10 rows make it 20.
     */
    private int offset = 0;
    private int pageSize = 10;

    /**
     * Runs on the first successful response and again when the view is recreated, and only if the
     * list view is bound.
     */
    private void setupRecyclerView() {
        // The null layout manager guard makes this build everything once per view; onCreateView
        // clears the field to force a rebuild for a new view.
        if (layoutManager == null && this.mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();

            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    // Needs at least pageSize items. With pageSize 10, ten items add a loading row
                    // at index 10 and request from the current offset, while seven items only
                    // clear the flag and send nothing.
                    if (events.size() > 0 && events.size() > (pageSize-1)) {
                        // A null entry shows the loading row at the end of the list
                        events.add(null);
                        adapter.notifyItemInserted(events.size() - 1);
                        loadEvents(offset, pageSize);
                    }
                    else {
                        loadingMore = false;
                    }
                }
            };

            // The cast relies on the list still using a SimpleItemAnimator subclass, which
            // RecyclerView's default animator is.
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mListLV.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);

            mListLV.setAdapter(adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Fires when the last entry is visible: with 10 events and position 9 as the
                    // last visible one, 9 <= 9 holds. The flags stop repeat calls while a page is
                    // pending or after the end.
                    if ((events.size()-1) <= layoutManager.findLastVisibleItemPosition()) {
                        if (!endReached && loadMoreListener != null && !loadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }

                }
            });
        }
    }

    /**
     * Keeps the given inflater for onCreateViewHolder; a fragment created any other way has none
     * and falls back to the system inflater service.
     */
    public static EventListFragment newInstance(LayoutInflater inflater) {
        EventListFragment f = new EventListFragment();
        f.inflater = inflater;
        return f;
    }

    /**
     * Sends one page request unless one is already in flight; the parameters shadow the fields, so
     * the response updates the offset field through EventListFragment.this.
     */
    private void loadEvents(int offset, int pageSize) {
        if (!loading) {
            setLoading(true);
            RequestParams params = new RequestParams();
            params.put("start", offset);
            params.put("limit", pageSize);
            String url = "https://events.example:40398/event/getEventList2";
            // Every callback below clears the loading flag, so a later call can send again.
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // The toast is skipped when the fragment is detached, because getString and
                    // getActivity need an attached fragment.
                    if (EventListFragment.this.isAdded())
                        Utils.showToast(EventListFragment.this.getActivity(), EventListFragment.this.getString(R.string.serverConnectFail));
                    setLoading(false);
                    removeLoadingRow();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setLoading(false);

                    try {
                        // A missing list key throws JSONException, caught below, before offset is
                        // changed.
                        JSONArray arr = response.getJSONArray("list");
                        int rows = arr.length();
                        // Advanced by the number of rows received: 10 rows after offset 10 make
                        // the next start 20.
                        EventListFragment.this.offset += rows;

                        // Drop the loading row added by the load-more listener
                        if (loadingMore && !loading && events.size() > 0) {
                            // Removing the loading row before appending keeps new rows directly
                            // after the existing events; the notified index equals the size after
                            // removal, which was the row's old position.
                            events.remove(events.size()-1);
                            adapter.notifyItemRemoved(events.size());
                            loadingMore = false;
                        }

                        if (rows == 0)
                            EventListFragment.this.endReached = true;

                        // The adapter is first created here. The list stays empty until the first
                        // response arrives.
                        if (adapter == null)
                            setupRecyclerView();

                        // Rows are added only while the view is bound, since unbinding sets this
                        // field to null.
                        if (EventListFragment.this.mNoDataLayout != null) {
                            Utils.logDebug("추가추가");
                            for (int i=0; i<rows; i++) {
                                JSONObject row = arr.getJSONObject(i);
                                Utils.logDebug("Adapter추가");
                                // ev_no, ev_type, ev_title, ev_answer, ev_limit, both dates,
                                // ev_isOpen and date are required, so a missing one stops the loop
                                // with a JSONException and keeps the rows already added; st, prize
                                // and prize_type fall back to defaults.
                                events.add(new EventVO(row.getInt("ev_no"),
                                                                     row.getInt("ev_type"),
                                                                     row.getString("ev_title"),
                                                                     row.getString("ev_answer"),
                                                                     Utils.sanitizeStringValue(row.optString("st", "")),
                                                                     row.getInt("ev_limit"),
                                                                     row.getString("ev_start_date"),
                                                                     row.getString("ev_end_date"),
                                                                     row.getInt("ev_isOpen"),
                                                                     "",
                                                                     row.optString("prize", "???"),
                                                                     row.optInt("prize_type", 0),
                                                                     row.getString("date")));
                                // Each row is announced on its own at its new last index.
                                adapter.notifyItemInserted(events.size()-1);

                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);
                    removeLoadingRow();
                    // This failure path, unlike the JSON one, shows no toast and passes the
                    // activity to AppApplication.onAuthError after clearing the loading state.
                    AppApplication.onAuthError(EventListFragment.this.getActivity());
                }
            });
        }
    }

    private void removeLoadingRow() {
        // Acts only while a load-more is pending, so the last entry is the null row from
        // onLoadMore: with 11 entries, index 10 is removed and position 10 is announced.
        if (loadingMore && events.size() > 0) {
            events.remove(events.size()-1);
            adapter.notifyItemRemoved(events.size());
            loadingMore = false;
        }
    }

    /**
     * Only writes the loading flag; no view is changed here.
     */
    private void setLoading(boolean param) {
        try {
            if (param) {
                EventListFragment.this.loading = true;
            } else {
                EventListFragment.this.loading = false;
            }
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, null);
        ButterKnife.bind(this, view);

        mFocusVisibleLayout.setVisibility(View.GONE);
        // Starts from the first page unless events were already loaded. The offset field also
        // starts at 0 and is advanced by the response.
        if (adapter == null) {
            loadEvents(0, pageSize);
        } else {
            // A new view brings a new RecyclerView, so clearing the manager lets setupRecyclerView
            // pass its guard and attach a fresh manager, adapter and scroll listener while events
            // keeps its rows.
            layoutManager = null;
            setupRecyclerView();
        }

        return view;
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
     * Reads the fragment's events list directly; view type 0 is the loading row and 1 an event
     * row.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public int getItemCount() {
            return EventListFragment.this.events.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Null marks the loading row appended by onLoadMore.
            return EventListFragment.this.events.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Loading rows have nothing to bind.
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                EventVO event = EventListFragment.this.events.get(position);
                viewHolder.titleTV.setText(event.title);
                // A closed event (isOpen 0) puts fixed closed labels in the date, limit and prize
                // views and makes the limit title visible.
                if (event.isOpen == 0) {
                    viewHolder.dateTV.setText("종료");
                    if (viewHolder.limitTitleTV.getVisibility() == View.GONE) {
                        viewHolder.limitTitleTV.setVisibility(View.VISIBLE);
                    }
                    viewHolder.limitTV.setText("마감");
                    viewHolder.prizeTV.setText("마감");
                } else {
                    viewHolder.prizeTV.setText(event.prize + "포인트");
                    viewHolder.dateTV.setText(event.startDate + " ~ " + event.endDate);

                    // A limit of -1 hides the limit title and blanks the count; any other value is
                    // shown with a counter suffix, so 30 becomes 30 followed by that suffix.
                    if (event.limit == -1) {
                        if (viewHolder.limitTitleTV.getVisibility() == View.VISIBLE) {
                            viewHolder.limitTitleTV.setVisibility(View.GONE);
                        }
                        viewHolder.limitTV.setText("");
                    } else {
                        // Visibility is set in every branch because holders are reused, and a
                        // holder last bound to a -1 limit row still has its title hidden.
                        if (viewHolder.limitTitleTV.getVisibility() == View.GONE) {
                            viewHolder.limitTitleTV.setVisibility(View.VISIBLE);
                        }
                        viewHolder.limitTV.setText(Integer.toString(event.limit) + "명");
                    }
                }
                // An empty showType hides the whole table row; the row is made visible again for
                // non-empty values on reused holders.
                if (event.showType.equals("")) {
                    viewHolder.showTypeRow.setVisibility(View.GONE);
                } else {
                    viewHolder.showTypeRow.setVisibility(View.VISIBLE);
                    viewHolder.showTypeTV.setText(event.showType);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            // Falls back to the activity's inflater service when newInstance supplied none.
            if(EventListFragment.this.inflater == null)
                EventListFragment.this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Matches getItemViewType: 1 inflates the event row, and any other value inflates the
            // progress row stretched to full width.
            if (viewType == 1) {
                View view = EventListFragment.this.inflater.inflate(R.layout.row_event_activity, null);
                viewHolder = new ViewHolder(view);
            } else {
                View v = EventListFragment.this.inflater.inflate(R.layout.progress_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(v);
            }

            return viewHolder;
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.title)       public TextView titleTV;
            @BindView(R.id.limit)       public TextView limitTV;
            @BindView(R.id.limitTitle)  public TextView limitTitleTV;
            @BindView(R.id.prize)       public TextView prizeTV;
            @BindView(R.id.showType)    public TextView showTypeTV;
            @BindView(R.id.showTypeRow) public TableRow showTypeRow;
            @BindView(R.id.date)        public TextView dateTV;

            public ViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The holder's current adapter position indexes straight into events.
                int position = this.getPosition();
                // Both branches start EventDetailActivity with the event number as the ev_no
                // extra.
                if (EventListFragment.this.events.get(position).isOpen == 0) {
                    Intent i = new Intent(EventListFragment.this.getActivity(), EventDetailActivity.class);
                    i.putExtra("ev_no", EventListFragment.this.events.get(position).eventNo);
                    EventListFragment.this.startActivity(i);
                } else {
                    Intent i = new Intent(EventListFragment.this.getActivity(), EventDetailActivity.class);
                    i.putExtra("ev_no", EventListFragment.this.events.get(position).eventNo);
                    EventListFragment.this.startActivity(i);
                }
            }
        }

        /**
         * Holds the loading row, which has no fields to bind.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }
    }
}
