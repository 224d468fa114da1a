/*
 * Shows a paged list of pet taxi entries fetched from a server, with pull-to-refresh, endless
 * scrolling and a reservation button for logged-in users. onCreateView resets the paging state and
 * calls loadTaxis for the first page. Each successful response appends rows to taxiList and, on
 * first data, configures the RecyclerView through setupList. The scroll listener in setupList
 * hides or shows the host toolbar through an OnRecyclerViewScrollListener and, at the list's end,
 * adds a null placeholder row and asks for the next page from loadedCount. The loading flag
 * serializes requests: loadTaxis does nothing while one is running, and each of the three response
 * callbacks releases it through setLoading(false).
 */
package mc.fragment.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;

import mc.activity.taxi.TaxiDetailActivity;
import mc.activity.taxi.TaxiReservActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.TaxiVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come from newInstance, which stores the inflater, scroll listener and login dialog
 * straight into fields.
 */
public class MainTaxiFragment extends Fragment {
    //로딩관련
    private boolean loading = false;
    //더보기 로딩
    private boolean loadingMore = false;
    //스크롤
    private OnRecyclerViewScrollListener scrollListener;
    //뷰빌더
    private LayoutInflater inflater;
    /**
     * Loading dialog built in onCreateView; setLoading(false) dismisses it when it is showing.
     */
    private Dialog progressDialog;
    //데이터 리스트
    private ArrayList<TaxiVO> taxiList = new ArrayList<>();
    //현재 불러올 데이터 번호
    private int loadedCount = 0;
    //페이지 사이즈
    private int pageSize = 10;

    //로그인
    private LoginDialog loginDialog;


    // 새로고침 바인딩
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;
    //메인 레이아웃 바인딩
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    // 게시물 없음 레이아웃 바인딩
    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
    // 게시물 없음 텍스트 바인딩
    @BindView(R.id.noDataText) protected TextView mNoDataTV;
    // Reserv버튼 바인딩
    @BindView(R.id.reserv) protected TextView mReservTV;
    // 리스트 바인딩
    @BindView(R.id.listView) protected RecyclerView mListLV;
    //리스트어댑터
    private ListAdapter adapter;
    //리스트 레이아웃 매니저
    public LinearLayoutManager layoutManager;
    //마지막 데이터 체크용
    private boolean endReached;


    /**
     * Any argument may be null: a null inflater is replaced in the adapter by the activity's, and
     * a null scrollListener or loginDialog only turns off toolbar hiding or the login prompt.
     */
    public static MainTaxiFragment newInstance(LayoutInflater inflater, OnRecyclerViewScrollListener scrollListener, OnLoginListener loginListener, LoginDialog loginDialog) {
        MainTaxiFragment fragment = new MainTaxiFragment();
        fragment.inflater = inflater;
        fragment.scrollListener = scrollListener;
        fragment.loginDialog = loginDialog;
        return fragment;
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from fragment_boast are not
        // applied; the layout must hold every id bound just below.
        View view = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, view);
        // The fragment object can outlive its view, so clearing layoutManager and adapter lets
        // setupList attach a fresh adapter to the newly bound RecyclerView.
        layoutManager = null;
        adapter = null;
        taxiList.clear();
        loadedCount = 0;
        loadingMore = false;
        endReached = false;
        // Requests the first page (start 0, limit 10) at once; the RecyclerView only gets its
        // manager and adapter when this response succeeds.
        loadTaxis(0, pageSize);
        progressDialog = Utils.createLoadingDialog(getActivity());

