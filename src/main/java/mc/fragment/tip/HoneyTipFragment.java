/*
 * Shows a paged, pull-to-refresh list of posts fetched by POST request, with a ranked row layout
 * when bestMode is 1 and a regular one otherwise. onCreateView binds the views and sends the first
 * request. The first successful response builds the adapter through initList, and each response
 * appends rows to items and advances offset by the number received. Scrolling to the last row adds
 * a null placeholder, drawn as a progress row, and requests the next page; the response removes it
 * again. The loading flag lets one request run at a time, so refresh, setKeyword and setCategory
 * send nothing while a request is pending.
 */
package mc.fragment.tip;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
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

import mc.activity.boast.BoastNewDetailActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.vo.boast.BoastVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoneyTipFragment extends Fragment {

    private LayoutInflater inflater = null;
    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    /**
     * Created only in initList, which first runs on a successful response, so it stays null until
     * data has arrived.
     */
    private ListAdapter adapter = null;
    /**
     * Its null check makes initList run once, and the scroll listener reads it to find the last
     * visible row.
     */
    public LinearLayoutManager layoutManager;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    private OnLoadMoreListener loadMoreListener = null;
    /**
     * Set when loadTips sends a request and cleared by setLoading(false) in a response callback.
     * While it is set, loadTips and refresh return without sending anything.
     */
    private boolean loading = false;
    /**
     * Set while a next-page load is under way. When onLoadMore goes ahead, a null placeholder sits
     * at the end of items until the response handling removes it, and the scroll listener will not
     * ask for another page.
     */
    private boolean loadingMore = false;
    /**
     * The adapter reads this list directly. A null entry stands for the progress row.
     */
    private ArrayList<BoastVO> items = new ArrayList<>();
    /**
     * Set when a response returns zero rows. The scroll listener then stops requesting pages until
     * refresh or resetList clears it.
     */
    private boolean noMoreData = false;
    /**
     * Start index for the next page, advanced by the row count of each response. Two pages of 10
     * give 20, and a following 7-row page makes it 27.
     */
    private int offset = 0;
    private int pageSize = 10;

    private Dialog progressDialog = null;
    /**
     * Sent as tp and passed on to the detail screen. When it is 2, regular rows show the category
     * label.
     */
    private int type= 0;

    /**
     * Sent as bp. A value of 1 picks the ranked row layout and leaves the list without the scroll
     * listener, so that mode neither loads further pages nor reports scroll direction.
     */
    private int bestMode = 0;

    /**
     * Sent as ct. It starts at 4 and setCategory replaces it.
     */
    private int category = 4;
    private String keyword = "";

    /**
     * Told when the list has scrolled far enough down or up. Only newInstance sets it, so a
     * fragment re-created without it has none.
     */
    private OnRecyclerViewScrollListener scrollListener;

    private DisplayImageOptions imageOptions = null;

    /**
     * Image options are built once per fragment and shared by every row. Images are cached in
     * memory and on disk, drawn with corners rounded at radius 10, scaled to the target view size
     * and decoded as RGB_565. One placeholder drawable serves while loading, on failure and for an
     * empty URI.
     */
    public HoneyTipFragment(){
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


    private void initList() {
        // Runs only once per fragment, and only after the views are bound. Later calls fall
        // through.
        if (layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            // Asks for a page only if items already holds at least a full page of pageSize rows
            // (10). A shorter list means the first page was the last, so loadingMore is cleared
            // again.
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    if(items.size() > 0 && items.size() > pageSize - 1) {
                        // load more
                        items.add(null);
                        adapter.notifyItemInserted(items.size() - 1);
                        loadTips(offset, pageSize);
                    } else {
                        loadingMore = false;
                    }
                }
            };
            ((SimpleItemAnimator)mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListLV.setAdapter(adapter);
            if(bestMode != 1)mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                // Distance scrolled toward the next show or hide since the last one.
                private int scrollDistance = 0;
                private boolean controlsVisible = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // With controls visible and a dy of 8 on each call, the check sees 0, 8, 16,
                    // and then 24 on the fourth call. That passes 20, reports onScrollDown and
                    // resets the count to 0.
                    if (scrollDistance > 20 && controlsVisible) {		// 아래로 스크롤 //
                        Utils.logDebug("Recycle Hide");
                        if(scrollListener != null)scrollListener.onScrollDown();
                        controlsVisible = false;
                        scrollDistance = 0;
                    } else if (scrollDistance < -20 && !controlsVisible) {		// 위로 스크롤 //
                        Utils.logDebug("Recycle Show");
                        if(scrollListener != null)scrollListener.onScrollUp();
                        controlsVisible = true;
                        scrollDistance = 0;
                    }

                    // Fires when the final item is visible, for example a last visible position of
                    // 9 or more with 10 items. A trailing placeholder counts as an item, but
                    // loadingMore then blocks a second request.
                    if (items.size() -1 <= layoutManager.findLastVisibleItemPosition() && !noMoreData) {
                        //bottom of list!

                        if (loadMoreListener != null && !loadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }

                    // Only movement in the direction that would flip the controls is added.
                    // Movement the other way is ignored rather than subtracted.
                    if ((controlsVisible && dy>0) || (!controlsVisible && dy<0)) {
                        scrollDistance += dy;
                    }
                }
            });
        }
    }

    /**
     * Used by the search dialog. Empties items, resets the paging state and requests the first
     * page again.
     */
    private void resetList() {
        adapter.notifyItemRangeRemoved(0, this.items.size());
        items.clear();
        offset = 0;
        noMoreData = false;
        loadingMore = false;
        loadTips(0, pageSize);
    }

    /**
     * type and bestMode are also kept in the arguments. A fragment that the framework re-creates
     * through the empty constructor gets them back in onCreateView, but no listener.
     */
    public static HoneyTipFragment newInstance(LayoutInflater _inflater, int _type, int _bestMode, OnRecyclerViewScrollListener listener) {
        HoneyTipFragment selContent = new HoneyTipFragment();
        // The adapter builds its rows with this inflater. When it is null, the adapter asks the
        // activity for one.
        selContent.inflater = _inflater;
        selContent.type = _type;
        selContent.bestMode = _bestMode;
        selContent.scrollListener = listener;
        Bundle args = new Bundle();
        args.putInt("type", _type);
        args.putInt("bestMode", _bestMode);
        selContent.setArguments(args);
        return selContent;
    }

    private Dialog searchDialog = null;
    private EditText searchText = null;
    private String searchKeyword = null;

    /**
     * Builds a cancelable popup dialog without a title bar and wires its close and search buttons.
     */
    private void initSearchDialog(){
        this.searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        this.searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.searchDialog.setCancelable(true);
        this.searchDialog.setContentView(R.layout.dialog_shop_mall_search);

        this.searchText = (EditText) this.searchDialog.findViewById(R.id.searchText);

        /* 닫기 */
        this.searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });

        /* 검색 */
        this.searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search stores the typed text, closes the dialog and reloads the list from the
                // first page.
                searchKeyword = searchText.getText().toString();

                searchDialog.dismiss();

                resetList();
            }
        });
    }

    /**
     * Sends one page request with the user number, token, paging window, keyword, type, bestMode
     * and category. A call made while another request is pending is dropped, not queued.
     */
    private void loadTips(int start, int size) {

        if(loading) {
            return;
        }

        setLoading(true);

        RequestParams params = new RequestParams();

        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        // start is offset for a next page and 0 for a fresh list; limit is always pageSize here.
        params.put("start", start);
        params.put("limit", size);
        params.put("search", this.keyword);
        params.put("tp", type);
        params.put("bp", this.bestMode);

        params.put("ct", this.category);

        HttpHandler.sendPost(getActivity(), "https://api.example:40398/boast/getHoneyTipList", params, new CustomJsonHttpResponse(getActivity(), "https://api.example:40398/boast/getHoneyTipList", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                setLoading(false);
                if(loadingMore && adapter != null && items.size() > 0 && items.get(items.size() - 1) == null) {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                }
                loadingMore = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // loading is cleared before parsing, so the check further down depends only on
                // whether a next-page load is under way.
                setLoading(false);
                Utils.logDebug("TipList ," + type + ", " + bestMode + " = " + response.toString());
                // Nothing is parsed when the views are not bound.
                if(mListLV != null) {
                    try {
                        // A response without a list array throws JSONException and goes to the
                        // catch below with offset and items unchanged.
                        JSONArray list = response.getJSONArray("list");
                        int cnt = list.length();
                        int startPosition = offset;
                        // offset moves past every row received, whether or not all of them parse
                        // below.
                        offset += cnt;
                        // Drops the trailing placeholder that onLoadMore added. This happens
                        // before new rows are appended, so they follow the last real row.
                        if(loadingMore && !loading) {
                            /* loading more 로 추가했던 progress 항목 제거 */
                            if(items.size() > 0) {
                                items.remove(items.size() - 1);
                                adapter.notifyItemRemoved(items.size());
                                loadingMore = false;
                            }
                        }
                        if(cnt == 0) {
                            noMoreData = true;
                        }
                        // The first successful response creates the adapter and the scroll
                        // listener.
                        if(adapter == null) {
                            initList();
                        }
                        if(mListLV != null) {
                            // One current date is taken for the whole page, so every row is
                            // compared against the same day.
                            Date toDay = new Date();
                            for(int i=0;i<cnt;i++){
                                JSONObject r = list.getJSONObject(i);
                                // db_regi must be an object, or the loop stops with a
                                // JSONException and keeps the rows already added. A missing time
                                // becomes 0, the epoch.
                                long dbregi_time = r.getJSONObject("db_regi").optLong("time", 0);
                                String date = "";
                                SimpleDateFormat data_sdf = new SimpleDateFormat("yy.MM.dd.");
                                SimpleDateFormat time_sdf = new SimpleDateFormat("HH:mm");
                                String toDay_date = data_sdf.format(toDay);
                                String item_date = data_sdf.format(new Date(dbregi_time));

                                // A row from today shows only its HH:mm time, such as 14:05. A row
                                // from any other day shows yy.MM.dd. with a trailing dot. Both use
                                // the device's default time zone.
                                if(toDay_date.equals(item_date)){
                                    date = time_sdf.format(dbregi_time);
                                }else{
                                    String time = new SimpleDateFormat("yy.MM.dd.").format(dbregi_time);
                                    date = time;
                                }

                                // Missing fields fall back to 0 or an empty string. org.json
                                // returns a JSON null image as the text null, which the adapter
                                // checks for.
                                BoastVO data = new BoastVO(r.optInt("bst", 0),
                                                           r.optInt("tp", 0),
                                        r.optString("title", ""),
                                        r.optString("content", ""),
                                        r.optString("image", ""),
                                        r.optString("nick", ""),
                                        date,
                                        r.optInt("cnt", 0),
                                        r.optInt("commentCnt", 0),
                                        r.optInt("likeCnt", 0));
                                items.add(data);
                                adapter.notifyItemInserted(items.size() - 1);
                            }
                        }

                        Utils.logDebug("JoaSize = " + list.length());
                        Utils.logDebug("BoastSize = " + items.size());

                        // The empty-state layout replaces the list only when this response had no
                        // rows and nothing was loaded before. Otherwise the list is shown again if
                        // it had been hidden.
                        if(cnt == 0 && items.size() == 0){
                            Utils.logDebug("여기입니까?;");

                            mMainLayout.setVisibility(View.GONE);
                            mNodataLayout.setVisibility(View.VISIBLE);

                        }else{
                            if(mMainLayout.getVisibility() == View.GONE){
                                mMainLayout.setVisibility(View.VISIBLE);
                                mNodataLayout.setVisibility(View.GONE);
                            }
                        }


                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Utils.logDebug("Boiast Exception");
                        // After a parse error, the same visibility rule runs on whatever items now
                        // holds.
                        if(items.size() == 0){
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
                super.onFailure(statusCode, headers, responseString, throwable);
                setLoading(false);
                AppApplication.onAuthError(getActivity());
            }
        });
    }

    /**
     * Turning loading on only sets the flag. Turning it off also stops the swipe-refresh spinner
     * and closes the progress dialog if it is showing. A NullPointerException from unbound views
     * is printed, not thrown.
     */
    private void setLoading(boolean _loading) {
        try{
            if(_loading) {
                loading = true;
            } else {
                if(mRefreshLayout.isRefreshing()){
                    mRefreshLayout.setRefreshing(false);
                }
                loading = false;
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Does nothing while a request is pending. Before the first response the adapter is still
     * null, so only the data and paging state are reset.
     */
    public void refresh() {
        Utils.logDebug("Refresh = " + loading);
        if(!loading) {
            if(adapter != null) {
                adapter.notifyItemRangeRemoved(0, this.items.size());
            }
            items.clear();
            offset = 0;
            noMoreData = false;
            loadingMore = false;
            loadTips(0, pageSize);
        }

    }

    /**
     * The keyword is stored even when refresh is skipped, so the next request sends it.
     */
    public void setKeyword(String _keyword) {
        this.keyword = _keyword;
        refresh();
    }

    /**
     * Works like setKeyword, but for the ct parameter.
     */
    public void setCategory(int _category) {
        this.category = _category;
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment re-created by the framework gets type and bestMode back from here.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            bestMode = args.getInt("bestMode");
        }
        // The view is inflated without a parent, so layout parameters on the layout's root element
        // are not applied.
        View view = inflater.inflate(R.layout.fragment_boast_text, null);
        ButterKnife.bind(this, view);

        this.initSearchDialog();

        // The progress dialog is created only after this first request has been sent.
        loadTips(0, pageSize);

        this.progressDialog = Utils.createCancelableLoadingDialog(this.getActivity());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        return view;
    }

    /**
     * Reads items directly, so every change to items must be followed by the matching notify call,
     * as the fragment does.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is the progress placeholder and gets type 0; every real row is type 1.
            if(items.get(position) == null) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if(holder instanceof ViewHolder) {
                ViewHolder rowHolder = (ViewHolder) holder;
                BoastVO item = items.get(position);
                rowHolder.titleTV.setText(Utils.sanitizeString(item.title));
                rowHolder.countTV.setText("조회 " + Integer.toString(item.count));
                rowHolder.likeCountTV.setText(Integer.toString(item.likeCount));
                rowHolder.commentCountTV.setText(Integer.toString(item.commentCount));
                // The check covers both an empty string and the text null. A row without an image
                // hides the image view with GONE, so the text takes its space.
                if (!item.image.equals("null") && !item.image.equals("")) {
                    rowHolder.imageIV.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(item.image, rowHolder.imageIV, imageOptions);
                } else {
                    rowHolder.imageIV.setVisibility(View.GONE);
                }
                rowHolder.nickTV.setText(item.nick);
                rowHolder.dateTV.setText(item.date);
                // 카테고리 표시 (4: 고양이, 5: 강아지, 10: 기타)
                if (type == 2) {
                    rowHolder.mCateLayout.setVisibility(View.VISIBLE);

                    if (item.category == 4) {
                        rowHolder.mCateTV.setText("고양이");
                    } else if (item.category == 5) {
                        rowHolder.mCateTV.setText("강아지");
                    } else if (item.category == 10) {
                        rowHolder.mCateTV.setText("기타");
                    }
                }
            } else if(holder instanceof BestViewHolder) {
                BestViewHolder rowHolder = (BestViewHolder) holder;
                BoastVO item = items.get(position);
                rowHolder.titleTV.setText(Utils.sanitizeString(item.title));
                rowHolder.likeCountTV.setText(Integer.toString(item.likeCount));
                rowHolder.commentCountTV.setText(Integer.toString(item.commentCount));
                if (!item.image.equals("null") && !item.image.equals("")) {
                    rowHolder.imageIV.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(item.image, rowHolder.imageIV, imageOptions);
                } else {
                    // Unlike regular rows, ranked rows keep the image's space by using INVISIBLE.
                    rowHolder.imageIV.setVisibility(View.INVISIBLE);
                }
                // The rank is the position plus one, formatted by Utils.padTwoDigits, so the first
                // row is rank 1.
                rowHolder.rankTV.setText(Utils.padTwoDigits(position + 1));

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            RecyclerView.ViewHolder vh = null;
            // A fragment made without newInstance has no inflater, so one is fetched from the
            // activity the first time a row is created.
            if(inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // Real rows pick their layout from bestMode. The placeholder's progress layout is
            // given full list width, because inflating without a parent drops the layout's own
            // parameters.
            if(viewType == 1) {
                if(bestMode == 1) {
                    View view = inflater.inflate(R.layout.row_tip_best_list, null);
                    vh = new BestViewHolder(view);
                } else {
                    View view = inflater.inflate(R.layout.row_tip_list, null);
                    vh = new ViewHolder(view);
                }
            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new ProgressViewHolder(view);

            }

            return vh;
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
            @BindView(R.id.likeCount)
            public TextView likeCountTV;
            @BindView(R.id.cateLayout)
            public LinearLayout mCateLayout;
            @BindView(R.id.cateText)
            public TextView mCateTV;


            public ViewHolder(View view) {
                super(view);
                // make a square
                ButterKnife.bind(this, view);
                // The image is made square at a fifth of Utils.getScreenWidth. A width of 1080
                // gives 216 by 216.
                int width = Utils.getScreenWidth(getActivity()) / 5;
                imageIV.getLayoutParams().width = width;
                imageIV.getLayoutParams().height = width;
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                Utils.logDebug("Go Acitivyt ?");
                // getPosition gives the holder's position in items. A null entry there ends the
                // click without opening anything.
                int itemPosition = getPosition();
                if(items == null || items.get(itemPosition) == null) {
                    return;
                }
                int boast = items.get(itemPosition).boast;
                String title = items.get(itemPosition).title;
                String content = items.get(itemPosition).content;
                String image = items.get(itemPosition).image;
                String nick = items.get(itemPosition).nick;
                String date = items.get(itemPosition).date;

                // Opens the detail screen with the row's fields and the fragment's type as extras.
                Intent intent = new Intent(getActivity(), BoastNewDetailActivity.class);
                intent.putExtra("boast", boast);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                intent.putExtra("image", image);
                intent.putExtra("nick", nick);
                intent.putExtra("date", date);
                intent.putExtra("type", type);

                startActivity(intent);
            }
        } // end of ViewHolder //

        /**
         * Holds the progress row drawn for the null placeholder and binds nothing.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View v) {
                super(v);
            }

        }

        protected class BestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.commentCnt)
            public TextView commentCountTV;
            @BindView(R.id.likeCount)
            public TextView likeCountTV;
            @BindView(R.id.rank)
            public TextView rankTV;

            public BestViewHolder(View view) {
                super(view);
                // make a square
                ButterKnife.bind(this, view);
                // Ranked rows use a quarter of the screen width, 270 for a width of 1080.
                int width = Utils.getScreenWidth(getActivity()) / 4;
                imageIV.getLayoutParams().width = width;
                imageIV.getLayoutParams().height = width;
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                Utils.logDebug("Go Acitivyt ?");
                int itemPosition = getPosition();
                if(items == null || items.get(itemPosition) == null) {
                    return;
                }
                int boast = items.get(itemPosition).boast;
                String title = items.get(itemPosition).title;
                String content = items.get(itemPosition).content;
                String image = items.get(itemPosition).image;
                String nick = items.get(itemPosition).nick;
                String date = items.get(itemPosition).date;

                // Sends the same extras as a regular row, except that no title is sent.
                Intent intent = new Intent(getActivity(), BoastNewDetailActivity.class);
                intent.putExtra("boast", boast);
                intent.putExtra("content", content);
                intent.putExtra("image", image);
                intent.putExtra("nick", nick);
                intent.putExtra("date", date);
                intent.putExtra("type", type);

                startActivity(intent);
            }
        } // end of BestViewHolder //
    }
}
