/*
 * Shows a paged list of contests loaded from a server by POST. onCreate shows a loading dialog and
 * requests the first page. Each successful response appends parsed rows, advances the offset and,
 * on the first reply, builds the adapter and scroll listener through initList. When scrolling
 * reaches the last row, a null placeholder row is added and the next page is requested; the
 * response removes it. The fields items, offset, loading, loadingMore and endReached are shared
 * across these callbacks. A swipe refresh clears them all and starts again from zero.
 */
package mc.activity.bottom;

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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.bottom.ContestVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContestActivity extends BaseActivity {

    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.listView) protected RecyclerView mListLV;

    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    private LayoutInflater inflater;

    /**
     * Stays null until initList runs, and doubles as the marker that the list has been set up.
     */
    public LinearLayoutManager layoutManager;
    private ListAdapter adapter;
    private OnLoadMoreListener loadMoreListener;

    /**
     * True while a request is in flight; requestList silently drops calls made while it is set.
     */
    private boolean loading = false;
    /**
     * Set when a load-more starts and cleared once its placeholder is removed, so the scroll
     * listener cannot start a second one meanwhile.
     */
    private boolean loadingMore = false;

    /**
     * A null entry is the progress placeholder; the adapter renders it with the progress layout
     * instead of a contest row.
     */
    private ArrayList<ContestVO> items = new ArrayList<>();

    /**
     * Set when a page comes back empty. It stops scroll-triggered loads until refresh() clears it.
     */
    private boolean endReached = false;

    /**
     * Counts rows actually received and serves as the start index of the next request.
     */
    private int offset = 0;
    private int pageSize = 10;

    /**
     * Shown only for the first load in onCreate; setLoading(false) dismisses it.
     */
    private Dialog loadingDialog;

    /**
     * Runs once: it returns early when the layout manager already exists, and does nothing until
     * the RecyclerView is bound. It is called from onSuccess rather than onCreate, so the list has
     * no adapter before the first successful reply.
     */
    private void initList() {

        if(layoutManager == null) {

            if(mListLV != null) {

                layoutManager = new LinearLayoutManager(getApplicationContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                mListLV.setLayoutManager(layoutManager);

                adapter = new ListAdapter();

                loadMoreListener = new OnLoadMoreListener() {

                    @Override
                    public void onLoadMore() {

                        ContestActivity.this.loadingMore = true;

                        // With pageSize 10 this needs at least 10 rows. For example, a first page
                        // of 7 rows gives 7 > 9 false, so no request is made and the flag is
                        // reset.
                        if(items.size() > 0 && items.size() > pageSize -1 ) { //전체 리스트가 한 페이지보다 많을때만 추가로 불러오기를 한다.

                            // The placeholder is appended before the request so a progress row
                            // shows at the bottom while the page loads.
                            items.add(null);
                            adapter.notifyItemInserted(items.size() - 1);

                            requestList(offset, pageSize);
                        }
                        else {

                            ContestActivity.this.loadingMore = false;
                        }
                    }
                };

                ((SimpleItemAnimator)mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
                mListLV.setAdapter(adapter);

                // Checked on every scroll callback, not only when scrolling stops.
                mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                        super.onScrolled(recyclerView, dx, dy);

                        // Fires once the last row is visible. With 10 rows, a last visible
                        // position of 9 gives 9 <= 9, which triggers the load unless the end was
                        // reached or a load-more is already running.
                        if(items.size() - 1 <= layoutManager.findLastVisibleItemPosition()
                                && !endReached
                                && loadMoreListener != null
                                && !loadingMore)
                        {
                            loadMoreListener.onLoadMore();
                        }
                    }
                });
            }
        }
    }

    private void requestList(int start, int limit) {

        // Allows only one request at a time; a call made while loading is neither queued nor
        // retried.
        if(!loading) {

            setLoading(true);

            RequestParams params = new RequestParams();
            // The user number and token go with every page request, alongside the paging window
            // start and limit.
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", start);
            params.put("limit", limit);

            String getURL = "https://server.example:40398/contests/getAppList";
            // The URL and params are also handed to the response handler, along with the
            // application context.
            HttpHandler.sendPost(this.getApplicationContext(), getURL, params, new CustomJsonHttpResponse(this.getApplicationContext(), getURL, params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // After a failure it shows a toast and clears loading. If a load-more was
                    // running, it removes the trailing null placeholder so the progress row
                    // disappears.
                    super.onFailure(statusCode, headers, throwable, errorResponse);

                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    setLoading(false);

                    if(loadingMore) {

                        if(items.size() > 0 && items.get(items.size() - 1) == null) {

                            items.remove(items.size() - 1);
                            // After removal, items.size() equals the placeholder's former index.
                            adapter.notifyItemRemoved(items.size());
                        }

                        loadingMore = false;
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    // Cleared first, so loading is already false when the load-more check below
                    // runs.
                    setLoading(false);

                    Utils.logDebug("GetList = " + response.toString());

                    if(mListLV != null) {

                        try {

                            JSONArray array = response.getJSONArray("list");

                            int arraySize = array.length();

                            // The offset advances by the rows received, not by pageSize: from 10,
                            // a reply of 4 rows makes it 14. This happens before parsing, so a
                            // JSON error later in the loop still leaves it advanced by the full
                            // count.
                            offset += arraySize;

                            if(loadingMore && !loading) {

                                // The last entry is assumed to be the placeholder added by
                                // onLoadMore. loadingMore stays set if the list is empty.
                                if(items.size() > 0) {

                                    items.remove(items.size() - 1);
                                    adapter.notifyItemRemoved(items.size());

                                    loadingMore = false;
                                }
                            }

                            if(arraySize == 0) { //더이상 불러올 리스트가 없다면 페이징 종료

                                endReached = true;
                            }

                            // The adapter is built on the first successful reply. That is safe
                            // here because mListLV was checked non-null above.
                            if(adapter == null) initList();

                            if(mListLV != null) {

                                for (int i = 0; i < arraySize; i++) {

                                    JSONObject object = array.getJSONObject(i);

                                    // The image field is comma-separated. For "a,b,c,d", image is
                                    // a and image2 is b, and image3 is overwritten by each later
                                    // part, ending as d. A value with no comma fills only the
                                    // first slot.
                                    String imgString = object.optString("image", "");

                                    String image = "";
                                    String image2 = "";
                                    String image3 = "";

                                    if(imgString.length() > 0) {

                                        if(imgString.contains(",")) {

                                            String[] imgArray = imgString.split(",");

                                            if (imgArray != null && imgArray.length > 0) {

                                                for (int j = 0; j < imgArray.length; j++) {

                                                    if (j == 0) {

                                                        image = imgArray[j];
                                                    } else if (j == 1) {

                                                        image2 = imgArray[j];
                                                    } else {

                                                        image3 = imgArray[j];
                                                    }
                                                }
                                            }

                                        }
                                        else {

                                            image = imgString;
                                        }
                                    }

                                    Utils.logDebug("Image 1= " + image);
                                    Utils.logDebug("Image 2= " + image2);
                                    Utils.logDebug("Image 3= " + image3);

                                    // Type 0 passes each prize through the comma formatter and
                                    // adds the points suffix. Other types use the text as it is,
                                    // so prize1 "Bag" and prize3 "Cup" give "Bag, Cup".
                                    String prize1 = Utils.sanitizeString(object.optString("prize1", ""));
                                    String prize2 = Utils.sanitizeString(object.optString("prize2", ""));
                                    String prize3 = Utils.sanitizeString(object.optString("prize3", ""));

                                    // Type also drives the adapter: type 1 shows play overlays on
                                    // the thumbnails.
                                    int type = object.optInt("type", 0);

                                    String prizeString = "";

                                    if(type == 0) {

                                        if(!prize1.equals("")) {

                                            prizeString += Utils.formatStringWithCommas(prize1)+"포인트";
                                        }

                                        if(!prize2.equals("")) {

                                            prizeString += ", "+Utils.formatStringWithCommas(prize2)+"포인트";
                                        }

                                        if(!prize3.equals("")) {

                                            prizeString += ", "+Utils.formatStringWithCommas(prize3)+"포인트";
                                        }

                                    }
                                    else {

                                        if(!prize1.equals("")) {

                                            prizeString += prize1;
                                        }

                                        if(!prize2.equals("")) {

                                            prizeString += ", "+prize2;
                                        }

                                        if(!prize3.equals("")) {

                                            prizeString += ", "+prize3;
                                        }
                                    }

                                    // Missing JSON keys become 0 or an empty string. The argument
                                    // order must match the ContestVO constructor.
                                    items.add(new ContestVO(
                                            object.optInt("contest", 0),
                                            object.optInt("open", 0),
                                            type,
                                            object.optString("title", ""),
                                            object.optString("subject", ""),
                                            object.optString("startDate", ""),
                                            object.optString("endDate", ""),
                                            image,
                                            image2,
                                            image3,
                                            prizeString,
                                            object.optInt("eventType", 0)
                                    ));

                                    // Rows are announced one at a time as they are appended, after
                                    // any placeholder removal.
                                    adapter.notifyItemInserted(items.size() - 1);
                                }
                            }

                            // The empty view appears only when this reply is empty and nothing is
                            // loaded. Otherwise the main layout is restored if an earlier reply
                            // had hidden it.
                            if(arraySize == 0 && items.size() == 0) {

                                //List Empty

                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);

                            } else {

                                if(mMainLayout.getVisibility() == View.GONE) {

                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        catch (JSONException je) {

                            // Rows parsed before the error stay in the list. Visibility is then
                            // decided only by whether any rows exist.
                            je.printStackTrace();

                            if(items.size() == 0) {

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
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
                    // This string-body failure clears loading and calls
                    // AppApplication.onAuthError. Unlike the JSON variant, it leaves items and
                    // loadingMore unchanged.
                    super.onFailure(statusCode, headers, response, e);

                    setLoading(false);
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Passing true only sets the flag. Passing false also stops the swipe spinner and dismisses
     * the first-load dialog.
     */
    private void setLoading(boolean loadingFlag) {

        try {

            if(loadingFlag) {

                loading = true;
            }
            else {

                // A NullPointerException here, such as a null refresh layout, is caught below
                // before loading is cleared, so loading would stay true.
                if(mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
                loading = false;

                if(loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        }
        catch (NullPointerException npe) {

            npe.printStackTrace();
        }
    }

    public void refresh() {

        Utils.logDebug("Refresh = "+loading);

        if(!loading) { //로딩중이 아니라면 리스트를 reset하고서 다시 로드

            if(adapter != null) {

                // Removal is announced with the old size before the list is cleared, because the
                // range must match what the adapter currently shows.
                adapter.notifyItemRangeRemoved(0, items.size());
            }

            items.clear();
            offset = 0;
            endReached = false;
            loadingMore = false;

            // The first page is requested from 0. onSuccess then rebuilds the rows through the
            // existing adapter.
            requestList(0, pageSize);
        }
    }




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The status-bar colour is set before setContentView. ButterKnife binds only after the
        // layout exists.
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_contest);

        ButterKnife.bind(this);

        loadingDialog  = Utils.createCancelableLoadingDialog(this);
        // The dialog opens before the request so it covers the first load. It is closed through
        // setLoading(false) on success or failure.
        loadingDialog.show();

        requestList(offset, pageSize);

        // A pull-to-refresh calls refresh(), which does nothing while a request is running.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refresh();
            }
        });

        mTitleTV.setText("콘테스트");

        Utils.createAppDirectories();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Reads the activity's items list directly, so every change to that list must be followed by a
     * matching notify call.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {

            // A null entry maps to view type 0 (progress) and a real row to type 1.
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Progress holders are skipped because they have nothing to bind.
            if(holder instanceof ListAdapter.ViewHolder) {

                ListAdapter.ViewHolder viewHolder = (ListAdapter.ViewHolder) holder;

                ContestVO contestVO = items.get(position);

                viewHolder.titleTV.setText(contestVO.title);
                viewHolder.dateTV.setText("기간 : "+ contestVO.startDate +" ~ "+contestVO.endDate);

                // When there is no prize, the prize line is hidden entirely instead of showing an
                // empty label.
                if(contestVO.prize.equals("")) {

                    viewHolder.prizeTV.setVisibility(View.GONE);
                } else {
                    viewHolder.prizeTV.setVisibility(View.VISIBLE);
                    viewHolder.prizeTV.setText("상품 : "+contestVO.prize);
                }

                // Closed contests show up to three thumbnails. An empty slot becomes INVISIBLE so
                // the remaining ones keep their grid positions. Open contests show only the
                // subject.
                if(contestVO.open == 0) { //미개시

                    viewHolder.openLayout.setVisibility(View.GONE);
                    viewHolder.closeLayout.setVisibility(View.VISIBLE);

                    if (!contestVO.image1.equals("")) {

                        viewHolder.image1.setVisibility(View.VISIBLE);

                        if (contestVO.type == 1) { //동영상이면 플레이버튼 표시

                            viewHolder.video1.setVisibility(View.VISIBLE);
                        } else {

                            viewHolder.video1.setVisibility(View.GONE);
                        }

                        ImageLoader.getInstance().displayImage(contestVO.image1, viewHolder.image1, AppApplication.plainImageOptions);
                    }
                    else {

                        viewHolder.image1.setVisibility(View.INVISIBLE);
                    }

                    if (!contestVO.image2.equals("")) {

                        viewHolder.image2.setVisibility(View.VISIBLE);

                        if (contestVO.type == 1) { //동영상이면 플레이버튼 표시

                            viewHolder.video2.setVisibility(View.VISIBLE);
                        } else {

                            viewHolder.video2.setVisibility(View.GONE);
                        }

                        ImageLoader.getInstance().displayImage(contestVO.image2, viewHolder.image2, AppApplication.plainImageOptions);
                    }
                    else {

                        viewHolder.image2.setVisibility(View.INVISIBLE);
                    }

                    if (!contestVO.image3.equals("")) {

                        viewHolder.image3.setVisibility(View.VISIBLE);
                        if (contestVO.type == 1) { //동영상이면 플레이버튼 표시

                            viewHolder.video3.setVisibility(View.VISIBLE);
                        } else {

                            viewHolder.video3.setVisibility(View.GONE);
                        }

                        ImageLoader.getInstance().displayImage(contestVO.image3, viewHolder.image3, AppApplication.plainImageOptions);
                    }
                    else {

                        viewHolder.image3.setVisibility(View.INVISIBLE);
                    }
                }
                else { //개시됨

                    viewHolder.openLayout.setVisibility(View.VISIBLE);
                    viewHolder.subjectTV.setText("주제 : "+ contestVO.subject);
                    viewHolder.closeLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The inflater is fetched on first use and cached in the activity field for later
            // rows.
            if (inflater == null) {

                inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder viewHolder;

            if(viewType == 1) {

                // Inflated with a null parent, so the root's XML layout params are not applied.
                // The progress row below is given explicit full-width params for that reason.
                View view = inflater.inflate(R.layout.row_contest, null);
                viewHolder = new ListAdapter.ViewHolder(view);
            }
            else {

                View view = inflater.inflate(R.layout.progress_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

                viewHolder = new ListAdapter.ProgressViewHolder(view);
            }

            return viewHolder;
        }

        @Override
        public int getItemCount() {

            return items.size();
        }

        /**
         * Holds the placeholder row; it needs no fields or binding.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View v) {

                super(v);
            }
        }

        /**
         * One contest row. Its views are bound through ButterKnife, its thumbnail frames are sized
         * from the screen width, and a tap opens the contest's detail screen.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.date) public TextView dateTV;
            @BindView(R.id.prize)
            public TextView prizeTV;
            @BindView(R.id.subject) public TextView subjectTV;

            @BindView(R.id.openLayout) public LinearLayout openLayout;
            @BindView(R.id.closeLayout) public LinearLayout closeLayout;

            @BindView(R.id.imageLayout1) public FrameLayout imageLayout1;
            @BindView(R.id.imageLayout2) public FrameLayout imageLayout2;
            @BindView(R.id.imageLayout3) public FrameLayout imageLayout3;

            @BindView(R.id.image1) public ImageView image1;
            @BindView(R.id.image2) public ImageView image2;
            @BindView(R.id.image3) public ImageView image3;
            @BindView(R.id.video1)
            public ImageView video1;
            @BindView(R.id.video2)
            public ImageView video2;
            @BindView(R.id.video3)
            public ImageView video3;

            @BindView(R.id.cardView) public CardView cardView;

            public ViewHolder(View v) {

                super(v);
                ButterKnife.bind(this, v);

                // Each thumbnail frame gets a third of the screen width minus 10 pixels. On a
                // 1080-pixel screen that is 350, and the play overlays get half of it, 175.
                int width = Utils.getScreenWidth(ContestActivity.this) / 3 - 10;

                imageLayout1.getLayoutParams().height = width;
                imageLayout2.getLayoutParams().height = width;
                imageLayout3.getLayoutParams().height = width;

                video1.getLayoutParams().width = width / 2;
                video1.getLayoutParams().height = width / 2;
                video2.getLayoutParams().width = width / 2;
                video2.getLayoutParams().height = width / 2;
                video3.getLayoutParams().width = width / 2;
                video3.getLayoutParams().height = width / 2;

                // The whole row is clickable, not just the card or an image.
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                Utils.logDebug("Go Acitivyt ?");

                // The item is looked up by the holder's current position at the moment of the tap.
                ContestVO contestVO = items.get(getPosition());

                int contestId = contestVO.contest;
                String title = contestVO.title;
                String subject = contestVO.subject;

                // The detail screen receives the title, subject, contest id and open flag as
                // extras.
                Intent intent = new Intent(ContestActivity.this, ContestDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("subject", subject);
                intent.putExtra("contest", contestId);
                intent.putExtra("open", contestVO.open);

                startActivity(intent);
            }
        }
    }

    /**
     * Bound by ButterKnife to the back button; it closes this screen.
     */
    @OnClick(R.id.back)
    protected void back() {

        finish();
    }
}
