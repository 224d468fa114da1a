/*
 * Shows request posts from the getRequestList endpoint in a RecyclerView, either as a normal list
 * with infinite scroll or, when bestType is 1, as one ranked page with no paging. requestList
 * posts the query, and its success callback parses each row into a BoastVO and appends it to
 * boastList. boastList is the adapter's data and, with offset, reachedEnd, isLoading and
 * isLoadingMore, also the paging state. A null entry at the end of boastList stands for the
 * loading footer while the next page is fetched. refresh, setSearchQuery and setCategory clear the
 * list and start again from offset 0, and tapping a post opens BoastNewDetailActivity with that
 * row's fields.
 */
package mc.fragment.request;

import android.app.Activity;
import android.app.Dialog;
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
import mc.utils.Utils;
import mc.vo.boast.BoastVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicRequestFragment extends Fragment {
    /**
     * True while a request is in flight; requestList drops any call made in the meantime rather
     * than queuing it, and refresh is skipped too.
     */
    private boolean isLoading = false;
    /**
     * True from the moment onLoadMore appends the footer until a response takes it off; it keeps
     * the scroll listener from asking for the next page twice.
     */
    private boolean isLoadingMore = false;

    /**
     * Rows in display order, read directly by the adapter, so each change needs the matching
     * notify call. The last entry may be null, which is the paging footer.
     */
    private ArrayList<BoastVO> boastList = new ArrayList<BoastVO>();
    private ListAdapter adapter;
    /**
     * Set when a page comes back with no rows, so scrolling to the bottom stops requesting more;
     * refresh and resetList clear it.
     */
    private boolean reachedEnd = false;
    private OnLoadMoreListener loadMoreListener;

    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;

    /**
     * Count of rows received so far, sent as start for the next page: after two full pages of 10
     * it is 20.
     */
    private int offset = 0;
    private int limit = 10;
    private int type = 0;
    private int bestType = 0;
    private int category = 4;
    private String searchKeyword = "";

    /**
     * type and bestType are also kept in the arguments, so a fragment the system recreates gets
     * them back in onCreateView; inflater then falls back to null. onCreateViewHolder covers a null
     * inflater.
     */
    public static PublicRequestFragment newInstance(LayoutInflater inflater, int type, int bestType) {
        PublicRequestFragment newfrag = new PublicRequestFragment();
        newfrag.inflater = inflater;
        newfrag.type = type;
        newfrag.bestType = bestType;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("bestType", bestType);
        newfrag.setArguments(args);
        return newfrag;
    }

    /**
     * Also serves as initList's "already built" marker; onCreateView sets it to null so each new
     * view gets its own manager, adapter and listener.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Runs once per list view, guarded by layoutManager, and needs mListLV to be bound. The first
     * successful response calls it, so adapter stays null until data arrives.
     */
    private void initList() {
        if (null == layoutManager && null != mListLV) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    isLoadingMore = true;
                    // Pages only when at least limit rows are present. With 10 rows, 10 > 9
                    // passes, the footer goes in at index 10 and the next page starts at offset
                    // 10. With 7 rows the single page was short, so nothing more is asked.
                    if (boastList.size() > 0 && boastList.size() > limit - 1) {
                        // a null entry is shown as the progress footer
                        boastList.add(null);
                        adapter.notifyItemInserted(boastList.size() - 1);
                        requestList(offset, limit);
                    } else {
                        isLoadingMore = false;
                    }
                }
            };

            ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListLV.setAdapter(adapter);
            // The best list gets no scroll listener, so it never loads past its first response.
            if (bestType != 1) {
                mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // True once the last entry is visible: with 10 rows, a last visible
                        // position of 9 asks for the next page, unless the end was reached or a
                        // page is already loading.
                        if ((boastList.size() - 1) <= layoutManager.findLastVisibleItemPosition()) {
                            if (!reachedEnd && loadMoreListener != null && !isLoadingMore) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                });
            }
        }
    }

    private Dialog searchDialog;

    /**
     * Builds the search dialog for the current activity. Its search button stores the typed text
     * in searchText, closes the dialog and reloads through resetList.
     */
    private void initSearchDialog() {
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);

        searchEditText = (EditText) searchDialog.findViewById(R.id.searchText);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText = searchEditText.getText().toString();
                searchDialog.dismiss();
                resetList();
            }
        });
    }

    private String searchText;
    private EditText searchEditText;

    private Dialog loadingDialog;
    private DisplayImageOptions imageOptions;
    private LayoutInflater inflater;

    /**
     * Empties the list and loads the first page again. Unlike refresh, it checks neither isLoading
     * nor a null adapter, so initList must have run first. The removal count is read before clear
     * so that it covers every row, the footer included.
     */
    private void resetList() {
        adapter.notifyItemRangeRemoved(0, boastList.size());
        boastList.clear();
        offset = 0;
        reachedEnd = false;
        isLoadingMore = false;
        requestList(offset, limit);
    }

    /**
     * The offset parameter is the start for this call only and shadows the field; the field moves
     * on only in onSuccess.
     */
    private void requestList(final int offset, int limit) {
        if (!isLoading) {
            setLoading(true);
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", offset);
            params.put("limit", limit);
            params.put("search", searchKeyword);
            params.put("tp", type);
            params.put("bp", bestType);
            params.put("ct", category);
            String postUrl = "https://api.example:40398/boast/getRequestList";
            HttpHandler.sendPost(getActivity(), postUrl, params, new CustomJsonHttpResponse(getActivity(), postUrl, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    Utils.showToast(PublicRequestFragment.this.getActivity(),
                            PublicRequestFragment.this.getString(R.string.serverConnectFail));
                    setLoading(false);
                    // Takes off the footer if onLoadMore left one. With 11 entries, the null at
                    // index 10 is removed and index 10, which now equals the size, is reported as
                    // removed.
                    if (isLoadingMore && boastList.size() > 0 && null == boastList.get(boastList.size() - 1)) {
                        boastList.remove(boastList.size() - 1);
                        adapter.notifyItemRemoved(boastList.size());
                    }
                    isLoadingMore = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // isLoading is cleared here, before the checks below, so the later test of
                    // isLoadingMore && !isLoading depends only on isLoadingMore.
                    setLoading(false);
                    Utils.logDebug("TipList ," + type + ", " + bestType + " = " + response.toString());
                    if (null != mListLV) {
                        try {
                            JSONArray listArray = response.getJSONArray("list");
                            int count = listArray.length();
                            int oldOffset = PublicRequestFragment.this.offset;
                            // Advances by the rows in this page: 10 more rows from offset 10 give
                            // 20, and an empty page leaves offset unchanged and marks the end.
                            PublicRequestFragment.this.offset += count;

                            // Drops the footer added by onLoadMore, assuming the last entry is
                            // that null.
                            if (isLoadingMore && !isLoading) {
                                if (boastList.size() > 0) {
                                    boastList.remove(boastList.size() - 1);
                                    adapter.notifyItemRemoved(boastList.size());
                                    isLoadingMore = false;
                                }
                            }

                            if (0 == count) {
                                reachedEnd = true;
                            }

                            // The first successful response builds the list, so even an empty
                            // first page creates the adapter.
                            if (null == adapter) initList();
                            if (null != mListLV) {
                                Date currentDate = new Date();
                                for (int i = 0; i < count; i++) {
                                    JSONObject row = listArray.getJSONObject(i);
                                    // A row without db_regi throws JSONException, which keeps the
                                    // rows already added and jumps to the catch block below.
                                    JSONObject regObject = row.getJSONObject("db_regi");
                                    long time = regObject.optLong("time", 0);
                                    String timeStr;
                                    // A row registered on the current day, by the device's default
                                    // time zone, shows only hours and minutes; an older row shows
                                    // its year, month and day string. A missing time falls back to
                                    // 0, so the row shows the epoch's date.
                                    SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd.");
                                    String currentDateStr = format.format(currentDate);
                                    String regiDateStr = format.format(new Date(time));
                                    if (currentDateStr.equals(regiDateStr)) {
                                        SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
                                        timeStr = format2.format(time);
                                    } else {
                                        timeStr = regiDateStr;
                                    }

                                    // Missing keys fall back to 0 or an empty string rather than
                                    // failing the row.
                                    BoastVO vo = new BoastVO(row.optInt("bst", 0),
                                            row.optInt("tp", 0),
                                            row.optString("title", ""),
                                            row.optString("content", ""),
                                            row.optString("image", ""),
                                            row.optString("nick", ""),
                                            timeStr,
                                            row.optInt("cnt", 0),
                                            row.optInt("commentCnt", 0),
                                            row.optInt("likeCnt", 0));
                                    boastList.add(vo);
                                    adapter.notifyItemInserted(boastList.size() - 1);
                                }
                            }


                            Utils.logDebug("JoaSize = " + listArray.length());

                            Utils.logDebug("BoastSize = " + boastList.size());
                            // The no-data screen appears only when this page and the whole list
                            // are both empty; an empty later page, with rows already shown, keeps
                            // the list visible.
                            if (count == 0 && boastList.size() == 0) {
                                Utils.logDebug("여기입니까?;");
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (mMainLayout.getVisibility() == View.GONE) {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.logDebug("Boiast Exception");

                            // After a parse error, the same choice is made from whatever rows are
                            // already in the list.
                            if (boastList.size() == 0) {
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
                    setLoading(false);
                    AppApplication.onAuthError(PublicRequestFragment.this.getActivity());
                }
            });
        }
    }

    /**
     * true only marks a request as started. false also stops the swipe-to-refresh spinner and
     * dismisses loadingDialog if it is showing.
     */
    private void setLoading(boolean flag) {
        try {
            if (flag == true) {
                isLoading = true;
            } else {
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
                isLoading = false;
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The image options are built once per fragment and shared by every row's image load.
     */
    public PublicRequestFragment() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        // A recycled row's old image is cleared before the new one loads, and the placeholder
        // covers loading, failure and an empty URL.
        builder.resetViewBeforeLoading(true);
        // Corners are rounded with a radius of 10 pixels.
        builder.displayer(new RoundedBitmapDisplayer(10));
        builder.showImageOnFail(R.drawable.profile_loading);
        builder.showImageOnLoading(R.drawable.profile_loading);
        builder.showImageForEmptyUri(R.drawable.profile_loading);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        // RGB_565 uses two bytes per pixel, half of ARGB_8888, and has no alpha.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = builder.build();
    }

    /**
     * Two view types: 0 for a null entry, which is the paging footer, and 1 for a post, which
     * bestType then draws as either a ranked row or a normal row.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.cateLayout)
            public LinearLayout mCateLayout;
            @BindView(R.id.cateText)
            public TextView mCateTV;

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

            public ViewHolder(View convertView) {
                super(convertView);
                ButterKnife.bind(this, convertView);
                // The image is made square, a fifth of Utils.getScreenWidth; the ranked row uses a
                // quarter.
                int width = Utils.getScreenWidth(getActivity()) / 5;
                imageIV.getLayoutParams().width = width;
                imageIV.getLayoutParams().height = width;
                convertView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                Utils.logDebug("Go Acitivyt ?");
                // getPosition gives the adapter position of this row in boastList.
                int pos = getPosition();
                int questionNo;
                final String title;
                final String content;
                final String image;
                final String nick;
                final String date;
                // A tap on the footer, whose entry is null, opens nothing.
                if (null != boastList && null != boastList.get(pos)) {
                    questionNo = boastList.get(pos).boastNo;
                } else {
                    return;
                }
                title = boastList.get(pos).title;
                content = boastList.get(pos).content;
                image = boastList.get(pos).image;
                nick = boastList.get(pos).nick;
                date = boastList.get(pos).date;

                Intent intent;
                // The extras copy the row's fields, plus the fragment's type.
                intent = new Intent(getActivity(), BoastNewDetailActivity.class);
                intent.putExtra("boast", questionNo);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                intent.putExtra("image", image);
                intent.putExtra("nick", nick);
                intent.putExtra("date", date);
                intent.putExtra("type", type);
                startActivity(intent);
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

            public BestViewHolder(View convertView) {
                super(convertView);
                ButterKnife.bind(this, convertView);
                int width = Utils.getScreenWidth(getActivity()) / 4;
                imageIV.getLayoutParams().width = width;
                imageIV.getLayoutParams().height = width;
                convertView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                Utils.logDebug("Go Acitivyt ?");
                int pos = getPosition();
                int questionNo;
                final String title;
                final String content;
                final String image;
                final String nick;
                final String date;
                if (null != boastList && null != boastList.get(pos)) {
                    questionNo = boastList.get(pos).boastNo;
                } else {
                    return;
                }

                title = boastList.get(pos).title;
                content = boastList.get(pos).content;
                image = boastList.get(pos).image;
                nick = boastList.get(pos).nick;
                date = boastList.get(pos).date;

                Intent intent;
                intent = new Intent(getActivity(), BoastNewDetailActivity.class);
                intent.putExtra("boast", questionNo);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                intent.putExtra("image", image);
                intent.putExtra("nick", nick);
                intent.putExtra("date", date);
                intent.putExtra("type", type);

                startActivity(intent);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View convertView) {
                super(convertView);
            }
        }

        @Override
        public int getItemCount() {
            return boastList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // getItemCount includes the footer, so a null entry must map to view type 0, which
            // onCreateViewHolder turns into progress_item.
            if (boastList.get(position) == null) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A footer holder matches neither branch and is left as inflated.
            if (holder instanceof ListAdapter.ViewHolder) {
                ListAdapter.ViewHolder viewHolder = (ListAdapter.ViewHolder) holder;
                BoastVO vo = boastList.get(position);
                viewHolder.titleTV.setText(Utils.sanitizeString(vo.title));
                viewHolder.countTV.setText("조회 " + Integer.toString(vo.viewCount));
                viewHolder.likeCountTV.setText(Integer.toString(vo.likeCount));
                viewHolder.commentCountTV.setText(Integer.toString(vo.commentCount));
                // optString turns a JSON null into the text "null", so both that text and an empty
                // string mean no image. Here the image is collapsed with GONE.
                if (!vo.image.equals("null") && !vo.image.equals("")) {
                    viewHolder.imageIV.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(vo.image, viewHolder.imageIV, imageOptions);
                } else {
                    viewHolder.imageIV.setVisibility(View.GONE);
                }
                viewHolder.nickTV.setText(vo.nick);
                viewHolder.dateTV.setText(vo.date);
            } else if (holder instanceof ListAdapter.BestViewHolder) {
                ListAdapter.BestViewHolder bestViewHolder = (ListAdapter.BestViewHolder) holder;
                BoastVO vo = boastList.get(position);
                bestViewHolder.titleTV.setText(Utils.sanitizeString(vo.title));
                bestViewHolder.likeCountTV.setText(Integer.toString(vo.likeCount));
                bestViewHolder.commentCountTV.setText(Integer.toString(vo.commentCount));
                if (!vo.image.equals("null") && !vo.image.equals("")) {
                    bestViewHolder.imageIV.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(vo.image, bestViewHolder.imageIV, imageOptions);
                } else {
                    // The ranked row uses INVISIBLE instead, so the image keeps its space and the
                    // rows stay aligned.
                    bestViewHolder.imageIV.setVisibility(View.INVISIBLE);
                }
                // The rank comes from the list position, not from the row data: the first row is
                // rank 1, passed through Utils.padTwoDigits.
                bestViewHolder.rankTV.setText(Utils.padTwoDigits(position + 1));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            if (PublicRequestFragment.this.inflater == null) {
                PublicRequestFragment.this.inflater = (LayoutInflater) PublicRequestFragment.this.getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            }
            if (viewType == 1) {
                if (bestType == 1) {
                    // Inflated without a parent, so the root's layout params from the XML are not
                    // applied.
                    View itemLayout = inflater.inflate(R.layout.row_tip_best_list, null);
                    vh = new ListAdapter.BestViewHolder(itemLayout);
                } else {
                    View itemLayout = inflater.inflate(R.layout.row_tip_list, null);
                    vh = new ListAdapter.ViewHolder(itemLayout);
                }
            } else {
                View itemLayout = inflater.inflate(R.layout.progress_item, null);
                // With a null parent the root's layout params are lost, so the footer gets full
                // width and wrap-content height here.
                itemLayout.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                vh = new ListAdapter.ProgressViewHolder(itemLayout);
            }
            return vh;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            bestType = args.getInt("bestType");
        }
        View itemView = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, itemView);
        // Forces initList to build a new manager, adapter and scroll listener for this newly bound
        // RecyclerView.
        layoutManager = null;
        // If an earlier view already loaded rows, they are shown again at once; otherwise the
        // first response builds the list.
        if (null != adapter) initList();
        initSearchDialog();
        // Loads only when no rows are kept, so a recreated view keeps its rows and its paging
        // position.
        if (boastList.isEmpty()) requestList(0, limit);
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return itemView;
    }

    public void refresh() {
        Utils.logDebug("Refresh = " + isLoading);
        // Skipped while a request runs; a swipe made during a load ends when that load's
        // setLoading(false) stops the spinner.
        if (!isLoading) {
            // The adapter is null until the first response arrives.
            if (null != adapter) {
                adapter.notifyItemRangeRemoved(0, boastList.size());
            }
            boastList.clear();
            offset = 0;
            reachedEnd = false;
            isLoadingMore = false;
            requestList(0, limit);
        }
    }

    /**
     * The keyword is kept even when refresh is skipped, and goes out as "search" on the next load.
     */
    public void setSearchQuery(String query) {
        searchKeyword = query;
        refresh();
    }

    /**
     * As with setSearchQuery, the category is kept even if refresh is skipped, and goes out as ct
     * on the next request.
     */
    public void setCategory(int category) {
        this.category = category;
        refresh();
    }
}