        // Pull-to-refresh goes to reload, which is ignored while a request runs; the spinner is
        // still stopped when that request ends through setLoading(false).
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        mReservTV.setVisibility(View.VISIBLE);
        mReservTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests get a toast and, when one was passed to newInstance, the login dialog;
                // only logged-in users reach TaxiReservActivity.
                if (Utils.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), TaxiReservActivity.class));
                } else {
                    Utils.showToast(getActivity(), "회원분만 사용이 가능합니다.");
                    if (loginDialog != null) {
                        loginDialog.show();
                    }
                }
            }
        });
        return view;
    }

    /** 리스트 설정 */
    private void setupList() {
        // This runs once per view, because layoutManager is set here and later calls then do nothing.
        // mListLV must already be bound.
        if (layoutManager == null && mListLV != null) {
            // Vertical list with fixed size and a cache of 20 off-screen rows, so rows scrolled
            // back into view can be reused without rebinding.
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setHasFixedSize(true);
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            // The adapter reads taxiList directly, so every later change to that list is followed
            // by a matching notify call.
            mListLV.setAdapter(adapter);
            //리스트 스크롤 리스너
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                // Per-listener state: scrolledDistance sums dy only in the direction that would
                // flip toolbarVisible, and each flip resets it to 0.
                private int scrolledDistance = 0;
                private boolean toolbarVisible = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The check runs before this event's dy is added. With the toolbar shown and
                    // dy 8 each time, the sums go 8, 16, 24, and the fourth event hides it.
                    if (scrolledDistance > 20 && toolbarVisible) {
                        Utils.logDebug("Recycle Hide");
                        if(scrollListener != null){
                            scrollListener.onHide();
                            // The reservation button hides and shows together with the toolbar,
                            // and only when a scroll listener exists.
                            mReservTV.setVisibility(View.GONE);
                        }
                        toolbarVisible = false;
                        scrolledDistance = 0;
                    } else if (scrolledDistance < -20 && !toolbarVisible) {
                        Utils.logDebug("Recycle Show");
                        if(scrollListener != null){
                            scrollListener.onShow();
                            mReservTV.setVisibility(View.VISIBLE);
                        }
                        toolbarVisible = true;
                        scrolledDistance = 0;
                    }

                    // Scrolling back against the pending direction is not subtracted, so a short
                    // reverse scroll keeps the sum; only a toggle resets it.
                    if ((toolbarVisible && dy > 0) || (!toolbarVisible && dy < 0)) {
                        scrolledDistance += dy;
                    }

                    // at the end of the list, show the loading row and request the next page
                    if (!loading && !endReached && dy > 0 && taxiList.size() > 0
                            && layoutManager.findLastVisibleItemPosition() >= taxiList.size() - 1) {
                        // The placeholder is added once per pending page. After a failed request
                        // loadingMore stays true, so a later scroll retries loadTaxis without
                        // adding a second null row.
                        if (!loadingMore) {
                            // A null entry makes getItemViewType return 0, which draws the
                            // progress row at the bottom.
                            taxiList.add(null);
                            adapter.notifyItemInserted(taxiList.size() - 1);
                            loadingMore = true;
                        }
                        // Asks for rows after those already received; with 10 rows loaded and
                        // pageSize 10, this requests start 10 and limit 10.
                        loadTaxis(loadedCount, pageSize);
                    }
                }
            });
        }
    }
    /** 로딩 */
    private void setLoading(boolean loading) {
        // Only the clearing path touches views. A NullPointerException from a null mRefreshLayout
        // is printed and swallowed, which skips the lines after it, including clearing the flag.
        try {
            if (loading) {
                this.loading = true;
            } else {
                // Stops the pull-to-refresh spinner whether the request came from reload or from
                // paging.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                this.loading = false;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /** 리로드 */
    public void reload(){
        // Ignored while a request runs, so pulling to refresh during a page load does nothing.
        if(!loading){
            if(adapter != null){
                // The count is taken before clear, so it still includes a placeholder row if one
                // is showing.
                adapter.notifyItemRangeRemoved(0, taxiList.size());
            }
            taxiList.clear();
            // Resetting loadedCount, loadingMore and endReached restarts paging from the first
            // row, so scrolling can fetch more again after the list had ended.
            loadedCount=0;
            loadingMore = false;
            endReached = false;
            loadTaxis(0, pageSize);
        }
    }

    /** 펫택시 리스트 가져오기 */
    private void loadTaxis(int start, int limit){
        // The only guard against overlapping requests: a call made while another is in flight
        // returns without sending anything.
        if(!loading){
            setLoading(true);
            RequestParams params = new RequestParams();
            // Sends the user number and token with the row window; start is the number of rows
            // already received, not a page index.
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", start);
            params.put("limit", limit);
            // The same URL and params also go to CustomJsonHttpResponse, whose super method runs
            // first in each callback below.
            HttpHandler.request(getActivity(), "https://petapp.example:40398/taxis/getPetTaxiList", params, new CustomJsonHttpResponse(getActivity(), "https://petapp.example:40398/taxis/getPetTaxiList", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // A failure with a JSON body only clears loading. Rows, loadedCount and any
                    // placeholder stay, so the next end-of-list scroll retries the same start.
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    setLoading(false);

                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Clearing loading first matters: the placeholder removal below requires
                    // !loading.
                    setLoading(false);
                    Utils.logDebug("MainTaxiFragment = " + response.toString());
                    // If the list view is not bound, the response is dropped and loadedCount does
                    // not advance.
                    if (mListLV != null) {
                        try {
                            JSONArray array = response.getJSONArray("list");
                            int count = array.length();
                            // Counts only rows received: a first page of 10 gives 10, and a second
                            // page of 4 gives 14, the start of the next request.
                            loadedCount += count;
                            // The null placeholder is the last element here, because rows are
                            // appended only after this step.
                            if(loadingMore && !loading && taxiList.size() > 0){
                                //인피니티 화면 삭제
                                taxiList.remove(taxiList.size() - 1);
                                // After removal, the size equals the placeholder's old index: 11
                                // entries with the placeholder at 10 become 10, and position 10 is
                                // notified.
                                adapter.notifyItemRemoved(taxiList.size());
                                loadingMore = false;
                            }
                            // Only an empty page marks the end. A page shorter than pageSize does
                            // not set it, so one more request is made, which returns zero rows.
                            if (count == 0) {
                                endReached = true;
                            }
                            if (adapter == null) {
                                // The first successful response configures the list; later
                                // responses, including those after reload, find the adapter set
                                // and skip this.
                                setupList();
                            }
                            if (mListLV != null) {
                                Date now = new Date();
                                for (int i = 0; i < count; i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    TaxiVO vo;
                                    // Missing keys fall back to 0 or empty strings, and only the
                                    // title goes through sanitizeStringValue; the adapter shows
                                    // image, title and area.
                                    taxiList.add(vo = new TaxiVO(jsonObject.optInt("taxi", 0),
                                            Utils.sanitizeStringValue(jsonObject.optString("title", "")),
                                            jsonObject.optString("image", ""),
                                            jsonObject.optString("area", ""),
                                            jsonObject.optString("startTime", ""),
                                            jsonObject.optString("endTime", "")));
                                    // One notify per appended row keeps the adapter's count equal
                                    // to taxiList's size at every step.
                                    adapter.notifyItemInserted(taxiList.size() - 1);
                                }
                            }
                            // The no-data view appears only when the list is empty after this
                            // response; an empty later page leaves the existing rows shown.
                            if(count == 0 && taxiList.size() == 0){
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }else{
                                if(mMainLayout.getVisibility() == View.GONE){
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // A missing or malformed list skips counting and appending, leaves any
                            // placeholder in place, and only chooses which layout shows from the
                            // rows already held.
                            e.printStackTrace();
                            if(taxiList.size() == 0){
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }else{
                                if(mMainLayout.getVisibility() == View.GONE){
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // A failure with a string body is handled like the JSON one: only loading is
                    // cleared.
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);

                }
            });
        }
    }

    /**
     * Draws taxiList directly: null entries become progress rows of type 0, and TaxiVO entries
     * become taxi rows of type 1.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return taxiList.size();
        }
        @Override
        public int getItemViewType(int position) {
            return taxiList.get(position) == null ? 0 : 1;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            // Progress rows have nothing to fill, so only taxi row holders are bound.
            if (h instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) h;
                TaxiVO vo  = taxiList.get(position);
                Utils.logDebug("Image = " + vo.image);
                // ImageLoader loads vo.image into the reused ImageView using the app-wide plain
                // options.
                ImageLoader.getInstance().displayImage(vo.image, holder.imageIV, AppApplication.plainImageOptions);
                holder.titleTV.setText(vo.title);
                holder.areaTV.setText(vo.area);
            }
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Falls back to the activity's inflater when newInstance received null; this needs the
            // fragment to be attached.
            if(inflater == null){
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder vh;
            if (viewType == 1) {
                // Taxi rows are also inflated without a parent, so the root's layout params from
                // row_taxi_main are not applied.
                View v = inflater.inflate(R.layout.row_taxi_main, null);
                vh = new ViewHolder(v);
            } else {
                View v = inflater.inflate(R.layout.progress_item, null);
                // With a null parent the progress row has no RecyclerView params, so full width
                // and wrapped height are set here.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); //set layout params
                vh = new ProgressViewHolder(v);
            }
            return vh;
        }
        /**
         * Wraps the progress row; it has no fields and no click handling.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.mainLayout) public FrameLayout mainLayout;
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.area) public TextView areaTV;
            public ViewHolder(View view) {
                super(view);
                // Binds the four row fields by id, then makes the whole row clickable through this
                // holder.
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
                // The image height follows the screen width at a 1.7 to 1 ratio: a 1080-pixel-wide
                // screen gives (int)(1080 / 1.7) = 635.
                int width = Utils.getScreenWidth(getActivity());

                ViewGroup.LayoutParams imageParams = (ViewGroup.LayoutParams) imageIV.getLayoutParams();
                // Changes the existing params object before the row is attached, so the first
                // layout uses this height.
                imageParams.height = (int) (width / 1.7);

            }
            @Override
            public void onClick(View v) {
                // Only taxi rows have this listener, so the entry at the row's current position is
                // a TaxiVO and not a placeholder.
                int pos = getPosition();
                TaxiVO vo = taxiList.get(pos);
                Intent intent = new Intent(getActivity(), TaxiDetailActivity.class);
                // The taxi id is sent under the extra key "store".
                intent.putExtra("store", vo.taxi);
                startActivity(intent);
            }
        }
    }
}
