/*
 * Shows a paged, pull-to-refresh list of animal shelters fetched from a server, filtered by a
 * region picked in a two-step dialog. loadCenters posts an offset, page size and region, then
 * appends each returned row to centers, which ListAdapter renders. A null entry at the end of
 * centers stands for a progress row while the next page loads. Scrolling to the end, a swipe
 * refresh or a region pick starts a request, and the loading flag with requestSeq keeps one
 * current request and drops stale answers. The dialog lists provinces, swaps in districts fetched
 * by loadGugunList, and a final pick sets sido and gugun and reloads from offset zero.
 */
package mc.activity.center;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import mc.utils.Utils;
import mc.vo.CateVO;
import mc.vo.CenterVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CenterListActivity extends BaseActivity
{
    @BindView(R.id.listView) protected RecyclerView    mListRV;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout  mRefreshLayout;
    @BindView(R.id.dataLayout) protected LinearLayout    mDataLayout;
    @BindView(R.id.noDataLayout) protected RelativeLayout  mNoDataLayout;
    @BindView(R.id.title) protected TextView        mTitleTV;

    private LayoutInflater      inflater;
    private Dialog              loadingDialog;
    /**
     * Created once in initList on the first successful list response. The scroll listener reads
     * its last visible position.
     */
    public  LinearLayoutManager linearLayoutManager;
    private GridLayoutManager   gridLayoutManager;
    private ListAdapter         listAdapter;
    private OnLoadMoreListener  loadMoreListener;
    private AddrAdapter         addrAdapter;

    /**
     * True while a list request is in flight. loadCenters does nothing then, so refresh and scroll
     * actions cannot start a second request. A filter pick replaces the pending request.
     */
    private boolean loading                 = false;
    /**
     * Incremented by every loadCenters call that sends a request. Each callback compares the
     * number it captured with this field and does nothing when a newer request has started since.
     */
    private int     requestSeq              = 0;
    /**
     * True from a scroll-triggered page load until its response removes the trailing progress row.
     * While true, the scroll listener does not ask for another page.
     */
    private boolean loadingMore             = false;
    /**
     * Rows shown by ListAdapter. A null entry marks the progress row at the end.
     */
    private ArrayList<CenterVO> centers      = new ArrayList<>();
    /**
     * Set when a page comes back empty. It stops scroll paging until a refresh or a region pick
     * clears it.
     */
    private boolean noMoreData              = false;
    /**
     * Server offset for the next page: the running sum of rows received since the last reset. For
     * example, two full pages of 10 make it 20.
     */
    private int loadedCount                 = 0;
    /**
     * Sent as limit. onLoadMore also requires at least this many rows before it pages.
     */
    private int pageSize                    = 10;

    /**
     * Region filters sent as s and g. They change only when a region pick is applied.
     */
    private String  sido                    = "";
    private String  gugun                   = "";
    /**
     * Province picked in the dialog's first step. It is held here until the final pick copies it
     * into sido.
     */
    private String  selectedSido            = "";

    private Dialog          cateDialog;
    private RecyclerView    cateListRV;
    /**
     * Entries of the region dialog: either the province list or the districts of the chosen
     * province.
     */
    private ArrayList<CateVO>   cates       = new ArrayList<>();
    private int                 cateStep    = 0; // 0 : 시/도
                                                 // 1 : 군/구

    @OnClick protected void click(View v)
    {
        // R.id.back closes the screen. R.id.menu_addr resets the dialog to the province step and
        // rebuilds its entries before showing it, so a dialog left on districts starts over.
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;
            case R.id.menu_addr:
                cateStep = 0;
                fillSidoCates();
                cateDialog.show();
                break;
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_list);

        // 색상 지정
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        // Fills the @BindView fields. Code that touches those views, such as setting mTitleTV,
        // must run after this call.
        ButterKnife.bind(this);

        mTitleTV.setText("유기동물보호소 검색");

        // 로딩 뷰 생성
        loadingDialog = Utils.createCancelableLoadingDialog(this);

        // 목록 로드
        loadCenters(loadedCount, pageSize);

        // Layout Refresh
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override public void onRefresh()
            {
                // Uses the same path as refresh, so a swipe while a request is in flight starts
                // nothing new.
                refresh();
            }
        });

        // 지역 선택 다이얼로그
        cateDialog = new Dialog(this, R.style.PopupDialog);
        cateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cateDialog.setCancelable(true);
        cateDialog.setContentView(R.layout.dialog_shop_mall_cate);

        // This is the dialog's own RecyclerView. It is looked up in the dialog, separate from
        // mListRV, which is bound from the activity layout with the same id.
        cateListRV = (RecyclerView) cateDialog.findViewById(R.id.listView);
        View v = cateDialog.findViewById(R.id.close);
        v.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                cateDialog.dismiss();
            }
        });

        // Add Categoty List
        cates.add(new CateVO(0, "전체"));
        // This list matches the one fillSidoCates rebuilds. The ids 0 to 17 are unique, which lets
        // the click handler leave exactly one entry selected.
        cates.add(new CateVO(1, "서울시"));
        cates.add(new CateVO(2, "경기도"));
        cates.add(new CateVO(3, "강원도"));
        cates.add(new CateVO(4, "인천시"));
        cates.add(new CateVO(5, "충청북도"));
        cates.add(new CateVO(6, "충청남도"));
        cates.add(new CateVO(7, "세종시"));
        cates.add(new CateVO(8, "대전시"));
        cates.add(new CateVO(9, "경상북도"));
        cates.add(new CateVO(10, "대구시"));
        cates.add(new CateVO(11, "울산시"));
        cates.add(new CateVO(12, "부산시"));
        cates.add(new CateVO(13, "경상남도"));
        cates.add(new CateVO(14, "전라북도"));
        cates.add(new CateVO(15, "전라남도"));
        cates.add(new CateVO(16, "광주시"));
        cates.add(new CateVO(17, "제주시"));

        // GridLayoutManage
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        // Lays the region choices out in three columns.
        cateListRV.setLayoutManager(gridLayoutManager);
        addrAdapter = new AddrAdapter();
        cateListRV.setAdapter(addrAdapter);
        cateListRV.setHasFixedSize(true);
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
    }

    private void initList()
    {
        // Runs only once. The null check on linearLayoutManager keeps later calls from replacing
        // the adapter and listeners.
        if (linearLayoutManager == null && mListRV != null)
        {
            linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            mListRV.setLayoutManager(linearLayoutManager);
            listAdapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener()
            {
                @Override public void onLoadMore()
                {
                    // Set before the size check so the scroll listener stops firing. It is cleared
                    // again right away when paging does not apply.
                    loadingMore = true;
                    // Pages only when the list holds at least pageSize rows, e.g. 10 or more with
                    // the default. A shorter list means the first page was already the last.
                    if (centers.size() > 0 && centers.size() > pageSize -1)
                    {
                        // The null entry becomes a view-type-0 progress row at the end. The next
                        // successful response removes it before appending new rows.
                        centers.add(null);
                        listAdapter.notifyItemInserted(centers.size() - 1);
                        loadCenters(loadedCount, pageSize);
                    }
                    else
                    {
                        loadingMore = false;
                    }
                }
            };

            ((SimpleItemAnimator) mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListRV.setAdapter(listAdapter);
            mListRV.setOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                    // Fires once the last visible position reaches the last index; e.g. with 10
                    // rows and position 9 visible, 9 <= 9 holds. noMoreData and loadingMore keep
                    // it from firing again while a page is pending or nothing is left.
                    if (centers.size() - 1 <= linearLayoutManager.findLastVisibleItemPosition() &&
                            !noMoreData && loadMoreListener != null && !loadingMore)
                    {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Renders cates as the region dialog's grid and colors the selected entry differently.
     */
    protected class AddrAdapter extends RecyclerView.Adapter<AddrAdapter.ViewHolder>
    {
        @Override public void onBindViewHolder(final AddrAdapter.ViewHolder holder, int position)
        {
            final CateVO vo = cates.get(position);
            holder.nameTV.setText(vo.name);

            final Resources resources = getResources();
            // Both branches set colors because a recycled row keeps the colors of the entry it
            // showed before.
            if (vo.selected)
            {
                holder.layout.setBackgroundColor(resources.getColor(R.color.blackBrown));
                holder.nameTV.setTextColor(resources.getColor(R.color.whiteText));
            }
            else
            {
                holder.layout.setBackgroundColor(resources.getColor(R.color.whiteBg));
                holder.nameTV.setTextColor(resources.getColor(R.color.blackBrown));
            }
        }

        @Override public AddrAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            if (inflater == null)
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with a null parent, so layout params from the row XML's root are not
            // applied.
            return new AddrAdapter.ViewHolder(inflater.inflate(R.layout.row_shop_mall_cate, null));
        }

        @Override public int getItemCount()
        {
            return cates.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.layout) public LinearLayout layout;
            @BindView(R.id.name) public TextView      nameTV;

            public ViewHolder(View v)
            {
                super(v);

                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override public void onClick(View v)
            {
                int position = getPosition();
                final CateVO vo = cates.get(position);

                // Selects only entries whose id matches the tapped one. Ids are unique within each
                // list, so one entry ends up selected.
                for(CateVO cVo : cates)
                {
                    if (cVo.id == vo.id)
                        cVo.selected = true;
                    else
                        cVo.selected = false;
                }

                Toast.makeText(getApplicationContext(), vo.name + "를 선택하셨습니다.", Toast.LENGTH_LONG).show();
                addrAdapter.notifyDataSetChanged();

                // 시/도 선택 후 군/구 목록을 불러오고, 그 외에는 검색 조건을 적용
                if (cateStep == 0 && !vo.name.equals("전체"))
                {
                    // The dialog stays open while districts load. cateStep becomes 1 when they
                    // fill the list, so the next pick is treated as a district.
                    selectedSido = vo.name;
                    // If the district request fails or returns an empty list, cates stays on
                    // provinces and cateStep stays 0. The next pick is then handled as a province
                    // again.
                    loadGugunList(selectedSido);
                }
                else
                {
                    // Picking "전체" at the province step clears any earlier province, so both
                    // filters end up empty. At the district step the held province is kept:
                    // province 경기도 then a district sends s=경기도 and g set to that district.
                    if (cateStep == 0)
                        selectedSido = "";
                    cateStep = 0;
                    sido    = selectedSido;
                    // At the province step this is "전체", which loadCenters turns into an empty g.
                    gugun   = vo.name;
                    cateDialog.dismiss();
                    if (listAdapter != null)
                        listAdapter.notifyItemRangeRemoved(0, centers.size());
                    centers.clear();
                    loadedCount = 0;
                    noMoreData = false;
                    loadingMore = false;
                    // Clearing the flag lets loadCenters start at once even if a request is
                    // pending. The requestSeq increment inside loadCenters then makes that older
                    // response be ignored.
                    loading = false;

                    loadCenters(0, pageSize);
                    Utils.logDebug("Select Sido = " + sido + "  Gugun = " + gugun);
                }
            }
        }
    }

    /**
     * Fetches the districts of the given province. On a non-empty answer it replaces the dialog
     * entries with "전체" plus one entry per district and moves cateStep to the district step.
     */
    private void loadGugunList(String sido)
    {
        RequestParams           params = new RequestParams();
        params.put("sido", sido);

        HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/addr/getAddressList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/addr/getAddressList", params)
        {
            @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject obj)
            {
                super.onFailure(statusCode, headers, throwable, obj);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override public void onSuccess(int statusCode, Header[] headers, JSONObject obj)
            {
                super.onSuccess(statusCode, headers, obj);

                Utils.logDebug("GetGugunList = " + obj.toString());

                try
                {
                    JSONArray list = obj.getJSONArray("list");
                    // An empty or absent list leaves the province entries and cateStep unchanged.
                    // A missing list key throws JSONException, which is caught with the same
                    // result.
                    if (list != null && list.length() > 0 && cates != null)
                    {
                        cates.clear();
                        // Tells the adapter the list is empty before the rebuild; the final notify
                        // after the loop redraws the new entries.
                        addrAdapter.notifyDataSetChanged();

                        cates.add(new CateVO(0, "전체"));
                        for(int i = 0; i < list.length(); i++)
                        {
                            JSONObject jObj = list.getJSONObject(i);
                            // District ids start at 1 so none equals the "전체" entry's 0. A row
                            // without gugun gets an empty name.
                            cates.add(new CateVO((i + 1), jObj.optString("gugun", "")));
                        }
                        addrAdapter.notifyDataSetChanged();
                        cateStep = 1;
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                super.onFailure(statusCode, headers, responseString, throwable);
                // This failure variant also calls AppApplication.onAuthError.
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Rebuilds the province list from fresh, unselected entries. It does nothing until onCreate
     * has filled cates and created the adapter.
     */
    private void fillSidoCates()
    {
        if (cates != null && addrAdapter != null && cates.size() > 0)
        {
            cates.clear();

            cates.add(new CateVO(0, "전체"));
            cates.add(new CateVO(1, "서울시"));
            cates.add(new CateVO(2, "경기도"));
            cates.add(new CateVO(3, "강원도"));
            cates.add(new CateVO(4, "인천시"));
            cates.add(new CateVO(5, "충청북도"));
            cates.add(new CateVO(6, "충청남도"));
            cates.add(new CateVO(7, "세종시"));
            cates.add(new CateVO(8, "대전시"));
            cates.add(new CateVO(9, "경상북도"));
            cates.add(new CateVO(10, "대구시"));
            cates.add(new CateVO(11, "울산시"));
            cates.add(new CateVO(12, "부산시"));
            cates.add(new CateVO(13, "경상남도"));
            cates.add(new CateVO(14, "전라북도"));
            cates.add(new CateVO(15, "전라남도"));
            cates.add(new CateVO(16, "광주시"));
            cates.add(new CateVO(17, "제주시"));

            addrAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one page starting at the given offset, unless a request is already in flight. The
     * parameters shadow the fields of the same names, so the response updates the field through
     * CenterListActivity.this.
     */
    private void loadCenters(int loadedCount, int pageSize)
    {
        if (!loading)
        {
            setLoading(true);
            // Captured so the callbacks can tell whether a newer request has replaced this one.
            final int seq = ++requestSeq;
            RequestParams params = new RequestParams();
            // The app's package name is sent as no.
            params.put("no", getPackageName());
            params.put("start", loadedCount);
            params.put("limit", pageSize);

            if (!sido.equals(""))
            {
                // Writes the result of Utils.normalizeRegionName back into the field, so later
                // pages send the same value.
                sido = Utils.normalizeRegionName(sido);
            }
            params.put("s", sido);

            // "전체" from either dialog step means no district filter, so it is stored and sent as
            // an empty g.
            if (gugun.equals("전체"))
                gugun = "";

            params.put("g", gugun);

            HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/center/centerList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/center/centerList", params)
            {
                @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject obj)
                {
                    super.onFailure(statusCode, headers, throwable, obj);
                    // A stale failure is dropped with no toast and without touching the loading
                    // flag, which now belongs to the newer request.
                    if (seq != requestSeq)
                        return;
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    setLoading(false);
                }

                @Override public void onSuccess(int statusCode, Header[] headers, JSONObject obj)
                {
                    super.onSuccess(statusCode, headers, obj);
                    if (seq != requestSeq)
                        return;

                    // Must run before the placeholder check below, which requires loading to be
                    // false.
                    setLoading(false);

                    Utils.logDebug("CenterListActivity = " + obj.toString());
                    if (mListRV != null)
                    {
                        try
                        {
                            JSONArray list          = obj.getJSONArray("list");
                            int addJoaSize          = list.length();
                            // Offset where this page starts. E.g. with 10 rows loaded and 7
                            // returned, startPos is 10 and loadedCount becomes 17.
                            int startPos            = CenterListActivity.this.loadedCount;

                            CenterListActivity.this.loadedCount = CenterListActivity.this.loadedCount + addJoaSize;

                            // Removes the trailing null progress row that onLoadMore added, before
                            // the new rows are appended after it.
                            if (loadingMore && !loading && centers.size() > 0)
                            {
                                centers.remove(centers.size() - 1);

                                listAdapter.notifyItemRemoved(centers.size());
                                loadingMore = false;
                            }

                            // An empty page stops further scroll paging until a reset.
                            if (addJoaSize == 0)
                                noMoreData = true;

                            // List 생성
                            if (listAdapter == null)
                                initList();

                            // Data 처리
                            if (mListRV != null)
                            {
                                // Each row is appended and announced one at a time. Missing fields
                                // fall back to empty text or a count of 0.
                                for (int i = 0; i < addJoaSize; i++)
                                {
                                    JSONObject joa  = list.getJSONObject(i);
                                    centers.add(
                                        new CenterVO
                                            (
                                                joa.optString("name", ""),
                                                joa.optString("fullAddr", ""),
                                                joa.optString("tell", ""),
                                                joa.optInt("cnt", 0)
                                            )
                                    );
                                    listAdapter.notifyItemInserted(centers.size() - 1);
                                }
                            }
                            Utils.logDebug("JoaSize = " + list.length());
                            Utils.logDebug("BoastSize = " + centers.size());
                            // Shows the empty view only when nothing at all has been loaded.
                            // Otherwise it brings the data layout back if it was hidden.
                            if (addJoaSize == 0 && centers.size() == 0)
                            {
                                mDataLayout.setVisibility(View.GONE);
                                mNoDataLayout.setVisibility(View.VISIBLE);
                            }
                            else if (mDataLayout.getVisibility() == View.GONE)
                            {
                                mDataLayout.setVisibility(View.VISIBLE);
                                mNoDataLayout.setVisibility(View.GONE);
                            }
                        }
                        catch (JSONException e)
                        {
                            // A response without a list array, or with a bad row, keeps any rows
                            // already appended and only updates which layout is visible.
                            e.printStackTrace();

                            if (centers.size() == 0)
                            {
                                mDataLayout.setVisibility(View.GONE);
                                mNoDataLayout.setVisibility(View.VISIBLE);
                            }
                            else if (mDataLayout.getVisibility() == View.GONE)
                            {
                                mDataLayout.setVisibility(View.VISIBLE);
                                mNoDataLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
                {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Clears the flag only for the current request. AppApplication.onAuthError is
                    // called for stale responses too.
                    if (seq == requestSeq)
                        setLoading(false);
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Passing true only raises the flag. Passing false also stops the swipe spinner and dismisses
     * the loading dialog if it is showing.
     */
    private void setLoading(boolean _loading)
    {
        try
        {
            if (_loading)
                loading = true;
            else
            {
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
                loading = false;

                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reloads from offset 0 with the current region filters. While a request is in flight it does
     * nothing; that request's setLoading(false) then stops the swipe spinner.
     */
    public void refresh()
    {
        Utils.logDebug("Refresh = " + loading);
        if (!loading)
        {
            if (listAdapter != null)
                listAdapter.notifyItemRangeRemoved(0, centers.size());
            centers.clear();
            loadedCount = 0;
            noMoreData = false;
            loadingMore = false;

            loadCenters(0, pageSize);
        }
    }

    /**
     * Renders centers: a null entry becomes a progress row, and any other entry becomes a shelter
     * row.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        @Override public int getItemCount()
        {
            return centers.size();
        }

        @Override public int getItemViewType(int position)
        {
            // 0 marks the progress placeholder and 1 a shelter row. onCreateViewHolder picks the
            // layout from this value.
            return centers.get(position) == null ? 0 : 1;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            if (inflater == null)
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            RecyclerView.ViewHolder vh;
            if (viewType == 1)
            {
                View v = inflater.inflate(R.layout.row_center_list, null);
                vh     = new ListAdapter.ViewHolder(v);
            }
            else
            {
                View v = inflater.inflate(R.layout.progress_item, null);
                // Width is set to match parent here because the row is inflated without a parent.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new ListAdapter.ProgressViewHolder(v);
            }

            return vh;
        }

        @Override public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position)
        {
            // Progress rows have nothing to bind.
            if (viewHolder instanceof ListAdapter.ViewHolder)
            {
                final ListAdapter.ViewHolder holder    = (ListAdapter.ViewHolder)viewHolder;
                final CenterVO vo                       = centers.get(position);

                holder.titleTV.setText(vo.name);
                holder.addrTV.setText(vo.addr);
                holder.tellTV.setText(vo.tell);
                // E.g. a count of 5 is shown as "5마리 보호 중".
                holder.countTV.setText(vo.count + "마리 보호 중");
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.title) public TextView  titleTV;
            @BindView(R.id.addr) public TextView  addrTV;
            @BindView(R.id.tell) public TextView  tellTV;
            @BindView(R.id.protect) public TextView  countTV;

            public ViewHolder(View v)
            {
                super(v);

                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override public void onClick(View v)
            {
                Utils.logDebug("Go Acitivyt ? = " + getPosition());

                int position = getPosition();

                // Null entries are skipped, so a tap never opens details for the placeholder.
                if (centers != null && centers.get(position) != null)
                {
                    CenterVO vo = centers.get(position);

                    String name = vo.name;
                    String tell = vo.tell;
                    String addr = vo.addr;

                    // 보호소 상세로 이동
                    Intent intent = new Intent(CenterListActivity.this, CenterActivity.class);
                    // CenterActivity receives name, tell and addr as string extras under these
                    // keys.
                    intent.putExtra("name", name);
                    intent.putExtra("tell", tell);
                    intent.putExtra("addr", addr);

                    startActivity(intent);
                }
            }
        }

        /**
         * Holds the inflated progress_item view and has no bound fields.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder
        {
            public ProgressViewHolder(View v)
            {
                super(v);
            }
        }
    }
}
