/*
 * Shows a paged, pull-to-refresh list of story posts fetched by POST from a server, filtered by an
 * adopt type kept in the fragment arguments. onCreateView asks for the first page; each successful
 * response appends rows to the shared items list and adapter, and the first one also sets up the
 * RecyclerView through initList. Scrolling to the last row calls the load-more listener, which
 * appends a null placeholder row and requests the next page from loadedCount; the response removes
 * the placeholder. The flags isRequesting, isLoadingMore and isLastPage, shared by the scroll
 * listener, the callbacks and reload, keep one request at a time and stop paging after an empty
 * page.
 */
package mc.fragment.donation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.adopt.AdoptBoardActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.AdoptVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DonationHistoryListFargment extends Fragment {

    /**
     * Raised when a request is sent and cleared by its callbacks; requestList ignores any call
     * made while it is set.
     */
    private boolean isRequesting = false;
    /**
     * Set while a next-page load is pending, when a null placeholder sits at the end of items; it
     * also keeps the scroll listener from starting another load.
     */
    private boolean isLoadingMore = false;
    /**
     * Rows in server order; a null entry is the progress row.
     */
    private ArrayList<AdoptVO> items = new ArrayList<>();
    /**
     * Set once a response brings zero rows; the scroll listener then stops asking for pages until
     * reload clears it.
     */
    private boolean isLastPage = false;
    /**
     * Total rows received so far, used as the start offset of the next page request.
     */
    private int loadedCount = 0;
    /**
     * Rows asked for per request; with fewer rows than this in total, onLoadMore requests nothing
     * more.
     */
    private int pageSize = 10;
    /**
     * Set by newInstance, or filled from the activity the first time a row is created.
     */
    private LayoutInflater inflater;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Sent as the adopt request parameter; also stored in the arguments bundle and read back in
     * onCreateView.
     */
    private int adoptType = 0;

    public LinearLayoutManager layoutManager;
    private ListAdapter adapter;
    private Dialog loadingDialog;


    private DisplayImageOptions imageOptions;

    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.noDataText)
    protected TextView mNoDataTV;
    @BindView(R.id.reserv)
    protected TextView mReservTV;


    /**
     * Image options shared by every row: cached in memory and on disk, corners rounded with radius
     * 10, one placeholder for loading, failure and an empty URI, and decoded as RGB_565, which
     * uses two bytes per pixel instead of four.
     */
    public DonationHistoryListFargment(){
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.resetViewBeforeLoading(true);
        builder.displayer(new RoundedBitmapDisplayer(10));
        builder.showImageOnFail(R.drawable.profile_loading);
        builder.showImageOnLoading(R.drawable.profile_loading);
        builder.showImageForEmptyUri(R.drawable.profile_loading);

        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.bitmapConfig(Bitmap.Config.RGB_565);

        imageOptions = builder.build();
    }

    /**
     * Runs its setup only while layoutManager is still null and the view is bound. It is called
     * from the first successful response, so until then the RecyclerView has no layout manager or
     * adapter.
     */
    private void initList() {
        if (this.layoutManager == null && mListLV != null) {
            this.layoutManager = new LinearLayoutManager(this.getActivity());
            this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setHasFixedSize(true);
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mListLV.setLayoutManager(this.layoutManager);
            this.adapter = new ListAdapter();
            this.loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    isLoadingMore = true;

                    // Loads more only when at least pageSize rows are present, that is 10 or more;
                    // with 7 rows the first page was short, so the flag is reset and nothing is
                    // requested.
                    if (!(DonationHistoryListFargment.this.items.size() > 0 && DonationHistoryListFargment.this.items.size() > (pageSize - 1))) {
                        isLoadingMore = false;
                        return;
                    }

                    // null entry shows the progress row while the next page loads
                    items.add(null);
                    adapter.notifyItemInserted(items.size() - 1);
                    // Asks for the next page at the current offset; after one full page that is
                    // start 10, limit 10.
                    requestList(loadedCount, pageSize);
                }
            };
            mListLV.setAdapter(this.adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Fires when the last row is visible: with 10 items and last visible position
                    // 9, 9 <= 9 holds. The placeholder then makes the size 11, and isLoadingMore
                    // blocks a second call meanwhile.
                    if ((DonationHistoryListFargment.this.items.size() - 1) <= DonationHistoryListFargment.this.layoutManager.findLastVisibleItemPosition()) {
                        if (DonationHistoryListFargment.this.isLastPage || loadMoreListener == null)
                            return;
                        if (!DonationHistoryListFargment.this.isLoadingMore)
                            loadMoreListener.onLoadMore();
                    }

                }
            });
        }
    }

    /**
     * The inflater is held only on this instance, while adoptType also goes into the arguments, so
     * a fragment recreated by the system keeps the type and gets its inflater in
     * onCreateViewHolder.
     */
    public static DonationHistoryListFargment newInstance(LayoutInflater inflater, int adoptType) {
        DonationHistoryListFargment f = new DonationHistoryListFargment();
        f.inflater = inflater;
        f.adoptType = adoptType;
        Bundle args = new Bundle();
        args.putInt("adoptType", adoptType);
        f.setArguments(args);
        return f;
    }


    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the null progress placeholder and 1 a data row; onCreateViewHolder picks
            // the layout by this value.
            return (items.get(position) == null) ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Progress rows carry no data, so only data holders are filled.
            if (holder instanceof ViewHolder) {
                ViewHolder boastTextViewHolder = (ViewHolder) holder;
                AdoptVO vo = items.get(position);
                boastTextViewHolder.titleTV.setText(Utils.sanitizeString(vo.title));
                boastTextViewHolder.countTV.setText("조회 " + Integer.toString(vo.count));
                boastTextViewHolder.commentCountTV.setText(Integer.toString(vo.commentCount));
                // Hides the image when the value is empty or the literal text null, and shows it
                // again otherwise because holders are reused.
                if (vo.image.equals("null") || vo.image.equals("")) {
                    boastTextViewHolder.imageIV.setVisibility(View.GONE);
                } else {
                    boastTextViewHolder.imageIV.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(vo.image, boastTextViewHolder.imageIV, imageOptions);
                }
                boastTextViewHolder.nickTV.setText(vo.nick);
                boastTextViewHolder.dateTV.setText(vo.date);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Covers fragments created without newInstance, where no inflater was handed in.
            if (DonationHistoryListFargment.this.inflater == null) {
                DonationHistoryListFargment.this.inflater = (LayoutInflater) DonationHistoryListFargment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder viewHolder;

            if (viewType == 1) {
                View v = DonationHistoryListFargment.this.inflater.inflate(R.layout.row_story_list, null);
                viewHolder = new ViewHolder(v);
            } else {
                View v = DonationHistoryListFargment.this.inflater.inflate(R.layout.progress_item, null);
                // The row is inflated with no parent, so it gets full-width layout params here.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(v);
            }
            return viewHolder;
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            /**
             * Instantiates a new view holder.
             */
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.nick)
            public TextView nickTV;
            @BindView(R.id.date)
            public TextView dateTV;
            @BindView(R.id.count)
            public TextView countTV;
            @BindView(R.id.commentCnt)
            public TextView commentCountTV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Makes the image a square one fifth of the screen width; if Utils.getScreenWidth
                // returns 1080, that is 216 by 216.
                int width = Utils.getScreenWidth(DonationHistoryListFargment.this.getActivity()) / 5;
                imageIV.getLayoutParams().width = width;
                imageIV.getLayoutParams().height = width;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {


                // Opens the board screen for the clicked row's story id, with type 1 and a fixed
                // title.
                AdoptVO vo = items.get(getPosition());
                Intent intent = new Intent(getActivity(), AdoptBoardActivity.class);

                intent.putExtra("type", 1);
                intent.putExtra("target", vo.story);
                intent.putExtra("title", "스토리");
                startActivity(intent);

            }
        }
    }


    /**
     * Posts start, limit and adoptType and fills items from the response; returns at once while
     * another request is in flight.
     */
    private void requestList(int start, int limit) {
        if (isRequesting)
            return;
        setRequesting(true);

        final RequestParams params = new RequestParams();
        params.put("start", start);
        params.put("limit", limit);
        params.put("adopt", adoptType);

        HttpHandler.sendPost(getActivity(), "https://api.example:40398/adopt/donationStoryList", params, new CustomJsonHttpResponse(getActivity(), "https://api.example:40398/adopt/donationStoryList", params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                setRequesting(false);
                // Drops the placeholder only when a next-page load added one, so a failed first
                // load leaves the list as it is.
                if (isLoadingMore && items.size() > 0 && items.get(items.size() - 1) == null) {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                }
                isLoadingMore = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // Cleared before parsing; this is what lets the isRequesting test below pass.
                setRequesting(false);

                Utils.logDebug("DonationList = " + response.toString());

                if (mListLV != null) {

                    try {

                        JSONArray jsonArray = response.getJSONArray("list");
                        int itemCount = jsonArray.length();
                        // The offset grows by the rows actually received, so a 10-row second page
                        // moves the next start from 10 to 20.
                        loadedCount += itemCount;
                        // Removes the trailing null placeholder before new rows are appended, so
                        // it does not end up between pages.
                        if (isLoadingMore == true && isRequesting == false && items.size() > 0) {
                            items.remove(items.size() - 1);
                            adapter.notifyItemRemoved(items.size());
                            isLoadingMore = false;
                        }

                        if (itemCount == 0) {
                            // An empty page ends paging; the scroll listener then stops calling
                            // onLoadMore.
                            isLastPage = true;
                        }

                        if (adapter == null) {
                            // The first successful response builds the adapter and scroll
                            // handling; later responses reuse them.
                            initList();
                        }
                        if (mListLV != null) {
                            // Today and each row's day are compared as yy.MM.dd text in the device
                            // time zone, so a row counts as today by calendar day, not by the last
                            // 24 hours.
                            Date currentTime = new Date();
                            SimpleDateFormat dateFormatter = new SimpleDateFormat("yy.MM.dd");
                            for (int i = 0; i < itemCount; i++) {
                                JSONObject jitem = jsonArray.getJSONObject(i);
                                // A missing time falls back to 0 milliseconds; a missing date
                                // object throws and ends parsing.
                                long dateLong = jitem.getJSONObject("date").optLong("time", 0);
                                String date = "";
                                // items from today show only the time
                                if (dateFormatter.format(currentTime).equals(dateFormatter.format(new Date(dateLong)))) {
                                    date = new SimpleDateFormat("HH:mm").format(dateLong);
                                } else {
                                    date = dateFormatter.format(dateLong);
                                }
                                // Title and nick are sanitised here; the image value and counts
                                // are taken as sent, with 0 for missing counts and empty text for
                                // a missing image.
                                AdoptVO item = new AdoptVO(jitem.optInt("story", 0),
                                        Utils.sanitizeStringValue(jitem.optString("title", "")),
                                        Utils.sanitizeStringValue(jitem.optString("nick", "")),
                                        jitem.optString("image", ""), date, jitem.optInt("cnt", 0),
                                        jitem.optInt("commentCnt", 0));

                                items.add(item);
                                adapter.notifyItemInserted(items.size() - 1);
                            }
                        }

                        // The empty-state layout appears only when nothing at all is loaded; an
                        // empty later page keeps the rows already shown.
                        if (itemCount == 0 && items.size() == 0) {
                            mMainLayout.setVisibility(View.GONE);
                            mNodataLayout.setVisibility(View.VISIBLE);

                        } else {
                            if (mMainLayout.getVisibility() == View.GONE) {
                                mMainLayout.setVisibility(View.VISIBLE);
                                mNodataLayout.setVisibility(View.GONE);
                            }
                        }

                    } catch (JSONException e) {
                        // Reached when the list or a row's date object is missing; rows added
                        // before the failing one stay, and the visibility rules below match the
                        // success path.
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
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                setRequesting(false);
                // This failure variant goes to AppApplication.onAuthError instead of showing the
                // connection toast.
                AppApplication.onAuthError(getActivity());
            }
        });
    }

    /**
     * true only raises the flag; false also stops the pull-to-refresh spinner and dismisses the
     * loading dialog. A NullPointerException from an unbound view is printed and swallowed.
     */
    private void setRequesting(boolean refresh) {
        try {
            if (refresh) {
                isRequesting = true;

            } else {
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
                isRequesting = false;
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts over from offset 0 with the paging state reset; ignored while a request is in flight.
     */
    public void reload() {
        if (!isRequesting) {
            if (adapter != null)
                adapter.notifyItemRangeRemoved(0, items.size());
            items.clear();

            loadedCount = 0;
            isLastPage = false;
            isLoadingMore = false;
            requestList(0, pageSize);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_boast_text, null);
        ButterKnife.bind(this, v);

        // Arguments take precedence so the type survives recreation; without them the value set by
        // newInstance stays.
        if (getArguments() != null)
            adoptType = getArguments().getInt("adoptType", adoptType);

        // The first page is requested before the list is set up; initList runs when it arrives.
        requestList(0, pageSize);
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture restarts the list from the first page.
                reload();
            }
        });

        mNoDataTV.setText("아직 이야기가 없습니다.");
        return v;
    }
}
