/*
 * Shows the user's chat rooms as a paged RecyclerView with swipe-to-refresh and load-more on
 * scroll. loadChats is the only path to the server: it posts the user number, token, start and
 * limit. Its success handler advances offset, strips the progress placeholder, appends formatted
 * ChatVO rows and switches between the list and the empty-state layout. initList runs on the first
 * successful response and attaches the adapter and a scroll listener, which adds a placeholder row
 * and requests the page at offset once the last row shows.
 */
package mc.fragment.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.chat.ChatActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.ChatVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeChatFragment extends Fragment {
    protected @BindView(R.id.listView) RecyclerView mListLV;
    protected @BindView(R.id.mainLayout) LinearLayout mMainLayout;
    protected @BindView(R.id.noDataLayout) RelativeLayout mNodataLayout;
    protected @BindView(R.id.refreshLayout) SwipeRefreshLayout mRefreshLayout;

    public LinearLayoutManager layoutManager;
    private ListAdapter adapter;
    private OnLoadMoreListener loadMoreListener;

    private Dialog searchDialog;
    private Dialog progressDialog;
    private EditText searchText;

    private String keyword;
    private LayoutInflater inflater;

    /**
     * True while a request is in flight; loadChats returns at once while it is set, so a call made
     * then is dropped, not queued.
     */
    private boolean loading = false;
    /**
     * Set by onLoadMore; while true the scroll listener starts no further load, and the success
     * path clears it after removing the placeholder.
     */
    private boolean loadingMore = false;

    /**
     * A null entry is the progress placeholder at the end of the list; the adapter shows it with
     * view type 0.
     */
    private ArrayList<ChatVO> chats = new ArrayList<>();

    /**
     * Set when a page returns zero rows; the scroll listener then stops asking for more until
     * refresh or reload resets it.
     */
    private boolean noMoreData = false;
    /**
     * Count of rows received since the last reset, used as the start of the next page; e.g. after
     * two pages of 10 it is 20.
     */
    private int offset          = 0;
    private int pageSize        = 10;

    /**
     * Runs its body once, when layoutManager is still null and mListLV has been bound.
     */
    private void initList() {
        if (layoutManager == null) {
            if (mListLV != null) {
                layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mListLV.setLayoutManager(layoutManager);

                adapter = new ListAdapter();
                loadMoreListener = new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Set first so scroll events during the request start no second load; the
                        // else branch clears it when no request is made.
                        loadingMore = true;

                        // Asks for more only when no request is pending and at least one full
                        // page is listed. With pageSize 10, 10 rows trigger a request and 9 do not.
                        if (!loading && chats.size() > 0 && chats.size() > (pageSize - 1)) {
                            // The null entry becomes a spinner row at the end; the response
                            // handler removes it.
                            chats.add(null);
                            adapter.notifyItemInserted(chats.size() - 1);

                            // offset is the number of rows already received, so this asks for the
                            // next page.
                            loadChats(offset, pageSize);
                        } else {
                            loadingMore = false;
                        }
                    }
                };

                ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
                mListLV.setAdapter(adapter);
                // Only onScrolled acts; onScrollStateChanged just defers to the base class.
                mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Fires when the last row is visible, e.g. with 10 rows a last visible
                        // position of 9 gives 9 <= 9.
                        if ((chats.size() - 1) <= layoutManager.findLastVisibleItemPosition()) {
                            if (!noMoreData && loadMoreListener != null && !loadingMore) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Same reset as refresh but without its loading check; adapter must already exist, which holds
     * only after initList.
     */
    private void reload() {
        // The removal count is read before clearing, so the adapter hears about every row that
        // goes.
        adapter.notifyItemRangeRemoved(0, chats.size());
        chats.clear();

        offset = 0;
        noMoreData = false;
        loadingMore = false;
        loadChats(0, pageSize);
    }

    /**
     * Only inflater is kept; onCreateViewHolder fills it from the system service when it is null.
     */
    public static TradeChatFragment newInstance(LayoutInflater inflater, int category, int type) {
        TradeChatFragment fragment = new TradeChatFragment();
        fragment.inflater = inflater;

        return fragment;
    }

    /**
     * Builds the cancelable search dialog; its search button stores the typed text in keyword and
     * reloads the list from the top.
     */
    private void showSearchDialog() {
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);

        searchText = searchDialog.findViewById(R.id.searchText);

        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = searchText.getText().toString();
                searchDialog.dismiss();

                reload();
            }
        });
    }

    /**
     * The handler below clears the list whenever the offset field is 0, whatever start was
     * requested.
     */
    private void loadChats(int start, int limit) {
        if (loading)
            return;

        setLoading(true);

        RequestParams params = new RequestParams();
        String LOAD_CHAT_URL;
        // The user number and token go with every request; start and limit select the page.
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("start", start);
        params.put("limit", limit);

        // Signed-in users use the chatListAuth endpoint and others chatList; only a signed-in
        // user's response is parsed below.
        if(Utils.isLoggedIn())
            LOAD_CHAT_URL = "https://api.example:40398/td/chatListAuth";
        else
            LOAD_CHAT_URL = "https://api.example:40398/td/chatList";

        HttpHandler.sendPost(getActivity(), LOAD_CHAT_URL, params, new CustomJsonHttpResponse(getActivity(), LOAD_CHAT_URL, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                String date;
                // loading is cleared first, so the !loading test further down already passes when
                // the placeholder is removed.
                setLoading(false);

                Utils.logDebug("ChatFragment = " + response.toString());

                    // A response that arrives after the list view is gone is ignored apart from
                    // clearing loading.
                    if(mListLV != null) {
                        if(Utils.isLoggedIn()) {
                            try {
                                JSONArray list = response.getJSONArray("list");
                                int count = list.length();
                                // An offset of 0 means a first page or a reset, so the old rows
                                // are dropped and this page replaces them.
                                if (offset == 0) {
                                    if (adapter != null) {
                                        chats.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                // offset moves past this page before rows are added, e.g. 10 plus
                                // 10 received rows gives 20, the next start.
                                TradeChatFragment.this.offset += count;

                                // Drops the trailing placeholder that onLoadMore added, so the new
                                // rows take its place.
                                if (loadingMore && !loading && chats.size() > 0) {
                                    chats.remove(chats.size() - 1);
                                    adapter.notifyItemRemoved(chats.size());
                                    loadingMore = false;
                                }

                                if (count == 0)
                                    noMoreData = true;

                                // The first successful response is what attaches the adapter and
                                // scroll listener.
                                if (adapter == null)
                                    initList();

                                if (mListLV != null) {
                                    for (int i = 0; i < count; i++) {
                                        JSONObject trade = list.getJSONObject(i);
                                        JSONObject regis = trade.getJSONObject("regi");

                                        // regi.time is read as epoch milliseconds; a missing value
                                        // gives 0.
                                        long time = regis.optLong("time", 0);
                                        Date now = new Date();

                                        // Strings from this day pattern are compared to test
                                        // whether the message is from today.
                                        SimpleDateFormat format1 = new SimpleDateFormat("yy.MM.dd.");
                                        String formatedNow = format1.format(now);
                                        String convertedDate = format1.format(new Date(time));

                                        // Today's messages show a 12-hour time after a Korean AM
                                        // or PM prefix: 9:05 stays 09:05 after 오전, 12:30 becomes
                                        // 오후 12:30, and 15:05 becomes 오후 03:05.
                                        if (formatedNow.equals(convertedDate)) {
                                            SimpleDateFormat forTime = new SimpleDateFormat("HH:mm");
                                            String dateString = forTime.format(time);
                                            int hour = Integer.parseInt(dateString.split(":")[0]);
                                            int minute = Integer.parseInt(dateString.split(":")[1]);

                                            if (hour >= 12) {
                                                if (hour == 12)
                                                    date = "오후 12" + ":" + ((minute < 10) ? ("0" + minute) : (minute));
                                                else
                                                    date = "오후 " + ((hour - 12 < 10) ? "0" + (hour - 12) : (hour - 12)) + ":" + ((minute < 10) ? ("0" + minute) : (minute));
                                            } else
                                                date = "오전 " + dateString;
                                        } else {
                                            // Older messages show only the yy.MM.dd. date, with no
                                            // time.
                                            date = format1.format(time);
                                        }

                                        chats.add(new ChatVO(
                                                trade.optInt("rdCnt", 0),
                                                trade.optInt("mb", 0),
                                                trade.optInt("room", 0),
                                                trade.optInt("tg", 0),
                                                trade.optString("nick", ""),
                                                trade.optString("image"),
                                                trade.optString("msg", ""),
                                                date
                                        ));
                                        // 리스트뷰 새로고침
                                        adapter.notifyItemInserted(chats.size() - 1);
                                    }
                                }

                                // The empty-state layout appears only when this page is empty and
                                // no rows are listed; otherwise the list is shown again if it was
                                // hidden.
                                if ((count == 0) && (chats.size() == 0)) {
                                    mMainLayout.setVisibility(View.GONE);
                                    mNodataLayout.setVisibility(View.VISIBLE);
                                } else {
                                    if (mMainLayout.getVisibility() == View.GONE) {
                                        mMainLayout.setVisibility(View.VISIBLE);
                                        mNodataLayout.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                                // A malformed response keeps whatever rows are listed and shows
                                // the empty state only when there are none.
                                if(chats.size() == 0) {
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
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                setLoading(false);
                // Removes the placeholder only when the last entry really is null, then ends
                // load-more mode so scrolling can try again.
                if (loadingMore && adapter != null && chats.size() > 0 && chats.get(chats.size() - 1) == null) {
                    chats.remove(chats.size() - 1);
                    adapter.notifyItemRemoved(chats.size());
                }
                loadingMore = false;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                setLoading(false);
            }
        });
    }

    /**
     * Turning loading off also stops the swipe spinner and dismisses the progress dialog if it is
     * showing; the catch covers calls made before the views are bound.
     */
    private void setLoading(boolean isLoading) {
        try {
            if (isLoading)
                loading = true;
            else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                loading = false;
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Driven by the swipe gesture; while a request is pending it returns and leaves all state
     * untouched.
     */
    public void refresh() {
        if (loading) return;

        if (adapter != null) {
            adapter.notifyItemRangeRemoved(0, chats.size());
        }

        chats.clear();
        offset = 0;
        noMoreData = false;
        loadingMore = false;
        loadChats(0, pageSize);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, view);

        // 상품 검색 다이얼로그 초기화
        showSearchDialog();
        // 채팅 리스트 가져오기
        loadChats(0, pageSize);
        // Created after the first request is sent; setLoading dismisses it only when it is
        // showing.
        progressDialog = Utils.createCancelableLoadingDialog(getActivity());

        // 스와이프 새로고침 리스너
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests as many rows as are already loaded, starting at 0, then zeroes offset so the
        // response replaces the list; e.g. with 20 rows it asks for rows 0 to 19 and offset ends
        // at 20 again. A call dropped because a request is pending still zeroes offset.
        loadChats(0, offset);
        offset = 0;
    }

    /**
     * Maps chats to rows, using view type 0 for null placeholders and 1 for chat rooms.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return chats.size();
        }

        @Override
        public int getItemViewType(int position) {
            return chats.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            // 뷰 홀더
            if(viewHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) viewHolder;
                ChatVO item = chats.get(pos);

                ImageLoader.getInstance().displayImage(item.image, holder.imageIV, AppApplication.noScaleImageOptions);
                // The image is cleared when the value is empty or the literal text null, which
                // optString yields for a JSON null.
                if(item.image.equals("") || item.image.equals("null"))
                    holder.imageIV.setImageBitmap(null);
                holder.nickTV.setText(item.nick);
                holder.contentTV.setText(item.msg);
                holder.dateTV.setText(item.date);

                // The unread badge shows only for a positive count.
                if(item.readCount > 0) {
                    holder.readCountLayout.setVisibility(View.VISIBLE);
                    holder.readCountTV.setText(Integer.toString(item.readCount));
                } else {
                    holder.readCountLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null)
                inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            RecyclerView.ViewHolder viewHolder;
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.row_chat_list, null);
                viewHolder = new ViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                // Inflated without a parent, so full-width layout params are set on the spinner
                // row.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(view);
            }

            return viewHolder;
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public @BindView(R.id.image) CircleImageView imageIV;
            public @BindView(R.id.nick) TextView nickTV;
            public @BindView(R.id.content) TextView contentTV;
            public @BindView(R.id.date) TextView dateTV;
            public @BindView(R.id.readCountLayout) LinearLayout readCountLayout;
            public @BindView(R.id.readCount) TextView readCountTV;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

                view.setOnClickListener(this);
                // Makes the avatar square by copying its layout width into its height.
                int size = imageIV.getLayoutParams().width;
                imageIV.getLayoutParams().height = size;
            }

            @Override
            public void onClick(View v) {
                // getPosition gives the position of the tapped row, used to read and update its
                // chat.
                int pos = getPosition();
                ChatVO chat = chats.get(pos);

                Intent chatRoom = new Intent(getActivity(), ChatActivity.class);
                chatRoom.putExtra("trade", chat.trade);
                chatRoom.putExtra("targetMb", chat.targetMb);

                Utils.logDebug("Send = " + chat.targetMb);

                // 읽은 내역
                chats.get(pos).readCount = 0;
                // Rebinding the row hides the unread badge now that its count is 0, before the
                // chat screen opens.
                adapter.notifyItemChanged(pos);

                startActivity(chatRoom);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View view) {
                super(view);
            }
        }
    }
}
