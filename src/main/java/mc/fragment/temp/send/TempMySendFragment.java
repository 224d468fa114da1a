/*
 * Lists the logged-in user's own temp entries in a two-column staggered grid, with paging,
 * pull-to-refresh and a tap that opens the detail screen. onCreateView builds the search dialog
 * and asks for the first page. The first successful response calls initList, which creates the
 * layout manager, the adapter and the scroll listener. Scrolling to the end appends a null
 * placeholder, shown as a progress row, and asks for the next page. The response removes the
 * placeholder, advances offset and appends TempVO rows. isLoading blocks overlapping requests and
 * isLoadingMore keeps a page from being requested twice. refresh and clearAndReload reset items,
 * offset and the end flag before asking for page zero again.
 */
package mc.fragment.temp.send;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.temp.send.TempInfoSendActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.temp.TempVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TempMySendFragment extends Fragment {

    /**
     * Created in onCreateView; setLoading(false) dismisses it only while it is showing.
     */
    private Dialog loadingDialog;

    private String searchKeyword;

    /**
     * Filled lazily from the activity's system service the first time the adapter creates a row.
     */
    private LayoutInflater inflater;

    // 리스트 어댑터
    private ListAdapter adapter;

    private EditText searchEdit;

    /**
     * Stays null until initList runs; being non-null is also what stops initList from building the
     * grid a second time.
     */
    public StaggeredGridLayoutManager layoutManager;

    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;

    /**
     * 로딩중 여부
     */
    private boolean isLoading = false;

    /**
     * True from the moment onLoadMore starts until the response, or the JSON failure callback,
     * clears it; the scroll listener ignores scrolling while it is set.
     */
    private boolean isLoadingMore = false;

    private OnLoadMoreListener loadMoreListener;

    /**
     * A null entry is the progress placeholder: the adapter gives it view type 0 and a progress
     * row, and ViewHolder clicks must never land on it.
     */
    private ArrayList<TempVO> items = new ArrayList<TempVO>();

    /**
     * Set when a page comes back with zero rows, which stops further scroll loads; refresh and
     * clearAndReload set it back to false.
     */
    private boolean isEndReached = false;

    /**
     * Counts the rows received so far and is sent as "start"; with pageSize 10, two full pages
     * give offset 20 for the third request.
     */
    private int offset = 0;
    private int pageSize = 10;

    /**
     * These filters and the region fields below are sent with every request and keep their start
     * values in the code shown.
     */
    private int amountType = 0;
    private int position = 0;
    private int race = 0;

    private String sido = "";
    private String gugun = "";

    // 모달 검색창
    private Dialog searchDialog;

    /**
     * Runs once, from the first successful response. It needs the RecyclerView to be bound and the
     * layout manager not yet created.
     */
    private void initList() {
        if (layoutManager == null && mListLV != null) {
            // Two vertical spans; items are laid out in two columns of varying height.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            mListLV.setHasFixedSize(true);
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mListLV.setLayoutManager(layoutManager);
            // adapter 를 생성해서 리스트뷰에 delegate 를 설정한다.
            adapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    isLoadingMore = true;
                    // More pages are only requested once the list holds at least pageSize entries.
                    // For example, a first page of 7 rows means the server had fewer than 10, so
                    // the flag is just reset and no request is sent.
                    if(items.size() > 0 && items.size() > (pageSize-1)){
                        // The null placeholder is inserted and announced before the request, so
                        // the progress row shows while the page loads.
                        items.add(null);
                        adapter.notifyItemInserted(items.size() - 1);
                        // offset here is the fragment's field, so the next page starts right after
                        // the rows already received.
                        requestList(offset, pageSize);
                    } else {
                        isLoadingMore = false;
                    }
                }
            };
            mListLV.setAdapter(adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Span assignments are recomputed on each scroll state change, so items can
                    // move between columns and gaps close up.
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)mListLV.getLayoutManager();
                    layoutManager.invalidateSpanAssignments();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // 스크롤의 마지막 도달 여부
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = 0;

                    // The layout manager reports one first-visible position per span, and only the
                    // first span's value is used.
                    int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
                    if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                        pastVisiblesItems = firstVisibleItems[0];
                    }

                    // No load is started once the end is reached, while the list is empty, before
                    // the listener exists or while a page is already loading.
                    if (isEndReached || items.size() <= 0 || loadMoreListener == null || isLoadingMore) return;

                    // Example: 6 children on screen, first visible position 14 and 20 items in
                    // total; 6 + 14 >= 20, so the next page is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        //End of list
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Called from the search button. It resets the same paging state as refresh but skips
     * refresh's isLoading and null-adapter checks.
     */
    private void clearAndReload() {
        // The adapter is told about the removal before the list is cleared, using the size the
        // list still has.
        adapter.notifyItemRangeRemoved(0, items.size());
        items.clear();
        offset = 0;
        isEndReached = false;
        isLoadingMore = false;

        // 읽어온다.
        requestList(0, pageSize);
    }

    // 검색 모달창
    private void showSearchDialog() {
        // The dialog is built and wired here but not shown; onCreateView only prepares it.
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);
        searchEdit = (EditText)searchDialog.findViewById(R.id.searchText);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is read before the dialog closes, and then the list starts again
                // from offset 0.
                searchKeyword = searchEdit.getText().toString();
                searchDialog.dismiss();

                clearAndReload();
            }
        });
    }

    // 임보 요청
    private void requestList(final int offset, final int pageSize) {
        // Nothing is sent without a login or while a request is already in flight; in either case
        // the caller's placeholder and flags stay as they were.
        if(!Utils.isLoggedIn()) return;
        if(isLoading) return;
        // isLoading is cleared in onSuccess and in both forms of onFailure.
        setLoading(true);

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        // start and limit come from the arguments, not from the fields with the same names.
        params.put("start", offset);
        params.put("limit", pageSize);
        params.put("amtp", amountType);
        params.put("position", position);
        params.put("race", race);

        // 시도와 구군 비교
        if (sido.equals("전체")) {
            // The fields themselves are rewritten, so a whole-region value for sido clears both
            // region filters from now on; the same value in gugun alone clears only gugun.
            sido = "";
            gugun = "";
        } else if (gugun.equals("전체")) {
            gugun = "";
        }

        params.put("addr", sido);
        params.put("gugun", gugun);

        Utils.logDebug("Send Sido = " + sido);
        Utils.logDebug("Send Gugun = " + gugun);

        // 목록을 요청한다.
        HttpHandler.sendPost(getActivity(), "https://app.example:40398/temp/getSendList", params, new CustomJsonHttpResponse(getActivity(), "https://app.example:40398/temp/getSendList", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                // Loading is cleared before parsing, so a later parse error cannot leave isLoading
                // stuck on true.
                setLoading(false);
                Utils.logDebug("FriendFragment = " + json.toString());
                // The response is dropped if the fragment's views are no longer bound.
                if (mListLV == null) return;
                try {
                    JSONArray list = json.getJSONArray("list");
                    final int count = list.length();
                    // offset grows by the number of rows received, even when that number is zero.
                    TempMySendFragment.this.offset += count;
                    // 로딩하면서 추가한 더미아이템이 있으면 먼저 삭제
                    if(isLoadingMore && !isLoading && items.size() > 0){
                        // The trailing placeholder is removed before new rows are added.
                        // notifyItemRemoved(items.size()) after the removal points at the old last
                        // index.
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                        isLoadingMore = false;
                    }

                    if(count == 0){
                        // An empty page marks the end, so the scroll listener stops asking for
                        // more.
                        isEndReached = true;
                    }

                    // Before the first successful response the RecyclerView has no adapter; this
                    // is where the grid and the adapter are created.
                    if(adapter == null) initList();

                    if (mListLV != null) {
                        Date now = new Date();
                        for (int i=0; i<count; i++) {
                            JSONObject item = list.getJSONObject(i);
                            // date.time is read as epoch milliseconds and falls back to 0 when it
                            // is absent.
                            long when = item.getJSONObject("date").optLong("time", 0);
                            SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd.");
                            String formattedDate;
                            // Comparing the day-level strings decides the label: a row from today
                            // shows the time as HH:mm, and any other day shows the yy.MM.dd. form.
                            if (format.format(now).equals(format.format(new Date(when)))) {
                                formattedDate = new SimpleDateFormat("HH:mm").format(when);
                            }
                            else {
                                formattedDate = format.format(when);
                            }
                            // Missing numeric fields default to 0 and missing strings to empty;
                            // title and price go through Utils.sanitizeStringValue.
                            items.add(new TempVO(
                                    item.optInt("temp", 0),
                                    item.optInt("type", 0),
                                    item.optInt("status", 0),
                                    Utils.sanitizeStringValue(item.optString("title", "")),
                                    item.optString("startDate", ""),
                                    item.optString("endDate"),
                                    Utils.sanitizeStringValue(item.optString("price", "")),
                                    item.optInt("neuter", 0),
                                    item.optString("image", ""),
                                    item.optInt("sex", 0),
                                    item.optString("age", ""),
                                    item.optString("location", ""),
                                    formattedDate
                            ));
                            // Each row is announced as it is appended, so the grid grows one item
                            // at a time.
                            adapter.notifyItemInserted(items.size()-1);
                        }
                    }
                    // The empty-state layout replaces the list only when nothing has been loaded
                    // at all; an empty later page leaves the existing rows in place.
                    if(count == 0 && items.size() == 0){
                        mMainLayout.setVisibility(View.GONE);
                        mNodataLayout.setVisibility(View.VISIBLE);
                    } else {
                        if(mMainLayout.getVisibility() == View.GONE) {
                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    // On malformed JSON the same visibility rule is used, based only on whether
                    // any items are already loaded.
                    e.printStackTrace();
                    if(items.size() == 0){
                        mMainLayout.setVisibility(View.GONE);
                        mNodataLayout.setVisibility(View.VISIBLE);
                    } else {
                        if(mMainLayout.getVisibility() == View.GONE) {
                            mMainLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                setLoading(false);
                AppApplication.onAuthError(TempMySendFragment.this.getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, error, errorResponse);
                Utils.showToast(TempMySendFragment.this.getActivity(), TempMySendFragment.this.getString(R.string.serverConnectFail));
                setLoading(false);
                // The last entry is removed only when it really is the null placeholder, so a real
                // row is never dropped.
                if (isLoadingMore && adapter != null && items.size() > 0 && items.get(items.size() - 1) == null) {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                }
                isLoadingMore = false;
            }
        });
    }

    /**
     * Turning loading off also stops the pull-to-refresh spinner and closes the loading dialog. A
     * NullPointerException from views that are not bound is caught and printed.
     */
    private void setLoading(boolean loading) {
        try {
            if (loading) {
                isLoading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                isLoading = false;

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored while a request is in flight; the spinner then stays until that request's callback
     * calls setLoading(false).
     */
    public void refresh() {
        if (isLoading) return;
        if (adapter != null) {
            adapter.notifyItemRangeRemoved(0, items.size());
        }
        items.clear();
        offset = 0;
        isEndReached = false;
        isLoadingMore = false;

        // 읽어온다.
        requestList(0, pageSize);
    }

    // 임보 내 신청리스트를 불러오는 View
    // 레이아웃 fragment_boast 재활용
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: the views are bound before requestList can touch them. The refresh
        // listener is set last, and the response arrives later through the HTTP callback.
        View rootView = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, rootView);

        // 모달 검색창 생성
        showSearchDialog();

        // 임보 목록 불러오기
        requestList(0, pageSize);

        // 로딩창 생성
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        // 새로고침 리스너 설정
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               refresh();
            }
        });

        return rootView;
    }

    /**
     * Two kinds of rows: view type 1 is a TempVO card, and any other type is the loading-more
     * progress row for a null entry.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder viewHolder;
            if (inflater == null) inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Type 1 inflates a data row. The other branch gives the progress row a full-width,
            // wrap-content size because it is inflated without a parent.
            if(viewType == 1) {
                view = inflater.inflate(R.layout.row_temp_send, null);
                viewHolder = new TempMySendFragment.ListAdapter.ViewHolder(view);
            } else {
                view = inflater.inflate(R.layout.progress_item, null);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                viewHolder = new TempMySendFragment.ListAdapter.ProgressViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof TempMySendFragment.ListAdapter.ViewHolder){
                TempMySendFragment.ListAdapter.ViewHolder viewHolder = (TempMySendFragment.ListAdapter.ViewHolder) holder;
                TempVO vo = items.get(position);
                viewHolder.mSafeLayout.setVisibility(View.VISIBLE);
                // Type 0 gets one label and every other type gets the second.
                if (vo.type == 0) viewHolder.mSafeTV.setText("임시보호");
                else viewHolder.mSafeTV.setText("위탁");
                Utils.logDebug("Image = " + vo.image);
                ImageLoader.getInstance().displayImage(vo.image, viewHolder.imageIV, AppApplication.plainImageOptions);
                viewHolder.titleTV.setText(Utils.sanitizeStringValue(vo.title));
                viewHolder.ageTV.setText(Utils.sanitizeStringValue(vo.age));
                // Sex 0 gets one label and any other value the second; neuter 0 and 1 get their
                // own labels and any other value the unknown label.
                viewHolder.sexTV.setText((vo.sex == 0) ? "남아" : "여아");
                viewHolder.neuterTV.setText((vo.neuter == 0) ? "중성화 O" : (vo.neuter == 1) ? "중성화 X" : "중성화 알수없음");
                viewHolder.dateTV.setText(vo.date);
                viewHolder.priceTV.setText(Utils.sanitizeStringValue(vo.price));
                viewHolder.locationTV.setText(Utils.sanitizeStringValue(vo.location));
                // Statuses 1, 2 and 3 show the state box and any other status hides it; the state
                // text is set in every case.
                if (vo.status == 1) {
                    viewHolder.stateLayout.setVisibility(View.VISIBLE);
                }
                else if (vo.status == 2) {
                    viewHolder.stateLayout.setVisibility(View.VISIBLE);
                }
                else if (vo.status == 3) {
                    viewHolder.stateLayout.setVisibility(View.VISIBLE);
                } else viewHolder.stateLayout.setVisibility(View.GONE);
                viewHolder.stateText.setText(Utils.getCollectionStatusText(vo.status, vo.type));

                // The seller-type box is always hidden in this list.
                viewHolder.sellerTypeLayout.setVisibility(View.GONE);

                String startDate = Utils.sanitizeStringValue(vo.startDate);
                String endDate = Utils.sanitizeStringValue(vo.endDate);
                // An empty start date hides its row, while an empty end date still shows its row
                // with a fixed label in place of a date.
                if (!startDate.equals("")) {
                    viewHolder.startDate.setText("시작일 : " + startDate);
                    viewHolder.startDateLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.startDateLayout.setVisibility(View.GONE);
                }
                if (!endDate.equals("")) {
                    viewHolder.endDate.setText("종료일 : " + endDate);
                    viewHolder.endDateLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.endDate.setText("최대");
                    viewHolder.endDateLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry maps to type 0, the progress row; every real TempVO maps to type 1.
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds a progress row and binds nothing, so onBindViewHolder leaves it untouched.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder{
            public ProgressViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Binds one card's views and opens the entry's detail screen when tapped.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.safeLayout) public LinearLayout mSafeLayout;
            @BindView(R.id.safeText) public TextView mSafeTV;
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.age) public TextView ageTV;
            @BindView(R.id.sex) public TextView sexTV;
            @BindView(R.id.neuter) public TextView neuterTV;
            @BindView(R.id.price) public TextView priceTV;
            @BindView(R.id.date) public TextView dateTV;
            @BindView(R.id.location) public TextView locationTV;
            @BindView(R.id.stateLayout) public LinearLayout stateLayout;
            @BindView(R.id.stateText) public TextView stateText;
            @BindView(R.id.sellerTypeLayout) public LinearLayout sellerTypeLayout;
            @BindView(R.id.sellerTypeText) public TextView sellerTypeTV;
            @BindView(R.id.startDateLayout) public LinearLayout startDateLayout;
            @BindView(R.id.startDate) public TextView startDate;
            @BindView(R.id.endDateLayout) public LinearLayout endDateLayout;
            @BindView(R.id.endDate) public TextView endDate;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);

                // 이미지 정사각형 만들기
                ViewGroup.LayoutParams imageLP = imageIV.getLayoutParams();
                // The height is set to the width stored in the image's layout params, so both
                // sides use the declared width.
                imageLP.height = imageLP.width;
            }

            // 신청 현황 조회
            @Override
            public void onClick(View v) {
                // The adapter position indexes items, and the entry's tempNo is passed to
                // TempInfoSendActivity under the "temp" extra.
                int position = this.getPosition();
                int tempNo = items.get(position).tempNo;
                Intent intent = new Intent(getActivity(), TempInfoSendActivity.class);
                intent.putExtra("temp", tempNo);
                startActivity(intent);
            }
        }
    }

}
