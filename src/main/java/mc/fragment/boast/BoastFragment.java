/*
 * Shows one board's posts as a paged, pull-to-refresh list that starts loading the first time the
 * page becomes visible to the user. loadList posts paging, search and board parameters to the
 * server, and on success appends rows to the shared items list that the inner ListAdapter renders;
 * initList builds the adapter and scroll handling on the first successful answer. Scrolling to the
 * end appends a null progress row and requests the next page from offset, while scrolling far
 * enough hides or shows the write button and notifies the scroll listener. refresh, setSearch and
 * setCategory clear the list and reload from zero, and the loading flag lets only one request run
 * at a time.
 */
package mc.fragment.boast;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.board.BoardActivity;
import mc.activity.board.BoardFunActivity;
import mc.activity.board.BoardOneActivity;
import mc.activity.boast.BoastNewDetailActivity;
import mc.activity.locationTalk.LocationTalkActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnHttpLoading;
import mc.module.OnLoadMoreListener;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.boast.BoastVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoastFragment extends Fragment {
    /**
     * Created once in initList, and read by onScrolled to find the last visible row.
     */
    public LinearLayoutManager layoutManager;
    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.writeLayout) protected LinearLayout mWriteLayout;

    private LayoutInflater inflater;
    private ListAdapter adapter;
    private OnRecyclerViewScrollListener scrollListener;
    private OnLoginListener loginListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * True while a request is in flight; loadList and refresh, and through it setSearch and
     * setCategory, do nothing while it is set.
     */
    private boolean loading = false;
    /**
     * Set from onLoadMore until the answer arrives; it blocks further onLoadMore calls and tells
     * the handlers that a null progress row may sit at the end of items.
     */
    private boolean loadingMore = false;
    /**
     * Rows shown by the adapter: null is the progress row, a BoastVO whose boastNo is -1 is the
     * menu row, and anything else is a post.
     */
    private ArrayList<BoastVO> items = new ArrayList<BoastVO>();
    private Dialog loadingDialog;
    /**
     * Set once a page comes back empty, which stops onScrolled from asking for more until a reload
     * resets it.
     */
    private boolean noMoreItems = false;
    /**
     * Number of posts received from the server so far, used as the next start; it excludes the
     * menu and progress rows, so it can differ from items.size().
     */
    private int offset = 0;
    private int pageSize = 10;

    /**
     * type, boardPosition and category are sent with each request as tp, bp and ct, and type is
     * also passed on to the detail screen.
     */
    private int type = 0;
    private int boardPosition = 0;
    private int category = 0;


    /**
     * Above zero, the write button is shown and the list begins with a menu row.
     */
    private int writeLevel = 0;

    private Dialog searchDialog;
    /**
     * Sent as the search parameter, and compared with the value a request captured to detect
     * answers that are out of date.
     */
    private String search = "";
    private String searchKeyword;
    private EditText searchText;

    /**
     * 처음에는 로딩을 하지 않다가 사용자에게 선택되면 로딩을 시작함
     */
    public boolean firstPageLoaded = false;

    /**
     * Builds the layout manager, adapter and scroll handling only once, and only after the views
     * are bound; onSuccess calls it whenever it finds no adapter.
     */
    private void initList() {

        if (layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();

            loadMoreListener = new OnLoadMoreListener() {

                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    // Loads more only when at least pageSize rows exist, and the menu row counts
                    // toward that. For example, with 9 rows from a short first page, it clears
                    // loadingMore and stops. Otherwise it appends a null row, which
                    // getItemViewType renders as the progress row until an answer handler removes
                    // it.
                    if (items.size() > 0 && items.size() > (pageSize - 1)) {
                        // 데이터가 있을때만 프로그래스 표시
                        items.add(null);
                        adapter.notifyItemInserted(items.size() - 1);
                        loadList(offset, pageSize);
                    } else {
                        loadingMore = false;
                    }
                }
            };
            ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListLV.setAdapter(adapter);
            // Hides the write button after more than 20 pixels of downward scrolling and shows it
            // again after more than 20 pixels upward, so small jitters do not toggle it.
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                private int accumulatedDy = 0;
                private boolean autoHideEnabled = true;


                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Asks for the next page once the last row is visible, unless the end was
                    // reached or a load is already pending.
                    if (items.size() - 1 <= layoutManager.findLastVisibleItemPosition() && !noMoreItems && loadMoreListener != null && !loadingMore) {
                        loadMoreListener.onLoadMore();
                    }

                    // The check runs before this call's dy is added. With dy of 8 per call,
                    // accumulatedDy reads 0, 8 and 16, then 24 on the fourth call, which hides the
                    // button and resets the sum.
                    if (accumulatedDy > 20 && autoHideEnabled) {
                        // hide
                        Utils.logDebug("Recycle Hide");
                        if (scrollListener != null) {
                            scrollListener.onScrollDown();
                        }
                        if (mWriteLayout.getVisibility() == View.VISIBLE) {
                            mWriteLayout.setVisibility(View.GONE);
                        }
                        autoHideEnabled = false;
                        accumulatedDy = 0;
                    } else if (accumulatedDy < -20 && !autoHideEnabled) {
                        // show
                        Utils.logDebug("Recycle Show");
                        if (scrollListener != null) {
                            scrollListener.onScrollUp();
                        }
                        // The button reappears only when writing is allowed, matching
                        // onCreateView.
                        if (mWriteLayout.getVisibility() == View.GONE && writeLevel > 0) {
                            mWriteLayout.setVisibility(View.VISIBLE);
                        }
                        autoHideEnabled = true;
                        accumulatedDy = 0;
                    }
                    // Only movement toward the next switch is summed, so scrolling the other way
                    // leaves the sum as it is.
                    if ((autoHideEnabled && dy > 0) || (!autoHideEnabled && dy < 0)) {
                        accumulatedDy += dy;
                    }
                }
            });
        }

    }

    /**
     * Unlike refresh, this does not check loading or whether the adapter exists. The removal is
     * announced with the old size, so it must come before clear.
     */
    private void clearAndReload() {
        adapter.notifyItemRangeRemoved(0, items.size());
        items.clear();
        offset = 0;
        noMoreItems = false;
        loadingMore = false;
        loadList(0, pageSize);
    }


    /**
     * Each factory sets fields directly on the new instance and keeps the values in its arguments
     * too, read back in onCreate. Unset fields keep their defaults: category 0, writeLevel 0, no
     * listeners.
     */
    public static BoastFragment newInstance(LayoutInflater inflater, int type, int bosrdPosition) {
        BoastFragment scr = new BoastFragment();
        scr.inflater = inflater;
        scr.type = type;
        scr.boardPosition = bosrdPosition;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("boardPosition", bosrdPosition);
        scr.setArguments(args);
        return scr;
    }

    /**
     * Builds on newInstance and adds category to the same arguments bundle, so that onCreate
     * restores it.
     */
    public static BoastFragment newInstanceWithCategory(LayoutInflater inflater, int type, int boardPosition, int category) {
        BoastFragment scr = newInstance(inflater, type, boardPosition);
        scr.category = category;
        scr.getArguments().putInt("category", category);
        return scr;
    }

    /**
     * The scroll listener is kept only in the field, not in the arguments.
     */
    public static BoastFragment newInstanceWithScroll(LayoutInflater inflater, int type, int boardPosition, OnRecyclerViewScrollListener scrollListener, OnHttpLoading httpLoading) {
        BoastFragment scr = newInstance(inflater, type, boardPosition);
        scr.scrollListener = scrollListener;
        return scr;
    }

    /**
     * writeLevel is stored in the arguments, while loginListener lives only in the field and is
     * handed to the login dialog by write.
     */
    public static BoastFragment newInstanceWithLogin(LayoutInflater inflater, int type, int boardPosition, OnRecyclerViewScrollListener scrollListener, OnHttpLoading httpLoading, int writeLevel, OnLoginListener loginListener) {
        BoastFragment scr = newInstanceWithScroll(inflater, type, boardPosition, scrollListener, httpLoading);
        scr.writeLevel = writeLevel;
        scr.loginListener = loginListener;
        scr.getArguments().putInt("writeLevel", writeLevel);
        return scr;
    }

    // 검색창 불러오기
    private void showSearchDialog() {
        // The dialog is built and wired here but is not shown by this method.
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);
        searchText = (EditText) searchDialog.findViewById(R.id.searchText);

        View cancelBT;


        cancelBT = searchDialog.findViewById(R.id.close);
        cancelBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });

        View searchBT;
        searchBT = searchDialog.findViewById(R.id.search);
        // The entered text is stored in searchKeyword, then the dialog closes and the list is
        // cleared and reloaded.
        searchBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 리로드 해야 함
                searchKeyword = searchText.getText().toString();
                searchDialog.dismiss();
                clearAndReload();
            }
        });
    }

    private void loadList(int offset, int pageSize) {
        // Calls made while a request is pending are dropped, not queued.
        if (!loading) {

            setLoading(true);
            // start and limit page the list, and no and token identify the user.
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", offset);
            params.put("limit", pageSize);
            params.put("search", search);
            params.put("tp", type);
            params.put("bp", boardPosition);
            params.put("ct", category);
            // Captures the filters as sent, so the handlers can tell whether setSearch or
            // setCategory changed them in the meantime.
            final String sentSearch = search;
            final int sentCategory = category;
            HttpHandler.sendPost(getActivity(), "https://board.example:40398/boast/newGetList", params, new CustomJsonHttpResponse(getActivity(), "https://board.example:40398/boast/newGetList", params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject obj) {
                    super.onFailure(statusCode, headers, throwable, obj);
                    if (isAdded())
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    // Drops the trailing progress row if the failed request was a next-page load;
                    // notifyItemRemoved receives the new size, which is the old index of that row.
                    if (loadingMore && adapter != null && items.size() > 0 && items.get(items.size() - 1) == null) {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    loadingMore = false;
                    // setLoading(false) above must run first, because refresh does nothing while
                    // loading is true.
                    if (!sentSearch.equals(search) || sentCategory != category) {
                        refresh();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setLoading(false);
                    // An answer sent for a search or category changed since is dropped, and the
                    // list reloads from offset 0 for the new one.
                    if (!sentSearch.equals(search) || sentCategory != category) {
                        refresh();
                        return;
                    }
                    Utils.logDebug("BoastList ," + type + ", " + boardPosition + " = " + response.toString());
                    // Without a bound list view the answer is dropped, and offset does not
                    // advance.
                    if (mListLV != null) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("list");
                            int size = jsonArray.length();
                            int before = BoastFragment.this.offset;
                            // offset advances by the number of posts received, for example from 10
                            // to 20 after a full second page.
                            BoastFragment.this.offset += size;

                            // Removes the progress row that onLoadMore appended before the new
                            // posts are added, so the new rows directly follow the old ones.
                            if (loadingMore && !loading && items.size() > 0) {
                                items.remove(items.size() - 1);
                                adapter.notifyItemRemoved(items.size());
                                loadingMore = false;
                            }

                            // An empty page ends paging until a reload resets noMoreItems.
                            if (size == 0) {
                                noMoreItems = true;
                            }

                            // The first successful answer is what creates the adapter and scroll
                            // handling.
                            if (adapter == null) {
                                initList();
                            }

                            if (mListLV != null) {
                                BoastVO data;
                                JSONObject json, regi;
                                long dbRegi;
                                String date;
                                Date now = new Date();
                                // Added only to an empty list, so the menu row comes first, once
                                // per reload.
                                if (writeLevel > 0 && items.size() == 0) {
                                    // 첫번째 아이템은 게시판 메뉴임
                                    data = new BoastVO(-1, 0, "", "", "", "", "", 0, 0, 0);
                                    items.add(data);
                                }
                                for (int i = 0; i < size; i++) {

                                    json = jsonArray.getJSONObject(i);
                                    regi = json.getJSONObject("db_regi");
                                    dbRegi = regi.optLong("time", 0l);
                                    // Whether a post is from today is decided by comparing its
                                    // formatted day with today's, in the default time zone. A
                                    // missing time of 0 is treated as the epoch.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yy.MM.dd.");

                                    if (sdf.format(now).equals(sdf.format(new Date(dbRegi)))) {
                                        SimpleDateFormat today = new SimpleDateFormat("HH:mm");
                                        // Same-day posts show hour and minute, such as 14:05, and
                                        // older ones show the two-digit year, month and day.
                                        // DateFormat.format accepts the long millisecond value
                                        // boxed as a Number.
                                        date = today.format(dbRegi);
                                    } else {
                                        date = sdf.format(dbRegi);
                                    }


                                    // Absent fields fall back to 0 or an empty string, and each
                                    // insert is announced on its own.
                                    items.add(data = new BoastVO(json.optInt("bst", 0), json.optInt("tp", 0), json.optString("title", ""), json.optString("content", ""),
                                            json.optString("image", ""), json.optString("nick", ""), date, json.optInt("cnt", 0), json.optInt("commentCnt", 0), json.optInt("likeCnt", 0)));
                                    adapter.notifyItemInserted(items.size() - 1);
                                }
                            }
                            Utils.logDebug("JoaSize = " + jsonArray.length());
                            Utils.logDebug("BoastSize = " + items.size());
                            // With writeLevel above zero the menu row keeps items non-empty, so
                            // the no-data view appears only in lists without a menu row.
                            if (size == 0 && items.size() == 0) {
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
                            // A malformed answer keeps whatever rows already exist, and shows the
                            // no-data view only if there are none.
                            e.printStackTrace();
                            Utils.logDebug("Boiast Exception");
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

                // This overload receives a text response instead of JSON, and it is handled as an
                // authorisation error.
                @Override
                public void onFailure(int statusCode, Header[] headers, String throwable, Throwable t) {
                    super.onFailure(statusCode, headers, throwable, t);
                    setLoading(false);
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Clearing the flag also stops the pull-to-refresh spinner and closes the loading dialog; a
     * NullPointerException from views that are not yet bound is caught and printed.
     */
    private void setLoading(boolean enable) {
        try {
            if (enable) {
                this.loading = true;
            } else {
                this.loading = false;
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Skipped entirely while a request runs. The adapter stays null until the first successful
     * answer, so only after that is the removal announced.
     */
    public void refresh() {
        Utils.logDebug("Refresh = " + loading);
        if (!loading) {
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(0, items.size());
            }

            items.clear();
            offset = 0;
            noMoreItems = false;
            loadingMore = false;

            loadList(0, pageSize);
        }
    }


    /**
     * The new value is kept even when refresh is skipped; the running request's answer then
     * reloads the list for it.
     */
    public void setSearch(String search) {
        this.search = search;
        refresh();
    }

    /**
     * As with setSearch, the value is stored first and a reload follows unless a request is
     * pending.
     */
    public void setCategory(int category) {
        this.category = category;
        refresh();
    }

    /**
     * Reads back the values the factories put in the arguments, using the current fields as
     * defaults, so they are restored when the fragment is recreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type", type);
            boardPosition = args.getInt("boardPosition", boardPosition);
            category = args.getInt("category", category);
            writeLevel = args.getInt("writeLevel", writeLevel);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, mainView);
        // Builds the search dialog up front, so that searchDialog and searchText exist later.
        showSearchDialog();
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        Utils.logDebug("mMain = " + writeLevel);
        // The write button starts hidden and is shown only when writeLevel is above zero.
        if (writeLevel > 0) {
            mWriteLayout.setVisibility(View.VISIBLE);
        }

        return mainView;
    }

    /**
     * firstPageLoaded becomes true as soon as the first request is issued, so later visibility
     * changes never reload the list; only refresh does that.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Utils.logDebug("사용자에게 선택되었습니다. = " + boardPosition);
            if (!firstPageLoaded) {
                Utils.logDebug("첫 페이지이므로 로딩을 시작합니다.");
                loadList(0, pageSize);
                firstPageLoaded = true;
            }
        } else {
            Utils.logDebug("사용자에게 선택 안됨= " + boardPosition);
        }
    }

    @OnClick(R.id.write)
    protected void write(View v) {
        // Does nothing unless writing is allowed. Logged-in users go to BoardActivity in write
        // mode, and others get a login dialog carrying the login listener, if one was given.
        if (writeLevel > 0 && v.getId() == R.id.write) {

            if (Utils.isLoggedIn()) {
                startActivity(new Intent(getActivity(), BoardActivity.class).putExtra("write", 1));
            } else {
                LoginDialog loginDialog = new LoginDialog(getActivity(), R.style.PopupDialog);
                if (loginListener != null) {
                    loginDialog.setLoginListener(loginListener);
                }
                loginDialog.show();
            }
        }
    }

    /**
     * Renders items using three view types, with adapter positions mapping one-to-one onto items.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {

            // Type 0 is the null progress row, type 2 is the menu row with boastNo -1, and type 1
            // is a post.
            return items.get(position) == null ? 0 : items.get(position).boastNo == -1 ? 2 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Progress and menu rows carry no data, so only post rows are bound here.
            if (viewHolder instanceof ViewHolder) {
                ViewHolder viewHolderOrigin = (ViewHolder) viewHolder;

                BoastVO vo = items.get(i);

                viewHolderOrigin.titleTV.setText(Utils.sanitizeString(vo.title));
                viewHolderOrigin.contentTV.setText(Utils.sanitizeString(vo.content));
                viewHolderOrigin.countTV.setText("조회 " + Integer.toString(vo.viewCount));

                viewHolderOrigin.commentCountTV.setText(Integer.toString(vo.commentCount));
                // The literal text "null" counts as empty and hides the content or image view;
                // because holders are reused, each branch sets visibility in both directions.
                if (vo.content.equals("null") || vo.content.equals("")) {
                    viewHolderOrigin.contentTV.setVisibility(View.GONE);
                } else {
                    viewHolderOrigin.contentTV.setVisibility(View.VISIBLE);
                }

                if (vo.image.equals("null") || vo.image.equals("")) {
                    viewHolderOrigin.imageIV.setVisibility(View.GONE);
                } else {
                    viewHolderOrigin.imageIV.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(vo.image, viewHolderOrigin.imageIV, AppApplication.plainImageOptions);
                }


                viewHolderOrigin.nickTV.setText(vo.nick);
                viewHolderOrigin.dateTV.setText(vo.date);

                // Types 4, 5 and 10 show a category label, and every other type hides it.
                if (vo.type == 4 || vo.type == 5 || vo.type == 10) {
                    viewHolderOrigin.mCateLayout.setVisibility(View.VISIBLE);
                    if (vo.type == 4) {
                        viewHolderOrigin.mCateTV.setText("고양이");
                    } else if (vo.type == 5) {
                        viewHolderOrigin.mCateTV.setText("강아지");
                    } else if (vo.type == 10) {
                        viewHolderOrigin.mCateTV.setText("기타");
                    }

                } else {
                    viewHolderOrigin.mCateLayout.setVisibility(View.GONE);
                }

                // Only types 0, 1, 8 and 101 show a like count.
                if (vo.type == 0 || vo.type == 1 || vo.type == 8 || vo.type == 101) {
                    if (viewHolderOrigin.mLikeLayout.getVisibility() == View.GONE) {
                        viewHolderOrigin.mLikeLayout.setVisibility(View.VISIBLE);
                    }
                    viewHolderOrigin.mLikeCnt.setText(Integer.toString(vo.likeCount));
                } else {
                    viewHolderOrigin.mLikeLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Falls back to the activity's inflater when none was passed to the factory.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder vh;
            if (i == 1) {
                View v = inflater.inflate(R.layout.row_boast, null);
                vh = new ViewHolder(v);
            } else if (i == 0) {
                View v = inflater.inflate(R.layout.progress_item, null);
                // Because it is inflated without a parent, the progress row is given explicit
                // layout params that fill the width.
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                vh = new ProgressViewHolder(v);
            } else {
                View v = inflater.inflate(R.layout.row_main_board_top, null);
                vh = new MenuViewHolder(v);
            }
            return vh;
        }


        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        /**
         * Opens the detail screen for the tapped post, passing its fields in the intent.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.content) public TextView contentTV;
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.nick) public TextView nickTV;
            @BindView(R.id.date) public TextView dateTV;
            @BindView(R.id.count) public TextView countTV;
            @BindView(R.id.commentCnt) public TextView commentCountTV;
            @BindView(R.id.cateLayout) public LinearLayout mCateLayout;
            @BindView(R.id.cateText) public TextView mCateTV;
            @BindView(R.id.likeLayout) public LinearLayout mLikeLayout;
            @BindView(R.id.likeCnt) public TextView mLikeCnt;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Utils.logDebug("Go Acitivyt ?");
                int position = getPosition();

                // The progress row is null and is skipped here.
                if (items != null && items.get(position) != null) {
                    int boast = items.get(position).boastNo;

                    String title, content, image, nick, date;
                    BoastVO vo = items.get(position);
                    title = vo.title;
                    content = vo.content;
                    image = vo.image;
                    nick = vo.nick;
                    date = vo.date;
                    Intent intent = new Intent(getActivity(), BoastNewDetailActivity.class);
                    intent.putExtra("boast", boast);
                    intent.putExtra("title", title);
                    intent.putExtra("content", content);
                    intent.putExtra("image", image);
                    intent.putExtra("nick", nick);
                    intent.putExtra("date", date);
                    // Posts of type 101 open with that type, and all others use the fragment's
                    // board type.
                    if (vo.type == 101) {
                        intent.putExtra("type", 101);
                    } else {
                        intent.putExtra("type", type);
                    }
                    startActivity(intent);
                }


            }
        }

        /**
         * Menu row whose six buttons each open another board or screen.
         */
        public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.boast) public LinearLayout boastLayout;
            @BindView(R.id.free) public LinearLayout freeLayout;
            @BindView(R.id.question) public LinearLayout questionLayout;
            @BindView(R.id.locationTalk) public LinearLayout locationTalkLayout;
            @BindView(R.id.request) public LinearLayout requestLayout;
            @BindView(R.id.fun) public LinearLayout funLayout;

            public MenuViewHolder(View view) {
                super(view);
                // itemView is the view passed to super, so this binds the same row.
                ButterKnife.bind(this, itemView);
                boastLayout.setOnClickListener(this);
                freeLayout.setOnClickListener(this);
                questionLayout.setOnClickListener(this);
                locationTalkLayout.setOnClickListener(this);
                requestLayout.setOnClickListener(this);
                funLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The boast, free and question buttons open BoardActivity at positions 1 to 3;
                // request opens BoardOneActivity with type 30, and the remaining two open their
                // own screens.
                switch (view.getId()) {
                    case R.id.boast:
                        startActivity(new Intent(getActivity(), BoardActivity.class).putExtra("position", 1));
                        break;
                    case R.id.free:
                        startActivity(new Intent(getActivity(), BoardActivity.class).putExtra("position", 2));
                        break;
                    case R.id.question:
                        startActivity(new Intent(getActivity(), BoardActivity.class).putExtra("position", 3));
                        break;
                    case R.id.locationTalk:
                        startActivity(new Intent(getActivity(), LocationTalkActivity.class));
                        break;
                    case R.id.request:
                        startActivity(new Intent(getActivity(), BoardOneActivity.class).putExtra("type", 30));
                        break;
                    case R.id.fun:
                        startActivity(new Intent(getActivity(), BoardFunActivity.class));
                        break;
                }
            }
        }
    }

}
