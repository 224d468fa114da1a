/*
 * Shows a paged list of tip posts fetched from the server, either as a plain list or, when
 * listStyle is 1, as a ranked best list. requestList posts the paging, search and category
 * parameters. Its success handler appends parsed rows to items, builds the RecyclerView and
 * adapter on the first answer, and switches between the list and the no-data layout. The loading
 * flag keeps requestList from starting a second request while one runs. offset marks where the
 * next page starts, and a null entry in items is the progress row shown while a further page
 * loads. Swipe-to-refresh, setSearchQuery and setCategory go through refresh, which clears the
 * list and starts again from offset 0.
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
import mc.utils.Utils;
import mc.vo.boast.BoastVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipFragment extends Fragment {
    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mainLayout)      protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)    protected RelativeLayout mNodataLayout;

    //로딩모듈
    private boolean loading = false;
    /**
     * True from the moment onLoadMore runs until the next page's answer or a failure clears it.
     * While it is set, the scroll listener asks for no further page.
     */
    private boolean loadingMore = false;
    /**
     * Rows in display order. A null entry is the progress row, and getItemViewType maps it to view
     * type 0.
     */
    private ArrayList<BoastVO> items = new ArrayList<>();
    /**
     * Set once a page comes back empty. It stops scroll-triggered loading until refresh or
     * resetAndLoad clears it.
     */
    private boolean noMoreData = false;
    /**
     * Count of rows received since the last reset, used as the start of the next page: after pages
     * of 10 and 4 rows it is 14.
     */
    private int offset = 0;
    /**
     * Sent as limit. onLoadMore asks for a further page only once the list holds at least this
     * many rows.
     */
    private int pageSize = 10;
    public LinearLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;

    //검색
    private Dialog loadingDialog;
    private String searchKeyword;
    private EditText searchEdit;
    private Dialog searchDialog;
    private LayoutInflater inflater;
    private ListAdapter adapter;
    private int type = 0;
    private int listStyle = 0;   //0 : 기존   1 : best
    /**
     * Sent as ct; setCategory changes it and reloads.
     */
    private int category = 4;
    /**
     * Sent as search; an empty string goes out until setSearchQuery sets another value.
     */
    private String searchQuery = "";

    //이미지 로딩을 위한 옵션
    private DisplayImageOptions imageOptions;

    /**
     * Builds the image options once per fragment. Images are cached in memory and on disk, drawn
     * with corners rounded by 10 px, scaled down to the target size and decoded as RGB_565 (2
     * bytes a pixel, no alpha). The view is reset before each load so a reused row never shows the
     * previous image, and the loading drawable stands in while loading, on failure and for an
     * empty URI.
     */
    public TipFragment() {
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
     * Runs once per view: it is guarded by layoutManager being null and the list view being bound.
     * It is first reached from the first successful response, where adapter is still null.
     */
    private void setupRecyclerView() {
        if(layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);

            adapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Example: with 10 rows, a null row goes in at index 10 and rows from offset
                    // 10 are requested. With 7 rows nothing is sent and the flag drops again,
                    // since a first page shorter than pageSize gets no second page.
                    loadingMore = true;
                    if(items.size() > 0 && items.size() > pageSize-1) {
                        items.add(null);
                        adapter.notifyItemInserted(items.size()-1);
                        // offset here is the field, the count of rows already received.
                        requestList(offset, pageSize);
                    }
                    else {
                        loadingMore = false;
                    }
                }
            };

            //애니메이션 끄기
            ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListLV.setAdapter(adapter);

            //best가 아닌경우에는 ?...
            if(listStyle != 1) {
                // Only the plain list pages on scroll; the best list keeps just the rows of its
                // first answer.
                mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // True once the last row is on screen: with 10 rows, when
                        // findLastVisibleItemPosition reaches 9.
                        if ((items.size() - 1) <= layoutManager.findLastVisibleItemPosition()) {
                            // Each guard blocks a useless load: no pages are left, the listener is
                            // not built yet, or a page is already on its way.
                            if (!noMoreData) {
                                if (loadMoreListener != null) {
                                    if (!loadingMore) {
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
     * Used by the search dialog. Unlike refresh it checks neither loading nor adapter, so the list
     * must already be set up, and requestList still drops the call while a request runs.
     */
    private void resetAndLoad() {
        //초기화
        adapter.notifyItemRangeRemoved(0, items.size());
        // Cleared only after the removal of every row was announced with the old count, so the
        // adapter and items agree.
        items.clear();
        offset = 0;
        noMoreData = false;
        loadingMore = false;
        requestList(0, pageSize);
    }

    /**
     * type and listStyle are also kept in the arguments bundle, so a fragment recreated by the
     * system gets them back in onCreateView, but starts with no inflater.
     */
    public static TipFragment newInstance(LayoutInflater inflater, int type, int listStyle) {
        TipFragment fragment = new TipFragment();
        fragment.inflater = inflater;
        fragment.type = type;
        fragment.listStyle = listStyle;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("listStyle", listStyle);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Built once per view. The search button stores the typed text in searchKeyword and reloads
     * from offset 0 through resetAndLoad.
     */
    private void setupSearchDialog() {
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);

        searchEdit = (EditText)searchDialog.findViewById(R.id.searchText);

        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });

        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKeyword = searchEdit.getText().toString();
                searchDialog.dismiss();
                resetAndLoad();
            }
        });
    }

    /**
     * Ignored while a request is running; the flag is cleared in the success handler and in both
     * failure handlers.
     */
    private void requestList(int offset, int limit) {
        if(!loading) {
            setLoading(true);

            // Each request sends the user number and token with the paging range, search text,
            // type, list style and category.
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", offset);
            params.put("limit", limit);
            params.put("search", searchQuery);
            params.put("tp", type);
            params.put("bp", listStyle);
            params.put("ct", category);
            // Captured at send time, so the callbacks can tell whether setSearchQuery or
            // setCategory changed the list after this request left.
            final String sentQuery = searchQuery;
            final int sentCategory = category;

            HttpHandler.sendPost(getActivity(), "https://api.server.example:40398/boast/getTipList", params, new CustomJsonHttpResponse(getActivity(), "https://api.server.example:40398/boast/getTipList", params){
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // getString needs an attached fragment, so the toast is skipped once the
                    // fragment is detached.
                    if (isAdded())
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    // Takes back the progress row that onLoadMore appended. With 11 entries and a
                    // null last, the null goes and notifyItemRemoved(10) is sent, 10 being the new
                    // size.
                    if (loadingMore && adapter != null && items.size() > 0 && items.get(items.size() - 1) == null) {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    loadingMore = false;
                    // A changed query or category gets a fresh load, which can start because
                    // loading is already false here.
                    if(!sentQuery.equals(searchQuery) || sentCategory != category) {
                        refresh();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setLoading(false);
                    // An answer sent for a query or category changed since is dropped, and the
                    // list reloads from offset 0 for the new one.
                    if(!sentQuery.equals(searchQuery) || sentCategory != category) {
                        refresh();
                        return;
                    }
                    Utils.logDebug("TipList ," + type + ", " + listStyle + " = " + response.toString());

                    // Nothing is parsed until the list view is bound.
                    if(mListLV != null) {
                        try {
                            JSONArray list = response.getJSONArray("list");
                            int length = list.length();
                            int previousOffset = TipFragment.this.offset;
                            // offset moves past this page even when it is empty: a page of 4 after
                            // 10 rows makes it 14.
                            TipFragment.this.offset += length;
                            // loading was just cleared above, so this holds whenever onLoadMore
                            // started the request. The last entry is taken as the null row it
                            // appended, and notifyItemRemoved gets its old index, which equals the
                            // new size.
                            if(loadingMore && !loading) {
                                if (items.size() > 0) {
                                    items.remove(items.size() - 1);
                                    adapter.notifyItemRemoved(items.size());
                                    loadingMore = false;
                                }
                            }

                            // Only an empty page ends paging. A short page, such as 4 rows, leaves
                            // noMoreData false, so the next scroll to the end asks once more from
                            // offset 14, and that empty answer stops it.
                            if(length == 0) {
                                noMoreData = true;
                            }

                            //어댑터가 설정되지 않은 이후... 설정을 해라이말이야..
                            if(adapter == null) {
                                // Runs on the first answer for each view, because onCreateView set
                                // adapter to null. The rows parsed below need the adapter for
                                // their insert notices.
                                setupRecyclerView();
                            }

                            if(mListLV != null) {
                                JSONObject jsonObject = null;
                                // Taken once, so every row of this page is compared with the same
                                // day.
                                Date currentDate = new Date();
                                for (int i = 0; i < length; i++) {
                                    jsonObject = list.getJSONObject(i);


                                    // A row without a db_regi object throws JSONException. That
                                    // ends the loop and leads to the catch below, with the rows
                                    // added so far kept.
                                    JSONObject temp = jsonObject.getJSONObject("db_regi");

                                    SimpleDateFormat yearFormat = new SimpleDateFormat("yy.MM.dd.");
                                    // Epoch milliseconds; a missing value gives 0.
                                    long regi = temp.optLong("time", 0);
                                    String currentYear = yearFormat.format(currentDate);
                                    String time = yearFormat.format(new Date(regi));

                                    // Both sides use the yy.MM.dd. pattern in the device's time
                                    // zone, so a match means the post is from today. It then shows
                                    // only hour and minute, such as 14:05; any other day shows the
                                    // date in that pattern.
                                    if(currentYear.equals(time) == true) {
                                        SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm");
                                        // format is given the long itself.
                                        // DateFormat.format(Object) reads a Number as epoch
                                        // milliseconds, the same instant as new Date(regi).
                                        time = dateFormatter.format(regi);
                                    }
                                    else {
                                        time = yearFormat.format(regi);
                                    }

                                    // Missing keys fall back to 0 or an empty string, so a sparse
                                    // row is still added.
                                    items.add(new BoastVO(
                                            jsonObject.optInt("bst", 0),
                                            jsonObject.optInt("tp", 0),
                                            jsonObject.optString("title", ""),
                                            jsonObject.optString("content", ""),
                                            jsonObject.optString("image", ""),
                                            jsonObject.optString("nick", ""),
                                            time,
                                            jsonObject.optInt("cnt", 0),
                                            jsonObject.optInt("commentCnt", 0),
                                            jsonObject.optInt("likeCnt", 0)
                                    ));
                                    // Each row is announced as it is appended, at its own index.
                                    adapter.notifyItemInserted(items.size() - 1);
                                }
                            }

                            Utils.logDebug("JoaSize = " + list.length());
                            Utils.logDebug("BoastSize = " + items.size());

                            // The no-data layout appears only when an answer is empty and no rows
                            // are held. An empty later page keeps the rows already shown.
                            if(length == 0 && items.size() == 0) {
                                Utils.logDebug("여기입니까?;");

                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }
                            else if(mMainLayout.getVisibility() == View.GONE) {
                                // Brings the list back after an earlier empty answer, for example
                                // when a new search finds rows.
                                mMainLayout.setVisibility(View.VISIBLE);
                                mNodataLayout.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.logDebug("Boiast Exception");

                            // On a parse failure the same visibility rule runs on the rows held,
                            // whether from earlier pages or from this one before the failure.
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

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // This variant gets a reply body that did not parse as a JSON object. It
                    // clears loading and hands off to AppApplication.onAuthError instead of
                    // showing the toast.
                    setLoading(false);
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Setting true only raises the flag. Clearing also stops the swipe spinner and closes
     * loadingDialog if it is showing; each response handler calls it when a request ends.
     */
    private void setLoading(boolean isLoading) {
        try {
            if(isLoading == true) {
                loading = true;
            }
            else {
                if(mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                loading = false;

                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while a request runs, so the list is not cleared under it. adapter can be null here
     * on the first call from onCreateView, before any answer has built it.
     */
    public void refresh() {
        Utils.logDebug("Refresh = " + loading);

        if(loading != true) {
            if(adapter != null) {
                adapter.notifyItemRangeRemoved(0, items.size());
            }
            items.clear();
            offset = 0;
            noMoreData = false;
            loadingMore = false;
            requestList(0, pageSize);
        }
    }

    /**
     * The query is stored even when refresh is skipped; the running request's answer then reloads
     * the list for it.
     */
    public void setSearchQuery(String query) {
        searchQuery = query;
        refresh();
    }

    /**
     * Same as the query: the category is kept and sent as "ct" on the reload.
     */
    public void setCategory(int category) {
        this.category = category;
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing key reads as 0.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            listStyle = args.getInt("listStyle");
        }
        // The first request is sent before the recycler view exists; it is built when the response
        // arrives, and a view made again for this instance starts its list afresh.
        View v = inflater.inflate(R.layout.fragment_boast, null);
        // Fills mListLV, mRefreshLayout, mMainLayout and mNodataLayout through
        // TipFragment_ViewBinding; they are null before this call.
        ButterKnife.bind(this, v);

        setupSearchDialog();
        // Cleared so that setupRecyclerView builds a manager and adapter for this new view when
        // the first answer comes.
        layoutManager = null;
        adapter = null;
        refresh();

        //로딩바 세팅
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        //리프레스 설정
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        return v;
    }

    /**
     * Reads items directly, so every change to items has to be followed by the matching notify
     * call, as the fragment's handlers do.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // null is the progress row (type 0). Every real post is type 1, laid out by listStyle
            // in onCreateViewHolder.
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Progress holders match neither branch and are left unbound.
            if(holder instanceof ViewHolder) {
                ViewHolder h = (ViewHolder)holder;
                BoastVO vo = items.get(position);

                h.titleTV.setText(Utils.sanitizeString(vo.title));
                h.countTV.setText("조회 " + Integer.toString(vo.count));
                h.likeCountTV.setText(Integer.toString(vo.likeCount));
                h.commentCountTV.setText(Integer.toString(vo.commentCount));

                // optString turns a JSON null into the text "null", so that and an empty string
                // both hide the image. GONE lets the text take its space.
                if(vo.image.equals("null") == false && vo.image.equals("") == false) {
                    h.imageIV.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(vo.image, h.imageIV, imageOptions);
                }
                else {
                    h.imageIV.setVisibility(View.GONE);
                }

                h.nickTV.setText(vo.nick);
                h.dateTV.setText(vo.date);

                // Only type 2 shows a category. Codes 4, 5 and 10 get their labels; any other code
                // leaves whatever text the reused row held.
                if(type == 2) {
                    h.mCateLayout.setVisibility(View.VISIBLE);

                    int category = vo.category;
                    if(category == 4) {
                        h.mCateTV.setText("고양이");
                    }
                    else if(category == 5) {
                        h.mCateTV.setText("강아지");
                    }
                    else if(category == 10) {
                        h.mCateTV.setText("기타");
                    }
                }
            }
            else if (holder instanceof BestViewHolder) {
                BestViewHolder h = (BestViewHolder) holder;
                BoastVO vo = items.get(position);

                h.titleTV.setText(Utils.sanitizeString(vo.title));
                h.likeCountTV.setText(Integer.toString(vo.likeCount));
                h.commentCountTV.setText(Integer.toString(vo.commentCount));

                if (vo.image.equals("null") == false && vo.image.equals("") == false) {
                    h.imageIV.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(vo.image, h.imageIV, imageOptions);
                } else {
                    // INVISIBLE keeps the image's space, unlike GONE in the plain list, so the
                    // row's layout does not shift.
                    h.imageIV.setVisibility(View.INVISIBLE);
                }

                // Position 0 is passed as rank 1; ranks follow the order of items, which is the
                // order the server sent.
                h.rankTV.setText(Utils.padTwoDigits(position+1));

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = null;

            // Falls back to the activity's inflater when none was handed in, then keeps it for
            // later rows.
            if(inflater == null) {
                inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            // Type 1 picks the row layout by listStyle: 1 for the best layout, anything else for
            // the plain one.
            if(viewType == 1) {
                if(listStyle == 1) {
                    v = inflater.inflate(R.layout.row_tip_best_list, null);
                    BestViewHolder viewHolder = new BestViewHolder(v);
                    return viewHolder;
                }
                else {  //리스트
                    v = inflater.inflate(R.layout.row_tip_list, null);
                    ViewHolder viewHolder = new ViewHolder(v);
                    return viewHolder;
                }
            }
            else {
                v = inflater.inflate(R.layout.progress_item, null);
                // Inflated with no parent, the row has no layout params, so full width is set here
                // for the progress row.
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                ));
                ProgressViewHolder viewHolder = new ProgressViewHolder(v);
                return viewHolder;
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.title)           public TextView titleTV;
            @BindView(R.id.image)           public ImageView imageIV;
            @BindView(R.id.nick)            public TextView nickTV;
            @BindView(R.id.date)            public TextView dateTV;
            @BindView(R.id.count)           public TextView countTV;
            @BindView(R.id.commentCnt)         public TextView commentCountTV;
            @BindView(R.id.likeCount)       public TextView likeCountTV;

            //카테고리
            @BindView(R.id.cateLayout)      public LinearLayout mCateLayout;
            @BindView(R.id.cateText)        public TextView mCateTV;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);

                // Square image a fifth of the screen width, by integer division: 1080 px gives 216
                // px.
                int size = Utils.getScreenWidth(getActivity()) / 5;
                imageIV.getLayoutParams().width = size;
                imageIV.getLayoutParams().height = size;

                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Utils.logDebug("Go Acitivyt ?");
                // getPosition is used as an index into items. A null entry, the progress row,
                // opens nothing.
                int position = getPosition();

                if(items == null || items.get(position) == null) {
                    return;
                }

                int no    = items.get(position).id;

                BoastVO vo = items.get(position);
                String title    = vo.title;
                String content  = vo.content;
                String image    = vo.image;
                String nick     = vo.nick;
                String date     = vo.date;

                // The detail screen gets the row's fields as extras, plus this fragment's type.
                Intent intent = new Intent(getActivity(), BoastNewDetailActivity.class);
                intent.putExtra("boast",    no);
                intent.putExtra("title",    title);
                intent.putExtra("content",  content);
                intent.putExtra("image",    image);
                intent.putExtra("nick",     nick);
                intent.putExtra("date",     date);
                intent.putExtra("type",     type);

                startActivity(intent);
            }
        }

        protected class BestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.title)           public TextView titleTV;
            @BindView(R.id.image)           public ImageView imageIV;
            @BindView(R.id.commentCnt)      public TextView commentCountTV;
            @BindView(R.id.likeCount)       public TextView likeCountTV;

            @BindView(R.id.rank)            public TextView rankTV;

            public BestViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);

                // A quarter of the screen width here: 1080 px gives 270 px.
                int size = (Utils.getScreenWidth(getActivity()) / 4);
                imageIV.getLayoutParams().width = size;
                imageIV.getLayoutParams().height = size;

                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Utils.logDebug("Go Acitivyt ?");
                int position = getPosition();

                if(items == null || items.get(position) == null) {
                    return;
                }

                int no    = items.get(position).id;

                BoastVO vo = items.get(position);
                String title    = vo.title;
                String content  = vo.content;
                String image    = vo.image;
                String nick     = vo.nick;
                String date     = vo.date;

                // Same extras as the plain row, so the detail screen opens the same way from the
                // best list.
                Intent intent = new Intent(getActivity(), BoastNewDetailActivity.class);
                intent.putExtra("boast",    no);
                intent.putExtra("title",    title);
                intent.putExtra("content",  content);
                intent.putExtra("image",    image);
                intent.putExtra("nick",     nick);
                intent.putExtra("date",     date);
                intent.putExtra("type",     type);

                startActivity(intent);
            }
        }
    }
}
