/*
 * Shows a paged list of used-goods listings in two staggered columns, fetched over HTTP. It
 * supports pull-to-refresh, loading more rows while scrolling, a keyword search dialog, and region
 * and animal-category filters. onCreateView binds the views, builds the search dialog and sends
 * the first requestList. Each successful response appends rows to the shared items list and
 * advances offset; an empty page sets endReached. Near the bottom, the scroll listener calls
 * onLoadMore, which appends a null placeholder that the adapter draws as a progress row until the
 * next response removes it. reload and resetList clear items and the paging state before
 * requesting again from offset 0, and the loading flag allows only one request at a time.
 */
package mc.fragment.used;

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

import mc.activity.used.UsedDetailActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnHttpLoading;
import mc.module.OnLoadMoreListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.vo.used.UsedVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsedListFragment extends Fragment {
    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    private LayoutInflater inflater;
    private ListAdapter adapter;
    /**
     * Created lazily in setupRecyclerView. It stays null until the first successful response.
     */
    public StaggeredGridLayoutManager layoutManager;

    /**
     * loading is true while a request is outstanding, and requestList ignores calls during that
     * time. loadingMore is true from onLoadMore until the progress placeholder is removed again.
     */
    private boolean loading = false, loadingMore = false;
    private Dialog loadingDialog, searchDialog;
    private EditText searchText;
    private String searchKeyword;
    private ArrayList<UsedVO> items = new ArrayList<>();
    private boolean endReached = false;
    /**
     * offset counts the rows received so far and is sent as start. pageSize is both the limit sent
     * per request and the minimum list size onLoadMore needs before it fetches more.
     */
    private int offset = 0, pageSize = 10;
    /**
     * animalType is sent as amtp and newInstance sets it to -1. position is the tab index: it is
     * sent as pos and passed back to httpLoadingListener.
     */
    private int animalType = -1, position = 0, race = 0;
    private String sido = "", gugun = "";
    /**
     * Sent as the dog, cat and other request parameters; setCategoryFilter changes them.
     */
    public int dogFilter = 0, catFilter = 0, otherFilter = 0;
    private OnRecyclerViewScrollListener scrollListener;
    private OnLoadMoreListener loadMoreListener;
    private OnHttpLoading httpLoadingListener;

    /**
     * Runs its body only once, because a non-null layoutManager skips it. It is called from
     * onSuccess when adapter is null, so the list has no adapter until the first successful
     * response.
     */
    private void setupRecyclerView() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            mListLV.setHasFixedSize(true);
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    // More rows are fetched only when the list already holds at least pageSize
                    // entries, which is 10 here. For example, a first page of 7 rows resets
                    // loadingMore and sends nothing.
                    if (items.size() > 0 && items.size() > pageSize - 1) {
                        // The null entry is the progress footer: getItemViewType maps it to view
                        // type 0.
                        items.add(null);
                        adapter.notifyItemInserted(items.size() - 1);
                        // Passes the field offset, so the next page starts right after the rows
                        // already received.
                        requestList(offset, pageSize);
                    } else {
                        loadingMore = false;
                    }
                }
            };
            mListLV.setAdapter(adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                private int scrolledDistance = 0;
                private boolean scrollingDown = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Re-evaluating the span assignments after each scroll-state change lets the
                    // staggered layout close gaps left when items move between columns.
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mListLV.getLayoutManager();
                    layoutManager.invalidateSpanAssignments();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int[] pastVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
                    int firstVisibleItem = (pastVisibleItems != null && pastVisibleItems.length > 0) ? pastVisibleItems[0] : 0;
                    // Fires when the first visible position plus the attached child count reaches
                    // the item count. For example, first visible 16 plus 4 children reaches 20 of
                    // 20 items. endReached stops this after an empty page, and the loadingMore
                    // check keeps one pending load from being triggered again.
                    if (!endReached && items.size() > 0 && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        if (loadMoreListener != null && !loadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                    // scrolledDistance adds up dy only in the expected direction. For example,
                    // downward steps of 8, 8 and 8 reach 24, which is more than 20, so
                    // onScrollDown fires once, the expected direction flips and the counter
                    // resets. onScrollUp then needs more than 20 px of upward movement.
                    if (scrolledDistance > 20 && scrollingDown) {
                        if (scrollListener != null) scrollListener.onScrollDown();
                        scrollingDown = false;
                        scrolledDistance = 0;
                    } else if (scrolledDistance < -20 && !scrollingDown) {
                        if (scrollListener != null) scrollListener.onScrollUp();
                        scrollingDown = true;
                        scrolledDistance = 0;
                    }
                    // Movement against the expected direction is ignored rather than subtracted,
                    // so a short reverse flick does not cancel the distance already built up.
                    if ((scrollingDown && dy > 0) || (!scrollingDown && dy < 0)) {
                        scrolledDistance += dy;
                    }
                }
            });
        }
    }

    /**
     * Works like reload but skips the loading check and uses adapter without a null check, so the
     * adapter must already exist. It is called from the search button.
     */
    private void resetList() {
        // Removal is announced with the old size before clearing, so the adapter's count matches
        // what it was told.
        adapter.notifyItemRangeRemoved(0, this.items.size());
        this.items.clear();
        offset = 0;
        endReached = false;
        loadingMore = false;
        requestList(0, pageSize);
    }

    /**
     * The tab position goes into both the field and the arguments, so onCreateView can restore it
     * if the fragment is recreated from its arguments. The inflater is kept only in the field, and
     * the adapter falls back to the system inflater when that field is null.
     */
    public static UsedListFragment newInstance(LayoutInflater inflater, int animalTabPosition, int placeholder) {
        UsedListFragment f = new UsedListFragment();
        f.inflater = inflater;
        f.animalType = -1;
        f.position = animalTabPosition;
        Bundle args = new Bundle();
        args.putInt("position", animalTabPosition);
        f.setArguments(args);
        return f;
    }

    /**
     * The two listeners are stored only in fields, not in the arguments bundle.
     */
    public static UsedListFragment newInstanceWithListeners(LayoutInflater inflater, int animalTabPosition, OnRecyclerViewScrollListener scrollListener, OnHttpLoading httpLoadingListener) {
        UsedListFragment f = newInstance(inflater, animalTabPosition, 0);
        f.scrollListener = scrollListener;
        f.httpLoadingListener = httpLoadingListener;
        return f;
    }

    private void setupSearchDialog() {
        this.searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        this.searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.searchDialog.setCancelable(true);
        this.searchDialog.setContentView(R.layout.dialog_shop_mall_search);
        this.searchText = (EditText) this.searchDialog.findViewById(R.id.searchText);
        this.searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });
        // Stores the typed keyword, closes the dialog and restarts the list from offset 0 through
        // resetList.
        this.searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchKeyword = searchText.getText().toString();
                searchDialog.dismiss();
                resetList();
            }
        });
    }

    /**
     * Does nothing while a request is outstanding. Otherwise it sets loading, builds the
     * parameters from the paging and filter fields, and posts to the authenticated or the public
     * endpoint depending on login state.
     */
    private void requestList(int offset, int pageSize) {
        if (!loading) {
            setLoading(true);
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", offset);
            params.put("limit", pageSize);
            params.put("amtp", animalType);
            params.put("pos", this.position);
            params.put("race", race);
            // "전체" (all) clears the region filter
            if (sido.equals("전체")) {
                sido = "";
                gugun = "";
            } else if (gugun.equals("전체")) {
                gugun = "";
            }
            params.put("sido", sido);
            params.put("gugun", gugun);
            Utils.logDebug("Send Sido = " + sido);
            Utils.logDebug("Send Gugun = " + gugun);
            params.put("dog", dogFilter);
            params.put("cat", catFilter);
            params.put("other", otherFilter);
            String url = Utils.isLoggedIn()
                    ? "https://market.example:40398/useds/getListAuth"
                    : "https://market.example:40398/useds/getList";
            // Reports the start of loading with this tab's position. In these callbacks only
            // onSuccess reports false.
            if (httpLoadingListener != null) httpLoadingListener.onLoadingStateChanged(true, position);
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int responseCode, Header[] headers, Throwable t, JSONObject jsonObject) {
                    super.onFailure(responseCode, headers, t, jsonObject);
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    // When a load-more request fails, this removes the trailing progress
                    // placeholder if it is still the last entry. It notifies removal at the
                    // placeholder's old index, which equals the size after removal.
                    if (loadingMore && adapter != null && items.size() > 0 && items.get(items.size() - 1) == null) {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    loadingMore = false;
                }

                @Override
                public void onSuccess(int responseCode, Header[] headers, JSONObject responseJSON) {
                    super.onSuccess(responseCode, headers, responseJSON);
                    setLoading(false);
                    if (httpLoadingListener != null) httpLoadingListener.onLoadingStateChanged(false, position);
                    Utils.logDebug("UsedListFragment = " + responseJSON.toString());

                    if (mListLV != null) {
                        JSONArray usedObjs;
                        try {
                            usedObjs = responseJSON.getJSONArray("list");
                            int count = usedObjs.length();
                            // Advances the paging cursor by the rows received. For example, a
                            // first page of 10 makes the next start 10.
                            UsedListFragment.this.offset += count;

                            // setLoading(false) has already run, so !loading holds here. The
                            // trailing placeholder is removed before the new rows are appended;
                            // otherwise the null entry would be left between the old and new rows.
                            if (loadingMore && !loading && items.size() > 0) {
                                items.remove(items.size() - 1);
                                adapter.notifyItemRemoved(items.size());
                                loadingMore = false;
                            }

                            // An empty page stops the scroll trigger until reload or resetList
                            // clears endReached.
                            if (count == 0) {
                                endReached = true;
                            }

                            if (adapter == null) {
                                setupRecyclerView();
                            }

                            if (mListLV != null) {
                                // now is captured once per response, so every row is compared
                                // against the same moment.
                                Date now = new Date();

                                for (int i = 0; i < count; i++) {
                                    JSONObject o = usedObjs.getJSONObject(i);
                                    String convertedDate = "";
                                    JSONObject dateObj = o.getJSONObject("date");
                                    // The listing time is read as epoch milliseconds from the date
                                    // object, with 0 if it is missing. A missing date object
                                    // throws and jumps to the catch block.
                                    long timestamp = dateObj.optLong("time", 0);

                                    // Both dates are formatted with the day pattern in the default
                                    // time zone and compared as strings. Rows from today then show
                                    // only the time as HH:mm; other rows show the two-digit year,
                                    // month and day, each followed by a dot.
                                    SimpleDateFormat today = new SimpleDateFormat("yy.MM.dd.");
                                    if (today.format(now).equals(today.format(new Date(timestamp)))) {
                                        convertedDate = new SimpleDateFormat("HH:mm").format(timestamp);
                                    } else {
                                        convertedDate = today.format(timestamp);
                                    }

                                    // The opt readers return 0 or an empty string for missing
                                    // keys, so an incomplete row still gets added instead of
                                    // throwing.
                                    items.add(new UsedVO(
                                            o.optInt("used", 0),
                                            o.optInt("amtp", 0),
                                            Utils.sanitizeStringValue(o.optString("cate", "")),
                                            o.optInt("productStatus", 0),
                                            o.optInt("price", 0),
                                            o.optInt("sellType", 0),
                                            Utils.sanitizeStringValue(o.optString("location", "")),
                                            o.optInt("deliveryPay", 0),
                                            Utils.sanitizeStringValue(o.optString("title", "")),
                                            o.optInt("state", 0),
                                            o.optInt("amount", 0),
                                            o.optString("image", ""),
                                            convertedDate
                                    ));
                                    // Each row is announced as it is appended, at its index at the
                                    // end of items.
                                    adapter.notifyItemInserted(items.size() - 1);
                                }
                            }

                            // The no-data layout is shown only when this page is empty and the
                            // list holds no rows. Otherwise the main layout is restored if it was
                            // hidden.
                            if (count == 0 && items.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else if (mMainLayout.getVisibility() == View.GONE) {
                                mMainLayout.setVisibility(View.VISIBLE);
                                mNodataLayout.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (items.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else if (mMainLayout.getVisibility() == View.GONE) {
                                mMainLayout.setVisibility(View.VISIBLE);
                                mNodataLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // A failure that delivers a plain string body ends loading and hands off to
                // AppApplication.onAuthError. It shows no toast here.
                public void onFailure(int responseCode, Header[] headers, String responseString, Throwable t) {
                    super.onFailure(responseCode, headers, responseString, t);
                    setLoading(false);
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Setting false also stops the pull-to-refresh spinner and closes the loading dialog. If
     * mRefreshLayout is null, the NullPointerException is caught and printed before loading is
     * reset, so loading keeps its old value.
     */
    private void setLoading(boolean value) {
        try {
            if (value) {
                loading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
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
     * Ignored while a request is outstanding. Otherwise it clears the rows and paging state and
     * fetches again from offset 0.
     */
    public void reload() {
        if (!loading) {
            if (adapter != null) adapter.notifyItemRangeRemoved(0, items.size());
            items.clear();
            offset = 0;
            endReached = false;
            loadingMore = false;
            requestList(0, pageSize);
        }
    }

    /**
     * requestList turns an all-regions value into empty strings, so callers can pass it as
     * received.
     */
    public void setRegionFilter(String sido, String gugun) {
        this.sido = sido;
        this.gugun = gugun;
        reload();
    }

    /**
     * Category 0 sets the dog filter, 1 sets the cat filter, and any other value sets the other
     * filter. It does not reload; the new value takes effect on the next request.
     */
    public void setCategoryFilter(int category, int value) {
        if (category == 0) { // Dog
            dogFilter = value;
        } else if (category == 1) { // Cat
            catFilter = value;
        } else { // Other
            otherFilter = value;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position");
        }
        // Inflated without a parent, so the root's layout parameters come from whatever container
        // later holds it.
        View v = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, v);

        setupSearchDialog();
        // The first request is sent here. Its response creates the adapter through
        // setupRecyclerView.
        requestList(0, pageSize);

        loadingDialog = Utils.createLoadingDialogCancelable(getActivity());
        // If a request is already outstanding, reload does nothing; the spinner stops when that
        // request ends in setLoading(false).
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        return v;
    }

    /**
     * Maps animal codes 0 to 5 to display labels. Any other code gives "???".
     */
    private String getAnimalName(int type) {
        String name = "???";
        switch (type) {
            case 0:
                name = "고양이";
                break;
            case 1:
                name = "강아지";
                break;
            case 2:
                name = "햄스터";
                break;
            case 3:
                name = "토끼";
                break;
            case 4:
                name = "새";
                break;
            case 5:
                name = "기타";
                break;
        }
        return name;
    }

    /**
     * Maps product-status codes 0 to 2 to display labels. Any other code gives "???".
     */
    private String getProductStatusName(int status) {
        String name = "???";
        switch (status) {
            case 0:
                name = "새제품";
                break;
            case 1:
                name = "거의 새것";
                break;
            case 2:
                name = "중고";
                break;
        }
        return name;
    }

    /**
     * Reads the fragment's items list directly. A null entry stands for the progress footer and a
     * UsedVO for a listing row.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry gives type 0, the progress row; a listing gives type 1.
            // onCreateViewHolder chooses the layout from this.
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Progress holders have nothing to bind and are skipped.
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                final UsedVO vo = items.get(position);

                viewHolder.animalTV.setText(getAnimalName(vo.animalType));
                viewHolder.productStatusTV.setText(getProductStatusName(vo.productStatus));

                ImageLoader.getInstance().displayImage(vo.image, viewHolder.imageIV,
                        AppApplication.noScaleImageOptions);

                StringBuilder sellTypeSb = new StringBuilder();
                // sellType 0 shows only the direct-trade label. 1 adds the delivery label, and any
                // other value the both-ways label. In those two cases a deliveryPay of 0 adds the
                // free-shipping label; otherwise the formatted amount is added with the won
                // suffix. The quantity segment is always appended last.
                if (vo.sellType == 0) {
                    // 직거래
                    sellTypeSb.append("직거래");
                } else if (vo.sellType == 1) {
                    // 택배거래
                    sellTypeSb.append("택배거래");
                    if (vo.deliveryPay == 0) {
                        sellTypeSb.append("  |  ");
                        sellTypeSb.append("무료배송");
                    } else {
                        sellTypeSb.append("  |  ");
                        sellTypeSb.append(Utils.formatIntWithCommas(vo.deliveryPay) + "원");
                    }
                } else {
                    // 모두가능
                    sellTypeSb.append("모두가능");
                    if (vo.deliveryPay == 0) {
                        sellTypeSb.append("  |  ");
                        sellTypeSb.append("무료배송");
                    } else {
                        sellTypeSb.append("  |  ");
                        sellTypeSb.append(Utils.formatIntWithCommas(vo.deliveryPay) + "원");
                    }
                }
                sellTypeSb.append("  |  ");
                sellTypeSb.append("수량 : " + vo.amount + "개");
                viewHolder.sellTypeTV.setText(sellTypeSb.toString());

                viewHolder.categoryTV.setText("카테고리" + "  ·  " + vo.category);
                viewHolder.titleTV.setText(vo.title);
                viewHolder.priceTV.setText(Utils.formatIntWithCommas(vo.price) + "원");
                viewHolder.dateTV.setText(vo.date);
                viewHolder.locationTV.setText(vo.location);

                // State 0 hides the state overlay
                if (vo.state == 0) {
                    viewHolder.stateLayout.setVisibility(View.GONE);
                } else {
                    // Show state for all non-zero states
                    viewHolder.stateLayout.setVisibility(View.VISIBLE);

                    // Set text for each state
                    if (vo.state == 1) {
                        viewHolder.stateText.setText("거래 중");
                    } else if (vo.state == 2) {
                        viewHolder.stateText.setText("거래 완료");
                    } else if (vo.state == 3) {
                        viewHolder.stateText.setText("예약 중");
                    } else if (vo.state == -1) {
                        viewHolder.stateText.setText("거래 중지");
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;

            // Falls back to the activity's inflater when the fragment was not built with one, for
            // example after recreation.
            if (inflater == null)
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (viewType == 1) {
                View v = inflater.inflate(R.layout.row_used_list, null);
                vh = new ViewHolder(v);
            } else {
                View v = inflater.inflate(R.layout.progress_item, null);
                // The progress row is inflated without a parent, so it is given full width and
                // wrap-content height explicitly.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                vh = new ProgressViewHolder(v);
            }

            return vh;
        }

        /**
         * Holds one listing row's views. The whole row is clickable and opens that listing's
         * detail screen.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.animalType)
            public TextView animalTV;
            @BindView(R.id.productStatus)
            public TextView productStatusTV;
            @BindView(R.id.sellType)
            public TextView sellTypeTV;
            @BindView(R.id.category)
            public TextView categoryTV;
            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.price)
            public TextView priceTV;
            @BindView(R.id.date)
            public TextView dateTV;
            @BindView(R.id.location)
            public TextView locationTV;
            @BindView(R.id.stateText)
            public TextView stateText;
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.stateLayout)
            public LinearLayout stateLayout;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);

                v.setOnClickListener(this);

                // Copies the declared image width into its height, which makes the image square
                // when the layout gives it a fixed width.
                int width = imageIV.getLayoutParams().width;
                imageIV.getLayoutParams().height = width;
            }

            @Override
            public void onClick(View view) {
                // Looks up the listing at the holder's current position and passes its usedNo as
                // the "used" extra to UsedDetailActivity.
                int position = getPosition();
                UsedVO vo = items.get(position);

                Intent i = new Intent(getActivity(), UsedDetailActivity.class);
                i.putExtra("used", vo.usedNo);
                UsedListFragment.this.startActivity(i);
            }
        }

        /**
         * Wraps the progress footer row, which has no fields to bind.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }
    }
}
