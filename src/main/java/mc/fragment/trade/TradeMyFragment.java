/*
 * Shows a paged list of trades from the server in a RecyclerView, with pull-to-refresh, load-more
 * on scroll and a dialog listing the people who sent requests for a trade. loadTrades posts start
 * and limit, appends the parsed rows to trades and advances offset. The scroll listener calls
 * onLoadMore, which appends a null placeholder that ListAdapter draws as a progress row until the
 * response removes it. The loading and loadingMore flags gate these calls, and refreshTrades
 * resets the paging state. loadRequestPeople fills people for the dialog, whose rows call
 * requestJoin or open a chat.
 */
package mc.fragment.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.chat.ChatActivity;
import mc.activity.trade.TradeInfoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.TradeVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeMyFragment extends Fragment {

    @BindView(R.id.swipeLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.nodataLayout)
    protected RelativeLayout mNodataLayout;

    /**
     * True while a trade-list request is in flight; loadTrades and refreshTrades do nothing while
     * it is set, and setLoading is its only writer.
     */
    private boolean loading = false;
    /**
     * Set by onLoadMore for a scroll-triggered page. While it is set the scroll listener won't
     * call onLoadMore again, and the response uses it to know a trailing placeholder must be
     * removed.
     */
    private boolean loadingMore = false;

    private LayoutInflater inflater;
    private ListAdapter listAdapter;
    public LinearLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;

    private Dialog loadingDialog;

    /**
     * Backs ListAdapter with positions equal to adapter positions; a null entry is the progress
     * placeholder and is only ever appended at the end.
     */
    private ArrayList<TradeVO> trades = new ArrayList<>();
    /**
     * Set when a page comes back empty; it stops scroll loads until refreshTrades clears it.
     */
    private boolean noMoreTrades = false;
    /**
     * Number of trades received so far, sent as the next start. Example: two full pages of 10
     * leave it at 20.
     */
    private int offset = 0;
    private int pageSize = 10;

    /**
     * Sent as type and dt with every list request. Nothing here reassigns them, so both stay 0;
     * tradeType also goes to TradeInfoActivity.
     */
    private int tradeType = 0;
    private int dateType = 0;

    /**
     * Busy flag shared by loadRequestPeople and requestJoin. Every callback of both clears it, so
     * a tap while either request runs is ignored.
     */
    private boolean joinRequesting = false;
    private Dialog peopleDialog;
    private RecyclerView peopleRecyclerView;
    private PeopleAdapter peopleAdapter;
    /**
     * Requesters of the most recently fetched trade, shown by PeopleAdapter.
     */
    private ArrayList<TradeVO> people = new ArrayList<>();

    /**
     * Builds the list's layout manager, adapter and scroll listener once per view. The null check
     * on layoutManager makes repeat calls do nothing, and it needs mListLV to be bound already.
     */
    private void setupRecyclerView() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mListLV.setLayoutManager(layoutManager);

            listAdapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener(){

                @Override
                public void onLoadMore() {
                    // Set before the size check so later scroll events can't start a second load;
                    // the else branch clears it again.
                    loadingMore = true;
                    // More is loaded only when at least pageSize rows are present. Example: 7 rows
                    // after the first page means nothing is requested.
                    if (trades.size() > 0 && trades.size() > pageSize -1) {
                        // getItemViewType returns 0 for this null, so it is drawn as a progress
                        // row; the loadTrades callbacks remove it.
                        trades.add(null);
                        listAdapter.notifyItemInserted(trades.size() -1);
                        // offset counts the rows already received, so the next page starts right
                        // after them.
                        loadTrades(offset, pageSize);
                    } else {
                        loadingMore = false;
                    }
                }
            };

            ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListLV.setAdapter(listAdapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView,newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView,dx,dy);

                    // True once the last row is visible. On an empty list both sides are -1
                    // (findLastVisibleItemPosition gives NO_POSITION), so this passes and
                    // onLoadMore's size check stops the load.
                    if (trades.size() -1 <= layoutManager.findLastVisibleItemPosition()) {
                        // End has been reached
                        if (!noMoreTrades) {   // 더불러올것이 남아있으면
                            // The loadingMore test keeps a burst of scroll events from appending
                            // more than one placeholder per page.
                            if (loadMoreListener != null && !loadingMore) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Posts the choice of request requestNo for trade tradeNo. loadingDialog must already exist,
     * so this works only after onCreateView, and every callback clears joinRequesting and
     * dismisses it.
     */
    private void requestJoin(int requestNo, int tradeNo) {
        if (!joinRequesting) {
            loadingDialog.show();

            joinRequesting = true;
            final RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tradeNo);
            params.put("rq", requestNo);
            final String url = "https://server.example:40398/td/joinChoise";
            HttpHandler.sendPost(getActivity(), url, params,
                    new CustomJsonHttpResponse(getActivity(), url, params) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                            joinRequesting = false;
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            int result = response.optInt("result", 0);
                            // Result 100 confirms the choice and closes the people dialog, and 102
                            // gets its own notice. Any other value, including a missing result
                            // read as 0, gets a generic error toast.
                            if (result == 100) {
                                Toast.makeText(getActivity(), "입양자 선택 완료!! 분양 중 게시글을 눌러 분양을 진행해 주세요.", Toast.LENGTH_LONG).show();
                                // peopleDialog is non-null here because requestJoin is reached
                                // only from a row inside that dialog, which loadRequestPeople
                                // creates.
                                if (peopleDialog.isShowing()) {
                                    peopleDialog.dismiss();
                                }
                            } else if (result == 102) {
                                Toast.makeText(getActivity(), "이미 입양 희망자를 선택하셨습니다.\n분양 중 게시글을 통해 분양을 진행해 주세요.", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), "입양 희망자가 취소했거나 오류가 발생했습니다!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            }

                            joinRequesting = false;
                            loadingDialog.dismiss();
                        }

                        // A non-JSON failure body clears the busy state and is passed to
                        // AppApplication.onAuthError.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            joinRequesting = false;
                            loadingDialog.dismiss();
                            AppApplication.onAuthError(getActivity());
                        }
                    });
        }
    }

    /**
     * Does nothing while another list request is in flight, so a load-more or refresh issued then
     * is dropped.
     */
    private void loadTrades(int start, int limit) {
        if (!loading) {
            setLoading(true);
            final RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", start);
            params.put("limit", limit);
            params.put("type", tradeType);
            params.put("dt", dateType);
            String url;
            // The endpoint depends on login state; the same parameters go to either one.
            if (Utils.isLoggedIn()){
                url = "https://server.example:40398/td/getListWithTypeAuth";
            } else {
                url = "https://server.example:40398/td/getListWithType";
            }

            HttpHandler.sendPost(getActivity(), url, params,
                    new CustomJsonHttpResponse(getActivity(), url, params) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                            setLoading(false);
                            // A failed load-more leaves the null placeholder at the end, so it is
                            // removed if it is really there. notifyItemRemoved(trades.size())
                            // after the removal names the old last index: 11 rows with the
                            // placeholder become 10, and position 10 is reported removed.
                            if (loadingMore && listAdapter != null && trades.size() > 0 && trades.get(trades.size() - 1) == null) {
                                trades.remove(trades.size() - 1);
                                listAdapter.notifyItemRemoved(trades.size());
                            }
                            loadingMore = false;
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);
                            // The busy state ends before parsing, so a parse error can't leave
                            // loading set; loading is already false in the check below.
                            setLoading(false);
                            Utils.logDebug("TradeMyReceiveFragment = "+response.toString());
                            // Nothing is parsed, and offset is not advanced, unless the list view
                            // has been bound.
                            if (mListLV != null) {
                                try {
                                    JSONArray list = response.getJSONArray("list");
                                    int listSize = list.length();
                                    // Example: offset 10 plus a page of 10 makes the next start
                                    // 20.
                                    offset += listSize;
                                    // loadingMore stays true only after onLoadMore appended a
                                    // placeholder, so the last entry is removed without a null
                                    // check.
                                    if (loadingMore && !loading && trades.size() > 0) {
                                        trades.remove(trades.size() -1);
                                        listAdapter.notifyItemRemoved(trades.size());
                                        loadingMore = false;
                                    }
                                    // An empty page ends load-more until refreshTrades resets
                                    // noMoreTrades.
                                    if (listSize == 0){
                                        noMoreTrades = true;
                                    }

                                    // On the first load from onCreateView the adapter doesn't
                                    // exist yet. It is created here, after the first successful
                                    // response.
                                    if (listAdapter == null) {
                                        setupRecyclerView();
                                    }

                                    if (mListLV != null) {
                                        Date nowDate = new Date();
                                        for (int i = 0; i < listSize; i++) {
                                            JSONObject tradeObject = list.getJSONObject(i);
                                            JSONObject t_regi = tradeObject.getJSONObject("t_regi");
                                            long time = t_regi.optLong("time", 0);
                                            // The label compares the posting day with today as
                                            // two-digit year, month and day. The same day shows
                                            // HH:mm, for example 14:05, and any other day shows
                                            // the day string. A missing time reads as 0, the
                                            // epoch, and is formatted as a day. Both use the
                                            // device's default time zone.
                                            SimpleDateFormat sdf = new SimpleDateFormat("yy.MM.dd.");
                                            String dateStr = sdf.format(nowDate);
                                            String prefixStr = sdf.format(new Date(time));

                                            if (dateStr.equals(prefixStr)) {
                                                sdf = new SimpleDateFormat("HH:mm");
                                                // format gets the long millis directly; DateFormat
                                                // accepts a Number as a time value.
                                                prefixStr = sdf.format(time);
                                            } else {
                                                prefixStr = sdf.format(time);
                                            }

                                            // Missing fields fall back to 0 or empty text, but
                                            // t_regi is required. Without it getJSONObject throws
                                            // and jumps to the catch, and the rows parsed so far
                                            // stay added.
                                            trades.add(new TradeVO(tradeObject.optInt("trade", 0),
                                                    tradeObject.optInt("state", 0),
                                                    tradeObject.optString("image", ""),
                                                    tradeObject.optString("title", ""),
                                                    tradeObject.optString("age", ""),
                                                    tradeObject.optInt("ageNum", 0),
                                                    tradeObject.optInt("sex", 0),
                                                    tradeObject.optString("location", ""),
                                                    tradeObject.optInt("price", 0),
                                                    tradeObject.optString("race"),
                                                    tradeObject.optInt("rcnt", 0),
                                                    prefixStr));
                                            // Each row is announced at its own index, which is
                                            // size - 1 right after the add.
                                            listAdapter.notifyItemInserted(trades.size() - 1);
                                        }
                                    }

                                    // The empty view appears only when an empty page meets an
                                    // empty list. Any other result shows the main layout if it was
                                    // hidden.
                                    if (listSize == 0 && trades.size() == 0) {
                                        mMainLayout.setVisibility(View.GONE);
                                        mNodataLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        if (mMainLayout.getVisibility() == View.GONE) {
                                            mMainLayout.setVisibility(View.VISIBLE);
                                            mNodataLayout.setVisibility(View.GONE);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A missing list array or a bad row lands here; which layout
                                    // shows then depends only on whether trades holds anything.
                                    e.printStackTrace();

                                    if (trades.size() == 0) {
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

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // A non-JSON failure body clears the loading state and is passed to
                            // AppApplication.onAuthError.
                            super.onFailure(statusCode, headers, responseString, throwable);
                            setLoading(false);
                            AppApplication.onAuthError(getActivity());
                        }
                    });
        }
    }

    /**
     * Fetches the requesters of trade tradeNo and shows them in peopleDialog. It shares
     * joinRequesting with requestJoin and needs loadingDialog from onCreateView.
     */
    private void loadRequestPeople(int tradeNo) {
        if (!joinRequesting) {
            loadingDialog.show();

            joinRequesting = true;
            final RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tradeNo);
            final String url = "https://server.example:40398/td/getJoinList";

            HttpHandler.sendPost(getActivity(), url, params,
                    new CustomJsonHttpResponse(getActivity(), url, params) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                            joinRequesting = false;
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            joinRequesting = false;
                            loadingDialog.dismiss();

                            if (mListLV != null) {
                                // The dialog, its list and its adapter are built once and reused
                                // for later trades. The layoutManager declared below is a local,
                                // separate from the field the trade list uses.
                                if (peopleAdapter == null) {
                                    peopleAdapter = new PeopleAdapter();
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                    layoutManager.setOrientation(RecyclerView.VERTICAL);

                                    peopleDialog = new Dialog(getActivity(), R.style.PopupDialog);
                                    peopleDialog.setContentView(R.layout.dialog_trade_request_people);
                                    peopleRecyclerView = (RecyclerView) peopleDialog.findViewById(R.id.listView);
                                    peopleRecyclerView.setLayoutManager(layoutManager);
                                    peopleRecyclerView.setAdapter(peopleAdapter);
                                    peopleRecyclerView.setHasFixedSize(true);

                                    peopleDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            peopleDialog.dismiss();
                                        }
                                    });
                                }

                                // Rows from a previously opened trade are cleared before the new
                                // list is parsed.
                                if (people.size() > 0) {
                                    people.clear();
                                    peopleAdapter.notifyDataSetChanged();
                                }

                                try {
                                    JSONArray list = response.getJSONArray("list");
                                    for (int i = 0; i < list.length(); i++) {
                                        JSONObject object = list.getJSONObject(i);
                                        int request = object.optInt("request", 0);
                                        String nick = object.optString("nick", "");
                                        int buy = object.optInt("buy", 0);

                                        // PeopleAdapter reads id as the request number for
                                        // requestJoin, code as the trade number and number as the
                                        // chat target.
                                        TradeVO vo = new TradeVO(request, nick, tradeNo, buy);
                                        people.add(vo);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Also runs after a parse error, so the dialog opens with whatever
                                // rows were read, possibly none.
                                peopleAdapter.notifyDataSetChanged();
                                peopleDialog.show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            joinRequesting = false;
                            loadingDialog.dismiss();
                            AppApplication.onAuthError(getActivity());
                        }
                    });
        }
    }

    /**
     * Setting only raises the flag. Clearing also stops the swipe spinner and dismisses
     * loadingDialog if it is showing. A NullPointerException from an unbound mRefreshLayout is
     * caught and printed.
     */
    private void setLoading(boolean isLoading) {
        try {
            if (isLoading) {
                loading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                loading = false;
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored while a list request runs. Removal is announced with the old size before clearing:
     * 25 rows mean positions 0 to 24. All paging state resets, so the reload starts at 0.
     */
    public void refreshTrades() {
        if (!loading) {
            if (listAdapter != null) {
                listAdapter.notifyItemRangeRemoved(0, trades.size());
            }
            trades.clear();
            offset = 0;
            noMoreTrades = false;
            loadingMore = false;
            loadTrades(offset, pageSize);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container here.
        View view = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, view);

        // Starting the request before loadingDialog exists works because setLoading null-checks
        // the dialog. A recreated view is set up at once over the trades already loaded.
        if (layoutManager != null) {
            // setupRecyclerView skips its work while layoutManager is set. Clearing it lets a new
            // manager and adapter attach to the newly bound mListLV.
            layoutManager = null;
            setupRecyclerView();
        } else {
            loadTrades(0, pageSize);
        }

        loadingDialog = Utils.createLoadingDialog(getActivity());
        // A pull during a load is ignored by refreshTrades, and the spinner stops when that load
        // calls setLoading(false).
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshTrades();
            }
        });
        return view;
    }

    /**
     * Two view types over trades: 1 for a trade row and 0 for the null placeholder, drawn from
     * progress_item at full width.
     */
    protected class ListAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is fetched lazily from the activity and shared with PeopleAdapter.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder holder = null;
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.row_trade_my, null);
                holder = new ViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                ));
                holder = new ProgressViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewholder = (ViewHolder) holder;
                TradeVO vo = trades.get(position);

                viewholder.mSafeLayout.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(vo.image, viewholder.imageIV, AppApplication.displayImageOptions);
                viewholder.titleTV.setText(vo.title);
                viewholder.raceTV.setText(vo.race);
                int months = vo.ageNum;
                // An age given as a month count above 0, or as -1, goes through
                // Utils.formatMonthsAsYearsMonths; 0 and other negatives fall back to the age
                // text.
                if (months > 0 || months == -1) {
                    viewholder.ageTV.setText(Utils.formatMonthsAsYearsMonths(vo.ageNum));
                } else {
                    viewholder.ageTV.setText(vo.age);
                }
                // sex 0 picks the first label; every other value picks the second.
                viewholder.sexTV.setText(vo.sex == 0 ? "남아" : "여아");
                viewholder.dateTV.setText(vo.date);
                viewholder.priceTV.setText(Utils.formatIntWithCommas(vo.number) + "원");
                viewholder.locationTV.setText(vo.location);

                // States 1 to 3 show stateLayout with text from Utils.getSplitStatusText, and 0
                // hides it.
                if (vo.code == 1) {
                    viewholder.stateLayout.setVisibility(View.VISIBLE);
                    viewholder.stateText.setText(Utils.getSplitStatusText(vo.code));
                } else if (vo.code == 2) {
                    viewholder.stateLayout.setVisibility(View.VISIBLE);
                    viewholder.stateText.setText(Utils.getSplitStatusText(vo.code));
                } else if (vo.code == 3) {
                    viewholder.stateLayout.setVisibility(View.VISIBLE);
                    viewholder.stateText.setText(Utils.getSplitStatusText(vo.code));
                } else if (vo.code == 0) {
                    viewholder.stateLayout.setVisibility(View.GONE);
                }

                // The people area is hidden for every row, like the safe area above; the count
                // text shows the request count on two lines.
                viewholder.pplLayout.setVisibility(View.GONE);
                viewholder.countText.setText("입양 신청\n" + vo.requestCount + "명");
            }
        }

        @Override
        public int getItemCount() {
            return trades.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is the load-more placeholder and gets the progress type.
            return trades.get(position) == null ? 0 : 1;
        }

        /**
         * Holds one trade row; a tap on the row opens TradeInfoActivity for that row's trade.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.safeLayout)
            public LinearLayout mSafeLayout;
            @BindView(R.id.safeText)
            public TextView mSafeTV;
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.race)
            public TextView raceTV;
            @BindView(R.id.age)
            public TextView ageTV;
            @BindView(R.id.sex)
            public TextView sexTV;
            @BindView(R.id.price)
            public TextView priceTV;
            @BindView(R.id.date)
            public TextView dateTV;
            @BindView(R.id.location)
            public TextView locationTV;
            @BindView(R.id.stateLayout)
            public LinearLayout stateLayout;
            @BindView(R.id.stateText)
            public TextView stateText;
            @BindView(R.id.countText)
            public TextView countText;
            @BindView(R.id.peopleList)
            public LinearLayout pplLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                // The image is made square at a third of Utils.getScreenWidth: a width of 1080
                // gives 360 by 360.
                int screenWidth = Utils.getScreenWidth(getActivity()) / 3;
                (imageIV.getLayoutParams()).width = screenWidth;
                (imageIV.getLayoutParams()).height = screenWidth;

                pplLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time, so a recycled holder fetches
                        // requesters for the trade it currently shows.
                        int position = getPosition();
                        TradeVO vo = trades.get(position);
                        int tradeNo = vo.id;
                        loadRequestPeople(tradeNo);
                    }
                });
            }

            @Override
            public void onClick(View v) {
                int position = getPosition();
                TradeVO vo = trades.get(position);
                int tradeNo = vo.id;
                Intent intent = new Intent(getActivity(), TradeInfoActivity.class);
                // tradeType, never reassigned here, goes along as type.
                intent.putExtra("trade", tradeNo);
                intent.putExtra("type", tradeType);
                startActivity(intent);
            }

        }

        /**
         * Plain holder for the placeholder's progress view; onBindViewHolder leaves it unchanged.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

    }

    /**
     * Only view type 1 gets a holder. getItemViewType returns 1 for every non-null entry, and
     * loadRequestPeople adds only non-null ones.
     */
    protected class PeopleAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder holder = null;
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.row_request_people, null);
                holder = new ViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewholder = (ViewHolder) holder;
                viewholder.mNickTV.setText(people.get(position).nick);
            }
        }

        @Override
        public int getItemCount() {
            return people.size();
        }

        @Override
        public int getItemViewType(int position) {
            return people.get(position) == null ? 0 : 1;
        }

        /**
         * Row for one requester: the select area calls requestJoin, and the chat area opens
         * ChatActivity.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.select)
            public LinearLayout mSelectLayout;
            @BindView(R.id.chat)
            public LinearLayout mChatLayout;
            @BindView(R.id.nick)
            public TextView mNickTV;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                mSelectLayout.setOnClickListener(this);
                mChatLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();
                        TradeVO vo = people.get(position);

                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        // trade gets the trade number held in code, and targetMb the value held in
                        // number, as loadRequestPeople filled them.
                        intent.putExtra("trade", vo.code);
                        intent.putExtra("targetMb", vo.number);
                        Utils.logDebug("What = "+vo.code+"  "+vo.number);
                        startActivity(intent);
                    }
                });
            }

            /**
             * requestJoin ignores the tap while a requester request is still running.
             */
            @Override
            public void onClick(View v) {
                int position = getPosition();
                TradeVO vo = people.get(position);
                int requestNo = vo.id;
                int tradeNo = vo.code;

                requestJoin(requestNo, tradeNo);
            }

        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            protected ProgressViewHolder() {
                super(null);
            }
        }

    }

}
