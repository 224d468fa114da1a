/*
 * Shows a paged, pull-to-refresh list of posts for a chosen region, with a navigation drawer for
 * picking the region, showing the member's credit and logging in. Pages come from a POST request
 * built by loadBoasts, whose success handler appends rows to boastList and notifies ListAdapter,
 * which draws each entry or a progress row for a null placeholder. Paging state lives in shared
 * fields: isLoading blocks overlapping requests, isLoadingMore marks a pending next page,
 * loadedCount is the next offset and isLastPage stops further pages. refreshList, setRegion, the
 * search dialog and the own-posts toggle all clear that state and reload from offset zero, while
 * scrolling to the end asks for the next page.
 */
package mc.activity.locationTalk;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.loopj.android.http.RequestParams;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseFragmentActivity;
import mc.activity.NewsActivity;
import mc.activity.SignUpActivity;
import mc.activity.boast.BoastNewActivity;
import mc.activity.boast.BoastNewDetailActivity;
import mc.activity.message.MessageActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.boast.BoastVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationTalkActivity extends BaseFragmentActivity
        implements NavigationView.OnNavigationItemSelectedListener, OnLoginListener{

    /**
     * Static, so it holds the credit view of whichever instance ran onCreate last; loadUserCredit
     * writes the formatted point total into it.
     */
    public static  TextView creditTV;
    protected DrawerLayout drawerLayout;
    @BindView(R.id.newsNew)
    protected ImageView mBottomNewsNewIV;
    @BindView(R.id.bottomLayout)
    protected LinearLayout mBottomPanelLayout;
    @BindView(R.id.list)
    protected RecyclerView mListLV;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNoDataListLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.title)
    protected TextView mTitleTV;
    /**
     * Created once in setupList; its last visible position drives the next-page trigger in the
     * scroll listener.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Region name sent as addr with every page request; it stays empty until a drawer item is
     * picked, and posting is refused while it is empty.
     */
    private String address = "";
    private TextView userNameTV;
    private ImageView memberImageIV;
    private LinearLayout dataLayout;
    private LinearLayout noDataLayout;
    private Dialog progressDialog;
    /**
     * True from the start of a page request until its response or failure; loadBoasts and
     * refreshList do nothing while it is set.
     */
    private boolean isLoading = false;
    /**
     * True while a next-page request is pending, which is also when a null progress placeholder
     * may sit at the end of boastList.
     */
    private boolean isLoadingMore = false;
    private LoginDialog loginDialog;
    private ImageView messageNewIV;
    /**
     * Backing data for ListAdapter; a null entry is the loading row shown during a next-page
     * request.
     */
    private ArrayList<BoastVO> boastList = new ArrayList<BoastVO>();
    private  LayoutInflater layoutInflater;
    /**
     * Set when a page returns no items; the scroll listener then stops asking for more until
     * refreshList clears it.
     */
    private boolean isLastPage = false;
    /**
     * Number of items received since the last reset, used as the start offset of the next page;
     * for example, after two full pages of 10 it is 20.
     */
    private int loadedCount = 0;
    /**
     * Page size sent with every request, and also the minimum list size before a next page is
     * tried.
     */
    private  int pageLimit = 10;
    /**
     * Sent as bp; the own-posts button switches it between 0 and 2.
     */
    private int myPostFilter = 0;
    /**
     * Sent as search with each page; it is set from the search dialog and kept across refreshes.
     */
    private String searchKeyword = "";
    private Dialog searchDialog;
    private EditText searchEditText;
    private ListAdapter listAdapter;
    private  OnLoadMoreListener loadMoreListener;
    private OAuthLogin naverLogin;

    /**
     * Compared with the profile image string in loadUserCredit; the image is only loaded when the
     * two differ.
     */
    private String naverOAuthKey = "sf53sdf135sdf4s5d3f45";

    /**
     * Builds the layout manager, adapter, load-more callback and scroll listener on the first
     * call; the guard on layoutManager makes later calls do nothing, and without mListLV nothing
     * is built. It runs from the first successful page response, so until then listAdapter is
     * null.
     */
    private  void setupList()
    {
        if(layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            listAdapter = new ListAdapter();

            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Set before the size test so that the scroll listener cannot start a second
                    // load while this one decides.
                    isLoadingMore = true;
                    // Only tries a next page once at least pageLimit items are in the list; with
                    // 10 per page, a first page of 7 items means there are no more pages, and the
                    // flag is cleared again.
                    if (boastList.size() > 0 && boastList.size() > pageLimit - 1) {
                        // The null entry becomes a progress row through getItemViewType and is
                        // removed again when the page response or a failure arrives.
                        boastList.add(null);
                        listAdapter.notifyItemInserted(boastList.size() - 1);
                        loadBoasts(loadedCount, pageLimit);
                    } else {
                        isLoadingMore = false;
                    }
                }
            };
            SimpleItemAnimator animator = (SimpleItemAnimator) mListLV.getItemAnimator();
            // Turns off change animations so that rebinding a row does not cross-fade.
            animator.setSupportsChangeAnimations(false);
            mListLV.setAdapter(listAdapter);

            // Handles both the next-page trigger and hiding or showing the bottom panel by scroll
            // direction.
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                // Sum of the dy moved toward the state that would toggle the panel, reset to 0
                // after each toggle.
                private int scrollOffset = 0;
                private boolean bottomPanelVisible = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Fires when the last row is visible: with 10 items, a last visible position
                    // of 9 gives 9 <= 9. The flags stop repeated requests while a page is pending
                    // or after the last page.
                    if (boastList.size() - 1 <= layoutManager.findLastVisibleItemPosition() && !isLastPage && loadMoreListener != null && !isLoadingMore) {

                        loadMoreListener.onLoadMore();
                    }
                    // The threshold is checked before this event's dy is added, so the toggle
                    // happens on the event after the sum passes 20 pixels. Hiding slides the panel
                    // down by its own height plus 50, so it moves fully out of view.
                    if (scrollOffset > 20 && bottomPanelVisible) {
                        mBottomPanelLayout.animate().translationY(mBottomPanelLayout.getHeight() + 50).setInterpolator(new AccelerateInterpolator(2)).start();
                        bottomPanelVisible = false;
                        scrollOffset = 0;
                    } else if (scrollOffset < -20 && !bottomPanelVisible) {
                        mBottomPanelLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
                        bottomPanelVisible = true;
                        scrollOffset = 0;
                    }

                    // Only movement toward the opposite state counts: scrolling down while the
                    // panel shows, or up while it is hidden. Scrolling the other way leaves the
                    // sum unchanged.
                    if (bottomPanelVisible && dy > 0 || !bottomPanelVisible && dy < 0) {
                        scrollOffset += dy;
                    }


                }
            });
        }
    }

    private void openNews() {
        Intent intent = new Intent(LocationTalkActivity.this, NewsActivity.class);
        startActivity(intent);

    }
    /**
     * Builds the search popup; its search button stores the typed keyword and reloads from the
     * first page, so submitting an empty field clears the search.
     */
    private void initSearchDialog()
    {
        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);
        searchEditText = (EditText) searchDialog.findViewById(R.id.searchText);

        View closeView = searchDialog.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.dismiss();
            }
        });

        View searchView = searchDialog.findViewById(R.id.search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchKeyword = searchEditText.getText().toString();
                searchDialog.dismiss();

                refreshList();
            }
        });
    }
    /**
     * Switches the region and reloads; if a request is running, refreshList returns at once, so
     * only the title and address change.
     */
    private void setRegion(String addr) {
        address = addr;
        mTitleTV.setText(addr);
        refreshList();
    }
    /**
     * Requests one page of posts starting at offset start, and a call made while another request
     * is running is dropped without effect. The response appends rows to boastList, advances
     * loadedCount by the number received and switches between the list and the empty view.
     */
    private void loadBoasts(int start, int limit)
    {
        if(!isLoading) {
            // Set before the request so that refreshes and other page requests made in the
            // meantime are dropped.
            setLoadingState(true);

            RequestParams params = new  RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", start);
            params.put("limit", limit);
            params.put("search", searchKeyword);
            params.put("tp", 101);
            params.put("bp", myPostFilter); // 나와 관련된 게시글 Filter
            params.put("ct", 4);
            params.put("addr", address);

            final String reqUri = "https://server.example:40398/boast/newGetList";
            HttpHandler.sendPost(getApplicationContext(), reqUri, params, new CustomJsonHttpResponse(getApplicationContext(), reqUri, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    onListLoadFailed();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Clears isLoading first, so the test below reduces to isLoadingMore.
                    setLoadingState(false);

                    // Nothing is updated when the list view is not bound.
                    if(mListLV == null)
                        return;
                    try {
                        JSONArray listArray = response.getJSONArray("list");
                        final int count = listArray.length();
                        int oldLoadedCount = loadedCount;
                        // Advanced by the count received, for example from 10 to 17 for a page of
                        // 7, so the next page starts after the last item received.
                        loadedCount += count;

                        if(isLoadingMore && !isLoading) {
                            if(boastList.size() > 0) {
                                // Drops the null progress row added by onLoadMore; after the
                                // removal, the old last index equals the new size, which is the
                                // position notified.
                                boastList.remove(boastList.size() - 1);
                                listAdapter.notifyItemRemoved(boastList.size());
                                isLoadingMore = false;
                            }
                        }
                        if(count == 0) {
                            isLastPage = true;
                        }
                        // The first successful response builds the adapter here, before any row is
                        // inserted.
                        if(listAdapter == null) {
                            setupList();
                        }

                        if(mListLV != null) {
                            JSONObject joa;
                            Date currentDate = new Date();

                            for (int index = 0; index < count; index++) {
                                joa = listArray.getJSONObject(index);
                                JSONObject dbRegiObject = joa.getJSONObject("db_regi");
                                // A missing time gives 0, while a missing db_regi object throws
                                // and ends the loop, keeping the rows already added.
                                long dbRegi = dbRegiObject.optLong("time", 0);
                                String dateString;

                                // Both dates are formatted as two-digit year, month and day in the
                                // default time zone. Equal strings mean the post is from today, so
                                // only the hour and minute are shown, such as 14:05, while older
                                // posts show the day string.
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yy.MM.dd.");
                                if (sdf1.format(currentDate).equals(sdf1.format(new Date(dbRegi)))) {
                                    // 같은 날일 경우
                                    SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");

                                    dateString = sdf2.format(dbRegi);
                                } else {
                                    dateString = sdf1.format(dbRegi);
                                }

                                // Missing fields fall back to 0 or an empty string; each row is
                                // notified on its own, so it is inserted at its own position.
                                boastList.add(new BoastVO(joa.optInt("bst", 0), joa.optInt("tp", 0), joa.optString("title", ""), joa.optString("content", ""), joa.optString("image", ""),
                                        joa.optString("nick", ""), dateString, joa.optInt("cnt", 0), joa.optInt("commentCnt", 0), joa.optInt("likeCnt", 0)));
                                listAdapter.notifyItemInserted(boastList.size() - 1);
                            }
                        }
                        Utils.logDebug("JoaSize = " + listArray.length());
                        Utils.logDebug("BoastSize = " + boastList.size());
                        // The empty view appears only when the list has nothing at all; a last
                        // page that returns no items keeps the existing rows visible.
                        if(count == 0 && boastList.size() == 0) {
                            Utils.logDebug("여기입니까?;");
                            mListLV.setVisibility(View.GONE);
                            mNoDataListLayout.setVisibility(View.VISIBLE);
                        } else {
                            if(mListLV.getVisibility() == View.GONE) {
                                mListLV.setVisibility(View.VISIBLE);
                                mNoDataListLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.logDebug("Boiast Exception");
                        // A malformed response still updates the empty view from whatever rows the
                        // list already holds.
                        if(boastList.size() == 0) {
                            mListLV.setVisibility(View.GONE);
                            mNoDataListLayout.setVisibility(View.VISIBLE);
                        } else if(mListLV.getVisibility() == View.GONE) {
                            mListLV.setVisibility(View.VISIBLE);
                            mNoDataListLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                    super.onFailure(statusCode, headers, errorResponse, throwable);
                    onListLoadFailed();
                }
            });
        }

    }
    /**
     * Clearing the state also stops the pull-to-refresh spinner and closes the progress dialog if
     * one is showing; a NullPointerException inside is printed rather than thrown.
     */
    private void setLoadingState(boolean isLoading) {
        try {
            if (isLoading) {
                this.isLoading = true;
            } else {
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);

                this.isLoading = false;
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both failure callbacks. It ends the loading state and removes the last entry only
     * if it really is the null placeholder, then allows load-more again.
     */
    private void onListLoadFailed() {
        setLoadingState(false);
        if (isLoadingMore && listAdapter != null && boastList.size() > 0 && boastList.get(boastList.size() - 1) == null) {
            boastList.remove(boastList.size() - 1);
            listAdapter.notifyItemRemoved(boastList.size());
        }
        isLoadingMore = false;
    }

    /**
     * Fetches the member's point total and new-item counts, and reflects them in the drawer header
     * and the badge icons. The app's version code is sent as vs.
     */
    public void loadUserCredit()
    {
        RequestParams params = new RequestParams();
        params.put("mb_no", AppApplication.getUserNo());
        params.put("mb_token", AppApplication.getToken());

        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("vs", info.versionCode);

        final String reqUri = "https://server.example:40398/members/getCredit";
        HttpHandler.sendPost(getApplicationContext(), reqUri, params, new CustomJsonHttpResponse(getApplicationContext(), reqUri, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // This overload handles errors whose body parsed as a JSON object, and it only
                // shows a connection toast.
                super.onFailure(statusCode, headers, throwable, errorResponse);

                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("getUserCredit = " + response.toString());


                try {
                    JSONObject info = response.getJSONObject("info");
                    int point = 0;
                    String image = "";
                    if(info != null) {
                        // Point and image are read only when the header image view is bound;
                        // without it, nothing in the header is updated.
                        if(memberImageIV != null) {
                            point = info.optInt("point", 0);
                            image = info.optString("image", "");
                            // Also stored in AppApplication.selectedIndex, which onCreate reads to
                            // show the last known total before this request returns.
                            AppApplication.selectedIndex = point;
                            creditTV.setText(Utils.formatIntWithCommas(point));
                            if(!naverOAuthKey.equals(image)) {
                                ImageLoader.getInstance().displayImage(image, memberImageIV, AppApplication.noScaleImageOptions);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each count defaults to 0 when absent; any positive count shows the news badge,
                // and a positive mNew also shows the message badge.
                int bNew = response.optInt("bNew", 0);
                int cNew = response.optInt("cNew", 0);
                int mNew = response.optInt("mNew", 0);
                if(mBottomNewsNewIV != null) {
                    if (bNew > 0 || cNew > 0 || mNew > 0) {
                        mBottomNewsNewIV.setVisibility(View.VISIBLE);
                    } else {
                        mBottomNewsNewIV.setVisibility(View.GONE);
                    }
                }
                if(mNew > 0) {
                    if(messageNewIV != null) {
                        messageNewIV.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(messageNewIV != null)
                        messageNewIV.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                // This overload receives errors whose body is not JSON, and it passes them to the
                // app's auth error handling.
                super.onFailure(statusCode, headers, errorResponse, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }
        });

    }
    /**
     * Resets paging and reloads the first page with the current region, filter and keyword; it is
     * ignored while a request is running.
     */
    public void refreshList()
    {
        Utils.logDebug("Refresh = " + isLoading);
        if(isLoading)
            return;

        // Before the first response there is no adapter, so only the data is cleared.
        if(listAdapter != null)
            listAdapter.notifyItemRangeRemoved(0, boastList.size());
        boastList.clear();
        loadedCount = 0;
        isLastPage = false;
        isLoadingMore = false;
        loadBoasts(0, pageLimit);
    }

    /**
     * Called by LoginDialog on success; it refreshes the drawer name, credit and logged-in layout,
     * but only when userNameTV has been bound.
     */
    @Override
    public void onLoginSuccess()
    {
        Utils.logDebug("Login Sudccess");

        if(userNameTV != null)
        {
            userNameTV.setText(AppApplication.prefs.getString("nick", "") +  "님");
            loadUserCredit();
            dataLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLoginError(String errorString)
    {
        Utils.logDebug("Login Fail");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches taps by view id; the own-posts, news and posting actions require login, and
     * without it they open the login dialog.
     */
    @OnClick
    protected  void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bottom_home:
                finish();
                break;
            case R.id.bottom_my:
                if(Utils.isLoggedIn())
                {
                    // Toggles between all posts (0) and own posts (2), then reloads from the first
                    // page with the new bp value.
                    if(myPostFilter == 0)
                    {
                        myPostFilter = 2;
                        Utils.showToast(getApplicationContext(),"내 게시글만 표시했습니다.\n" + "내 게시글을 한번 더 누르시면 전체 게시글이 보입니다.");
                    }
                    else
                    {
                        myPostFilter = 0;
                        Utils.showToast(getApplicationContext(),"전체 게시글을 표시했습니다.\n" + "내 게시글을 한번 더 누르시면 내 게시글만 보입니다.");
                    }
                    refreshList();
                }
                else
                {
                    loginDialog.show();
                }
                break;
            case R.id.bottom_noti:
                if(Utils.isLoggedIn())
                {
                    openNews();
                }
                else
                {
                    loginDialog.show();
                }
                break;
            case R.id.bottom_regi:
                if(Utils.isLoggedIn())
                {
                    // A region must be picked from the drawer first, because the new post is sent
                    // with address as addr.
                    if(address.equals(""))
                    {
                        Utils.showToast(getApplicationContext(), "왼쪽 위에 있는 메뉴를 통해 원하시는 지역 소모임을 선택해 주세요.");
                    }
                    else
                    {
                        Intent intent = new Intent(this, BoastNewActivity.class);
                        intent.putExtra("type", 101);
                        intent.putExtra("addr", address);
                        // Request code 100; onActivityResult only calls the superclass, so the
                        // list is not reloaded on return.
                        startActivityForResult(intent,100);
                    }
                }
                else
                {
                    loginDialog.show();
                }
                break;
            case R.id.bottom_search:
                // Builds the dialog on demand if onCreate has not already built it.
                if(searchDialog == null) {
                    initSearchDialog();
                }
                    searchDialog.show();
                break;
            case R.id.topMenu:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            default:
                break;
        }
    }

    /**
     * Binds views, builds the search dialog, drawer header and login dialog, and starts the first
     * page load with offset 0 and no region.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_talk);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);
        Utils.createAppDirectories();

        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        getIntent();
        ButterKnife.bind(this);
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mTitleTV.setText("지역소모임");
        initSearchDialog();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View navView = navigationView.inflateHeaderView(R.layout.nav_header_main);
        creditTV = (TextView)navView.findViewById(R.id.myCredit);


        // selectedIndex holds the last credit stored by loadUserCredit; a value of -1 skips
        // setting the text and leaves the layout's own text.
        int point = AppApplication.selectedIndex;
        if (point != -1)
            creditTV.setText(Integer.toString(point));

        View appModeChangeLayout = navView.findViewById(R.id.appModeChange);
        appModeChangeLayout.setVisibility(View.GONE);

        userNameTV = (TextView)navView.findViewById(R.id.myId);
        // Filled from the stored nick at start; onResume and onLoginSuccess set it again.
        userNameTV.setText(AppApplication.prefs.getString("nick", "") + "님");
        memberImageIV = (ImageView)navView.findViewById(R.id.memberImage);
        dataLayout = (LinearLayout)navView.findViewById(R.id.dataLayout);
        noDataLayout = (LinearLayout)navView.findViewById(R.id.noDataLayout);

        navView.findViewById(R.id.signUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // 회원가입
                    Intent intent = new Intent(LocationTalkActivity.this, SignUpActivity.class);
                    startActivity(intent);
            }
        });
        navView.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is normally already created later in onCreate; this check only builds
                // one if it is missing.
                if(loginDialog == null) {
                    loginDialog = new LoginDialog(LocationTalkActivity.this, R.style.PopupDialog);
                    loginDialog.setLoginListener(LocationTalkActivity.this);
                }
                loginDialog.show();
            }
        });
        navView.findViewById(R.id.messageLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Utils.isLoggedIn()){
                    Intent intent = new Intent(LocationTalkActivity.this, MessageActivity.class);
                    startActivity(intent);
                } else {
                    Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
                }
            }
        });

        messageNewIV = (ImageView)navView.findViewById(R.id.messageNew);

        // Created here so that the bottom-bar actions can show it directly; the activity receives
        // the result through OnLoginListener.
        loginDialog = new LoginDialog(this, R.style.PopupDialog);
        loginDialog.setLoginListener(this);


        // Pull-to-refresh reloads from the first page; while a request runs, refreshList returns
        // and the spinner stops when that request ends.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        // loadedCount is still 0 here, so this loads the first page.
        loadBoasts(loadedCount, pageLimit);
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Maps each drawer region item to its region name and reloads the list for it; unknown ids
     * only close the drawer. Returning false leaves the item unmarked as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch(item.getItemId()) {
            case R.id.seoul:
                setRegion("서울시");
                break;
            case R.id.gyunggi:
                setRegion("경기도");
                break;
            case R.id.gangwon:
                setRegion("강원도");
                break;
            case R.id.incheon:
                setRegion("인천시");
                break;
            case R.id.daejeon:
                setRegion("대전시");
                break;
            case R.id.daegu:
                setRegion("대구시");
                break;
            case R.id.busan:
                setRegion("부산시");
                break;
            case R.id.gyungsangnamdo:
                setRegion("경상남도");
                break;
            case R.id.gyungsangbukdo:
                setRegion("경상북도");
                break;
            case R.id.junranamdo:
                setRegion("전라남도");
                break;
            case R.id.junrabukdo:
                setRegion("전라북도");
                break;
            case R.id.chungcungnamdo:
                setRegion("충청남도");
                break;
            case R.id.chungcungbukdo:
                setRegion("충청북도");
                break;
            case R.id.sejong:
                setRegion("세종시");
                break;
            case R.id.gwangju:
                setRegion("광주시");
                break;
            case R.id.jeju:
                setRegion("제주시");
                break;
            case R.id.ulsan:
                setRegion("울산시");
                break;
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

    }
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions,  @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs after onCreate and on every return to the screen, so the header and credit follow login
     * changes made elsewhere. A null or empty user number shows the logged-out layout.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        if(AppApplication.getUserNo()==null || AppApplication.getUserNo().equals("")) {
            dataLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            userNameTV.setText(AppApplication.prefs.getString("nick", "") + "님");
            loadUserCredit();
            dataLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Draws boastList: null entries get a progress row, and all others get the post row.
     */
    protected  class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {

        @Override
        public int getItemCount() {
            return boastList.size();
        }
        @Override
        public int getItemViewType(int position) {
            // Returns 0 for the null placeholder, 2 for a post whose boastNo is -1 and 1
            // otherwise; types 1 and 2 share the same row layout.
            return boastList.get(position) == null ? 0 : boastList.get(position).boastNo == -1 ? 2 : 1;
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Progress rows have nothing to bind.
            if(holder instanceof  ViewHolder)
            {
                ViewHolder viewHolder = (ViewHolder)holder;
                BoastVO boast = boastList.get(position);

                viewHolder.titleTV.setText(Utils.sanitizeString(boast.title));
                viewHolder.contentTV.setText(Utils.sanitizeString(boast.content));
                viewHolder.countTV.setText("조회 " + Integer.toString(boast.count));
                viewHolder.commentCountTV.setText(Integer.toString(boast.commentCount));
                // Visibility is set in both branches so that a recycled row is shown or hidden
                // again; content that is empty or the literal text null is hidden.
                if("null".equals(boast.content) || "".equals(boast.content)) {
                    viewHolder.contentTV.setVisibility(View.GONE);
                } else {
                    viewHolder.contentTV.setVisibility(View.VISIBLE);
                }
                if(boast.image.equals("null") || boast.image.equals("")) {
                    viewHolder.imageIV.setVisibility(View.GONE);
                } else {
                    viewHolder.imageIV.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(boast.image, viewHolder.imageIV, AppApplication.plainImageOptions);
                }
                viewHolder.nickTV.setText(boast.nick);
                viewHolder.dateTV.setText(boast.date);

                // The category label appears only for types 4, 5 and 10, as cat, dog and other;
                // every other type hides it, so a recycled row does not keep a stale label.
                if(boast.type == 4 ||
                        boast.type == 5 ||
                        boast.type == 10) {
                    viewHolder.mCateLayout.setVisibility(View.VISIBLE);
                    if(boast.type == 4)
                        viewHolder.mCateTV.setText("고양이");
                    else if(boast.type == 5)
                        viewHolder.mCateTV.setText("강아지");
                    else if(boast.type == 10)
                        viewHolder.mCateTV.setText("기타");
                } else {
                    viewHolder.mCateLayout.setVisibility(View.GONE);
                }

                // The like count shows only for types 0, 1, 8 and 101, and is hidden for every
                // other type.
                if(boast.type == 0 || boast.type == 1 || boast.type == 8 || boast.type == 101) {
                    if(viewHolder.mLikeLayout.getVisibility() == View.GONE) {
                        viewHolder.mLikeLayout.setVisibility(View.VISIBLE);
                    }
                    viewHolder.mLikeCnt.setText(Integer.toString(boast.likeCount));
                } else {
                    viewHolder.mLikeLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is normally set in onCreate; this fills it in if it is missing.
            if (layoutInflater == null)
                layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            RecyclerView.ViewHolder viewHolder = null;
            // Any other type would return null, but getItemViewType only yields 0, 1 or 2.
            if (viewType == 1 || viewType == 2) {
                // 기본 인플레이션
                    View view = layoutInflater.inflate(R.layout.row_boast, null);

                    viewHolder = new ViewHolder(view);
                }
                else if (viewType == 0) {
                // Load More 인플레이션
                View view = layoutInflater.inflate(R.layout.progress_item, null);
                // Inflated without a parent, so its layout params are set here to fill the list's
                // width.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(view);
            }
            return viewHolder;
        }
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.content)
            public TextView contentTV;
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
            @BindView(R.id.cateLayout)
            public LinearLayout mCateLayout;
            @BindView(R.id.cateText)
            public TextView mCateTV;
            @BindView(R.id.likeLayout)
            public LinearLayout mLikeLayout;
            @BindView(R.id.likeCnt)
            public TextView mLikeCnt;

            /**
             * Binds the row fields through the ViewBinding class and makes the whole row
             * clickable.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }
            @Override
            public  void onClick(View v)
            {
                Utils.logDebug("Go Acitivyt ?");
                // getPosition gives the row's current position; the null test skips the progress
                // row.
                int position = getPosition();
                if(boastList != null && boastList.get(position) != null) {
                    int boastNo = boastList.get(position).boastNo;
                    BoastVO boast = boastList.get(position);

                    String title = boast.title;
                    String content = boast.content;
                    String image = boast.image;
                    String nick = boast.nick;
                    String date = boast.date;

                    // Passes the post number and the fields already shown in the row, with type
                    // 101 as used for this list's requests.
                    Intent intent = new Intent(getApplicationContext(), BoastNewDetailActivity.class);
                    intent.putExtra("boast", boastNo);
                    intent.putExtra("title", title);
                    intent.putExtra("content", content);
                    intent.putExtra("image", image);
                    intent.putExtra("nick", nick);
                    intent.putExtra("date", date);
                    intent.putExtra("type", 101);
                    startActivity(intent);
                }
            }
        }
        public  class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
    /**
     * Callback for the Naver login SDK: on success it requests the access token, otherwise the
     * last error description, and neither result is kept.
     */
    private OAuthLoginHandler naverLoginHandler = new OAuthLoginHandler() {
        @Override
        public void run(boolean success) {
            if(success) {
                naverLogin.getAccessToken(getApplicationContext());

            } else {
                naverLogin.getLastErrorDesc(getApplicationContext());
            }
        }
    };

}
