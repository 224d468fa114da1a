/*
 * Shows a pull-to-refresh, paged list of donation entries fetched from a server, and opens a
 * detail screen when a row is tapped. onCreateView binds the views, sets up the list once through
 * setupList and asks for the first page. requestList posts an offset and a page size, and its
 * success callback appends rows to items, which the inner adapter reads directly. Scrolling to the
 * last row appends a null loading row and requests the page at loadedCount; the loading flag keeps
 * one request in flight at a time. refresh clears all paging state and reloads from offset zero.
 */
package mc.fragment.main;

import android.app.Activity;
import android.app.Dialog;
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

import mc.activity.adopt.AdoptDetailActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.vo.SocietyVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainDonationFragment extends Fragment {

    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.noDataText)
    protected TextView mNoDataTV;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.reserv)
    protected TextView mReservTV;

    /**
     * setupList treats null here as meaning the list still needs its manager, adapter and scroll
     * listener.
     */
    public LinearLayoutManager layoutManager;
    private Dialog loadingDialog;

    private OnRecyclerViewScrollListener scrollListener;
    private ListAdapter adapter;
    /**
     * True from the moment a request is sent until one of its callbacks runs; requestList and
     * refresh do nothing while it is set.
     */
    private boolean loading = false;
    /**
     * Tracks whether items currently ends with the null loading row, so at most one such row is
     * added.
     */
    private boolean showingProgress = false;

    private LayoutInflater inflater;

    /**
     * Holds the loaded rows in server order, plus at most one trailing null for the loading row.
     * The adapter reads this list directly, so every change must be followed by the matching
     * notify call.
     */
    private ArrayList<SocietyVO> items = new ArrayList<>();
    /**
     * Offset for the next page: the total number of rows received so far, not counting the loading
     * row.
     */
    private int loadedCount = 0;
    private int pageSize = 10;
    /**
     * Set once a page comes back empty; it stops further page requests until refresh resets it.
     */
    private boolean noMoreData;

    /**
     * Runs its body only when layoutManager is null and the list view is bound, so each new view
     * gets this setup once.
     */
    private void setupList() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            mListLV.setHasFixedSize(true);
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mListLV.setLayoutManager(layoutManager);

            adapter = new ListAdapter();
            mListLV.setAdapter(adapter);

            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                private int hiddenOffset = 0;
                private boolean visible = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // This is checked before this call's dy is added, so the switch happens on the
                    // call after the total passes 20. With the list visible and dy of 8 each time,
                    // the total reaches 24 on the third call, and the hide fires on the fourth.
                    if (hiddenOffset > 20 && visible) {   // Hide
                        Utils.logDebug("Recycle Hide");

                        if (scrollListener != null) {
                            scrollListener.onHide();
                            // mReservTV is hidden or shown only when a scroll listener is set;
                            // otherwise only the internal state flips.
                            mReservTV.setVisibility(View.GONE);
                        }

                        visible = false;
                        hiddenOffset = 0;

                    } else if (hiddenOffset < -20 && !visible) {     // Show
                        Utils.logDebug("Recycle Show");

                        if (scrollListener != null) {
                            scrollListener.onShow();
                            mReservTV.setVisibility(View.VISIBLE);
                        }

                        visible = true;
                        hiddenOffset = 0;
                    }

                    // only accumulate scrolling that goes against the current state
                    if ((visible && dy > 0) || (!visible && dy < 0)) hiddenOffset += dy;

                    // at the end of the list, show the loading row and request the next page
                    if (!loading && !noMoreData && dy > 0 && items.size() > 0
                            && layoutManager.findLastVisibleItemPosition() >= items.size() - 1) {
                        // Example: with ten rows and the last visible index at 9, a null is
                        // appended at index 10 and the request asks for start 10, limit 10. Later
                        // scroll events skip this block while loading is true.
                        if (!showingProgress) {
                            items.add(null);
                            adapter.notifyItemInserted(items.size() - 1);
                            showingProgress = true;
                        }
                        requestList(loadedCount, pageSize);
                    }
                }
            });
        }
    }

    /**
     * The adapter uses the inflater given here to build rows; if it is null, the adapter gets one
     * from the activity instead.
     */
    public static MainDonationFragment newInstance(LayoutInflater inflater) {
        MainDonationFragment fragment = new MainDonationFragment();
        fragment.inflater = inflater;

        return fragment;
    }

    /**
     * Ignored while a request is in flight. start and limit go to the server as an offset and a
     * page size, along with the user's number and token from AppApplication.
     */
    private void requestList(int startPos, int count) {
        if (!loading) {
            setLoading(true);

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", startPos);
            params.put("limit", count);

            final String url = "https://api.example:40398/adopt/getSocietyList";
            HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    setLoading(false);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    // Clearing loading first is what lets the check below remove the loading row.
                    setLoading(false);

                    Utils.logDebug("MainDonationFragment = " + response.toString());

                    // If the list view was never bound, the response is dropped and loadedCount is
                    // left unchanged.
                    if (mListLV != null) {
                        try {
                            // A response without a list array throws here, before loadedCount
                            // changes, and control passes to the catch below.
                            JSONArray arr = response.getJSONArray("list");
                            int length = arr.length();
                            loadedCount += length;

                            if (showingProgress && !loading && items.size() > 0) {
                                // After the removal, items.size() equals the removed row's former
                                // index, which is the position notifyItemRemoved needs.
                                items.remove(items.size() - 1);
                                adapter.notifyItemRemoved(items.size());

                                showingProgress = false;
                            }

                            // An empty page means the server has nothing past loadedCount, so
                            // further scrolling stops requesting pages.
                            if (length == 0) {
                                noMoreData = true;
                            }

                            if (adapter == null) {
                                setupList();
                            }

                            if (mListLV != null) {
                                Date d = new Date();

                                SocietyVO vo;
                                JSONObject obj;
                                for (int i=0; i<length; i++) {
                                    obj = arr.getJSONObject(i);
                                    // Missing numeric keys become 0 and missing strings become
                                    // empty before sanitizing, so a partial object still produces
                                    // a row.
                                    vo = new SocietyVO(obj.optInt("no", 0), Utils.sanitizeString(obj.optString("title", "")), Utils.sanitizeString(obj.optString("location", "")),
                                            Utils.sanitizeString(obj.optString("call", "")), obj.optInt("totalPoint", 0), obj.optInt("maxPoint", 0), obj.optInt("nowPoint", 0),
                                            obj.optInt("safeCnt", 0), obj.optInt("foundCnt", 0), obj.optInt("donationCnt", 0), Utils.sanitizeString(obj.optString("image", "")));
                                    items.add(vo);
                                    adapter.notifyItemInserted(items.size() - 1);
                                }
                            }

                            // The empty view appears only when both this page and the whole list
                            // are empty; an empty later page keeps the existing rows visible.
                            if (length == 0 && items.size() == 0) {
                                mMainLayout.setVisibility(LinearLayout.GONE);
                                mNodataLayout.setVisibility(RelativeLayout.VISIBLE);

                            } else if (mMainLayout.getVisibility() == LinearLayout.GONE) {
                                mMainLayout.setVisibility(LinearLayout.VISIBLE);
                                mNodataLayout.setVisibility(RelativeLayout.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                            // The same visibility rule applies when parsing fails: the empty view
                            // appears only if nothing was loaded before.
                            if (items.size() == 0) {
                                mMainLayout.setVisibility(LinearLayout.GONE);
                                mNodataLayout.setVisibility(RelativeLayout.VISIBLE);

                            } else if (mMainLayout.getVisibility() == LinearLayout.GONE) {
                                mMainLayout.setVisibility(LinearLayout.VISIBLE);
                                mNodataLayout.setVisibility(RelativeLayout.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);
                }
            });
        }
    }

    /**
     * Setting true only raises the flag. Clearing it also stops the pull-to-refresh spinner and
     * dismisses the loading dialog if it is showing; a NullPointerException from these calls is
     * caught and printed.
     */
    private void setLoading(boolean loading) {
        try {
            if (loading) {
                this.loading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                this.loading = false;

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while a request is running, so a pull during a page load is ignored.
     */
    public void refresh() {
        if (!loading) {
            if (adapter != null) {
                // This is announced before the clear so the removal range uses the old size,
                // loading row included.
                adapter.notifyItemRangeRemoved(0, items.size());
            }

            items.clear();
            loadedCount = 0;
            showingProgress = false;
            noMoreData = false;

            requestList(0, pageSize);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to happen before setupList, because setupList needs mListLV.
        View view = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, view);
        // Forces setupList to rebuild the manager, adapter and scroll listener for this new view,
        // even when items survived from an earlier view.
        layoutManager = null;
        setupList();

        // When no rows are held, the first page is requested before loadingDialog exists.
        // setLoading checks it for null.
        if (items.isEmpty()) {
            // Rows already held from an earlier view are shown again without a new request.
            requestList(0, pageSize);
        }
        loadingDialog = Utils.createLoadingDialog(getActivity());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        return view;
    }

    /**
     * Draws items with two row types, a data row and a loading row, and reads items and inflater
     * from the enclosing fragment.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.mainLayout)
            public FrameLayout mainLayout;
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.safeCount)
            public TextView safeCountTV;
            @BindView(R.id.totalPoint)
            public TextView totalPointTV;
            @BindView(R.id.donationCount)
            public TextView donationCountTV;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

                view.setOnClickListener(this);

                // The image height follows the screen width at a ratio of 1.7: a 1080-pixel-wide
                // screen gives (int)(1080 / 1.7) = 635. The params object is changed in place
                // before the row is laid out.
                int width = Utils.getScreenWidth(getActivity());
                ViewGroup.LayoutParams p = imageIV.getLayoutParams();
                p.height = (int) (width / 1.7);
            }

            @Override
            public void onClick(View view) {
                // getPosition gives the row's adapter position; loading rows have no click
                // listener, so clicks come only from data rows.
                final int position = getPosition();
                SocietyVO item = items.get(position);

                Intent intent = new Intent(getActivity(), AdoptDetailActivity.class);
                // The detail screen receives the entry's number under the key "adopt".
                intent.putExtra("adopt", item.no);
                startActivity(intent);
            }
        }

        // a null entry stands for the loading row
        @Override
        public int getItemViewType(int position) {
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Loading rows have nothing to bind.
            if (holder instanceof ViewHolder) {
                ViewHolder h = (ViewHolder) holder;
                SocietyVO vo = items.get(position);

                ImageLoader.getInstance().displayImage(vo.image, h.imageIV, AppApplication.plainImageOptions);
                h.titleTV.setText(vo.title);
                h.safeCountTV.setText(" ( " + vo.safeCount + "마리 보호 중 )");
                // Point and participation counts go through Utils.formatIntWithCommas before the
                // fixed labels are added.
                h.totalPointTV.setText("누적모금 : " + Utils.formatIntWithCommas(vo.totalPoint) + "P");
                h.donationCountTV.setText("모금참여 : " + Utils.formatIntWithCommas(vo.donationCount) + "회");
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Falls back to the activity's inflater when newInstance was given none or the
            // fragment was created another way.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder viewHolder;
            // viewType 1 is a data row. Any other value, which getItemViewType gives only as 0, is
            // the loading row.
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.row_main_donation, null);
                viewHolder = new ViewHolder(view);

            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                // Inflating with a null parent leaves the view without list layout params, so the
                // loading row gets full width and its own height set explicitly.
                RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(param);

                viewHolder = new ProgressViewHolder(view);
            }

            return viewHolder;
        }

        @Override
        public int getItemCount() {
            // The count includes the trailing loading row when it is present.
            return items.size();
        }
    }
}
