/*
 * Shows a paged, pull-to-refresh list of posts fetched from the server, with an optional search
 * term, a ranked layout and scroll-direction callbacks. onCreateView binds the views and calls
 * refresh, which clears the rows and sends requestList for offset 0; the first successful answer
 * builds the layout manager, adapter and scroll listener through initList. Scrolling to the last
 * row appends a null placeholder row and asks for the next page from offset, and each answer
 * removes that placeholder and appends its rows. The loading flag lets only one request run at a
 * time, and each answer compares the search term it was sent with against the current one.
 */
package mc.fragment.boast;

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
import mc.module.OnHttpLoading;
import mc.module.OnLoadMoreListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.vo.boast.BoastVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunFragment extends Fragment {

    /**
     * Null until the first successful answer; initList takes a null value as its sign to build the
     * list, and onCreateView sets it back to null.
     */
    public LinearLayoutManager layoutManager;

    private LayoutInflater inflater;
    /**
     * True from sending a request until its answer or failure; while it is set, requestList and
     * refresh do nothing.
     */
    private boolean loading = false;
    /**
     * True while a next page is asked for and its null placeholder row sits at the end of items;
     * it keeps the scroll listener from asking again.
     */
    private boolean loadingMore = false;

    /**
     * Rows in display order; a null entry is the progress row shown while the next page loads.
     */
    private ArrayList<BoastVO> items = new ArrayList<>();
    private ListAdapter adapter;
    /**
     * Set when an answer holds no rows, so reaching the end stops asking for more until a reset
     * clears it.
     */
    private boolean endReached = false;
    /**
     * offset counts rows received since the last reset and is the start of the next page; pageSize
     * is the limit sent with each request.
     */
    private int offset = 0, pageSize = 10;

    /**
     * type 2 shows each row's category; listMode 1 picks the ranked row layout, 1000 adds no
     * scroll listener, and the value is also sent with each request.
     */
    private int type = 0, listMode = 0;

    private OnLoadMoreListener loadMoreListener;

    /**
     * search is sent with every request and compared on each answer with the term that request
     * carried.
     */
    private String search = "", searchKeyword;
    private OnRecyclerViewScrollListener scrollListener;

    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;

    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    private DisplayImageOptions imageOptions;
    private Dialog loadingDialog, searchDialog;
    private EditText searchText;

    /**
     * Builds one set of image options shared by every row: cached in memory and on disk, corners
     * rounded with radius 10, the loading drawable for loading, failure and an empty address, and
     * RGB_565 bitmaps at two bytes per pixel without alpha.
     */
    public FunFragment() {
        DisplayImageOptions.Builder ob = new DisplayImageOptions.Builder();
        ob.cacheInMemory(true);
        ob.cacheOnDisk(true);

        ob.considerExifParams(true);
        // A recycled row's image view is cleared before loading, so it does not show the previous
        // row's picture meanwhile.
        ob.resetViewBeforeLoading(true);
        ob.displayer(new RoundedBitmapDisplayer(10));

        ob.showImageOnFail(R.drawable.profile_loading);
        ob.showImageOnLoading(R.drawable.profile_loading);
        ob.showImageForEmptyUri(R.drawable.profile_loading);

        ob.imageScaleType(ImageScaleType.EXACTLY);
        ob.bitmapConfig(Bitmap.Config.RGB_565);

        imageOptions = ob.build();
    }

    /**
     * Runs once per view, while layoutManager is still null, and only after the views are bound. It
     * is reached from the first successful response, when adapter is still null.
     */
    private void initList() {

        // mListLV is null when no views are bound; a set layoutManager means the list is already
        // built for this view.
        if (layoutManager == null && mListLV != null) {

            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();

            loadMoreListener = new OnLoadMoreListener() {

                @Override
                public void onLoadMore() {

                    loadingMore = true;

                    // Next pages are only asked for once at least pageSize rows exist; with
                    // pageSize 10, 7 rows means the first page was short, so loadingMore is reset
                    // and nothing is sent.
                    if (items.size() > 0 && items.size() > pageSize - 1) {

                        // getItemViewType shows this null row as the progress row; the answer or a
                        // failure removes it.
                        items.add(null);

                        adapter.notifyItemInserted(items.size() - 1);

                        // offset equals the number of rows received so far, so the next page
                        // starts right after them.
                        requestList(offset, pageSize);
                    } else {

                        loadingMore = false;

                    }
                }
            };

            ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListLV.setAdapter(adapter);

            // With listMode 1000 no scroll listener is set, so the list neither loads further
            // pages nor reports scroll direction.
            if (listMode != 1000) {
                mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    // scrolledDistance sums dy only against the last reported direction;
                    // scrollingUp holds that direction and starts as up.
                    private int scrolledDistance = 0;
                    private boolean scrollingUp = true;

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // True when the last row is visible, e.g. 10 rows and last visible
                        // position 9; the placeholder counts as a row, and loadingMore keeps this
                        // from firing again while it shows.
                        if (items.size() - 1 <= layoutManager.findLastVisibleItemPosition()) {

                            if (!endReached && loadMoreListener != null && !loadingMore) {
                                loadMoreListener.onLoadMore();
                            }

                        }

                        // A direction is reported once the sum passes 20 pixels, then the sum
                        // restarts. Starting from up, dy of 8 on three calls sums to 24, and the
                        // fourth call reports scroll down; movement in the already reported
                        // direction adds nothing.
                        if (scrolledDistance > 20 && scrollingUp) {

                            if (scrollListener != null) {
                                scrollListener.onScrollDown();
                            }

                            scrollingUp = false;
                            scrolledDistance = 0;
                        } else if (scrolledDistance < -20 && !scrollingUp) {

                            if (scrollListener != null) {
                                scrollListener.onScrollUp();
                            }

                            scrollingUp = true;
                            scrolledDistance = 0;
                        }

                        if ((scrollingUp && dy > 0) || (!scrollingUp && dy < 0)) {
                            scrolledDistance += dy;
                        }

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                });
            }

        }
    }


    /**
     * Same reset as refresh but without the loading guard, and adapter must already exist; if a
     * request is running, requestList drops the new one.
     */
    private void resetList() {

        adapter.notifyItemRangeRemoved(0, items.size());
        items.clear();
        offset = 0;
        endReached = false;
        loadingMore = false;
        requestList(0, pageSize);

    }

    /**
     * Binds items to rows: null entries become the progress row, others the ranked or plain row
     * chosen by listMode.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // 0 is the progress row for a null placeholder and 1 a post row; onCreateViewHolder
            // picks the layout from this value.
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BoastVO item;

            // The holder class, picked in onCreateViewHolder from listMode, decides which row
            // fields are filled.
            if (holder instanceof BestViewHolder) {

                BestViewHolder viewHolder = (BestViewHolder) holder;

                // The rank shown below is position plus one, so the first row is ranked from 1.
                item = items.get(position);
                viewHolder.titleTV.setText(Utils.sanitizeString(item.title));
                // 좋아요
                viewHolder.likeCountTV.setText(Integer.toString(item.likeCount));
                // 댓글 건수
                viewHolder.commentCountTV.setText(Integer.toString(item.commentCount));

                // An image of the literal text "null", or an empty one, hides the image view;
                // otherwise it loads with the shared options.
                if (!item.image.equals("null") && !item.image.equals("")) {
                    viewHolder.imageIV.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(item.image, viewHolder.imageIV, imageOptions);
                } else {
                    viewHolder.imageIV.setVisibility(View.GONE);
                }

                // 순위.
                viewHolder.rankTV.setText(Utils.padTwoDigits(position + 1));

            } else if (holder instanceof ViewHolder) {

                ViewHolder viewHolder = (ViewHolder) holder;

                item = items.get(position);

                // Title
                viewHolder.titleTV.setText(Utils.sanitizeString(item.title));

                // 조회 건수 .
                viewHolder.countTV.setText("조회 " + Integer.toString(item.viewCount));

                // 좋아요 건수.
                viewHolder.likeCountTV.setText(Integer.toString(item.likeCount));

                // 댓글
                viewHolder.commentCountTV.setText(Integer.toString(item.commentCount));

                if (!item.image.equals("null") && !item.image.equals("")) {
                    viewHolder.imageIV.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(item.image, viewHolder.imageIV, imageOptions);
                } else {
                    viewHolder.imageIV.setVisibility(View.GONE);
                }

                // 작성자 정보
                viewHolder.nickTV.setText(item.nick);
                viewHolder.dateTV.setText(item.date);

                // Only type 2 shows the category label: categories 4, 5 and 10 each set a fixed
                // label, and other values set no text.
                if (type == 2) {

                    viewHolder.mCateLayout.setVisibility(View.VISIBLE);

                    if (item.category == 4) {
                        viewHolder.mCateTV.setText("고양이");
                    } else if (item.category == 5) {
                        viewHolder.mCateTV.setText("강아지");
                    } else if (item.category == 10) {
                        viewHolder.mCateTV.setText("기타");
                    }

                }


            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            RecyclerView.ViewHolder viewHolder;
            View v;

            // The inflater passed to newInstance is reused; otherwise the activity's inflater
            // service is fetched once here.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            // type here is the view type from getItemViewType, not the fragment's type field.
            if (type == 1) {

                if (listMode == 1) {
                    v = inflater.inflate(R.layout.row_tip_best_list, null);
                    viewHolder = new BestViewHolder(v);
                } else {

                    v = inflater.inflate(R.layout.row_tip_list, null);
                    viewHolder = new ViewHolder(v);
                }

            } else {
                // Inflated without a parent, the row has no layout params, so the progress row is
                // given full width and content height here.
                v = inflater.inflate(R.layout.progress_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(v);
            }

            return viewHolder;
        }

        /**
         * Plain post row: it binds its views, sizes the image to a square a fifth of the screen
         * width, and opens the post on click.
         */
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
                ButterKnife.bind(this, view);

                // A 1080 pixel wide screen gives a 216 by 216 pixel image.
                int imageSize = Utils.getScreenWidth(getActivity()) / 5;

                imageIV.getLayoutParams().width = imageSize;
                imageIV.getLayoutParams().height = imageSize;

                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Utils.logDebug("Go Acitivyt ?");
                // The row's position in items; the null placeholder row opens nothing.
                int position = this.getPosition();

                if (items != null && items.get(position) != null) {

                    int bst = items.get(position).boastNo;

                    BoastVO item = items.get(position);
                    String title = item.title;
                    String content = item.content;
                    String image = item.image;
                    String nick = item.nick;
                    String date = item.date;

                    // The detail screen gets the post number under "boast", the row's text fields
                    // as shown, and the fragment's type rather than the view type.
                    Intent i = new Intent(getActivity(), BoastNewDetailActivity.class);
                    i.putExtra("boast", bst);
                    i.putExtra("title", title);
                    i.putExtra("content", content);
                    i.putExtra("image", image);
                    i.putExtra("nick", nick);
                    i.putExtra("date", date);
                    i.putExtra("type", type);

                    startActivity(i);

                }
            }
        }

        /**
         * Ranked row used when listMode is 1; its image is a square a quarter of the screen width,
         * 270 pixels on a 1080 pixel screen, and a click opens the detail screen with the same
         * extras as a plain row.
         */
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

                ButterKnife.bind(this, view);

                int imageSize = Utils.getScreenWidth(getActivity()) / 4;

                imageIV.getLayoutParams().width = imageSize;
                imageIV.getLayoutParams().height = imageSize;

                view.setOnClickListener(this);
            }


            @Override
            public void onClick(View v) {
                Utils.logDebug("Go Acitivyt ?");
                int position = this.getPosition();

                if (items != null && items.get(position) != null) {

                    int bst = items.get(position).boastNo;

                    BoastVO item = items.get(position);
                    String title = item.title;
                    String content = item.content;
                    String image = item.image;
                    String nick = item.nick;
                    String date = item.date;

                    Intent i = new Intent(getActivity(), BoastNewDetailActivity.class);
                    i.putExtra("boast", bst);
                    i.putExtra("title", title);
                    i.putExtra("content", content);
                    i.putExtra("image", image);
                    i.putExtra("nick", nick);
                    i.putExtra("date", date);
                    i.putExtra("type", type);

                    startActivity(i);

                }
            }
        }

        /**
         * Holds the progress row made for a null placeholder; nothing is bound to it.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View view) {
                super(view);
            }
        }

    }

    /**
     * Fields are assigned directly on the new instance; type and mode are also placed in the
     * fragment arguments.
     */
    public static FunFragment newInstance(LayoutInflater inflater, int type, int mode, OnRecyclerViewScrollListener listener, OnHttpLoading onHttpLoading) {

        FunFragment fragment = new FunFragment();
        fragment.inflater = inflater;
        fragment.type = type;
        fragment.listMode = mode;
        // The inflater and scroll listener live only in fields, so a fragment the system recreates
        // from its arguments keeps type and listMode but has neither; both are null-checked before
        // use.
        fragment.scrollListener = listener;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("listMode", mode);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the search popup for this view; its search button stores the typed text in
     * searchKeyword, closes the popup and reloads from the start through resetList.
     */
    private void initSearchDialog() {

        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);

        searchText = (EditText) searchDialog.findViewById(R.id.searchText);

        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.dismiss();
            }
        });

        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                searchKeyword = searchText.getText().toString();
                searchDialog.dismiss();
                resetList();

            }
        });
    }

    /**
     * Sends one page request unless another is running; offset and pageSize go as start and limit,
     * together with the user number, token, current search term and listMode.
     */
    private void requestList(int offset, int pageSize) {

        if (!loading) {

            setLoading(true);

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", offset);
            params.put("limit", pageSize);
            params.put("search", search);
            params.put("bp", listMode);
            params.put("tp", 102);
            params.put("ct", 0);
            // The term in force now; the answer compares it with search to see whether the term
            // changed while the request ran.
            final String sentSearch = search;

            HttpHandler.sendPost(getActivity(), "https://app.example:40398/boast/newGetList", params, new CustomJsonHttpResponse(getActivity(), "https://app.example:40398/boast/getTipList", params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject responseObject) {
                    super.onFailure(statusCode, headers, throwable, responseObject);

                    // The toast needs the fragment attached; the other steps run either way.
                    if (isAdded())
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    // Removes the progress row only if it is still last; after removal
                    // items.size() is its former index.
                    if (loadingMore && adapter != null && items.size() > 0 && items.get(items.size() - 1) == null) {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    loadingMore = false;
                    // A term changed during the request is loaded now, since refresh did nothing
                    // while loading was set.
                    if (!sentSearch.equals(search)) {
                        refresh();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    // Cleared first so that refresh, which does nothing while loading, can run for
                    // a changed term.
                    setLoading(false);
                    // An answer sent for a term changed since is dropped, and the list reloads from
                    // offset 0 for the new one.
                    if (!sentSearch.equals(search)) {
                        refresh();
                        return;
                    }

                    Utils.logDebug("TipList ," + type + ", " + listMode + " = " + response.toString());

                    // With no bound view the answer is ignored.
                    if (mListLV != null) {
                        try {
                            JSONArray jArray = response.getJSONArray("list");
                            JSONObject joa;
                            int count = jArray.length();
                            int previousOffset = FunFragment.this.offset;
                            // offset grows by the rows received, e.g. from 10 to 20 for a full
                            // second page, and starts the next request.
                            FunFragment.this.offset += count;

                            // loading was just cleared, so this removes the last row, the
                            // placeholder, when a next page was asked for.
                            if (loadingMore && !loading) {
                                if (items.size() > 0) {
                                    items.remove(items.size() - 1);
                                    adapter.notifyItemRemoved(items.size());
                                    loadingMore = false;
                                }
                            }

                            if (count == 0) {
                                endReached = true;
                            }

                            // The first answer after onCreateView builds the list before any rows
                            // are added.
                            if (adapter == null) {
                                initList();
                            }

                            BoastVO item;
                            if (mListLV != null) {
                                String date, dateNow;
                                long regi_s;

                                Date currentDate = new Date();

                                // Each row's time shows as HH:mm when its yy.MM.dd. date matches
                                // today's, e.g. 14:05, and as that date otherwise; a missing time
                                // counts as 0, and an entry without a db_regi object throws
                                // JSONException.
                                for (int i = 0; i < count; i++) {
                                    joa = jArray.getJSONObject(i);
                                    JSONObject getTime = joa.getJSONObject("db_regi");
                                    regi_s = getTime.optLong("time", 0);
                                    SimpleDateFormat formatSentDate = new SimpleDateFormat("yy.MM.dd.");
                                    dateNow = formatSentDate.format(currentDate);
                                    date = formatSentDate.format(new Date(regi_s));
                                    if (dateNow.equals(date)) {
                                        date = new SimpleDateFormat("HH:mm").format(regi_s);
                                    } else {
                                        date = formatSentDate.format(regi_s);
                                    }
                                    // Missing numbers default to 0 and missing text to empty; each
                                    // row is announced as inserted at its index.
                                    item = new BoastVO(joa.optInt("bst", 0), joa.optInt("tp", 0), joa.optString("title", ""), joa.optString("content", ""), joa.optString("image", ""), joa.optString("nick", ""), date, joa.optInt("cnt", 0), joa.optInt("commentCnt", 0), joa.optInt("likeCnt", 0));

                                    items.add(item);
                                    adapter.notifyItemInserted(items.size() - 1);
                                }
                            }

                            Utils.logDebug("JoaSize = " + jArray.length());
                            Utils.logDebug("BoastSize = " + items.size());

                            // The empty state shows only when this answer and the whole list are
                            // empty; a short last page keeps the list shown.
                            if (count == 0 && items.size() == 0) {
                                Utils.logDebug("여기입니까?;");

                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (mMainLayout.getVisibility() == View.GONE)
                                {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }

                        } catch (
                            JSONException e)

                            {
                            // Reached when "list" is missing or an entry lacks db_regi; rows added
                            // before the failing entry stay, and the empty state follows the list
                            // size.
                            e.printStackTrace();

                            Utils.logDebug("Boiast Exception");

                            if (items.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else
                            {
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

                    // This failure variant also hands the activity to AppApplication.onAuthError
                    // after clearing loading.
                    setLoading(false);
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Starting only sets the flag; stopping also ends the pull-to-refresh spinner and closes the
     * loading dialog if it shows. A NullPointerException here is printed and swallowed.
     */
    private void setLoading(boolean toLoad) {
        try {
            if (toLoad) {
                loading = true;
            } else {

                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);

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
     * Does nothing while a request runs; otherwise clears the rows, resets paging and asks for the
     * first page. It works before the adapter exists, as in onCreateView.
     */
    public void refresh() {

        Utils.logDebug("Refresh = " + loading);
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

    /**
     * The new term is sent as "search" on the reload; while a request runs, its answer starts it.
     */
    public void setSearch(String search) {
        this.search = search;
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments restore type and listMode when the system recreates the fragment without
        // newInstance.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            listMode = args.getInt("listMode");
        }

        View view = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, view);

        initSearchDialog();

        // The first request is sent before the list adapter exists. The adapter is created when
        // this response arrives; a view made again for this instance starts its list afresh.
        layoutManager = null;
        adapter = null;
        refresh();

        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        // Pulling down reloads from the first page; setLoading(false) stops the spinner when the
        // running or new request answers.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        return view;
    }
}
