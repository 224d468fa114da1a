/*
 * Hosts a four-tab pager of store list fragments, a floating action menu and several dialogs for
 * search, region choice, phone authentication and sale consent. Creation order matters:
 * ButterKnife binds the views, the tab titles are filled, setupViewPager builds the pages and tabs
 * from those titles, and initDialogs builds every dialog and the sido list. Region choice has two
 * levels, tracked by addrLevel: a fixed list of 18 sido entries, then a gugun list fetched from
 * the server for the chosen sido. Starting a sale needs a login, then a server auth check that
 * opens either the phone-auth dialog or the consent dialog, and consent launches the registration
 * screen for a result.
 */
package mc.activity.store;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseFragmentActivity;
import mc.activity.MyInfoActivity;
import mc.activity.qnsdid.SafeGuideDialog;
import mc.activity.used.UsedRegiActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.boast.BoastFragment;
import mc.fragment.store.StoreMainListFragment;
import mc.fragment.trade.TradeMenuFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.CateVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreMainActivity extends BaseFragmentActivity implements OnLoginListener {

    @BindView(R.id.titleText)
    protected TextView mTitleTV;
    @BindView(R.id.tabLayout)
    protected TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;

    @BindView(R.id.fam)
    protected FloatingActionMenu mFAM;
    @BindView(R.id.writeFAB)
    protected FloatingActionButton mWriteFAB;
    @BindView(R.id.buyFAB)
    protected FloatingActionButton mBuyFAB;
    @BindView(R.id.sellFAB)
    protected FloatingActionButton mSellFAB;
    @BindView(R.id.topFAB)
    protected FloatingActionButton mTopFAB;
    @BindView(R.id.filterFAB)
    protected FloatingActionButton mFilterFAB;
    @BindView(R.id.menu_search)
    protected FloatingActionButton mSearchFAB;
    @BindView(R.id.menu_addr)
    protected FloatingActionButton mAddrFAB;

    private LayoutInflater inflater;
    /**
     * Read from the launching intent's "type" extra, defaulting to 0, and passed to every list
     * fragment the pager creates.
     */
    private int boastType;
    private ViewPagerAdpater pagerAdapter;
    /**
     * Drives both the page count and the tab labels, so it must be filled before setupViewPager
     * runs.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();

    private Dialog loadingDialog;

    // 검색창
    private Dialog searchDialog;
    private EditText keywordEdit;

    // 주소지
    private Dialog addrDialog;
    private RecyclerView addrRecycler;
    private GridLayoutManager gridLayoutManager;
    private AddrAdapter addrAdapter;
    private ArrayList<CateVO> addrList = new ArrayList<CateVO>();
    /**
     * 0 while sido rows are shown, 1 once a gugun list has loaded; AddrAdapter clicks use it to
     * choose between going down a level and finishing.
     */
    private int addrLevel = 0;
    private String selectedSido = "";
    /**
     * Set only when the region dialog finishes, either to a gugun name or to "전체".
     */
    private String selectedRegion;

    // 카테고리 리스트
    private Dialog cateDialog;
    private CateAdapter cateAdapter;
    private ArrayList<CateVO> cateList = new ArrayList<CateVO>();
    /**
     * Written by CateAdapter row clicks and handed to the first page's fragment.
     */
    private int selectedCateId = 0;

    // 상품 등록 동의
    private Dialog buyAskDialog;
    private CheckBox accessCheck;
    private TextView descText;

    private Dialog phoneAuthDialog;
    /**
     * Blocks a second auth-check request while one is pending; each callback path clears it except
     * a success that arrives while mTitleTV is null.
     */
    private boolean authRequesting = false;
    private LoginDialog loginDialog;

    /**
     * Posts the user number and token to the server and routes the user by the reply: result 100
     * opens the consent dialog, anything else opens the phone-auth dialog.
     */
    private void checkMemberAuth() {
        if (authRequesting == false) {
            authRequesting = true;
            loadingDialog.show();

            final String url = "https://store.example:40398/td/memberAuthCheck";
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());

            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    if (mTitleTV != null) {
                        authRequesting = false;
                        loadingDialog.dismiss();
                        // A missing "result" key reads as 0, which takes the phone-auth branch.
                        int result = response.optInt("result", 0);

                        if (result == 100) {
                            // 인증 완료: 동의 후 상품 등록
                            accessCheck.setChecked(false);
                            buyAskDialog.show();

                        } else {
                            // 휴대폰 인증 필요
                            phoneAuthDialog.show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);

                    // A plain-text failure goes to the app's auth-error handler, while a JSON
                    // failure below only shows a connection toast.
                    authRequesting = false;
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);

                    authRequesting = false;
                    loadingDialog.dismiss();
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }
            });

        }
    }

    /**
     * Fetches the gugun names for one sido and replaces the address rows with "전체" (id 0) followed
     * by the names with ids 1 to n. For example, a reply with three guguns gives four rows with
     * ids 0 to 3 and sets addrLevel to 1. An empty or absent list, a parse error or a failed
     * request leaves the sido rows and level 0 in place.
     */
    private void loadGugunList(String sido) {

        final String url = "https://store.example:40398/addr/getAddressList";
        RequestParams params = new RequestParams();
        params.put("sido", sido);
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("GetGugunList = " + response.toString());

                try {
                    JSONArray jsonArray = response.getJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        if (addrList != null) {
                            addrList.clear();
                            // Tells the adapter right after clearing so the RecyclerView never
                            // holds positions past the emptied list while the new rows are added.
                            addrAdapter.notifyDataSetChanged();
                            addrList.add(new CateVO(0, "전체"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                CateVO vo = new CateVO(i + 1, obj.optString("gugun", ""));
                                addrList.add(vo);
                            }
                            addrAdapter.notifyDataSetChanged();
                            addrLevel = 1;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // No failure path changes addrLevel, so the dialog keeps showing the sido rows.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }
        });
    }

    /**
     * Restores the 18 fixed sido rows after a gugun list has replaced them; this list must stay
     * identical to the one built in initDialogs.
     */
    private void resetCateList() {
        if (addrList != null && addrAdapter != null) {
            // An empty list is left empty; initDialogs fills it first, so it is normally non-empty
            // here.
            if (addrList.size() > 0) {
                addrList.clear();
                addrList.add(new CateVO(0, "전체"));
                addrList.add(new CateVO(1, "서울시"));
                addrList.add(new CateVO(2, "경기도"));
                addrList.add(new CateVO(3, "강원도"));
                addrList.add(new CateVO(4, "인천시"));
                addrList.add(new CateVO(5, "충청북도"));
                addrList.add(new CateVO(6, "충청남도"));
                addrList.add(new CateVO(7, "세종시"));
                addrList.add(new CateVO(8, "대전시"));
                addrList.add(new CateVO(9, "경상북도"));
                addrList.add(new CateVO(10, "대구시"));
                addrList.add(new CateVO(11, "울산시"));
                addrList.add(new CateVO(12, "부산시"));
                addrList.add(new CateVO(13, "경상남도"));
                addrList.add(new CateVO(14, "전라북도"));
                addrList.add(new CateVO(15, "전라남도"));
                addrList.add(new CateVO(16, "광주시"));
                addrList.add(new CateVO(17, "제주시"));

                addrAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds every dialog once and wires its buttons; it must run before any menu click, because
     * those clicks show these dialogs and checkMemberAuth uses loadingDialog.
     */
    private void initDialogs() {
        loadingDialog = Utils.createCancelableLoadingDialog(this);

        // 검색창
        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);
        keywordEdit = (EditText) searchDialog.findViewById(R.id.keyword);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String search = keywordEdit.getText().toString();
                searchKeyword(search);
            }
        });

        // The confirm button leads to MyInfoActivity, where the phone authentication is meant to
        // happen.
        phoneAuthDialog = Utils.createAuthPhoneDialog(StoreMainActivity.this, "분양등록은 휴대폰 인증이 필요합니다.");
        phoneAuthDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                phoneAuthDialog.dismiss();
            }
        });
        phoneAuthDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                phoneAuthDialog.dismiss();
                startActivity(new Intent(StoreMainActivity.this, MyInfoActivity.class));
            }
        });

        // 동의 다이얼로그
        buyAskDialog = new Dialog(this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        // Back or an outside tap cannot dismiss it, so only the close and ok buttons end it.
        buyAskDialog.setCancelable(false);
        accessCheck = (CheckBox)buyAskDialog.findViewById(R.id.accessCheck);
        descText = (TextView)buyAskDialog.findViewById(R.id.desc);
        String desc = "사기 행위가 발생할 경우 그 어떠한 이유도 상관없이 블랙리스트 게시판에 개인 정보(닉네임, 연락처, 기타 등등)가 공유되는 것에 대해 동의하십니까?";
        descText.setText(desc);
        TextView detailContent = (TextView)buyAskDialog.findViewById(R.id.detailContent);
        detailContent.setText("");

        buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyAskDialog.dismiss();
            }
        });

        buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The registration screen opens only after the box is ticked; otherwise a toast
                // explains that agreement is required and the dialog stays open.
                if (accessCheck.isChecked()) {
                    buyAskDialog.dismiss();

                    // Request code 200 is the one onActivityResult checks for.
                    startActivityForResult(new Intent(StoreMainActivity.this, UsedRegiActivity.class), 200);


                } else {
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 상품 등록이 가능합니다.", Toast.LENGTH_LONG).show();
                }
            }
        });


        // 주소지
        addrDialog = new Dialog(this, R.style.PopupDialog);
        addrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addrDialog.setCancelable(true);
        addrDialog.setContentView(R.layout.dialog_shop_mall_cate);
        addrRecycler = (RecyclerView)addrDialog.findViewById(R.id.listView);
        addrDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addrDialog.dismiss();
            }
        });

        // The initial sido rows: "전체" with id 0, then 17 regions with ids 1 to 17.
        addrList.add(new CateVO(0, "전체"));
        addrList.add(new CateVO(1, "서울시"));
        addrList.add(new CateVO(2, "경기도"));
        addrList.add(new CateVO(3, "강원도"));
        addrList.add(new CateVO(4, "인천시"));
        addrList.add(new CateVO(5, "충청북도"));
        addrList.add(new CateVO(6, "충청남도"));
        addrList.add(new CateVO(7, "세종시"));
        addrList.add(new CateVO(8, "대전시"));
        addrList.add(new CateVO(9, "경상북도"));
        addrList.add(new CateVO(10, "대구시"));
        addrList.add(new CateVO(11, "울산시"));
        addrList.add(new CateVO(12, "부산시"));
        addrList.add(new CateVO(13, "경상남도"));
        addrList.add(new CateVO(14, "전라북도"));
        addrList.add(new CateVO(15, "전라남도"));
        addrList.add(new CateVO(16, "광주시"));
        addrList.add(new CateVO(17, "제주시"));

        // Three columns, so the 18 sido rows fill six rows of the grid.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        addrRecycler.setLayoutManager(gridLayoutManager);
        addrAdapter = new AddrAdapter();
        addrRecycler.setAdapter(addrAdapter);
        addrRecycler.setHasFixedSize(true);
    }

    /**
     * instantiateItem returns the fragment already held for the current position, so the keyword
     * reaches the visible page; the dialog closes afterward.
     */
    private void searchKeyword(String search) {
        ((BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).setSearch(search);
        searchDialog.dismiss();
    }

    private void setupViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());

        // Pages 0 and 1 show the sell button with their own label; every later page hides it.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                if (i == 0) {
                    mSellFAB.setVisibility(View.VISIBLE);
                    mSellFAB.setLabelText("요청 등록");

                } else if (i == 1) {
                    mSellFAB.setVisibility(View.VISIBLE);
                    mSellFAB.setLabelText("받아요 등록");

                } else {
                    mSellFAB.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mViewPager.setAdapter(pagerAdapter);
        // With a limit of 5 and only four pages, every page stays alive once created.
        mViewPager.setOffscreenPageLimit(5);

        // Tabs exist only after setupWithViewPager, so setupTabs must come after it, and
        // getTabAt(i) relies on the tab count equaling tabTitles.size().
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabs();
    }

    private void setupTabs() {
        // Created lazily here and also used by both adapters and by getItem when building
        // fragments.
        if (inflater == null) {
            inflater = getLayoutInflater();
        }

        for (int i = 0; i < tabTitles.size(); i++) {

            View customView = inflater.inflate(R.layout.tab_layout, null);
            TextView title = (TextView) customView.findViewById(R.id.title);
            title.setText(tabTitles.get(i));

            mTabLayout.getTabAt(i).setCustomView(customView);

        }

    }

    /**
     * loginDialog is created in onResume, so it exists by the time any click can reach this.
     */
    private void showLoginRequired() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    @OnClick
    protected void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished registration only produces a log line; the lists are not reloaded here.
        if (requestCode == 200 && resultCode == 200) {
            Utils.logDebug("등록 완료!");
        }
    }

    /**
     * Dispatches the floating menu items by view id, and every branch closes the menu with
     * animation.
     */
    @OnClick
    protected void onClikc(View view) {
        switch (view.getId()) {
            case R.id.menu_search:
                // The category dialog opens only when cateList has entries; otherwise a toast asks
                // the user to try again shortly.
                if (cateList != null && cateList.size() != 0) {
                    cateDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "검색 목록을 불러오는 중입니다.\n잠시 후 다시 시도해 주세요.",
                            Toast.LENGTH_LONG)
                            .show();
                }
                mFAM.close(true);
                break;

            case R.id.menu_addr:
                // Each opening starts at the sido level with no sido chosen, whatever list the
                // last visit left behind.
                addrLevel = 0;
                selectedSido = "";
                resetCateList();

                // Dialog 오픈!!
                addrDialog.show();
                mFAM.close(true);
                break;

            case R.id.menu_sell:
                // Logged-in users go through the server auth check; others get a toast and the
                // login dialog.
                if (Utils.isLoggedIn()) {
                    checkMemberAuth();

                } else {
                    showLoginRequired();
                }

                mFAM.close(true);
                break;

            case R.id.menu_top:
                startActivity(new Intent(this, SafeGuideDialog.class));
                mFAM.close(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before any use of the bound views, and tabTitles before
        // setupViewPager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boast);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        boastType = getIntent().getIntExtra("type", 0);

        ButterKnife.bind(this);

        tabTitles.add("전체");
        tabTitles.add("강아지");
        tabTitles.add("고양이");
        tabTitles.add("소동물");

        // The write, buy and filter buttons are hidden, the sell button is shown, and the top,
        // search and region buttons end up hidden after the later calls below.
        mWriteFAB.setVisibility(View.GONE);
        mBuyFAB.setVisibility(View.GONE);
        mFilterFAB.setVisibility(View.GONE);
        mSellFAB.setVisibility(View.VISIBLE);
        mTopFAB.setVisibility(View.VISIBLE);

        mSearchFAB.setVisibility(View.GONE);
        mAddrFAB.setVisibility(View.GONE);

        mAddrFAB.setLabelText("지역");
        mSearchFAB.setLabelText("검색");
        mSellFAB.setLabelText("상품 등록");

        mSearchFAB.setVisibility(View.GONE);
        mTopFAB.setVisibility(View.GONE);

        mTitleTV.setText("전문 분양");

        setupViewPager();

        mFAM.setClosedOnTouchOutside(true);
        // The whole menu starts hidden even though its items are configured above.
        mFAM.setVisibility(View.GONE);

        initDialogs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login dialog is built once, on the first resume, and kept for the life of the
        // activity.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * Both login callbacks are empty, so a successful login does not continue the action that
     * asked for it.
     */
    @Override
    public void onLoginError(String message) {
    }

    @Override
    public void onLoginSuccess() {
    }

    /**
     * Creates a fresh StoreMainListFragment for each position from boastType and the position; the
     * page count follows tabTitles, which is four.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return StoreMainListFragment.newInstance(inflater, boastType, position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }
    }

    /**
     * Shows addrList from the outer activity directly, so every change to that list must be
     * followed by notifyDataSetChanged.
     */
    protected class AddrAdapter extends RecyclerView.Adapter<AddrAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates without a parent, so the row layout's own root layout parameters are not
            // applied.
            View view = inflater.inflate(R.layout.row_shop_mall_cate, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            CateVO motelVO = addrList.get(i);
            viewHolder.nameTV.setText(motelVO.name);

            Resources res = getResources();
            // A selected row is drawn in inverted colors; every other row uses the plain colors.
            if (motelVO.selected) {
                viewHolder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
                viewHolder.nameTV.setTextColor(res.getColor(R.color.whiteText));

            } else {
                viewHolder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
                viewHolder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
            }
        }

        @Override
        public int getItemCount() {
            return addrList.size();
        }

        /**
         * Each row is its own click listener and reads the clicked entry from addrList by adapter
         * position.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.layout)
            public LinearLayout layout;
            @BindView(R.id.name)
            public TextView nameTV;

            public ViewHolder(View v) {
                super(v);

                ButterKnife.bind(this, v);

                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position = getPosition();
                CateVO cateVO = addrList.get(position);

                // Selection is matched by id, so exactly one row is marked as long as the ids in
                // the current list are unique, which holds for both the sido ids 0 to 17 and the
                // gugun ids 0 to n.
                for (CateVO vo: addrList) {
                    if (vo.id == cateVO.id) {
                        vo.selected = true;

                    } else {
                        vo.selected = false;
                    }
                }

                Toast.makeText(getApplicationContext(), cateVO.name + "를 선택하셨습니다.", Toast.LENGTH_LONG).show();

                // Redraws every row so the old highlight is cleared along with the new one being
                // set.
                addrAdapter.notifyDataSetChanged();


                // A real sido at level 0 descends and leaves the dialog open while guguns load.
                // "전체" at level 0, or any pick at level 1, stores selectedRegion, resets the level
                // and closes. For example, "서울시" then "전체" gives sido "서울시" and region "전체". Until
                // the guguns arrive the sido rows stay shown at level 0, so a tap in that window
                // counts as a sido pick.
                if (addrLevel == 0 && !cateVO.name.equals("전체")) {
                    selectedSido = cateVO.name;
                    loadGugunList(selectedSido);

                } else {
                    addrLevel = 0;
                    selectedRegion = cateVO.name;

                    addrDialog.dismiss();

                }

            }
        }
    }

    /**
     * Same row pattern as AddrAdapter, but over the activity's cateList, and a click also pushes
     * the chosen category to the first page.
     */
    protected class CateAdapter extends RecyclerView.Adapter<CateAdapter.ViewHolder> {

        /**
         * Every read of the list, inflater, dialog and pager in this adapter goes through this
         * reference.
         */
        StoreMainActivity activity;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = activity.inflater.inflate(R.layout.row_shop_mall_cate, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            CateVO motelVO = activity.cateList.get(i);
            viewHolder.nameTV.setText(motelVO.name);

            Resources res = activity.getResources();
            if (motelVO.selected) {
                viewHolder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
                viewHolder.nameTV.setTextColor(res.getColor(R.color.whiteText));

            } else {
                viewHolder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
                viewHolder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
            }
        }

        @Override
        public int getItemCount() {
            return activity.cateList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.layout)
            public LinearLayout layout;
            @BindView(R.id.name)
            public TextView nameTV;

            public ViewHolder(View v) {
                super(v);

                ButterKnife.bind(this, v);

                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position = getPosition();
                CateVO cateVO = activity.cateList.get(position);

                // Single selection: only the clicked id stays marked, and selectedCateId takes
                // that id.
                for (CateVO vo: activity.cateList) {
                    if (vo.id == cateVO.id) {
                        vo.selected = true;
                        activity.selectedCateId = vo.id;

                    } else {
                        vo.selected = false;
                    }
                }

                Toast.makeText(activity.getApplicationContext(), cateVO.name + "을 선택하셨습니다.", Toast.LENGTH_LONG).show();
                activity.cateAdapter.notifyDataSetChanged();
                activity.cateDialog.dismiss();

                // The chosen id always goes to the fragment at position 0, cast to
                // TradeMenuFragment, whatever page is showing.
                TradeMenuFragment fragment = (TradeMenuFragment)activity.pagerAdapter.instantiateItem(activity.mViewPager, 0);
                fragment.setRace(activity.selectedCateId);
            }
        }
    }

}
