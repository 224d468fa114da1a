/*
 * Shows a paged list of the user's trade posts for one trade type and date filter, and lets the
 * user pick or chat with the people who asked to adopt from a post. loadTradeList posts
 * start/limit to the server and appends rows to tradeList. A null row at the end of tradeList acts
 * as the load-more footer: the scroll listener adds it and the response removes it. Touching a
 * row's people area calls loadJoinPeople, which fills a dialog backed by PeopleAdapter. Picking a
 * person there calls requestJoin. isListLoading guards the list requests, and isRequesting is
 * shared by the two dialog requests, so only one of those runs at a time.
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

public class TradeMyReceiveFragment extends Fragment {
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.nodataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;

    private RecyclerView peopleListView;

    private Dialog loadingDialog, peopleDialog;
    /**
     * Null means the list has not yet been wired to the current view; onCreateView resets it to
     * null so that setupRecyclerView runs again for a new view.
     */
    public LinearLayoutManager layoutManager;
    private ListAdapter listAdapter;
    private PeopleAdapter peopleAdapter;
    /**
     * Set only by newInstance, so it is null after the system recreates the fragment; both
     * adapters then fetch the inflater from the activity.
     */
    private LayoutInflater inflater;

    /**
     * isListLoading blocks overlapping calls to loadTradeList. isLoadingMore is set while a footer
     * row may be in the list and a next page is pending, which keeps the scroll listener from
     * starting a second page.
     */
    private boolean isListLoading = false, isLoadingMore = false;
    /**
     * Backs ListAdapter directly; any null entry is the progress footer and gets view type 0.
     */
    private ArrayList<TradeVO> tradeList = new ArrayList<TradeVO>();

    private OnLoadMoreListener loadMoreListener;
    private boolean noMoreData = false;
    /**
     * listOffset counts the rows received so far and is the start value for the next page. With
     * pageSize 10, after two full pages it is 20.
     */
    private int listOffset = 0, pageSize = 10;
    /**
     * Sent to the server as "type" and "dt". onCreateView overwrites them from the arguments
     * Bundle.
     */
    private int tradeType = 0, dateType = 0;
    /**
     * Shared by loadJoinPeople and requestJoin: while one of them waits for its response, the
     * other does nothing.
     */
    private boolean isRequesting = false;
    /**
     * Requester rows for the dialog, built in loadJoinPeople with the field mapping described
     * there.
     */
    private ArrayList<TradeVO> joinPeopleList = new ArrayList<>();

    /**
     * Runs once per view, while layoutManager is still null and the list view is bound. It creates the
     * adapter, the load-more listener and the scroll trigger.
     */
    private void setupRecyclerView() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            listAdapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Set before the size checks so that scroll callbacks during this call cannot
                    // trigger a second load; the else branches reset it when no page is requested.
                    isLoadingMore = true;
                    if (tradeList.size() > 0) {
                        // A next page is requested only when at least one full page is present.
                        // With pageSize 10, a first response of 7 rows adds no footer and sends no
                        // request.
                        if (tradeList.size() > pageSize - 1) {
                            tradeList.add(null);
                            listAdapter.notifyItemInserted(tradeList.size() - 1);
                            // listOffset was advanced by each earlier response, so this asks for
                            // the rows right after the ones already shown.
                            loadTradeList(listOffset, pageSize);
                        } else {
                            isLoadingMore = false;
                        }
                    } else {
                        isLoadingMore = false;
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
                    // This fires once the last row is visible. With 10 rows (positions 0 to 9), it
                    // fires when findLastVisibleItemPosition() returns 9 or more.
                    if(tradeList.size() - 1 <= layoutManager.findLastVisibleItemPosition()) {
                        if (!noMoreData && loadMoreListener != null && !isLoadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Both values go into the fields and into the arguments Bundle. The Bundle is kept when the
     * system recreates the fragment, but the inflater field is not.
     */
    public static TradeMyReceiveFragment newInstance(LayoutInflater inflater, int type, int dateType) {
        TradeMyReceiveFragment myFragment = new TradeMyReceiveFragment();
        myFragment.inflater = inflater;
        myFragment.tradeType = type;
        myFragment.dateType = dateType;
        Bundle args = new Bundle();
        args.putInt("tradeType", type);
        args.putInt("dateType", dateType);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * request is the id of the chosen requester and trade is the post's number. Both come from a
     * PeopleAdapter row.
     */
    private void requestJoin(final int request, final int trade) {
        if(!isRequesting) {
            // loadingDialog is created in onCreateView, and this path is reached only from a row
            // in the people dialog, so the dialog exists by then.
            loadingDialog.show();
            isRequesting = true;

            final RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", trade);
            params.put("rq", request);

            String url = "https://server.example/td/joinChoise";
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    isRequesting = false;
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    int result = response.optInt("result", 0);
                    // 100 means the selection was saved, and only then does the people dialog
                    // close. 102 and any other code leave the dialog open and show a message.
                    if(result == 100) {
                        Toast.makeText(getActivity(),"입양자 선택 완료!! 분양 중 게시글을 눌러 분양을 진행해 주세요.",Toast.LENGTH_LONG).show();
                        if(peopleDialog.isShowing()) {
                            peopleDialog.dismiss();
                        }
                    }
                    else if(result == 102) {
                        Toast.makeText(getActivity(),"이미 입양 희망자를 선택하셨습니다.\n분양 중 게시글을 통해 분양을 진행해 주세요.",Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(getActivity(),"입양 희망자가 취소했거나 오류가 발생했습니다!\n잠시 후 다시 시도해 주세요.",Toast.LENGTH_LONG).show();
                    }
                    isRequesting = false;
                    loadingDialog.dismiss();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    isRequesting = false;
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * start and limit are the paging window, e.g. start 10 and limit 10 for the second page. The
     * call does nothing while a previous list request is still pending.
     */
    private void loadTradeList(final int start, final int limit) {
        if(!isListLoading) {
            setLoading(true);

            final RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", start);
            params.put("limit", limit);
            params.put("type", tradeType);
            params.put("dt", dateType);

            String url;
            // The authenticated endpoint is used when a user is logged in. Both endpoints get the
            // same parameters, including no and token.
            if(Utils.isLoggedIn()) {
                url = "https://server.example/td/getListWithTypeAuth";
            }
            else {
                url = "https://server.example/td/getListWithType";
            }
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    // After a failed page load the footer is removed only if it is really the last
                    // entry, so rows that were already loaded are kept.
                    if (isLoadingMore && listAdapter != null && tradeList.size() > 0 && tradeList.get(tradeList.size() - 1) == null) {
                        tradeList.remove(tradeList.size() - 1);
                        listAdapter.notifyItemRemoved(tradeList.size());
                    }
                    isLoadingMore = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setLoading(false);
                    Utils.logDebug("TradeMyReceiveFragment = "+response.toString());
                    // If the view is gone by the time the response arrives, the page is dropped
                    // and listOffset does not advance.
                    if(mListLV != null) {
                        try {
                            JSONArray list = response.getJSONArray("list");
                            int listCount = list.length();
                            // The offset grows by the number of rows the server returned, not by
                            // pageSize, so a short final page still gives the right next start.
                            listOffset += listCount;
                            // Drop the load-more footer row
                            if (isLoadingMore && !isListLoading && tradeList.size() > 0) {
                                tradeList.remove(tradeList.size() - 1);
                                listAdapter.notifyItemRemoved(tradeList.size());
                                isLoadingMore = false;
                            }
                            // An empty page means there is nothing more to load
                            if (listCount == 0) noMoreData = true;
                            // The first load starts in onCreateView before any adapter exists, so
                            // the first successful response is what builds the adapter and scroll
                            // listener.
                            if (listAdapter == null) {
                                setupRecyclerView();
                            }
                            if (mListLV != null) {
                                // The current time is taken once per response, so every row in the
                                // page is compared with the same day.
                                Date today = new Date();
                                for(int i=0;i<listCount;i++) {
                                    JSONObject item = list.getJSONObject(i);
                                    int trade = item.optInt("trade", 0);
                                    int state = item.optInt("state", 0);
                                    String thumb = item.optString("image", "");
                                    String title = item.optString("title", "");
                                    String age = item.optString("age", "");
                                    int ageNum = item.optInt("ageNum", 0);
                                    int sex = item.optInt("sex", 0);
                                    String apt = item.optString("location", "");
                                    int price = item.optInt("price", 0);
                                    String race = item.optString("race");
                                    int ppl = item.optInt("rcnt", 0);

                                    String date = "";
                                    // getJSONObject throws if t_regi is missing. The catch below
                                    // then stops the loop, keeping the rows added so far while
                                    // listOffset already counts the whole page.
                                    JSONObject dateObj = item.getJSONObject("t_regi");
                                    long time = dateObj.optLong("time", 0);
                                    SimpleDateFormat dayFormat = new SimpleDateFormat("yy.MM.dd.");
                                    String day = dayFormat.format(today);
                                    String dayReg = dayFormat.format(new Date(time));
                                    // The registration time and the current time are both
                                    // formatted as yy.MM.dd. and compared. On the same day only
                                    // HH:mm is shown (e.g. 14:05); on any other day the date is
                                    // shown in the yy.MM.dd. pattern.
                                    if (day.equals(dayReg)) {
                                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                                        date = timeFormat.format(time);
                                    }
                                    else {
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yy.MM.dd.");
                                        date = dateFormat.format(time);
                                    }
                                    tradeList.add(new TradeVO(trade, state, thumb, title, age, ageNum, sex, apt, price, race, ppl, date));
                                    listAdapter.notifyItemInserted(tradeList.size()-1);
                                }
                            }
                            // The no-data view is shown only when the list is still empty after
                            // this page, so an empty later page keeps the existing rows on screen.
                            if (listCount == 0 && tradeList.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }
                            else {
                                if (mMainLayout.getVisibility() == View.GONE) {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse error the same visibility rule is applied, based only on
                            // whether any rows exist.
                            if (tradeList.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }
                            else {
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
                    // Non-JSON failures clear the loading state and go to onAuthError. Unlike the
                    // JSON failure path above, they do not remove the footer or reset
                    // isLoadingMore.
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Renders tradeList with two view types: 1 for a trade row and 0 for the null footer, which
     * shows the progress layout.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // If newInstance's inflater is absent, for example after recreation, the inflater is
            // fetched from the activity's system service instead.
            if (inflater == null) inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view;
            RecyclerView.ViewHolder vhItem;

            switch (viewType) {
                case 1:
                    view = inflater.inflate(R.layout.row_trade_my, null);
                    vhItem = new ViewHolder(view);
                    break;
                default:
                    view = inflater.inflate(R.layout.progress_item, null);
                    // Rows are inflated without a parent, so the footer is given explicit
                    // full-width layout params.
                    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    vhItem = new ProgressViewHolder(view);
                    break;
            }
            return vhItem;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the null footer maps to 0; every TradeVO row maps to 1, the type that
            // onCreateViewHolder inflates as row_trade_my.
            return tradeList.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer holders fall through here unbound because the progress layout has no data to
            // show.
            if (holder instanceof ViewHolder) {
                final TradeMyReceiveFragment.ListAdapter.ViewHolder vhItem = (TradeMyReceiveFragment.ListAdapter.ViewHolder)holder;

                final TradeVO data = tradeList.get(position);
                vhItem.mSafeLayout.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(data.image, vhItem.imageIV, AppApplication.customRoundOptions);
                vhItem.titleTV.setText(data.title);
                vhItem.raceTV.setText(data.race);
                int months = data.ageNum;
                // A positive month count, or -1, is formatted by Utils.formatMonthsAsYearsMonths.
                // For 0 or other negative values the raw age text from the server is shown.
                if (months > 0 || months == -1) {
                    vhItem.ageTV.setText(Utils.formatMonthsAsYearsMonths(data.ageNum));
                }
                else {
                    vhItem.ageTV.setText(data.age);
                }
                // A sex value of 0 gets the first label; any other value gets the second.
                vhItem.sexTV.setText(data.sex == 0 ? "남아" : "여아");
                vhItem.dateTV.setText(data.date);
                vhItem.priceTV.setText(Utils.formatIntWithCommas(data.price) + "원");
                vhItem.locationTV.setText(data.location);
                // States 1, 2 and 3 show the text from Utils.getSplitStatusText and state 0 hides
                // the badge. Any other state leaves the visibility from the holder's previous
                // binding.
                int state = data.state;
                if (state == 1) {
                    vhItem.stateLayout.setVisibility(View.VISIBLE);
                    vhItem.stateText.setText(Utils.getSplitStatusText(data.state));
                }
                else if (state == 2) {
                    vhItem.stateLayout.setVisibility(View.VISIBLE);
                    vhItem.stateText.setText(Utils.getSplitStatusText(data.state));
                }
                else if (state == 3) {
                    vhItem.stateLayout.setVisibility(View.VISIBLE);
                    vhItem.stateText.setText(Utils.getSplitStatusText(data.state));
                }
                else if (state == 0) {
                    vhItem.stateLayout.setVisibility(View.GONE);
                }
                // requestCount is the rcnt field read in loadTradeList.
                vhItem.countText.setText("입양 신청\n"+data.requestCount+"명");
            }
        }

        @Override
        public int getItemCount() {
            return tradeList.size();
        }

        /**
         * Holds the views of one trade row. The row itself opens the trade details, and the people
         * area opens the requester dialog.
         */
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

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);

                // The thumbnail is made square at a third of the screen width, e.g. 360 by 360
                // pixels on a 1080-pixel-wide screen.
                int screenWidth = Utils.getScreenWidth(getActivity());
                int w = screenWidth / 3;
                imageIV.getLayoutParams().width = w;
                imageIV.getLayoutParams().height = w;

                // Tapping the people area loads the requesters for this row's trade. The request
                // is skipped while another dialog request holds isRequesting.
                pplLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getPosition();
                        int trade = tradeList.get(position).id;

                        loadJoinPeople(trade);
                    }
                });
            }

            /**
             * Opens TradeInfoActivity for the tapped trade and passes along the fragment's trade
             * type.
             */
            @Override
            public void onClick(View view) {
                int position = getPosition();
                int tradeNo = tradeList.get(position).id;
                Intent i = new Intent(getActivity(), TradeInfoActivity.class);
                i.putExtra("trade",tradeNo);
                i.putExtra("type",tradeType);
                startActivity(i);
            }
        }

        /**
         * Plain holder for the footer's progress layout; it binds nothing.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

    }

    /**
     * Lists the people who asked to adopt from one trade, inside the dialog that loadJoinPeople
     * builds.
     */
    protected class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return joinPeopleList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // loadJoinPeople adds only non-null entries, so rows it builds get type 1, which is
            // the only type onCreateViewHolder inflates.
            return joinPeopleList.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TradeMyReceiveFragment.PeopleAdapter.ViewHolder) {
                ((TradeMyReceiveFragment.PeopleAdapter.ViewHolder)holder).mNickTV.setText(joinPeopleList.get(position).nick);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            TradeMyReceiveFragment.PeopleAdapter.ViewHolder vhItem = null;
            View view;
            if (viewType == 1) {
                view = inflater.inflate(R.layout.row_request_people, null);
                vhItem = new TradeMyReceiveFragment.PeopleAdapter.ViewHolder(view);
            }
            return vhItem;
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            protected ProgressViewHolder() {
                super(null);
            }
        }

        /**
         * A requester row. Select picks this person through requestJoin, and chat opens a
         * conversation with them.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.select) public LinearLayout mSelectLayout;
            @BindView(R.id.chat) public LinearLayout mChatLayout;
            @BindView(R.id.nick) public TextView mNickTV;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

                mSelectLayout.setOnClickListener(this);

                // The chat screen gets the trade from info.state and the requester's member value
                // from info.price, following the field mapping used when the rows are built.
                mChatLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getPosition();
                        TradeVO info = joinPeopleList.get(position);

                        Intent i = new Intent(getActivity(), ChatActivity.class);
                        i.putExtra("trade",info.state);
                        i.putExtra("targetMb",info.price);
                        Utils.logDebug("What = "+info.state+"  "+info.price);
                        startActivity(i);
                    }
                });
            }

            /**
             * Sends this row's request id together with the trade number kept in state to
             * requestJoin.
             */
            @Override
            public void onClick(View view) {
                int position = getPosition();
                TradeVO info = joinPeopleList.get(position);

                int request = info.id;
                int trade = info.state;

                requestJoin(request, trade);
            }
        }
    }

    /**
     * trade is the post number from the tapped row. It is sent as td and also stored in every
     * requester row this call builds.
     */
    private void loadJoinPeople(final int trade) {
        if(!isRequesting) {
            loadingDialog.show();
            isRequesting = true;

            final RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", trade);

            String url = "https://server.example/td/getJoinList";
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    isRequesting = false;
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // The flag and the loading dialog are released before parsing, so another
                    // dialog request can start even if parsing fails.
                    isRequesting = false;
                    loadingDialog.dismiss();

                    if (mListLV != null) {
                        // The adapter, the dialog and their list are built once, on the first
                        // successful response, and reused for later trades.
                        if (peopleAdapter == null) {
                            peopleAdapter = new PeopleAdapter();
                            LinearLayoutManager peopleLayoutManager = new LinearLayoutManager(getActivity());
                            peopleLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            peopleDialog = new Dialog(getActivity(), R.style.PopupDialog);
                            peopleDialog.setContentView(R.layout.dialog_trade_request_people);
                            peopleListView = (RecyclerView) peopleDialog.findViewById(R.id.listView);
                            peopleListView.setLayoutManager(peopleLayoutManager);
                            peopleListView.setAdapter(peopleAdapter);
                            peopleListView.setHasFixedSize(true);
                            peopleDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    peopleDialog.dismiss();
                                }
                            });
                        }
                        // Old requesters are cleared before parsing, so the dialog never shows
                        // rows from the previous trade.
                        if (joinPeopleList.size() > 0) {
                            joinPeopleList.clear();
                            peopleAdapter.notifyDataSetChanged();
                        }

                        try {
                            JSONArray list = response.getJSONArray("list");
                            for(int i=0;i<list.length();i++) {
                                JSONObject item = list.getJSONObject(i);
                                int request = item.optInt("request", 0);
                                String nick = item.optString("nick", "");
                                int buy = item.optInt("buy", 0);
                                // Request rows keep the request number in id, the trade in state and the buyer in price
                                joinPeopleList.add(new TradeVO(request, nick, trade, buy));
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog is shown even after a parse error, with whatever rows were
                        // added before it. An empty list gives an empty dialog.
                        peopleAdapter.notifyDataSetChanged();
                        peopleDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    isRequesting = false;
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * true only marks a list request as pending. false clears that mark, stops the swipe spinner
     * and hides the loading dialog if it is open.
     */
    private void setLoading(boolean isLoading) {
        try {
            if (isLoading) {
                isListLoading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                isListLoading = false;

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
     * Does nothing while a page is loading. Otherwise it empties the list, resets all paging state
     * and loads the first page again.
     */
    public void refresh() {
        if (!isListLoading) {
            if (listAdapter != null) {
                // The removal is announced before the clear because it needs the old size as the
                // range count.
                listAdapter.notifyItemRangeRemoved(0, tradeList.size());
            }
            tradeList.clear();
            listOffset = 0;
            noMoreData = false;
            isLoadingMore = false;

            loadTradeList(0,pageSize);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments take priority over the fields set in newInstance, so a recreated fragment
        // keeps its trade type and date filter.
        Bundle args = getArguments();
        if (args != null) {
            tradeType = args.getInt("tradeType");
            dateType = args.getInt("dateType");
        }
        View view = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, view);

        // The first load starts here, before loadingDialog exists, which is why setLoading
        // null-checks it. A recreated view is set up at once over the rows already loaded.
        if (layoutManager != null) {
            // A non-null layoutManager belongs to an earlier view. Clearing it lets
            // setupRecyclerView build a new manager, adapter and scroll listener over the rows
            // already loaded.
            layoutManager = null;
            setupRecyclerView();
        } else {
            loadTradeList(0,pageSize);
        }

        loadingDialog = Utils.createLoadingDialog(getActivity());

        // A swipe on the refresh layout reloads from the first page through refresh().
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        return view;
    }
}
