/*
 * Fetches a paged list from the server, turns each JSON row into a TempVO and shows the rows as
 * cards in a two-column staggered grid. The grid supports infinite scroll, swipe-to-refresh and a
 * search dialog that resets the list. Paging state is shared by the scroll listener, requestList
 * and its callbacks: items, offset, loading, loadingMore and endReached. onCreateView binds the
 * views, builds the dialog, nulls the adapter and calls refresh. The grid itself is built only
 * when the first response succeeds. On load-more, a null placeholder is appended as a progress
 * row, the page at offset is requested, and the response removes the placeholder before appending
 * the new rows.
 */
package mc.fragment.temp.receive;

import android.app.Dialog;
import android.content.Context;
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

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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

public class TempMyReceiveFragment extends Fragment {

    @BindView(R.id.listView)
    protected RecyclerView mListLV;

    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;

    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;

    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Null until the first successful response builds the grid. onCreateView resets it so that a
     * new view gets a fresh setup.
     */
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Null until setupRecyclerView runs. refresh skips its removal notice while this is null.
     */
    private ListAdapter adapter;
    private LayoutInflater inflater;
    private OnLoadMoreListener loadMoreListener;
    /**
     * True from the moment requestList sends a request until setLoading(false) runs. While it is
     * true, requestList and refresh do nothing, so at most one list request runs at a time.
     */
    private boolean loading = false;
    /**
     * Set while a load-more page is pending. The scroll listener will not start another load-more
     * until a response, a JSON failure or the too-few-items branch clears it.
     */
    private boolean loadingMore = false;
    /**
     * Backing list for the adapter. A null entry at the end is the progress row shown during
     * load-more.
     */
    private ArrayList<TempVO> items = new ArrayList<>();
    /**
     * Set when a page comes back empty. It stops the scroll listener from asking for more until
     * refresh or reload clears it.
     */
    private boolean endReached = false;
    private Dialog loadingDialog;
    /**
     * Start index for the next page. It grows by the number of rows each response returns, so two
     * full pages of 10 give 20.
     */
    private int offset = 0;
    private int pageSize = 10;
    private int type = 0;
    private int position = 0;
    private int race = 0;
    /**
     * Region filters sent with each request. requestList blanks them when they hold the
     * whole-region value.
     */
    private String addr = "";
    private String gugun = "";

    // Search
    private String keyword;
    private EditText searchEditText;
    private Dialog searchDialog;

