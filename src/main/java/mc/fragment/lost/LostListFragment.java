/*
 * Shows a two-column staggered grid of lost, sighted or protected animal posts, fetched page by
 * page from a server endpoint, with pull-to-refresh, scroll-triggered paging and a no-data view.
 * reload clears the items, offset and paging flags, then calls requestList, which posts the user's
 * number, token, paging window, type, amountType and address. Its success callback creates the
 * list on first use, appends parsed LostVO rows and advances offset by the rows received. Near the
 * end of the list, the load-more listener appends a null placeholder that shows as a progress row
 * until the next page arrives or a JSON failure removes it. isLoading blocks overlapping requests
 * and isLoadingMore blocks repeated load-more triggers; the first load runs when the fragment
 * first becomes visible to the user.
 */
package mc.fragment.lost;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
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

import mc.activity.lost.LostDetailActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LostListFragment extends Fragment {
    /**
     * Filled by ButterKnife in onCreateView and null before that, which is why onSuccess checks
     * mListLV and setLoading catches a NullPointerException.
     */
    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Created once by setupList; its non-null value is what stops setupList from building the list
     * a second time.
     */
    public StaggeredGridLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;
    private ListAdapter adapter;
    private Dialog progressDialog;
    private LayoutInflater inflater;
    private Resources resources;

    /**
     * isLoading is true while a request is in flight and blocks both requestList and reload.
     * isLoadingMore is true from a load-more trigger until its placeholder is removed, so
     * scrolling cannot queue a second page.
     */
    private boolean isLoading = false, isLoadingMore = false;
    /**
     * Backing list for the adapter; a null entry is the progress placeholder kept at the end
     * during a load-more.
     */
    private ArrayList<LostVO> items = new ArrayList<>();

    /**
     * Set when a page comes back empty; it stops the scroll listener from asking for more until
     * reload clears it.
     */
    private boolean noMoreData = false;
    /**
     * Sent as start with the next request and advanced by the number of rows each successful
     * response returns.
     */
    private int offset = 0;
    private int pageSize = 10;
    private int type = 0; // 0 : 실종 / 1 : 목격 / 2 : 보호
    private int amountType = -1;
    /**
     * Ensures the load on first visibility happens only once.
     */
    private boolean hintShown = false;

    /**
     * Sent as addr with every request; applyAddressFilter replaces it.
     */
    private String address = "";

    /**
     * Builds the two-column staggered grid, the adapter and the load-more and scroll listeners. It
     * does nothing once layoutManager exists or while the list view is unbound. requestList's
     * success callback calls it while adapter is still null.
     */
    private void setupList() {
        if (layoutManager == null) {
            if (mListLV != null) {
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

                // Keeps up to 20 recently scrolled-off rows ready so they can be shown again
                // without rebinding.
                mListLV.setHasFixedSize(true);
                mListLV.setItemViewCacheSize(20);
                mListLV.setDrawingCacheEnabled(true);
                mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                mListLV.setLayoutManager(layoutManager);
                adapter = new ListAdapter();
                // Asks for the next page only when at least pageSize items are already listed,
                // because a shorter list means the first page was already short. With pageSize 10,
                // a list of 7 items resets isLoadingMore and sends nothing. A list of 10 appends
                // the null placeholder, notifies its insertion at index 10 and requests from the
                // current offset.
                loadMoreListener = new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        isLoadingMore = true;
                        if (items.size() > 0 && items.size() > pageSize - 1) {
                            items.add(null);
                            adapter.notifyItemInserted(items.size() - 1);
                            requestList(offset, pageSize);
                        } else {
                            isLoadingMore = false;
                        }
                    }
                };

                ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
                mListLV.setAdapter(adapter);
                mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        int lastCompletelyVisibleItem;
                        int totalItemCount;
                        // visibleItemCount counts the laid-out children; totalItemCount includes
                        // the placeholder while it is present.
                        int visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();

                        int[] firstVisibleItems = null;
                        // Passing null lets the layout manager allocate one slot per span; only
                        // the first span's first visible position is used.
                        firstVisibleItems = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                        if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                            lastCompletelyVisibleItem = firstVisibleItems[0];
                        } else {
                            lastCompletelyVisibleItem = 0;
                        }

                        if (!noMoreData) {
                            if (items. size() > 0) {
                                // Fires when the first visible position plus the child count
                                // reaches the item count. For example, 20 items with 6 children
                                // and a first visible position of 14 gives 20, so a load-more
                                // starts.
                                if ((visibleItemCount + lastCompletelyVisibleItem) >= totalItemCount) {
                                    if (loadMoreListener != null && !isLoadingMore) {
                                        loadMoreListener.onLoadMore();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Stores the inflater and type directly and also puts type in the arguments, so onCreate can
     * restore it when the fragment is recreated. The inflater is not kept, and onCreateViewHolder
     * falls back to the activity's inflater when it is null.
     */
    public static LostListFragment newInstance(LayoutInflater inflater, int type, int amountType) {
        LostListFragment fragment = new LostListFragment();
        fragment.inflater = inflater;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Skipped entirely while another request is in flight. Otherwise it raises isLoading before
     * posting, and each callback below lowers it again.
     */
    private void requestList(int offset, int limit) {
        if (!isLoading) {
            setLoading(true);
            RequestParams param = new RequestParams();
            param.put("no", AppApplication.getUserNo());
            param.put("token", AppApplication.getToken());
            param.put("start", offset);
            param.put("limit", limit);
            param.put("tp", type);
            param.put("amtp", amountType);
            param.put("addr", address);
            HttpHandler.sendPost(getActivity(), "https://api.example:40398/losts/list", param, new CustomJsonHttpResponse(getActivity(), "https://api.example:40398/losts/list", param) {

                // On a JSON failure, shows a toast and ends loading. If a load-more placeholder is
                // last in the list, it removes it and notifies its old index, which equals the
                // list size after removal.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    if (isLoadingMore && items.size() > 0 && items.get(items.size() - 1) == null) {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    // Reset even when no placeholder was found, so scrolling can trigger load-more
                    // again.
                    isLoadingMore = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setLoading(false);

                    Utils.logDebug("LostList = " + response.toString());
                    // When the list view is unbound, nothing is parsed and the offset is left
                    // unchanged.
                    if (mListLV != null) {
                        Utils.logDebug("ListLV Not null");
                        try {
                            JSONArray array = response.getJSONArray("list");
                            int count = array.length();
                            // The offset grows by the page length before any row is parsed, so the
                            // next request starts after this page even if parsing stops early.
                            LostListFragment.this.offset += count;
                            // setLoading(false) has already run above, so the isLoading check
                            // passes. The last entry is taken as the placeholder and removed
                            // before the new rows are appended.
                            if (isLoadingMore) {
                                if (!isLoading) {
                                    if (items.size() > 0) {
                                        items.remove(items.size() - 1);
                                        adapter.notifyItemRemoved(items.size());
                                        isLoadingMore = false;
                                    }
                                }
                            }

                            // An empty page ends paging until the next reload.
                            if (count == 0) {
                                noMoreData = true;
                            }
                            // The adapter is first created here, after the first successful
                            // response, because reload can run before any list exists.
                            if (adapter == null) {
                                setupList();
                            }
                            if (mListLV != null) {
                                Date today = new java.util.Date();

                                LostVO item;
                                JSONObject json;
                                for (int i = 0; i < count; i++) {
                                    // Each row must have an updateTime object. A missing one makes
                                    // getJSONObject throw, which ends the loop at the catch while
                                    // the rows already added stay.
                                    json = array.getJSONObject(i);

                                    // 시간정보 가져오기
                                    long timestamp = json.getJSONObject("updateTime").optLong("time", 0);
                                    SimpleDateFormat timeFormat;
                                    String timeText = null;
                                    timeFormat = new SimpleDateFormat("yy.MM.dd.");
                                    // Compares the day strings of now and the update time in the
                                    // device's time zone. Rows updated today show only the clock
                                    // time, such as 14:05; older rows show the date in yy.MM.dd.
                                    // form.
                                    if (timeFormat.format(today).equals(timeFormat.format(new java.util.Date(timestamp)))) {
                                        timeFormat = new SimpleDateFormat("HH:mm");
                                        timeText = timeFormat.format(timestamp);
                                    } else {
                                        timeText = timeFormat.format(timestamp);
                                    }

                                    // Every text field except image passes through
                                    // Utils.sanitizeStringValue, and areaDetail is the only field
                                    // read without an explicit default.
                                    items.add(new LostVO(
                                            json.optInt("lost", 0),
                                            json.optInt("tp", 0),
                                            json.optInt("amtp", 0),
                                            json.optInt("status", 0),
                                            json.optInt("gender", 0),
                                            Utils.sanitizeStringValue(json.optString("age", "")),
                                            Utils.sanitizeStringValue(json.optString("race", "")),
                                            Utils.sanitizeStringValue(json.optString("name", "")),
                                            Utils.sanitizeStringValue(json.optString("reward", "")),
                                            json.optString("image", ""),
                                            Utils.sanitizeStringValue(json.optString("date", "")),
                                            Utils.sanitizeStringValue(json.optString("time", "")),
                                            Utils.sanitizeStringValue(json.optString("area", "")),
                                            Utils.sanitizeStringValue(json.optString("areaDetail")),
                                            Utils.sanitizeStringValue(json.optString("feature", "")),
                                            timeText));
                                    // Each row is notified as a single insertion at the end, so
                                    // the rows already shown are not rebound.
                                    adapter.notifyItemInserted(items.size() - 1);
                                }
                            }
                            // The no-data view is shown only when both this page and the whole
                            // list are empty; otherwise the main layout is made visible if it was
                            // hidden.
                            if (count == 0 && items.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else {
                                Utils.logDebug("gogo");
                                if (mMainLayout.getVisibility() == View.GONE) {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                    Utils.logDebug("Data Visible");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error applies the same visibility rule, using only the
                            // current list size.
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

                // This overload receives the error body as a plain string; it ends loading and
                // passes the activity to AppApplication.onAuthError.
                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
                    super.onFailure(statusCode, headers, errorResponse, e);
                    setLoading(false);
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Setting true only raises the flag. Setting false stops the refresh spinner, clears the flag
     * and dismisses the progress dialog if it is showing. If mRefreshLayout is still null, the
     * NullPointerException is caught and the rest of that branch is skipped.
     */
    private void setLoading(boolean isLoading) {
        try {
            if (isLoading) {
                this.isLoading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                this.isLoading = false;

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders items with two view types: null entries become progress rows and all other entries
     * become post rows.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * 0 marks the null load-more placeholder and 1 marks a real post; onCreateViewHolder picks
         * the layout from this value.
         */
        @Override
        public int getItemViewType(int position) {
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        /**
         * Post row holder: ButterKnife fills its fields through the generated binding class, and a
         * tap anywhere on the row opens the detail screen.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.image)
            public ImageView imageIV;

            @BindView(R.id.typeLayout)
            public LinearLayout typeLayout;
            @BindView(R.id.typeText)
            public TextView typeTV;

            @BindView(R.id.animalTypeLayout)
            public LinearLayout animalTypeLayout;
            @BindView(R.id.animalTypeText)
            public TextView animalTypeTV;

            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.age)
            public TextView ageTV;
            @BindView(R.id.ageLine)
            public TextView ageLineTV;
            @BindView(R.id.name)
            public TextView nameTV;
            @BindView(R.id.nameLine)
            public TextView nameLineTV;
            @BindView(R.id.feature)
            public TextView featureTV;

            @BindView(R.id.rewardLayout)
            public LinearLayout rewardLayout;
            @BindView(R.id.reward)
            public TextView rewardTV;

            @BindView(R.id.date)
            public TextView dateTV;
            @BindView(R.id.time)
            public TextView timeTV;

            @BindView(R.id.location)
            public TextView locationTV;

            @BindView(R.id.locationDetailLayout)
            public LinearLayout locationDetailLayout;
            @BindView(R.id.locationDetail)
            public TextView locationDetailTV;

            @BindView(R.id.stateLayout)
            public LinearLayout stateLayout;
            @BindView(R.id.stateText)
            public TextView stateText;

            @BindView(R.id.infoLayout)
            public LinearLayout infoLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                // Copies the declared width of the image into its height to make it square. This
                // only works when the width is a fixed size, since a MATCH_PARENT or WRAP_CONTENT
                // constant would be copied as is.
                int rowImageSize = imageIV.getLayoutParams().width;
                imageIV.getLayoutParams().height = rowImageSize;
            }

            @Override
            public void onClick(View v) {
                // getPosition gives the holder's position, which is used to find the tapped post;
                // its no field goes to the detail screen as the lost extra.
                int position = getPosition();
                LostVO item = items.get(position);

                Intent intent = new Intent(getActivity(), LostDetailActivity.class);
                intent.putExtra("lost", item.no);
                startActivity(intent);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;

            // The inflater passed to newInstance is lost when the fragment is recreated, so the
            // activity's inflater is fetched when first needed.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if (viewType == 1) {
                View itemView = inflater.inflate(R.layout.row_lost, null);
                vh = new LostListFragment.ListAdapter.ViewHolder(itemView);
            } else {
                View itemView = inflater.inflate(R.layout.progress_item, null);
                // Inflated without a parent, so explicit match-parent width and wrap-content
                // height are set here to make the progress row fill the width available to it.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new ProgressViewHolder(itemView);
            }

            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Progress holders need no binding; only post rows are filled in.
            if (holder instanceof ViewHolder) {
                ViewHolder itemHolder = (ViewHolder) holder;

                if (resources == null) {
                    resources = getResources();
                }
                // Holders are recycled, so each optional field below is set in both branches,
                // either visible with its text or gone. Setting only one branch would leave views
                // from an earlier row.
                LostVO item = items.get(position);
                // 타입
                if (item.type == 0){
                    // Type 0 is labelled missing, 1 sighted and any other value protected, each
                    // with its own background color.
                    itemHolder.typeTV.setText("실종");
                    itemHolder.typeLayout.setBackgroundColor(resources.getColor(R.color.lost));
                } else if (item.type == 1) {
                    itemHolder.typeTV.setText("목격");
                    itemHolder.typeLayout.setBackgroundColor(resources.getColor(R.color.lostSee));
                } else {
                    itemHolder.typeTV.setText("보호");
                    itemHolder.typeLayout.setBackgroundColor(resources.getColor(R.color.lostSafe));
                }

                // State 0 is labelled as a puppy and any other value as a cat.
                if (item.state == 0) {
                    itemHolder.animalTypeTV.setText("강아지");
                } else {
                    itemHolder.animalTypeTV.setText("고양이");
                }

                // The title joins contact with a sex label: male for point 0, female for 1, and
                // unknown for any other value.
                itemHolder.titleTV.setText(item.contact + " · " + (item.point == 0 ? "남아" : item.point == 1 ? "여아" : "알수없음"));

                // Counts how many of the three optional texts are empty; when all three are,
                // infoLayout is hidden as well. For example, an empty location and time with extra
                // set gives 2, so infoLayout stays visible showing only the feature text.
                int emptyFields = 0;
                if (item.location.equals("")) {
                    itemHolder.ageTV.setVisibility(View.GONE);
                    itemHolder.ageLineTV.setVisibility(View.GONE);
                    emptyFields++;
                } else {
                    itemHolder.ageTV.setVisibility(View.VISIBLE);
                    itemHolder.ageLineTV.setVisibility(View.VISIBLE);
                    itemHolder.ageTV.setText(item.location);
                }

                if (item.time.equals("")) {
                    itemHolder.nameTV.setVisibility(View.GONE);
                    itemHolder.nameLineTV.setVisibility(View.GONE);
                    emptyFields++;
                } else {
                    itemHolder.nameTV.setVisibility(View.VISIBLE);
                    itemHolder.nameLineTV.setVisibility(View.VISIBLE);
                    itemHolder.nameTV.setText(item.time);
                }

                if (item.extra.equals("")) {
                    itemHolder.featureTV.setVisibility(View.GONE);
                    emptyFields++;
                } else {
                    itemHolder.featureTV.setVisibility(View.VISIBLE);
                    itemHolder.featureTV.setText(item.extra);
                }

                if (emptyFields == 3) {
                    itemHolder.infoLayout.setVisibility(View.GONE);
                } else {
                    itemHolder.infoLayout.setVisibility(View.VISIBLE);
                }

                // A non-empty image field is shown after the reward label; an empty one hides the
                // reward text and clears it.
                if (item.image.equals("")) {
                    itemHolder.rewardTV.setVisibility(View.GONE);
                    itemHolder.rewardTV.setText("");
                } else {
                    itemHolder.rewardTV.setVisibility(View.VISIBLE);
                    itemHolder.rewardTV.setText("사례 : " + item.image);
                }

                itemHolder.dateTV.setText(item.remark);
                // reward is appended after a space only when it is non-empty.
                itemHolder.timeTV.setText(item.info + (item.reward.equals("") ? "" : " " + item.reward));
                itemHolder.locationTV.setText(item.typeName);

                if (item.notice.equals("")) {
                    itemHolder.locationDetailLayout.setVisibility(View.GONE);
                    itemHolder.locationDetailTV.setText(item.notice);
                } else {
                    itemHolder.locationDetailLayout.setVisibility(View.VISIBLE);
                    itemHolder.locationDetailTV.setText(item.notice);
                }

                // title is passed to the shared ImageLoader as the image URI, using the app's
                // plain display options.
                ImageLoader.getInstance().displayImage(item.title, itemHolder.imageIV, AppApplication.plainImageOptions);

                // The state overlay is shown only for a positive count.
                if (item.count > 0) {
                    itemHolder.stateLayout.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.stateLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Does nothing while a request is in flight. Otherwise it notifies the removal of every row,
     * reading items.size() before the list is cleared so the removed range matches the old count.
     * It then resets offset and both paging flags and requests the first page.
     */
    public void reload() {
        if (!isLoading) {
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(0, items.size());
            }
            items.clear();
            offset = 0;

            noMoreData = false;
            isLoadingMore = false;

            requestList(offset, pageSize);
        }
    }

    /**
     * The address is stored even when reload is skipped because a request is running, so it takes
     * effect from the next request.
     */
    public void applyAddressFilter(String address) {
        this.address = address;
        reload();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores type from the arguments that newInstance filled, so a recreated fragment keeps
        // its type.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Binding fills the four view fields before anything below uses mRefreshLayout.
        View convertView = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, convertView);

        resources = getResources();
        progressDialog = Utils.createLoadingDialogCancelable(getActivity());
        // Pull-to-refresh restarts from the first page through reload.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        return convertView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading starts the first time the fragment becomes visible to the user; hintShown keeps
        // later visibility changes from reloading.
        if (isVisibleToUser && !hintShown) {
            Utils.logDebug("로딩을 시작합니다!");
            reload();
            hintShown = true;
        }
    }
}
