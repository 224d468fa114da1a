/*
 * Shows one user's messages in a paged RecyclerView with pull-to-refresh: received messages when
 * messageType is 0, sent ones otherwise. onCreateView binds views and calls reload, which clears
 * the paging state and asks loadPage for the first page. The first successful reply builds the
 * list through setupList, then appends rows. Scrolling to the last row appends a null placeholder
 * and requests the next page from loadedCount, and the reply drops that placeholder before adding
 * rows. The flags loading, loadingMore and endReached decide when another request may start.
 * Tapping a row opens a MessageDialog and marks the message read.
 */
package mc.fragment.message;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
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
import mc.view.MessageDialog;
import mc.vo.message.MessageVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListFragment extends Fragment {
    /**
     * Set by ButterKnife.bind in onCreateView through MessageListFragment_ViewBinding, and null
     * until then.
     */
    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.dataLayout)
    protected LinearLayout mDataLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNoDataLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Null until the first successful page reply after each onCreateView. loadPage checks it to
     * decide whether setupList must run.
     */
    private ListAdapter adapter;
    private LayoutInflater inflater;
    /**
     * True while a page request is in flight. loadPage and reload return early while it is set.
     */
    private boolean loading = false;
    /**
     * Set by onLoadMore. It is cleared when the page reply removes the placeholder, when a JSON
     * failure arrives, or when the list holds less than a full page. onScrolled starts no load
     * while it is set.
     */
    private boolean loadingMore = false;

    /**
     * Backing list for the adapter. A null entry, appended only by onLoadMore and always last, is
     * the progress placeholder.
     */
    private ArrayList<MessageVO> messages = new ArrayList<>();
    /**
     * Set when a page returns no items. onScrolled then stops asking for more until reload clears
     * it.
     */
    private boolean endReached = false;
    /**
     * Running total of items returned, used as the next start offset. After two replies of 10
     * items each, the next request sends start 20.
     */
    private int loadedCount = 0;
    private int pageSize = 10;
    private LinearLayoutManager layoutManager;

    /**
     * 0 selects the received list with sender titles. Any other value selects the sent list with
     * receiver titles.
     */
    private int messageType = 0;

    public MessageListFragment() {
        super();
    }

    private OnLoadMoreListener loadMoreListener;

    /**
     * Builds the layout manager, adapter and listeners once per view. The null check on
     * layoutManager skips later calls, and onCreateView nulls it so a recreated view is set up
     * again. If mListLV is unbound, nothing happens.
     */
    private void setupList() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mListLV.setLayoutManager(layoutManager);

            adapter = new ListAdapter();

            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;

                    // Loads more only once the list holds at least pageSize items across all
                    // pages. With pageSize 10, ten rows request start 10, while seven rows just
                    // clear loadingMore.
                    if (messages.size() > 0 && messages.size() > pageSize - 1) { //page full
                        // getItemViewType turns the null row into a progress item. The page reply
                        // later removes this last element.
                        messages.add(null);
                        adapter.notifyItemInserted(messages.size() - 1);

                        loadPage(loadedCount, pageSize);
                    } else {    //page not full
                        loadingMore = false;
                    }
                }
            };

            //list item animation 제거
            ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);

            mListLV.setAdapter(adapter);

            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int totalItemCount = messages.size();
                    // Fires when the last visible position reaches the last index. For example,
                    // with 10 rows and row 9 visible, 9 <= 9 holds. The placeholder raises the
                    // count by one, but loadingMore blocks a repeat.
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    if (totalItemCount - 1 <= lastVisibleItem && !endReached) {
                        if (loadMoreListener != null && !loadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Both values are kept in fields, and messageType in arguments too. onCreateViewHolder falls
     * back to the activity's inflater when inflater is null.
     */
    public static MessageListFragment newInstance(LayoutInflater inflater, int messageType) {
        MessageListFragment result = new MessageListFragment();
        result.inflater = inflater;
        result.messageType = messageType;
        Bundle args = new Bundle();
        args.putInt("messageType", messageType);
        result.setArguments(args);

        return result;
    }

    /**
     * Tells the server the message was read. The reply callbacks only defer to
     * CustomJsonHttpResponse, and onClick has already set the local flag whatever the outcome.
     */
    private void markAsRead(int messageNo) {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("m", messageNo);

        final String QUERY_URL = "https://api.example:40398/msg/read";

        HttpHandler.sendPost(getActivity(), QUERY_URL, params, new CustomJsonHttpResponse(getActivity(), QUERY_URL, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Posts one request for start and limit. The reply appends rows, updates loadedCount and
     * endReached, and switches between the list and the empty layout. A call made while loading is
     * ignored.
     */
    private void loadPage(final int start, int limit) {
        if (loading) {
            return;
        }

        RequestParams params = new RequestParams();

        params.put("no", AppApplication.getUserNo());

        params.put("start", start);
        params.put("limit", limit);

        String QUERY_URL = "";
        if (messageType == 0) {
            QUERY_URL = "https://api.example:40398/msg/rcvList"; // 받은 메시지 리스트
        } else {
            QUERY_URL = "https://api.example:40398/msg/sndList"; // 보낸 메시지 리스트
        }

        // Set before sending, so reload and further loadPage calls are ignored until a callback
        // clears it.
        setLoading(true);

        HttpHandler.sendPost(getActivity(), QUERY_URL, params, new CustomJsonHttpResponse(getActivity(), QUERY_URL, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                setLoading(false);
                try {
                    JSONArray jsonList = response.getJSONArray("list");
                    int count = jsonList.length();

                    // Counted before parsing, so a reply whose rows fail partway still advances
                    // the next start offset.
                    loadedCount += count;

                    // During a load-more, the last row is the placeholder from onLoadMore.
                    // Removing it before appending keeps the new rows in order.
                    if (loadingMore && !loading) {
                        if (messages.size() > 0) {
                            messages.remove(messages.size() - 1);
                            adapter.notifyItemRemoved(messages.size());
                            loadingMore = false;
                        }
                    }

                    // An empty page marks the end, so onScrolled requests no more until reload.
                    if (count == 0) {
                        endReached = true;
                    }

                    // The first reply after onCreateView builds the list here, before any row is
                    // inserted, so the inserts notify the new adapter.
                    if (adapter == null) {
                        setupList();
                    }

                    if (mNoDataLayout != null) {
                        for (int index = 0; index < count; index++) {
                            JSONObject jsonObject = jsonList.getJSONObject(index);
                            Utils.logDebug("Adapter추가");
                            MessageVO messageVO = new MessageVO(
                                    jsonObject.optInt("no", 0),
                                    jsonObject.optInt("isRead", 0),
                                    jsonObject.optString("sender", ""),
                                    jsonObject.optString("receiver", ""),
                                    jsonObject.optString("content", ""),
                                    Utils.formatDateOrTime(jsonObject.getJSONObject("date").optLong("time", 0))
                            );
                            messages.add(messageVO);
                            adapter.notifyItemInserted(messages.size() - 1);
                        }
                        if (messages.size() == 0) {
                            mDataLayout.setVisibility(View.GONE);
                            mNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            mDataLayout.setVisibility(View.VISIBLE);
                            mNoDataLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (messages.size() == 0) {
                        mDataLayout.setVisibility(View.GONE);
                        mNoDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        mDataLayout.setVisibility(View.VISIBLE);
                        mNoDataLayout.setVisibility(View.GONE);
                    }
                }
            }

            // Failure with a JSON body. The toast needs the fragment attached for getString, and
            // the placeholder is removed only if the last row is null.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);

                setLoading(false);
                if (isAdded())
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                if (loadingMore && adapter != null && messages.size() > 0 && messages.get(messages.size() - 1) == null) {
                    messages.remove(messages.size() - 1);
                    adapter.notifyItemRemoved(messages.size());
                }
                loadingMore = false;
            }

            // Failure with a text body goes to AppApplication.onAuthError. loadingMore and any
            // placeholder are left as they are.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                setLoading(false);
                AppApplication.onAuthError(getActivity());
            }
        });
    }

    /**
     * Stores the loading flag and, when clearing it, stops the refresh spinner. A
     * NullPointerException from an unbound refresh layout is caught and printed.
     */
    private void setLoading(boolean loading) {
        try {
            if (loading) {
                this.loading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                this.loading = false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts paging from the first page. It is ignored while a request is in flight, so a
     * pull-to-refresh during a load leaves the spinner running until that load clears it.
     */
    public void reload() {
        if (loading) {
            return;
        }

        if (adapter != null) {
            // Notifies removal using the size taken before clear. For example, 15 rows give start
            // 0 and count 15.
            adapter.notifyItemRangeRemoved(0, messages.size());
        }

        messages.clear();
        loadedCount = 0;
        endReached = false;
        loadingMore = false;

        loadPage(0, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments survive recreation of the fragment, while the fields set in newInstance do
        // not, so messageType is read back here.
        Bundle args = getArguments();
        if (args != null) {
            messageType = args.getInt("messageType");
        }
        View rootView = inflater.inflate(R.layout.fragment_message_list, null);

        ButterKnife.bind(this, rootView);

        // Requested before the list exists; setupList runs when this first response arrives. A
        // view made again for this instance starts its list afresh.
        layoutManager = null;
        adapter = null;
        reload();

        // Pull-to-refresh goes through reload and so shares its guard against an in-flight
        // request.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        return rootView;
    }

    /**
     * getItemViewType gives two view types. Type 0 is the null placeholder, inflated from
     * progress_item, and type 1 is a message row from row_message_list.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        /**
         * Message row whose views ButterKnife binds. Clicks anywhere on the row go to onClick.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.readLayout)
            public LinearLayout readLayout;
            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.date)
            public TextView dateTV;
            @BindView(R.id.content)
            public TextView contentTV;

            public ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Adapter position of the tapped row, used to index messages directly.
                int currentPos = getPosition();
                MessageVO messageVO = messages.get(currentPos);

                Dialog dialog;
                // MessageDialog gets 1 when messageType is 0 and 2 otherwise.
                if (messageType == 0) { // 보낸 사람 다이얼로그
                    dialog = new MessageDialog(getActivity(), R.style.PopupDialog, 1, messageVO);
                } else { // 받은 사람 다이얼로그
                    dialog = new MessageDialog(getActivity(), R.style.PopupDialog, 2, messageVO);
                }

                // Only unread messages are reported to the server. The local flag is set and the
                // row rebound either way, so its background turns mainGray at once.
                if (messages.get(currentPos).isRead == 0) {
                    markAsRead(messages.get(currentPos).no);
                }
                messages.get(currentPos).isRead = 1; adapter.notifyItemChanged(currentPos);

                dialog.show();
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is the placeholder and gets type 0. Every message gets type 1.
            return messages.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                Resources res = getActivity().getResources();

                MessageVO messageVO = messages.get(position);

                if (messageVO.isRead == 0) {
                    viewHolder.readLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
                } else {
                    viewHolder.readLayout.setBackgroundColor(res.getColor(R.color.mainGray));
                }

                if (messageType == 0) { // 보낸 사람
                    viewHolder.titleTV.setText("보낸 사람 : " + messageVO.sender);
                } else { // 받는 사람
                    viewHolder.titleTV.setText("받는 사람 : " + messageVO.receiver);
                }

                viewHolder.dateTV.setText(messageVO.date);
                viewHolder.contentTV.setText(messageVO.content);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;

            // After recreation this field is null, because only arguments are restored, so this
            // supplies an inflater.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            if (viewType == 1) {
                View vg = inflater.inflate(R.layout.row_message_list, null);
                vh = new ViewHolder(vg);
            } else {
                View vg = inflater.inflate(R.layout.progress_item, null);
                // Inflated without a parent, so the layout params are set here to make the
                // progress row fill the list width.
                vg.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new ProgressViewHolder(vg);
            }

            return vh;
        }

    }
}
