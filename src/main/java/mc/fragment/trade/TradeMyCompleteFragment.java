/*
 * Shows a paged, pull-to-refresh list of trades fetched from a server for a trade type and a date
 * filter, plus a dialog listing the people who requested a trade. onCreateView starts the first
 * load, and the first successful response builds the RecyclerView through setupList. Later pages
 * are fetched when scrolling reaches the last row, with a null entry in trades serving as the
 * progress row. The flags loading and requesting let only one list request, and only one requester
 * or join request, run at a time. offset counts the rows received, so each page starts where the
 * last one ended.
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
import mc.activity.trade.TradeDoingActivity;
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

/**
 * Covers the deprecated calls used below, such as getPosition and setOnScrollListener.
 */
@SuppressWarnings("deprecation")
public class TradeMyCompleteFragment extends Fragment {

    /**
     * Created once in setupList; once it is non-null, setupList treats the list as already built.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Set by newInstance but lost when the fragment is re-created; the adapters fetch an inflater
     * from the activity when it is null.
     */
    private LayoutInflater inflater;

    private ListAdapter listAdapter;
    private OnLoadMoreListener loadMoreListener;
    /**
     * True while a loadTrades request is pending; loadTrades drops calls until setLoading(false)
     * clears it.
     */
    private boolean loading = false;
    /**
     * Set when a next-page load is triggered and cleared when its placeholder is removed, so
     * further scrolling doesn't trigger another load meanwhile.
     */
    private boolean loadingMore = false;
    /**
     * Rows for ListAdapter; a trailing null entry stands for the progress row.
     */
    private ArrayList<TradeVO> trades = new ArrayList<>();
    /**
     * Set when a page comes back empty; blocks scroll-triggered loads until refresh clears it.
     */
    private boolean endReached = false;
    /**
     * Rows received so far, used as the start of the next page; after pages of 10 and 4 rows it is
     * 14.
     */
    private int offset = 0;
    private int pageSize = 10;
    private int tradeType = 0, dateType = 0;
    /**
     * Shared by loadRequesters and requestJoin, so only one of those requests runs at a time while
     * the loading dialog is up.
     */
    private boolean requesting = false;
    private Dialog loadingDialog;
    private PeopleAdapter peopleAdapter;
    /**
     * Requesters of the trade last opened, shown by PeopleAdapter.
     */
    private ArrayList<TradeVO> requesters = new ArrayList<>();
    /**
     * Built on the first successful requester load and reused afterwards.
     */
    private Dialog peopleDialog;
    private RecyclerView peopleRecyclerView;

    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.nodataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Builds the layout manager, adapter and scroll listener only once; mListLV must already be
     * bound, otherwise nothing is built.
     */
    private void setupList() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            listAdapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    // Loads more only when at least a full page is held: with pageSize 10, ten
                    // rows request the page at offset 10, while seven rows clear loadingMore and
                    // stop.
                    if (trades.size() > 0 && trades.size() > (pageSize-1)) {
                        // a null entry shows the progress row until the next page arrives
                        trades.add(null);
                        listAdapter.notifyItemInserted(trades.size() - 1);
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
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Fires when the last row is visible: with 10 rows, index 9 is at most last
                    // visible position 9, so a load starts unless the end was reached or a load is
                    // pending.
                    if (((trades.size() - 1) <= layoutManager.findLastVisibleItemPosition())) {
                        if (!endReached && loadMoreListener != null && !loadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the type and date filter in fields and in the arguments bundle; only the bundle
     * survives re-creation by the system, and onCreateView reads it back.
     */
    public static TradeMyCompleteFragment newInstance(LayoutInflater inflater, int type, int dt) {
        TradeMyCompleteFragment myCompleteFragment = new TradeMyCompleteFragment();
        myCompleteFragment.inflater = inflater;
        myCompleteFragment.tradeType = type;
        myCompleteFragment.dateType = dt;
        Bundle args = new Bundle();
        args.putInt("tradeType", type);
        args.putInt("dateType", dt);
        myCompleteFragment.setArguments(args);
        return myCompleteFragment;
    }

    /**
     * Sends the chosen requester req for trade td together with the user's number and token. A
     * call made while another requester or join request is pending is dropped.
     */
    private void requestJoin(final int req, final int td) {
        if (!requesting) {
            loadingDialog.show();
            requesting = true;
            String url = "https://api.example:40398/td/joinChoise";
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", td);
            params.put("rq", req);
            // Every callback clears requesting and closes the loading dialog, so the next request
            // can go through.
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    requesting = false;
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    int result = response.optInt("result", 0);
                    // Only result 100 closes the requester dialog; 102 and any other value show
                    // their own long toast and leave the dialog open.
                    if (result == 100) {
                        Toast.makeText(getActivity(), "입양자 선택 완료!! 분양 중 게시글을 눌러 분양을 진행해 주세요.", Toast.LENGTH_LONG).show();
                        if (peopleDialog.isShowing()) {
                            peopleDialog.dismiss();
                        }
                    } else if (result == 102) {
                        Toast.makeText(getActivity(), "이미 입양 희망자를 선택하셨습니다.\n분양 중 게시글을 통해 분양을 진행해 주세요.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "입양 희망자가 취소했거나 오류가 발생했습니다!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                    }
                    requesting = false;
                    loadingDialog.dismiss();
                }

                // Failure with a non-JSON body: after resetting the state, this callback also
                // passes the activity to AppApplication.onAuthError.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    requesting = false;
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Requests limit rows starting at start for the current type and date filter. A call made
     * while another list request is pending is dropped.
     */
    private void loadTrades(final int start, final int limit) {
        if (!loading) {
            setLoading(true);
            String url;
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", start);
            params.put("limit", limit);
            params.put("type", tradeType);
            params.put("dt", dateType);
            // Logged-in users get the Auth endpoint; both endpoints receive the same parameters.
            if (Utils.isLoggedIn()) {
                url = "https://api.example:40398/td/getListWithTypeAuth";
            } else {
                url = "https://api.example:40398/td/getListWithType";
            }
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    // Removes the trailing item only if it really is the null placeholder, so a
                    // failed first load keeps its real rows.
                    if (loadingMore && listAdapter != null && trades.size() > 0 && trades.get(trades.size() - 1) == null) {
                        trades.remove(trades.size() - 1);
                        listAdapter.notifyItemRemoved(trades.size());
                    }
                    loadingMore = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Clearing loading first lets the placeholder check below pass and lets the
                    // next scroll start another page.
                    setLoading(false);
                    Utils.logDebug("TradeDoingList = " + response.toString());
                    // Row handling needs the bound RecyclerView; without it the response is
                    // dropped and offset is left as it was.
                    if (mListLV != null) {
                        try {
                            JSONArray list = response.getJSONArray("list");
                            int length = list.length();
                            // offset grows by the number of rows received, e.g. from 10 to 20
                            // after a second full page.
                            offset += length;
                            // Drops the placeholder that onLoadMore appended, so the new rows
                            // follow the real rows directly.
                            if (loadingMore && !loading) {
                                if (trades.size() > 0) {
                                    trades.remove(trades.size() - 1);
                                    listAdapter.notifyItemRemoved(trades.size());
                                    loadingMore = false;
                                }
                            }
                            // Only an empty page ends paging; after a short page the next scroll
                            // asks once more, and the empty answer sets the flag.
                            if (length == 0) {
                                endReached = true;
                            }
                            // The first successful response builds the list, since onCreateView
                            // only starts the request.
                            if (listAdapter == null) {
                                setupList();
                            }
                            if (mListLV != null) {
                                Date now = new Date();
                                for (int i=0; i<length; ++i) {
                                    JSONObject tradeObj = list.getJSONObject(i);
                                    String startDate, endDate, safeStartDate="", safeEndDate="";
                                    // Pattern: two-digit year, month and day, then hours and
                                    // minutes.
                                    SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd. HH:mm");
                                    // Each date arrives as an object with a millisecond time
                                    // field; a missing object or a time of 0 gives an empty
                                    // string.
                                    try {
                                        JSONObject startDateObj = tradeObj.getJSONObject("startDate");
                                        long time = startDateObj.optLong("time", 0);
                                        if (time != 0) {
                                            startDate = format.format(new Date(time));
                                        } else {
                                            startDate = "";
                                        }
                                    } catch (JSONException e) {
                                        startDate = "";
                                    }
                                    try {
                                        JSONObject endDateObj = tradeObj.getJSONObject("endDate");
                                        long time = endDateObj.optLong("time", 0);
                                        if (time != 0) {
                                            endDate = format.format(new Date(time));
                                        } else {
                                            endDate = "";
                                        }
                                    } catch (JSONException e) {
                                        endDate = "";
                                    }
                                    // The two safe-period dates follow the same rule as the start
                                    // and end dates.
                                    try {
                                        JSONObject safeStartDateObj = tradeObj.getJSONObject("safeStartDate");
                                        long time = safeStartDateObj.optLong("time", 0);
                                        if (time != 0) {
                                            safeStartDate = format.format(new Date(time));
                                        } else {
                                            safeStartDate = "";
                                        }
                                    } catch (JSONException e) {
                                        safeStartDate = "";
                                    }
                                    try {
                                        JSONObject safeEndDateObj = tradeObj.getJSONObject("safeEndDate");
                                        long time = safeEndDateObj.optLong("time", 0);
                                        if (time != 0) {
                                            safeEndDate = format.format(new Date(time));
                                        } else {
                                            safeEndDate = "";
                                        }
                                    } catch (JSONException e) {
                                        safeEndDate = "";
                                    }
                                    // Missing fields fall back to 0 or an empty string, so a
                                    // partial object still yields a row.
                                    TradeVO tradeVO = new TradeVO(tradeObj.optInt("trade", 0),
                                            tradeObj.optInt("state", 0), tradeObj.optString("image", ""), tradeObj.optString("title", ""),
                                            tradeObj.optString("age", ""), tradeObj.optInt("ageNum", 0), tradeObj.optInt("sex", 0),
                                            tradeObj.optString("location", ""), tradeObj.optInt("price", 0),
                                            tradeObj.optString("race"), tradeObj.optInt("rcnt", 0), "", startDate, endDate, safeStartDate, safeEndDate);
                                    trades.add(tradeVO);
                                    // Each insertion is reported at the new last index, which
                                    // keeps the adapter in step with trades.
                                    listAdapter.notifyItemInserted(trades.size() - 1);
                                }
                            }
                            // The no-data layout appears only when no rows are held at all; once
                            // any row exists, a hidden main layout is shown again.
                            if (length == 0 && trades.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else if (mMainLayout.getVisibility() == View.GONE) {
                                mMainLayout.setVisibility(View.VISIBLE);
                                mNodataLayout.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (trades.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else if (mMainLayout.getVisibility() == View.GONE) {
                                mMainLayout.setVisibility(View.VISIBLE);
                                mNodataLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);
                    // Unlike the JSON failure above, this path leaves any progress placeholder and
                    // the loadingMore flag as they are.
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Fetches the people who requested trade and shows them in peopleDialog; it shares the
     * requesting guard with requestJoin.
     */
    private void loadRequesters(final int trade) {
        if (!requesting) {
            loadingDialog.show();
            requesting = true;
            String url = "https://api.example:40398/td/getJoinList";
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", trade);
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    requesting = false;
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    requesting = false;
                    loadingDialog.dismiss();
                    if (mListLV != null) {
                        // The dialog, its RecyclerView and its adapter are created on first use
                        // only; later calls reuse them.
                        if (peopleAdapter == null) {
                            peopleAdapter = new PeopleAdapter();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            peopleDialog = new Dialog(getActivity(), R.style.PopupDialog);
                            peopleDialog.setContentView(R.layout.dialog_trade_request_people);
                            peopleRecyclerView = (RecyclerView) peopleDialog.findViewById(R.id.listView);
                            peopleRecyclerView.setLayoutManager(layoutManager);
                            peopleRecyclerView.setAdapter(peopleAdapter);
                            peopleRecyclerView.setHasFixedSize(true);
                            peopleDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    peopleDialog.dismiss();
                                }
                            });
                        }
                        // The old requesters are cleared and the adapter is notified before
                        // refilling, so no position points past the new list.
                        if (requesters.size() > 0) {
                            requesters.clear();
                            peopleAdapter.notifyDataSetChanged();
                        }
                        // If parsing fails part-way, the requesters read so far are kept and the
                        // dialog still opens.
                        try {
                            JSONArray list = response.getJSONArray("list");
                            for (int i=0; i<list.length(); ++i) {
                                JSONObject tradeObj = list.getJSONObject(i);
                                int userNo = tradeObj.optInt("request", 0);
                                String nick = tradeObj.optString("nick", "");
                                int selected = tradeObj.optInt("buy", 0);
                                // Each requester becomes a TradeVO built from the request number,
                                // nick, this trade and the buy value.
                                TradeVO requester = new TradeVO(userNo, nick, trade, selected);
                                requesters.add(requester);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        peopleAdapter.notifyDataSetChanged();
                        peopleDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    requesting = false;
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Setting true only raises the flag. Clearing it also stops the refresh spinner and closes the
     * loading dialog if it is shown. A NullPointerException from unbound views, such as a null
     * mRefreshLayout, is caught and logged.
     */
    private void setLoading(boolean load) {
        try {
            if (load) {
                loading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                loading = false;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts paging at offset 0 by resetting the rows, the end flag and the pending-load flag,
     * then requests the first page. Ignored while a list request is pending; that request stops
     * the swipe spinner when it ends.
     */
    public void refresh() {
        if (!loading) {
            if (listAdapter != null) {
                listAdapter.notifyItemRangeRemoved(0, trades.size());
            }
            trades.clear();
            offset = 0;
            endReached = false;
            loadingMore = false;
            loadTrades(0, pageSize);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The filters are read back from the bundle because the fields set by newInstance are gone
        // after re-creation.
        Bundle args = getArguments();
        if (args != null) {
            tradeType = args.getInt("tradeType");
            dateType = args.getInt("dateType");
        }
        View v = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, v);
        // Starts the first page before the loading dialog exists; loadTrades never shows it, and
        // setLoading checks it for null.
        loadTrades(0, pageSize);
        loadingDialog = Utils.createLoadingDialog(getActivity());
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return v;
    }

    /**
     * Two view types: 0 for a null placeholder shown with the progress layout, 1 for a trade row.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return trades.get(position) == null ? 0 : 1;
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.safeLayout) public LinearLayout mSafeLayout;
            @BindView(R.id.safeText) public TextView mSafeTV;
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.race) public TextView raceTV;
            @BindView(R.id.age) public TextView ageTV;
            @BindView(R.id.sex) public TextView sexTV;
            @BindView(R.id.price) public TextView priceTV;
            @BindView(R.id.date) public TextView dateTV;
            @BindView(R.id.location) public TextView locationTV;
            @BindView(R.id.stateLayout) public LinearLayout stateLayout;
            @BindView(R.id.stateText) public TextView stateText;
            @BindView(R.id.countText) public TextView countText;
            @BindView(R.id.peopleList) public LinearLayout pplLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
                // Makes the image square at one third of the screen width; a screen 1080 px wide
                // gives 360 by 360.
                int width = Utils.getScreenWidth(getActivity()) / 3;
                imageIV.getLayoutParams().width = width;
                imageIV.getLayoutParams().height = width;
                pplLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's position picks its trade, whose id is used to load the
                        // requesters.
                        int index = getPosition();
                        int trade = trades.get(index).id;
                        loadRequesters(trade);
                    }
                });
            }

            /**
             * Opens TradeDoingActivity for the tapped trade's id, passing this fragment's trade
             * type.
             */
            @Override
            public void onClick(View v) {
                int position = getPosition();
                int tId = trades.get(position).id;
                Intent intent = new Intent(getActivity(), TradeDoingActivity.class);
                intent.putExtra("trade", tId);
                intent.putExtra("type", tradeType);
                startActivity(intent);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // After re-creation newInstance's inflater is gone, so one is taken from the
            // activity's system service.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder holder = null;
            if (viewType == 1) {
                holder = new ViewHolder(inflater.inflate(R.layout.row_trade_my, null));
            } else {
                View v = inflater.inflate(R.layout.progress_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                holder = new ProgressViewHolder(v);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Progress holders need no binding.
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                TradeVO trade = trades.get(position);
                // Every row shows the same fixed state label, with the safe section and the
                // requester list hidden.
                viewHolder.stateLayout.setVisibility(View.VISIBLE);
                viewHolder.stateText.setText("분,입양 완료");
                viewHolder.mSafeLayout.setVisibility(View.GONE);
                viewHolder.dateTV.setText("분양 시작일 : " + trade.startDate);
                ImageLoader.getInstance().displayImage(trade.image, viewHolder.imageIV, AppApplication.customRoundOptions);
                viewHolder.titleTV.setText(trade.title);
                viewHolder.raceTV.setText(trade.race);
                // An ageNum above 0, or exactly -1, is formatted as years and months; 0 or any
                // other negative value falls back to the age text.
                if (trade.ageNum > 0 || trade.ageNum == -1)
                    viewHolder.ageTV.setText(Utils.formatMonthsAsYearsMonths(trade.ageNum));
                else
                    viewHolder.ageTV.setText(trade.age);
                // A sex of 0 picks the first label; any other value picks the second.
                viewHolder.sexTV.setText(trade.sex == 0 ? "남아" : "여아");
                viewHolder.priceTV.setText(Utils.formatIntWithCommas(trade.price) + "원");
                viewHolder.locationTV.setText(trade.location);
                viewHolder.pplLayout.setVisibility(View.GONE);
                viewHolder.countText.setText("입양 신청\n" + trade.requestCount + "명");
            }
        }

        @Override
        public int getItemCount() {
            return trades.size();
        }
    }

    /**
     * Lists requesters in peopleDialog; only non-null entries, view type 1, get a row layout.
     */
    protected class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return requesters.get(position) == null ? 0 : 1;
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.select) public LinearLayout mSelectLayout;
            @BindView(R.id.chat) public LinearLayout mChatLayout;
            @BindView(R.id.nick) public TextView mNickTV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The select area chooses this requester through requestJoin, while the chat area
                // opens ChatActivity instead.
                mSelectLayout.setOnClickListener(this);
                mChatLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPosition();
                        TradeVO trade = requesters.get(position);
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        // Passes the requester's tradeId and price fields as the trade and
                        // targetMb extras.
                        intent.putExtra("trade", trade.tradeId);
                        intent.putExtra("targetMb", trade.price);
                        Utils.logDebug("What = " + trade.tradeId + "  " + trade.price);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onClick(View v) {
                // Sends the requester's id and tradeId fields; requestJoin ignores the tap while
                // another requester or join request is pending.
                int position = getPosition();
                TradeVO user = requesters.get(position);
                int req = user.id;
                int td = user.tradeId;
                requestJoin(req, td);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            protected ProgressViewHolder() {
                super(null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Same fallback as in ListAdapter, for when the fragment was re-created without an
            // inflater.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder holder = null;
            if (viewType == 1) {
                holder = new ViewHolder(inflater.inflate(R.layout.row_request_people, null));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                TradeVO trade = requesters.get(position);
                viewHolder.mNickTV.setText(trade.nick);
            }
        }

        @Override
        public int getItemCount() {
            return requesters.size();
        }
    }
}
