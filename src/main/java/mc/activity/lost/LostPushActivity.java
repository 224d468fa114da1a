/*
 * Shows the signed-in user's lost, seen and safe alert subscriptions as a paged list, lets the
 * user add one through LostPushRegiActivity, and lets the user remove one per row. onCreate shows
 * the loading dialog and calls loadPushList for the first page. The first successful response
 * builds the RecyclerView; after that, scrolling to the last row calls onLoadMore for the next
 * page, and a swipe calls refresh to start again from zero. The response callbacks clear the
 * shared loading flag through setLoadingState. pushList, offset, endReached and loadingMore hold
 * the paging state read by the adapter and the callbacks, and a null entry in pushList stands for
 * the bottom progress row.
 */
package mc.activity.lost;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.LostPushVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 실종/목격/보호 알림 관련 화면.
public class LostPushActivity extends BaseActivity {

    @BindView(R.id.noDataText)      protected TextView mNoDataTV;           // 리스트 없음을 알리는 TextView.
    @BindView(R.id.listView)        protected RecyclerView mListLV;         // 알림 리스트를 보여주는 RecyclerView.
    @BindView(R.id.mainLayout)      protected LinearLayout mMainLayout;     // 메인 페이지를 구성하는 LinearLayout.
    @BindView(R.id.noDataLayout)    protected RelativeLayout mNodataLayout; // 결과 없을때 보여주는 화면.
    @BindView(R.id.title)           protected TextView mTitleTV;            // 상단에 보여지는 타이틀 TextView.
    @BindView(R.id.dummy)           protected ImageButton mAddIB;           // 알림 추가 버튼.
    /**
     * Swipe-to-refresh container; its listener calls refresh(), and setLoadingState(false) stops
     * its spinner.
     */
    @BindView(R.id.refreshLayout)   protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Created by initRecyclerView on the first successful page response, so it stays null until
     * then; refresh and the success callback check for that.
     */
    private ListAdapter adapter;
    /**
     * Obtained on first use in onCreateViewHolder.
     */
    private LayoutInflater inflater;

    /**
     * Shown in onCreate and before the add and remove requests; setLoadingState(false) dismisses
     * it.
     */
    private Dialog progressDialog; // 기본 로딩 다이얼로그.

    /**
     * True while a getPushList request is running; loadPushList and refresh return at once while
     * it is set.
     */
    private boolean loading = false;
    /**
     * True from onLoadMore until the next page's response has removed the null progress row; the
     * scroll listener does not call onLoadMore again while it is set.
     */
    private boolean loadingMore = false;

    /**
     * Rows in display order; a trailing null marks the progress row shown while the next page
     * loads.
     */
    private ArrayList<LostPushVO> pushList = new ArrayList<LostPushVO>();

    /**
     * Also shows whether initRecyclerView has already run, since that method only acts while it is
     * null.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Set when a page returns no items and reset only by refresh.
     */
    private boolean endReached = false; // 더 불러올 데이터가 없는지 체크.
    private OnLoadMoreListener loadMoreListener;