    private void setupRecyclerView() {
        // Runs once per view, after the views are bound; later calls are no-ops because
        // layoutManager is already set.
        if (layoutManager != null || mListLV == null) return;

        // Two vertical columns. Moving items between spans lets the grid close the gaps left when
        // cells in one column are taller than in the other.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        mListLV.setHasFixedSize(true);
        mListLV.setItemViewCacheSize(20);
        mListLV.setDrawingCacheEnabled(true);
        mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mListLV.setLayoutManager(layoutManager);
        adapter = new ListAdapter();
        // Appends a null placeholder so the adapter shows a progress row, then requests the next
        // page starting at offset.
        loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;

                // Asks for more only when at least a full page is already shown. With pageSize 10,
                // a list of 9 items means the first page was short and nothing follows, so
                // loadingMore is cleared at once.
                if (items.size() > 0 && items.size() > pageSize - 1) {
                    items.add(null);
                    adapter.notifyItemInserted(items.size() - 1);
                    requestList(offset, pageSize);
                } else {
                    loadingMore = false;
                }
            }
        };
        mListLV.setAdapter(adapter);
        mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Drops the cached column assignments on every scroll state change, so the layout
                // assigns the columns again.
                StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) mListLV.getLayoutManager();
                lm.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Only the first visible position of the first column is used. If the array is
                // null or empty, the position stays 0.
                int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                int firstVisibleItemPosition = 0;
                if (firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0) {
                    firstVisibleItemPosition = firstVisibleItemPositions[0];
                }

                // The non-empty check keeps a scroll before the first page arrives from starting a
                // load-more.
                if (!endReached && items.size() > 0) {
                    // Fires when the visible window reaches the last item. For example, 6 children
                    // shown from position 14 with 20 items in total gives 20 >= 20, so the next
                    // page is requested. The total includes any placeholder row.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        if (loadMoreListener != null && !loadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Same reset as refresh: the list is emptied and paging restarts from offset 0 and page one.
     */
    private void reload() {
        adapter.notifyItemRangeRemoved(0, items.size());
        items.clear();
        offset = 0;
        endReached = false;
        loadingMore = false;
        requestList(0, pageSize);
    }

    /**
     * Builds the search dialog and wires its buttons once per view. Nothing here shows the dialog.
     */
    private void showSearchDialog() {
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);

        searchDialog.setContentView(R.layout.dialog_shop_mall_search);
        searchEditText = (EditText) searchDialog.findViewById(R.id.searchText);

        View close = searchDialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.dismiss();
            }
        });

        View search = searchDialog.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the typed text, closes the dialog and restarts the list through reload.
                keyword = searchEditText.getText().toString();
                searchDialog.dismiss();
                reload();
            }
        });
    }

    /**
     * Posts one page request with the given start and limit. A call made while another request is
     * pending is dropped, not queued.
     */
    private void requestList(int start, int limit) {
        if (!loading) {
            setLoading(true);

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", start);
            params.put("limit", limit);
            params.put("type", type);
            params.put("position", position);
            params.put("race", race);

            // The whole-region value clears the filter. For addr it also clears gugun. The blanked
            // values are written back to the fields, so later requests send them empty too.
            if (addr.equals("전체") == true) {
                addr = "";
                gugun = "";
            } else if (gugun.equals("전체") == true) {
                gugun = "";
            }

            params.put("addr", addr);
            params.put("gugun", gugun);

            Utils.logDebug("Send Sido = " + addr);
            Utils.logDebug("Send Gugun = " + gugun);

            String url = "https://server.example:40398/temp/getReceiveList";

            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject obj) {
                    super.onFailure(statusCode, headers, throwable, obj);

                    if (isAdded())
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    // For a load-more, the trailing null placeholder is taken out so that no
                    // progress row stays in the list.
                    if (loadingMore && adapter != null && items.size() > 0 && items.get(items.size() - 1) == null) {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    loadingMore = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
                    super.onSuccess(statusCode, headers, obj);
                    // loading is cleared first, which the placeholder check below depends on: that
                    // check removes the row only when loading is false.
                    setLoading(false);

                    Utils.logDebug("FriendFragment = " + obj.toString());

                    // When the list view is not bound, nothing is parsed and offset does not
                    // advance.
                    if (mListLV != null) {
                        try {
                            JSONArray list = obj.getJSONArray("list");
                            int size = list.length();
                            // offset grows by the full page size before any row is added, even if
                            // a later row fails to parse.
                            offset += size;

                            // Drop the progress placeholder added for load-more
                            if (loadingMore) {
                                if (loading == false && items.size() > 0) {
                                    items.remove(items.size() - 1);
                                    adapter.notifyItemRemoved(items.size());
                                    loadingMore = false;
                                }
                            }

                            if (size == 0) {
                                endReached = true;
                            }

                            // The first successful response builds the grid and adapter. The
                            // parsed rows are then reported to the adapter one insert at a time.
                            if (adapter == null)
                                setupRecyclerView();

                            if (mListLV != null) {
                                Date now = new Date();

                                for (int i = 0; i < size; i++) {
                                    JSONObject item = list.getJSONObject(i);

                                    int idx = item.optInt("temp", 0);
                                    int type = item.optInt("type", 0);
                                    int amtp = item.optInt("amtp", 0);
                                    int status = item.optInt("status", 0);
                                    String image = item.optString("image", "");
                                    String title = Utils.sanitizeStringValue(item.optString("title", ""));
                                    String startDate = Utils.sanitizeStringValue(item.optString("startDate", ""));
                                    String endDate = Utils.sanitizeStringValue(item.optString("endDate", ""));
                                    int sellerType = item.optInt("sellerType", 0);
                                    int count = item.optInt("count", 0);
                                    int nowCount = item.optInt("nowCount", 0);
                                    String location = Utils.sanitizeStringValue(item.optString("location", ""));
                                    String price = Utils.sanitizeStringValue(item.optString("price", ""));

                                    String dateStr;
                                    // A row without a date object throws here and ends the loop.
                                    // Rows already added stay, and the catch block only updates
                                    // the empty-state views.
                                    JSONObject dateObj = item.getJSONObject("date");
                                    long ts = dateObj.optLong("time", 0);

                                    // Compares day strings in the yy.MM.dd. form. A timestamp from
                                    // today's date is shown as HH:mm; any other day keeps the
                                    // yy.MM.dd. form. A missing time falls back to 0.
                                    SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd.");

                                    // Show only the time for today's entries
                                    if (format.format(now).equals(format.format(new Date(ts)))) {
                                        format = new SimpleDateFormat("HH:mm");
                                        dateStr = format.format(ts);
                                    } else {
                                        dateStr = format.format(ts);
                                    }

                                    items.add(new TempVO(idx, type, amtp, status, image, title, startDate, endDate, sellerType, count, nowCount, location, price, dateStr));
                                    adapter.notifyItemInserted(items.size() - 1);
                                }
                            }

                            // The empty view is shown only when this page is empty and nothing is
                            // listed. If an empty later page comes back with rows already shown,
                            // the list stays visible.
                            if (size == 0 && items.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else {
                                // Switches back to the list only if it was hidden. This covers a
                                // refresh that finds rows after an earlier empty result.
                                if (mMainLayout.getVisibility() == View.GONE) {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                            if (items.size() == 0) {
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
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                    super.onFailure(statusCode, headers, errorResponse, throwable);

                    setLoading(false);
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Only the false branch touches views: it stops the swipe spinner, clears loading and closes
     * the loading dialog if it is showing.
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
     * Public entry point for a full reload, also used by swipe-to-refresh, and ignored while a
     * request is pending. On the first call from onCreateView the adapter is null, so only the
     * list is cleared.
     */
    public void refresh() {
        if (!loading) {
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(0, items.size());
            }
            items.clear();
            offset = 0;
            endReached = false;
            loadingMore = false;
            requestList(0, pageSize);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The bound views come from this root.
        View rootView = inflater.inflate(R.layout.fragment_boast, null);

        ButterKnife.bind(this, rootView);
        showSearchDialog();

        // The first page is requested before the loading dialog exists; the list is set up when
        // this request succeeds, and a view made again for this instance starts its list afresh.
        layoutManager = null;
        adapter = null;
        refresh();

        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        // A pull gives the same reset as refresh. If a request is already running, only the
        // spinner is shown, and that request's setLoading(false) stops it.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return rootView;
    }

    /**
     * Adapter over items with two row kinds. A null entry is a progress row (type 0) and any other
     * entry is a TempVO card (type 1).
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            // The inflater is created lazily from the activity the first time a row is made, and
            // reused after that.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            if (viewType == 1) {
                View rootView = inflater.inflate(R.layout.row_temp_send, null);
                holder = new ViewHolder(rootView);
            } else {
                View rootView = inflater.inflate(R.layout.progress_item, null);
                // Progress rows get explicit width and height params, because inflating with no
                // parent leaves them without any.
                rootView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                holder = new ProgressViewHolder(rootView);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            if (h instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) h;
                TempVO item = items.get(position);

                // Only types 0 and 1 set a label here.
                if (item.type == 0) {
                    holder.typeTV.setText("임시보호");
                } else if (item.type == 1) {
                    holder.typeTV.setText("위탁");
                }

                // amtp values 0 and 1 have their own labels. Any other value gets the catch-all
                // label.
                if (item.amtp == 0) {
                    holder.amtpTV.setText("고양이");
                } else if (item.amtp == 1) {
                    holder.amtpTV.setText("강아지");
                } else {
                    holder.amtpTV.setText("전부가능");
                }

                // 상태 변경
                // 0: 신청가능
                // 1: 임보, 위탁 중
                // 그 외: 종료
                if (holder.stateLayout.getVisibility() == View.VISIBLE) {
                    holder.stateLayout.setVisibility(View.GONE);
                }

                if (item.status == 0) {
                    holder.statusTV.setText("가능");
                } else if (item.status == 1) {
                    if (item.type == 0) {
                        holder.statusTV.setText("임보 중");
                    } else if (item.type == 1) {
                        holder.statusTV.setText("위탁 중");
                    }
                } else {
                    holder.statusTV.setText("종료");
                    // The overlay is shown only for statuses other than 0 and 1, after the reset
                    // above.
                    if (holder.stateLayout.getVisibility() == View.GONE) {
                        holder.stateLayout.setVisibility(View.VISIBLE);
                        holder.stateText.setText("종료");
                    }
                }

                // 텍스트 정보
                holder.titleTV.setText(item.title);
                holder.nowCountTV.setText(item.nowCount + "마리 보호중");
                holder.limitTV.setText("최대 " + item.count + "마리 가능");
                holder.priceTV.setText(item.price);
                holder.dateTV.setText(item.date);
                holder.locationTV.setText(item.location);

                // 날짜
                String startDate = Utils.sanitizeStringValue(item.startDate);
                // These values are sanitized again, although parsing already passed them through
                // the same helper.
                String endDate = Utils.sanitizeStringValue(item.endDate);

                // The start date row is hidden when there is no start date.
                if (!startDate.equals("")) {
                    holder.startDateTV.setText("시작일 : " + startDate);
                    holder.startDateLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.startDateLayout.setVisibility(View.GONE);
                }

                // The end date row is always visible. With no end date it shows a no-limit label,
                // and the end-date caption is added only when a start date exists.
                if (!endDate.equals("")) {
                    holder.endDateTV.setText("종료일 : " + endDate);
                    holder.endDateLayout.setVisibility(View.VISIBLE);
                } else {
                    if (!startDate.equals("")) {
                        holder.endDateTV.setText("종료일 : 최대");
                    } else {
                        holder.endDateTV.setText("최대");
                    }
                    holder.endDateLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Matches the view types in onCreateViewHolder: null gives 0 (progress) and a real
            // item gives 1 (card).
            return items.get(position) == null ? 0 : 1;
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Card row holder. Its fields are bound by ButterKnife.bind in the constructor, and the
         * whole row is set as the click target.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.image)
            public ImageView imageIV;

            @BindView(R.id.title)
            public TextView titleTV;

            @BindView(R.id.type)
            public TextView typeTV;

            @BindView(R.id.amtp)
            public TextView amtpTV;

            @BindView(R.id.status)
            public TextView statusTV;

            @BindView(R.id.nowCount)
            public TextView nowCountTV;

            @BindView(R.id.limit)
            public TextView limitTV;

            @BindView(R.id.price)
            public TextView priceTV;

            @BindView(R.id.date)
            public TextView dateTV;

            @BindView(R.id.location)
            public TextView locationTV;

            @BindView(R.id.startDateLayout)
            public LinearLayout startDateLayout;

            @BindView(R.id.startDate)
            public TextView startDateTV;

            @BindView(R.id.endDateLayout)
            public LinearLayout endDateLayout;

            @BindView(R.id.endDate)
            public TextView endDateTV;

            @BindView(R.id.stateLayout)
            public LinearLayout stateLayout;

            @BindView(R.id.stateText)
            public TextView stateText;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

                view.setOnClickListener(this);

                // Make the image square
                int width = imageIV.getLayoutParams().width;
                // Copies the width as the row layout declares it. If that width is a special value
                // such as MATCH_PARENT (-1), the height gets the same value rather than a pixel
                // size.
                int height = width;

                imageIV.getLayoutParams().height = height;
            }

            @Override
            public void onClick(View view) {
                int pos = getPosition();
            }
        }
    }

}
