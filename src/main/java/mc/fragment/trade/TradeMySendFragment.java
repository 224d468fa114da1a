/*
 * Shows the user's own trade entries of one type and period as a paged, pull-to-refresh list,
 * where each row can open its trade or cancel its request. loadList posts to the list endpoint,
 * and its response appends rows to the shared trades list that ListAdapter reads directly; a null
 * entry in that list stands for the progress row. The flags loading, loadingMore and endReached,
 * together with the offset loadedCount, decide when the scroll listener asks for the next page,
 * and refresh resets them all. The adapter and scroll listener only exist after the first
 * response, when initList runs. cancelRequest removes a row once the server reports success.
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

import androidx.annotation.NonNull;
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

public class TradeMySendFragment extends Fragment {

    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    /**
     * Null until initList runs on the first list response; loadList checks it to decide whether
     * initList still has to be called.
     */
    private ListAdapter adapter;
    /**
     * Also acts as initList's set-up flag; onCreateView clears it for a recreated view.
     */
    public LinearLayoutManager layoutManager;
    private LayoutInflater layoutInflater;  //선언은 onCreateView 메소드 보다 위에 한다.
    /**
     * True while a list request is pending; loadList and refresh do nothing while it is set, so at
     * most one list request runs at a time.
     */
    private boolean loading = false;
    /**
     * Set when the scroll listener asks for another page, so scrolling cannot start a second one;
     * the success handler and the JSON failure handler clear it again.
     */
    private boolean loadingMore = false;
    private ArrayList<TradeVO> trades = new ArrayList<>();
    /**
     * Set when a response brings no rows; from then on the scroll listener stops asking for more
     * until refresh clears it.
     */
    private boolean endReached = false;
    /**
     * Running count of rows received since the last refresh, sent as the next request's start:
     * after pages of 10 and 4 rows the next request starts at 14.
     */
    private int loadedCount = 0;
    /**
     * Rows asked for per request; onLoadMore also needs at least this many rows in the list before
     * it asks for more.
     */
    private int pageSize = 10;
    private Dialog loadingDialog;
    private OnLoadMoreListener loadMoreListener;
    private int type = 0;
    private int period = 0;
    private boolean cancelling = false;

    /**
     * The inflater, type and period are kept in plain fields, type and period in the arguments
     * too. Type and period go with every list request as "type" and "dt", and type is also
     * passed on when a row is opened.
     */
    public static TradeMySendFragment newInstance(LayoutInflater inflater, int type, int period) {
        TradeMySendFragment fragment = new TradeMySendFragment();
        fragment.layoutInflater = inflater;
        fragment.type = type;
        fragment.period = period;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("period", period);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments win over the fields set in newInstance, so a fragment recreated by the
        // system, whose plain fields are back at 0, still gets its type and period.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            period = args.getInt("period");
        }
        // Inflated without a parent; ButterKnife fills the four view fields from it before any
        // list code runs.
        View v = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, v);

        // The first page is requested at once. The adapter and scroll listener are only created
        // when its response arrives, in initList. A recreated view is set up at once over the rows
        // already loaded.
        if (layoutManager != null) {
            // Cleared because initList only sets up when layoutManager is null, and the old
            // manager belongs to the previous RecyclerView.
            layoutManager = null;
            initList();
        } else {
            loadList(0, pageSize);
        }
        // Created after the request is sent; setLoading checks it for null before dismissing it,
        // and cancelRequest shows it.
        loadingDialog = Utils.createLoadingDialog(getActivity());

        // A pull calls refresh, which is ignored while a list request is still pending.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        return v;
    }

    /**
     * Runs once per view: layoutManager doubles as the "already set up" flag, and nothing happens
     * until mListLV is bound.
     */
    private void initList() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;

                    // More is asked for only when at least a full page is loaded: with 7 rows the
                    // first page was short, so the flag is reset and nothing is sent; with 10 rows
                    // a progress row goes in at index 10 and the request starts at loadedCount.
                    if (trades.size() > 0 && trades.size() > pageSize - 1) {
                        // a null entry is shown as the progress row
                        trades.add(null);
                        adapter.notifyItemInserted(trades.size() - 1);
                        loadList(loadedCount, pageSize);
                    } else {
                        loadingMore = false;
                    }
                }
            };
            ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListLV.setAdapter(adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Fires once the last row is on screen: with 10 rows, when
                    // findLastVisibleItemPosition returns 9. loadingMore then blocks further calls
                    // while the page is on its way.
                    if (trades.size() - 1 <= layoutManager.findLastVisibleItemPosition()) {
                        if (!endReached && loadMoreListener != null && !loadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    private void loadList(int start, int limit) {
        // A call made while another list request is pending is dropped, not queued.
        if (!loading) {
            setLoading(true);

            String url;
            RequestParams params = new RequestParams();
            // Every request carries the stored user number and token along with the paging window,
            // the type and the period as "dt".
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", start);
            params.put("limit", limit);
            params.put("type", type);
            params.put("dt", period);

            // Signed-in users are sent to the Auth variant of the endpoint; both get the same
            // parameters.
            if (Utils.isLoggedIn()) {
                url = "https://api.example:40398/td/getListWithTypeAuth";
            } else {
                url = "https://api.example:40398/td/getListWithType";
            }

            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                    super.onSuccess(statusCode, headers, jsonObject);
                    // Loading is cleared before parsing, so a refresh or page request is possible
                    // again even if parsing fails.
                    setLoading(false);
                    Utils.logDebug("TradeMyReceiveFragment = " + jsonObject.toString());

                    // Nothing is parsed once the list view is gone, so loadedCount and trades stay
                    // as they were.
                    if (mListLV != null) {
                        try {
                            JSONArray array = jsonObject.getJSONArray("list");
                            int size = array.length();
                            // Added from the array length up front, so the next start offset moves
                            // by the whole page even if a later row fails to parse.
                            loadedCount += size;

                            // Drops the trailing progress row that onLoadMore appended, so the new
                            // rows follow the real ones.
                            if (loadingMore && !loading && trades.size() > 0) {
                                trades.remove(trades.size() - 1);
                                adapter.notifyItemRemoved(trades.size());
                                loadingMore = false;
                            }

                            // Only an empty page ends paging; a short page leaves endReached
                            // false, and the next scroll to the bottom fetches the empty page that
                            // sets it.
                            if (size == 0) {
                                endReached = true;
                            }

                            // The first response is where the adapter and scroll listener get
                            // created.
                            if (adapter == null) {
                                initList();
                            }

                            if (mListLV != null) {
                                Date today = new Date();

                                for (int i = 0; i < size; i++) {
                                    JSONObject job = array.getJSONObject(i);
                                    // A row without a regi object throws JSONException, which ends
                                    // the loop; rows added before it stay in the list.
                                    JSONObject regi = job.getJSONObject("regi");
                                    long time = regi.optLong("time", 0);
                                    // Comparing both dates as yy.MM.dd. strings tells whether the
                                    // row is from today: a row registered today at 14:05 shows
                                    // 14:05, an older one shows its date in this pattern, trailing
                                    // dot included.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yy.MM.dd.");
                                    String compare1 = sdf.format(today);
                                    String compare2 = sdf.format(new Date(time));
                                    String date;

                                    if (compare1.equals(compare2)) {
                                        sdf = new SimpleDateFormat("HH:mm");
                                        date = sdf.format(time);
                                    } else {
                                        date = sdf.format(time);
                                    }

                                    trades.add(new TradeVO(
                                            job.optInt("request", 0),
                                            job.optInt("trade", 0),
                                            job.optInt("state", 0),
                                            job.optString("image", ""),
                                            job.optString("title", ""),
                                            job.optString("age", ""),
                                            job.optInt("ageNum", 0),
                                            job.optInt("sex", 0),
                                            job.optString("location", ""),
                                            job.optInt("price", 0),
                                            job.optString("race"),
                                            job.optInt("rcnt", 0),
                                            date));
                                    adapter.notifyItemInserted(trades.size() - 1);
                                }
                            }

                            // The no-data layout appears only when both this response and the
                            // whole list are empty; otherwise the main layout is brought back if
                            // it was hidden.
                            if (size == 0 && trades.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);

                            } else if (mMainLayout.getVisibility() == View.GONE) {
                                mMainLayout.setVisibility(View.VISIBLE);
                                mNodataLayout.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                            // On a malformed response the same choice is made from what the list
                            // already holds.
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
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    // The progress row is removed only if the last entry really is null, and
                    // loadingMore is reset either way so the scroll listener can ask for the page
                    // again.
                    if (loadingMore && adapter != null && trades.size() > 0 && trades.get(trades.size() - 1) == null) {
                        trades.remove(trades.size() - 1);
                        adapter.notifyItemRemoved(trades.size());
                    }
                    loadingMore = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);
                    // This failure path hands over to AppApplication.onAuthError instead of
                    // showing the connection toast.
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    private void cancelRequest(int tradeNo, int request, int position) {
        // Blocks a second cancel while one is pending. The flag is cleared on success and on any
        // failure.
        if (!cancelling) {
            loadingDialog.show();
            cancelling = true;

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            // td and rq carry the trade and request numbers taken from the tapped row's TradeVO.
            params.put("td", tradeNo);
            params.put("rq", request);

            HttpHandler.sendPost(getActivity(), "https://api.example:40398/td/requestJoinRemove", params,
                    new CustomJsonHttpResponse(getActivity(), "https://api.example:40398/td/requestJoinRemove", params) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                            super.onSuccess(statusCode, headers, jsonObject);
                            cancelling = false;
                            loadingDialog.dismiss();
                            // A missing result reads as 0, which matches no case, so only the
                            // dialog is dismissed.
                            int result = jsonObject.optInt("result", 0);

                            switch (result) {
                                case 100: {
                                    Toast.makeText(getActivity(), "입양 신청이 취소되었습니다.", Toast.LENGTH_LONG).show();

                                    // The row is removed at the position read when the cancel was
                                    // tapped, and the adapter is told about that same index.
                                    trades.remove(position);
                                    adapter.notifyItemRemoved(position);

                                    break;
                                }

                                case 404: {
                                    Utils.showTokenFailToast(getActivity());

                                    break;
                                }

                                // 102 says no request is pending, 103 says the trade has already
                                // started and must be cancelled from the other list, and 104
                                // reports an error and asks to retry later; none of these change
                                // the list.
                                case 102: {
                                    Toast.makeText(getActivity(), "현재 입양신청 중이지 않습니다.", Toast.LENGTH_LONG).show();

                                    break;
                                }

                                case 103: {
                                    Toast.makeText(getActivity(), "분양이 시작된 거래입니다. 취소를 원하실 경우 분양 중으로 이동하여 확인해 주세요.", Toast.LENGTH_LONG).show();

                                    break;
                                }

                                case 104: {
                                    Toast.makeText(getActivity(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();

                                    break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                            cancelling = false;
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            cancelling = false;
                            loadingDialog.dismiss();
                            AppApplication.onAuthError(getActivity());
                        }
                    });
        }
    }

    /**
     * Turning loading on only sets the flag; turning it off also stops the pull-to-refresh spinner
     * and hides the loading dialog, which is why every list response path calls it with false.
     */
    private void setLoading(boolean value) {
        try {
            if (value) {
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

    public void refresh() {
        if (!loading) {
            if (adapter != null) {
                // Notified with the old count before clearing, since trades.size() is 0
                // afterwards.
                adapter.notifyItemRangeRemoved(0, trades.size());
            }

            trades.clear();
            // Paging restarts from offset 0 with both flags cleared, so the scroll listener can
            // load further pages again.
            loadedCount = 0;
            endReached = false;
            loadingMore = false;
            loadList(0, pageSize);
        }
    }

    //region ############################################# Holder #############################################
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The null progress row has type 0; every trade row has type 1.
            return trades.get(position) == null ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (layoutInflater == null) {
                // The inflater passed to newInstance is lost when the fragment is recreated, so
                // the activity's inflater is fetched on first use.
                layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder mViewHolder;

            if (viewType == 1) {
                View v = layoutInflater.inflate(R.layout.row_trade_my, null);
                mViewHolder = new ViewHolder(v);
            } else {
                View v = layoutInflater.inflate(R.layout.progress_item, null);
                // Inflated without a parent, the progress row needs explicit layout params to span
                // the list's width.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                mViewHolder = new ProgressViewHolder(v);
            }

            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                final ViewHolder customHolder = (ViewHolder) holder;
                TradeVO item = trades.get(position);

                // This fragment always hides the safe section of the shared row layout.
                customHolder.mSafeLayout.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(item.image, customHolder.imageIV, AppApplication.customRoundOptions);
                customHolder.titleTV.setText(item.title);
                customHolder.raceTV.setText(item.race);

                // ageNum above 0, or exactly -1, is formatted by Utils.formatMonthsAsYearsMonths;
                // 0 and other negative values fall back to the age text from the server.
                if (item.ageNum > 0 || item.ageNum == -1) {
                    customHolder.ageTV.setText(Utils.formatMonthsAsYearsMonths(item.ageNum));
                } else {
                    customHolder.ageTV.setText(item.age);
                }

                // sex 0 shows the male label, and any other value shows the female one.
                customHolder.sexTV.setText(item.sex == 0 ? "남아" : "여아");
                customHolder.dateTV.setText(item.date);
                customHolder.priceTV.setText(Utils.formatIntWithCommas(item.price) + "원");
                customHolder.locationTV.setText(item.location);

                // States 1 to 3 show the state label with text from Utils.getSplitStatusText, and
                // 0 hides it; any other value keeps whatever visibility the recycled holder last
                // had.
                if (item.state == 1) {
                    customHolder.stateLayout.setVisibility(View.VISIBLE);
                    customHolder.stateText.setText(Utils.getSplitStatusText(item.state));

                } else if (item.state == 2) {
                    customHolder.stateLayout.setVisibility(View.VISIBLE);
                    customHolder.stateText.setText(Utils.getSplitStatusText(item.state));

                } else if (item.state == 3) {
                    customHolder.stateLayout.setVisibility(View.VISIBLE);
                    customHolder.stateText.setText(Utils.getSplitStatusText(item.state));

                } else if (item.state == 0) {
                    customHolder.stateLayout.setVisibility(View.GONE);
                }

                // Every row shows the same cancel-request label; the tap that acts on it is wired
                // to pplLayout in the holder.
                customHolder.countText.setText("입양 신청\n취소");
            }
        }

        @Override
        public int getItemCount() {
            return trades.size();
        }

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
                // Fields are bound first because the lines below use imageIV and pplLayout.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                // Makes the image square at a third of Utils.getScreenWidth: if that returns 1080,
                // the image is 360 by 360.
                int screenSizeBy3 = Utils.getScreenWidth(getActivity()) / 3;
                imageIV.getLayoutParams().width = screenSizeBy3;
                imageIV.getLayoutParams().height = screenSizeBy3;

                pplLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it accounts for rows removed
                        // earlier; it is passed on so that a successful cancel removes this row.
                        int position = getPosition();
                        TradeVO item = trades.get(position);
                        int tradeNo = item.trade;
                        int request = item.request;
                        cancelRequest(tradeNo, request, position);
                    }
                });
            }

            @Override
            public void onClick(View v) {
                int position = getPosition();
                TradeVO item = trades.get(position);
                int tradeNo = item.trade;

                // Opens the trade's details, passing the trade number and this fragment's type as
                // extras.
                Intent intent = new Intent(getActivity(), TradeInfoActivity.class);
                intent.putExtra("trade", tradeNo);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        }

        /**
         * Holds the progress_item view shown for the null entry at the end of the list; it binds
         * no data.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
    //endregion
}