    /**
     * Count of items received since the last refresh, used as the start of the next page; e.g.
     * after two pages of 10 it is 20.
     */
    private int offset = 0;
    /**
     * onLoadMore only asks for more once the list holds at least this many rows.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_contest);

        ButterKnife.bind(this);

        // Shown before the first request and dismissed when that request's callback calls
        // setLoadingState(false).
        progressDialog = Utils.createLoadingDialogCancelable(this);
        progressDialog.show();

        // The RecyclerView has no adapter yet; the first successful response calls
        // initRecyclerView.
        loadPushList(offset, pageSize);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                refresh();
            }
        });

        mTitleTV.setText("실종/목격/보호 알림");
        mNoDataTV.setText("받고 계신 알림이 없습니다.");
        mAddIB.setVisibility(View.VISIBLE);

        Utils.createAppDirectories();
    }

    /**
     * Sets up the layout manager, adapter, load-more listener and scroll listener together; the
     * layoutManager null check makes any later call do nothing.
     */
    private void initRecyclerView() {

        if (layoutManager == null && mListLV != null) {

            // 레이아웃매니저를 "LinearLayoutManager"로 설정함.
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            mListLV.setLayoutManager(layoutManager);

            adapter = new ListAdapter();

            loadMoreListener = new OnLoadMoreListener() {

                @Override
                public void onLoadMore() {

                    loadingMore = true;

                    // 데이터가 한 페이지 이상일 때만 하단에 progress bar를 띄우고
                    // 다음 페이지 리스트를 가져옴.
                    if (pushList.size() > 0 && pushList.size() > (pageSize - 1)) {

                        //add null , so the adapter will check view_type and show progress bar at bottom
                        pushList.add(null);

                        // Shows the progress row at the bottom, e.g. with 10 rows the null goes in
                        // at index 10, before the next page is requested.
                        adapter.notifyItemInserted(pushList.size() - 1);

                        // Uses the running offset, so the next page starts right after the items
                        // already received.
                        loadPushList(offset, pageSize);

                    } else {

                        // Fewer rows than a full page, e.g. 7 rows with pageSize 10 fails 7 > 9,
                        // so no request is made and the flag is cleared at once.
                        loadingMore = false;
                    }
                }
            };

            ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);

            mListLV.setAdapter(adapter);
            // Starts paging when the last row is on screen, e.g. with 10 rows a last visible
            // position of 9 makes 9 <= 9 true.
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView view, int scrollState) {
                    super.onScrollStateChanged(view, scrollState);
                }

                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);
                    // Skipped once endReached is set or while a load-more is pending, so further
                    // scroll events do not start another page while one is outstanding.
                    if ( ( (pushList.size() - 1) <= layoutManager.findLastVisibleItemPosition() )
                            && !endReached && loadMoreListener != null && !loadingMore ) {

                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Requests one page of limit rows beginning at start. On success it appends the rows to
     * pushList and notifies the adapter, advances offset by the count received, and switches
     * between the list and the no-data layout.
     */
    private void loadPushList(int start, int limit) {

        // Drops a request while another is running. The flag is cleared in the success and both
        // failure callbacks.
        if (loading) {

            return;
        }

        // Marks the request as running before sending, so refresh and further loadPushList calls
        // are dropped until a callback clears it.
        setLoadingState(true);

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("start", start);
        params.put("limit", limit);

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/losts/getPushList", params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/losts/getPushList", params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {

                super.onFailure(statusCode, headers, throwable, response);

                // JSON failure path shows the connection error, then clears the loading flag,
                // spinner and dialog.
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                setLoadingState(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                super.onSuccess(statusCode, headers, response);

                // Cleared before the list is touched, so the !loading test below is true for this
                // response.
                setLoadingState(false);

                Utils.logDebug("getLostPushList = " + response.toString());

                if (mListLV != null) {

                    try {

                        JSONArray jsonArray = response.getJSONArray("list");

                        int nData = jsonArray.length();

                        // e.g. offset 10 plus 10 new rows becomes 20; an empty page leaves it
                        // unchanged.
                        offset += nData;

                        // When this response answers onLoadMore, the trailing null progress row is
                        // removed first. After the remove, size() equals that row's old index,
                        // e.g. 11 rows become 10 and row 10 is reported removed.
                        if(loadingMore && !loading
                                && pushList.size() > 0) {

                            pushList.remove(pushList.size() - 1);
                            adapter.notifyItemRemoved(pushList.size());

                            loadingMore = false;
                        }

                        // An empty page stops further scroll-triggered loads until refresh.
                        if (nData == 0) {

                            endReached = true;
                        }

                        // Only the first successful response gets here, after its list has parsed,
                        // so the adapter is never built for a failed or unparsable first load.
                        if (adapter == null) {

                            initRecyclerView();
                        }

                        if (mListLV != null) {

                            JSONObject jsonObj;
                            LostPushVO vo;

                            // Missing fields fall back to 0 or an empty string rather than
                            // throwing.
                            for (int i = 0; i < nData; i++) {

                                jsonObj = jsonArray.getJSONObject(i);

                                pushList.add(vo = new LostPushVO(
                                        jsonObj.optInt("push", 0),
                                        jsonObj.optInt("lost", 0),
                                        jsonObj.optInt("see", 0),
                                        jsonObj.optInt("safe", 0),
                                        jsonObj.optString("amtp", ""),
                                        jsonObj.optString("race", ""),
                                        jsonObj.optString("addr", "")
                                        ));
                            }

                            // Reports the new block by where it starts, e.g. 10 existing rows plus
                            // 10 new makes size 20, so 10 items are inserted at index 10.
                            adapter.notifyItemRangeInserted(pushList.size() - nData, nData);
                        }

                        // No rows at all after this page hides the list and shows the no-data
                        // layout; otherwise a hidden list is made visible again.
                        if (nData == 0 && pushList.size() == 0) {

                            String message = "ㅇ기ㅓ입니다";

                            mMainLayout.setVisibility(View.GONE);
                            mNodataLayout.setVisibility(View.VISIBLE);

                            Utils.logDebug(message);

                        } else if(mMainLayout.getVisibility() == View.GONE) {

                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {

                        // On a parse error the rows already held are kept; only which layout is
                        // visible is chosen from whether any rows exist.
                        e.printStackTrace();

                        if (pushList.size() == 0) {

                            mMainLayout.setVisibility(View.GONE);
                            mNodataLayout.setVisibility(View.VISIBLE);

                        } else if(mMainLayout.getVisibility() == View.GONE) {

                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(statusCode, headers, responseString, throwable);
                // For a failure with a string body, this clears the loading state and then calls
                // AppApplication.onAuthError.
                setLoadingState(false);

                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Passing true only sets the loading flag. Passing false stops the swipe spinner, clears the
     * flag and dismisses the dialog if it is showing. A NullPointerException in either branch is
     * printed and not rethrown, and the steps after it are skipped.
     */
    private void setLoadingState(boolean state) {

        try {

            if (state == true) {

                loading = true;

            } else {

                if (mRefreshLayout.isRefreshing()) {

                    mRefreshLayout.setRefreshing(false);
                }

                loading = false;

                if (progressDialog != null && progressDialog.isShowing()) {

                    progressDialog.dismiss();
                }
            }

        } catch(NullPointerException e) {

            e.printStackTrace();
        }
    }

    /**
     * Drops every row and restarts paging from 0. It is ignored while a request is running, so a
     * swipe during a load keeps its spinner until that request's callback clears it.
     */
    public void refresh() {

        Utils.logDebug("Refresh = " + loading);

        if (loading) {

            return;
        }

        if(adapter != null) {

            // Reported before clear() so the adapter is given the old count, e.g. 20 rows removed
            // from index 0.
            adapter.notifyItemRangeRemoved(0, pushList.size());
        }

        pushList.clear();

        // Reset so that offset, the end flag and the scroll trigger start over with the first
        // page.
        offset = 0;
        endReached = false;
        loadingMore = false;

        loadPushList(0, pageSize);
    }

    @OnClick(R.id.back)
    protected void back() {

        finish();
    }

    @OnClick(R.id.dummy)
    protected void dummy() {

        Utils.logDebug("추가를 시작합니다.");

        // Logged-in users go to LostPushRegiActivity, whose request code 500 is matched in
        // onActivityResult. Others get a toast and a LoginDialog whose callbacks do nothing, so
        // nothing follows automatically after logging in.
        if (Utils.isLoggedIn()) {

            Intent i = new Intent(this, LostPushRegiActivity.class);

            startActivityForResult(i, 500);

        } else {

            Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");

            LoginDialog dialog = new LoginDialog(this, R.style.PopupDialog);
            dialog.setLoginListener(new OnLoginListener() {

                @Override
                public void onLoginSuccess() {

                }

                @Override
                public void onLoginError(String message) {

                }
            });

            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Acts only when request code 500 comes back with result code 500, i.e. when the
        // registration screen started by dummy() returns its choices.
        if (requestCode == 500 &&
                resultCode == 500) {

            Utils.logDebug("지역을 선택하였음.");

            if(data != null) {

                int typeLost = data.getIntExtra("typeLost", 0);
                int typeSee = data.getIntExtra("typeSee", 0);
                int typeSafe = data.getIntExtra("typeSafe", 0);
                int amtp = data.getIntExtra("amtp", 0);
                int race = data.getIntExtra("race", 0);
                ArrayList<String> addr = data.getStringArrayListExtra("addr");

                if (addr != null && addr.size() > 0) {

                    for (String path : addr) {

                        Utils.logDebug("선택된 주소입니다 : " + path);
                    }
                }

                // Dismissed by setLoadingState(false) in the JSON callbacks below.
                progressDialog.show();

                RequestParams params = new RequestParams();
                params.put("no", AppApplication.getUserNo());
                params.put("token", AppApplication.getToken());
                params.put("typeLost", typeLost);
                params.put("typeSee", typeSee);
                params.put("typeSafe", typeSafe);
                params.put("amtp", amtp);
                params.put("race", race);

                // Each chosen address becomes an object, e.g. A and B are sent as the string
                // [{"addr":"A"},{"addr":"B"}] in the list parameter.
                JSONArray addrArr = new JSONArray();

                for(String item: addr) {

                    try {

                        addrArr.put(new JSONObject().put("addr", item));

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }

                params.put("list", addrArr.toString());

                HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/losts/pushRegi", params,
                        new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/losts/pushRegi", params) {

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {

                                super.onFailure(statusCode, headers, throwable, response);

                                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                                setLoadingState(false);
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                                super.onSuccess(statusCode, headers, response);

                                setLoadingState(false);

                                if (mListLV != null) {

                                    int result = response.optInt("result", 0);
                                    String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));

                                    Utils.showToast(getApplicationContext(), resultMsg);

                                    // Result 100 reloads the list from offset 0;
                                    // setLoadingState(false) above has already cleared the flag,
                                    // so refresh is not dropped.
                                    if (result == 100) {

                                        refresh();
                                    }
                                }

                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                                super.onFailure(statusCode, headers, responseString, throwable);

                                AppApplication.onAuthError(getApplicationContext());
                            }
                        });
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Serves two row types, a data row for each LostPushVO and a progress row for a null entry,
     * chosen by getItemViewType.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (inflater == null) {

                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder holder;

            // viewType 1 is a data row and 0 is the null progress row. The progress row gets
            // explicit full-width, wrap-height params because it is inflated without a parent.
            if (viewType == 1) {

                View view = inflater.inflate(R.layout.row_lost_push, null);

                holder = new ListAdapter.ViewHolder(view);

            } else {

                View view = inflater.inflate(R.layout.progress_item, null);

                // set the view's layout parameters
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

                holder = new ProgressViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            getResources();

            if (holder instanceof ViewHolder) {

                ViewHolder viewHolder = (ViewHolder) holder;

                LostPushVO vo = pushList.get(position);

                // Each type badge is shown only when its flag is positive.
                if (vo.typeLost > 0) {

                    viewHolder.typeLostLayout.setVisibility(View.VISIBLE);

                } else {

                    viewHolder.typeLostLayout.setVisibility(View.GONE);
                }

                if (vo.typeSee > 0) {

                    viewHolder.typeSeeLayout.setVisibility(View.VISIBLE);

                } else {

                    viewHolder.typeSeeLayout.setVisibility(View.GONE);
                }

                if (vo.typeSafe > 0) {

                    viewHolder.typeSafeLayout.setVisibility(View.VISIBLE);

                } else {

                    viewHolder.typeSafeLayout.setVisibility(View.GONE);
                }

                // An empty sanitized race shows the fixed label, e.g. an empty race with amtp 3
                // gives 전체(3).
                viewHolder.raceTV.setText((Utils.sanitizeStringValue(vo.race).equals("") ? "전체" : vo.race) +
                        "(" + vo.amtp + ")");
                viewHolder.addrTV.setText(vo.addr);
            }
        }

        @Override
        public int getItemCount() {

            // Includes the trailing null progress row while a page is loading.
            return pushList.size();
        }

        @Override
        public int getItemViewType(int position) {

            // A null entry maps to the progress row (0) and any other entry to a data row (1).
            return pushList.get(position) != null ? 1 : 0;
        }

        /**
         * Binds one data row. Tapping removeLayout asks the server to delete that alert and
         * removes the row when the server answers with result 100.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.typeLostLayout)
            public LinearLayout typeLostLayout;

            @BindView(R.id.typeSeeLayout)
            public LinearLayout typeSeeLayout;

            @BindView(R.id.typeSafeLayout)
            public LinearLayout typeSafeLayout;

            @BindView(R.id.race)
            public TextView raceTV;

            @BindView(R.id.addr)
            public TextView addrTV;

            @BindView(R.id.removeLayout)
            public LinearLayout removeLayout;

            public ViewHolder(final View itemView) {

                super(itemView);

                ButterKnife.bind(this, itemView);

                removeLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                Utils.logDebug("삭제를 시도합니다.");

                progressDialog.show();

                RequestParams params = new RequestParams();
                params.put("no", AppApplication.getUserNo());
                params.put("token", AppApplication.getToken());
                // Reads pushNo at the holder's current position; the same position is kept for
                // removal when the response arrives.
                params.put("push", pushList.get(getPosition()).pushNo);

                final int position = getPosition();

                HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/losts/pushRemove", params,
                        new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/losts/pushRemove", params) {

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {

                                super.onFailure(statusCode, headers, throwable, response);

                                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                                setLoadingState(false);
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                                super.onSuccess(statusCode, headers, response);

                                setLoadingState(false);

                                if (mListLV != null) {

                                    int result = response.optInt("result", 0);
                                    String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));

                                    Utils.showToast(getApplicationContext(), resultMsg);

                                    // The server's resultMsg is shown in every case, but only
                                    // result 100 removes the row from pushList and the adapter.
                                    if (result == 100) {

                                        pushList.remove(position);
                                        adapter.notifyItemRemoved(position);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                                super.onFailure(statusCode, headers, responseString, throwable);

                                AppApplication.onAuthError(getApplicationContext());
                            }
                        });
            }
        }

        /**
         * Holds the progress row for a null entry and binds no data.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
