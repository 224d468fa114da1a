/*
 * Shows a four-page ViewPager of StoreListFragment pages and drives two dialog flows from a
 * floating action menu. Every dialog is built once in initDialogs and reused. Selling runs from a
 * login check, to a server member-auth check, then to either a phone-auth prompt or a consent
 * dialog, and finally to UsedRegiActivity. Region picking is two-level: addrList holds provinces
 * while addrState is 0, and it is swapped for server-loaded districts when addrState becomes 1.
 * Both AddrAdapter and the activity work on that same list. onCreate must bind views, fill
 * tabTitles and read the "type" extra before setupViewPager and initDialogs run.
 */
package mc.activity.store;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import mc.fragment.store.StoreListFragment;
import mc.fragment.trade.TradeMenuFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.CateVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * It implements OnLoginListener so the LoginDialog built in onResume can report back to this
 * activity. Both callbacks have empty bodies.
 */
public class StoreListActivity extends BaseFragmentActivity implements OnLoginListener {

    @BindView(R.id.menu_write) protected FloatingActionButton mWriteFAB;
    @BindView(R.id.menu_buy) protected FloatingActionButton mBuyFAB;
    @BindView(R.id.menu_filter) protected FloatingActionButton mFilterFAB;
    @BindView(R.id.menu_sell) protected FloatingActionButton mSellFAB;
    @BindView(R.id.menu_top) protected FloatingActionButton mTopFAB;
    @BindView(R.id.menu_search) protected FloatingActionButton mSearchFAB;
    @BindView(R.id.menu_addr) protected FloatingActionButton mAddrFAB;
    @BindView(R.id.menu) protected FloatingActionMenu mFAM;

    @BindView(R.id.pager) protected ViewPager mViewPager;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;

    /**
     * The number of entries sets the page count in ViewPagerAdpater.getCount and the number of
     * tabs that refreshTabs customises. The list must be filled before setupViewPager.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    private ViewPagerAdpater pagerAdapter;
    /**
     * Set lazily by refreshTabs. It is then handed to every StoreListFragment and used by the
     * adapters to inflate rows.
     */
    private LayoutInflater inflater;

    @BindView(R.id.title) protected TextView mTitleTV;
    private Dialog searchDialog;
    private EditText keywordEdit;

    /**
     * The "type" intent extra, defaulting to 0. Each page fragment receives it in getItem.
     */
    private int type = 0;

    private Dialog phoneAuthDialog;
    private Dialog cateDialog;
    private CheckBox accessCheckBox;
    /**
     * This is the one list behind AddrAdapter. It holds the eighteen provinces, or 전체 plus the
     * districts of the chosen province, depending on addrState.
     */
    private ArrayList<CateVO> addrList = new ArrayList<>();
    /**
     * 0 means the province level and 1 means the district level. Only a successful loadGugunList
     * sets 1. The menu_addr click and the final pick reset it to 0.
     */
    private int addrState = 0;
    /**
     * Province name picked at the first level. It is sent as the "sido" parameter of the district
     * request.
     */
    private String selectedAddr = "";
    /**
     * Name of the final pick: a district, or 전체 at either level.
     */
    private String selectedCate;
    private RecyclerView cateListView;
    private GridLayoutManager gridLayoutManager;
    private AddrAdapter addrAdapter;

    private Dialog cateSelectDialog;
    private ArrayList<CateVO> cateList = new ArrayList<>();
    /**
     * Id of the category last tapped in CateAdapter. It is forwarded to page 0 through setRace.
     */
    private int selectedCateId = 0;
    private CateAdapter cateAdapter;

    private LoginDialog loginDialog;
    private Dialog buyAskDialog;
    /**
     * Keeps a second checkMemberAuth request from starting while one is outstanding. Each callback
     * of that request clears it, but onSuccess does so only while mTitleTV is non-null.
     */
    private boolean requesting = false;
    private Dialog loadingDialog;

    private TextView descTV;

    @OnClick protected void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 matches the startActivityForResult call in the consent dialog's ok
        // handler. A matching result is only logged.
        if (requestCode == 200 && resultCode == 200) {
            Utils.logDebug("등록 완료!");
        }
    }

    @OnClick protected void onClikc(View v) {

        // Branches on the id of the tapped menu button. Every handled branch closes the floating
        // menu with animation afterwards.
        switch (v.getId()) {
            case R.id.menu_search :
                // The category picker opens only after cateList has entries. Until then a toast
                // asks the user to retry.
                if (cateList != null && cateList.size() != 0) {
                    cateSelectDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "검색 목록을 불러오는 중입니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                }
                mFAM.close(true);
                break;
            case R.id.menu_addr :
                // Resets to the province level and forgets the previous province, then
                // loadSidoList restores the province entries before the dialog is shown.
                addrState = 0;
                selectedAddr = "";
                loadSidoList();
                cateDialog.show();
                mFAM.close(true);
                break;
            case R.id.menu_sell :
                // Logged-in users go on to the server auth check. Others get a toast and the login
                // dialog.
                if (Utils.isLoggedIn()) {
                    checkMemberAuth();

                } else {
                    showMemberOnlyMessage();
                }
                mFAM.close(true);
                break;
            case R.id.menu_top :
                Intent intent = new Intent(this, SafeGuideDialog.class);
                startActivity(intent);
                mFAM.close(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boast);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        // Read before setupViewPager because getItem passes this value to each page.
        type = getIntent().getIntExtra("type", 0);

        // Must come right after setContentView, since every line below reads @BindView fields.
        ButterKnife.bind(this);

        // Four titles give four pages, and the fragments get positions 0 to 3 in this order.
        tabTitles.add("전체");
        tabTitles.add("강아지");
        tabTitles.add("고양이");
        tabTitles.add("기타동물");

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

        // Needs the bound mViewPager and mTabLayout and the filled tabTitles, so it cannot move
        // above the lines before it.
        setupViewPager();

        mFAM.setClosedOnTouchOutside(true);
        // The whole menu is hidden here, so the visibility and label settings above only take
        // effect if the menu is shown again.
        mFAM.setVisibility(View.GONE);


        mTabLayout.setVisibility(View.GONE);

        // Runs after setContentView and bind. It also fills addrList and creates addrAdapter,
        // which loadSidoList checks for.
        initDialogs();

        Utils.logDebug("StoreListActivity");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Created on first resume and kept afterwards. showMemberOnlyMessage shows it without a
        // null check.
        if(loginDialog == null){
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }

    }

    /**
     * 판매 전 회원 인증 확인
     */
    private void checkMemberAuth() {
        // A second tap while a request is in flight does nothing. This guard is the only thing
        // that prevents duplicate posts.
        if(!requesting) {
            requesting = true;

            loadingDialog.show();

            RequestParams params = new RequestParams();
            // The check is made for the stored user number and token from AppApplication.
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());

            final String URL = "https://api.example:40398/td/memberAuthCheck";

           HttpHandler.sendPost(getApplicationContext(), URL, params, new CustomJsonHttpResponse(getApplicationContext(), URL, params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);

                    requesting = false;
                    loadingDialog.dismiss();

                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    // All response handling, including clearing requesting and dismissing the
                    // loading dialog, is skipped when mTitleTV is null.
                    if (mTitleTV != null) {

                        requesting = false;

                        loadingDialog.dismiss();

                        // A missing "result" reads as 0. Only 100 opens the consent dialog, so for
                        // example 0 or 200 both lead to the phone-auth dialog.
                        int result = response.optInt("result", 0);
                        if (result == 100) { // 인증된 회원
                            // The consent box is unticked on every open, so agreement must be
                            // given again each time.
                            accessCheckBox.setChecked(false);
                            buyAskDialog.show();

                        } else {
                            phoneAuthDialog.show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);

                    requesting = false;
                    loadingDialog.dismiss();

                    // A text (non-JSON) failure goes to AppApplication.onAuthError instead of
                    // showing the connection toast.
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }

    }

    /**
     * 구군 리스트 가져오기
     */
    private void loadGugunList(String sido) {
        // Posts the province name. On success addrList becomes 전体 with id 0, followed by the
        // districts with ids 1 to n in server order. For example, three districts give four rows
        // with ids 0 to 3.
        RequestParams params = new RequestParams();
        params.put("sido", sido);

        final String URL = "https://api.example:40398/addr/getAddressList";

        HttpHandler.sendPost(getApplicationContext(), URL, params, new CustomJsonHttpResponse(getApplicationContext(), URL, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // The failure callbacks leave addrState and addrList unchanged, so the dialog
                // stays on the province level.
                Utils.logDebug("GetGugunList = " + response.toString());

                try {
                    JSONArray array = response.getJSONArray("list");
                    // An empty array returns early and keeps the province list and addrState 0, so
                    // tapping a province again retries. A missing "list" key throws JSONException
                    // instead, which is caught below.
                    if (array == null || array.length() <= 0 || addrList == null) return;

                    // The adapter is told about the clear before refilling, so it never holds
                    // stale positions while the list is rebuilt.
                    addrList.clear();
                    addrAdapter.notifyDataSetChanged();

                    addrList.add(new CateVO(0, "전체"));

                    for (int i = 0; i < array.length(); i++) {

                        JSONObject jobj = array.getJSONObject(i);

                        // A district entry without "gugun" shows as an empty name.
                        addrList.add(new CateVO(i + 1, jobj.optString("gugun", "")));

                    }

                    addrAdapter.notifyDataSetChanged();
                    // Set only after the list is filled. The next row tap then takes the
                    // final-pick branch in the holder's onClick.
                    addrState = 1;

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                AppApplication.onAuthError(getApplicationContext());
            }
        });

    }

    /**
     * 시도 리스트 클라이언트에서 보여주기
     */
    private void loadSidoList() {
        // Does nothing before initDialogs has created addrAdapter. It refills only when addrList
        // already has entries, so an empty list stays empty.
        if (addrList == null || addrAdapter == null) return;
        if (addrList.size() > 0) {
            addrList.clear();
            // These eighteen entries and ids 0 to 17 are the same as those in initDialogs. The two
            // copies have to be changed together.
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

    /**
     * 전체 다이얼로그 관리
     */
    private void initDialogs() {

        // Shown and dismissed by checkMemberAuth.
        loadingDialog = Utils.createCancelableLoadingDialog(this);

        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);

        // Read again on every ok tap, so the keyword is whatever the field holds at that moment,
        // which may be empty.
        keywordEdit = (EditText) searchDialog.findViewById(R.id.keyword);

        searchDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = keywordEdit.getText().toString();
                searchShops(keyword);
            }
        });

        // ---------------------------
        // 회원 전화번호 인증
        // ---------------------------
        phoneAuthDialog = Utils.createAuthPhoneDialog(StoreListActivity.this, "분양등록은 휴대폰 인증이 필요합니다.");
        // The dialog comes from Utils with the message passed above. Its clear button only closes
        // it.
        phoneAuthDialog.findViewById(R.id.clear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneAuthDialog.dismiss();
            }
        });
        phoneAuthDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before MyInfoActivity starts, so the prompt is gone when the user
                // comes back.
                phoneAuthDialog.dismiss();

                Intent intent = new Intent(StoreListActivity.this, MyInfoActivity.class);
                startActivity(intent);
            }
        });

        // ---------------------------
        // 분양 판매 동의
        // ---------------------------
        buyAskDialog = new Dialog(this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        // Back and outside taps cannot close it. It closes only through the close button, or
        // through ok with the box ticked.
        buyAskDialog.setCancelable(false);

        accessCheckBox = (CheckBox) buyAskDialog.findViewById(R.id.accessCheck);
        descTV = (TextView) buyAskDialog.findViewById(R.id.desc);
        descTV.setText("사기 행위가 발생할 경우 그 어떠한 이유도 상관없이 블랙리스트 게시판에 개인 정보(닉네임, 연락처, 기타 등등)가 공유되는 것에 대해 동의하십니까?");

        TextView detailContentTV = (TextView) buyAskDialog.findViewById(R.id.detailContent);
        // Cleared so that only descTV carries text in this dialog.
        detailContentTV.setText("");

        buyAskDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buyAskDialog.dismiss();
            }
        });
        buyAskDialog.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the tick the dialog stays open and shows a toast. With it, the dialog
                // closes and registration starts.
                if(!accessCheckBox.isChecked()){
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 상품 등록이 가능합니다.", Toast.LENGTH_LONG).show();
                }else{
                    buyAskDialog.dismiss();

                    Intent regiIntent = new Intent(StoreListActivity.this, UsedRegiActivity.class);
                    // Request code 200 is the value onActivityResult checks for.
                    startActivityForResult(regiIntent, 200);
                }
            }
        });

        // ---------------------------
        // 지역 선택
        // ---------------------------
        cateDialog = new Dialog(this, R.style.PopupDialog);
        // Window features must be requested before setContentView. Moving this line below it would
        // throw.
        cateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cateDialog.setCancelable(true);
        cateDialog.setContentView(R.layout.dialog_shop_mall_cate);

        cateListView = (RecyclerView) cateDialog.findViewById(R.id.listView);
        cateDialog.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cateDialog.dismiss();
            }
        });

        // Initial province level, with ids 0 to 17 and 전체 first. loadSidoList later restores
        // exactly this content.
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

        // Three columns, so the eighteen province entries fill six rows.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        cateListView.setLayoutManager(gridLayoutManager);

        addrAdapter = new AddrAdapter();
        cateListView.setAdapter(addrAdapter);
        cateListView.setHasFixedSize(true);
    }


    /**
     * Login outcomes are ignored. After logging in, the user has to tap the sell button again.
     */
    @Override
    public void onLoginSuccess() {


    }

    @Override
    public void onLoginError(String message) {

    }

    private void searchShops(String keyword) {
        // For the visible page, instantiateItem returns the fragment the adapter already holds.
        // The keyword is handed to that fragment, and then the search dialog closes.
        BoastFragment fragment = (BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.setSearch(keyword);

        searchDialog.dismiss();
    }

    private void setupViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the visible page alive. Farther pages are destroyed and
        // have their state saved by FragmentStatePagerAdapter.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);

        // setupWithViewPager has just made one tab per page. Because getCount equals
        // tabTitles.size, getTabAt(i) exists for every title that refreshTabs loops over.
        refreshTabs();
    }

    private void refreshTabs() {
        // Also sets the inflater that getItem and the adapters use later.
        if (inflater == null) inflater = getLayoutInflater();
        View view;
        TextView title;
        for (int i = 0; i < tabTitles.size(); i++) {
            // Inflated with no parent, so the root layout's parameters are not applied. Each tab
            // gets its own view with its title text.
            view = inflater.inflate(R.layout.tab_layout, null);
            title = (TextView) view.findViewById(R.id.title);
            title.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * The page count follows tabTitles. Each page is a new StoreListFragment built from inflater,
     * type and the page position 0 to 3.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return StoreListFragment.newInstance(inflater, type, position);
        }

    }

    private void showMemberOnlyMessage() {
        // loginDialog comes from onResume, so this runs only after the activity has resumed.
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * Shows addrList in the region dialog and reads the activity's fields directly. Its clicks
     * advance the two-level pick.
     */
    protected class AddrAdapter extends RecyclerView.Adapter<AddrAdapter.ViewHolder> {

        protected class ViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

            @BindView(R.id.layout) public LinearLayout layout;
            @BindView(R.id.name) public TextView nameTV;

            public ViewHolder(View v) {
                super(v);

                ButterKnife.bind(this, v);

                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The row's adapter position, used as an index into addrList.
                int pos = getPosition();
                CateVO item = addrList.get(pos);

                // Single selection: the ids within one level are distinct (0 to 17 for provinces,
                // 0 to n for districts), so exactly one row ends up marked.
                for (CateVO vo : addrList) {
                    if (vo.id == item.id) vo.selected = true;
                    else vo.selected = false;
                }


                Toast.makeText(getApplicationContext(), item.name + "를 선택하셨습니다.", Toast.LENGTH_LONG).show();
                addrAdapter.notifyDataSetChanged();

                // Example: tapping 서울시 loads its districts, which set addrState to 1 when they come.
                // Tapping one of those districts stores its name, sets addrState back to 0 and closes
                // the dialog.
                if (addrState == 0 && !item.name.equals("전체")) {
                    selectedAddr = item.name;
                    // The request is asynchronous and the dialog stays open. addrState changes
                    // only when districts arrive, so a failed load keeps the province level.
                    loadGugunList(selectedAddr);
                } else {
                    // Reached for any tap at the district level and for 전체 at the province level.
                    // Either way the choice ends here, the next opening starts at provinces, and
                    // the dialog closes.
                    addrState = 0;
                    selectedCate = item.name;
                    cateDialog.dismiss();
                }
            }

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int pos) {
            CateVO item = addrList.get(pos);

            holder.nameTV.setText(item.name);

            Resources res = getResources();
            // A selected row shows inverted colours: a dark background with light text instead of
            // a light background with dark text.
            if (item.selected) {
                holder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
                holder.nameTV.setTextColor(res.getColor(R.color.whiteText));
            } else {
                holder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
                holder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the inflater set in refreshTabs, with no parent view.
            return new ViewHolder(inflater.inflate(R.layout.row_shop_mall_cate, null));
        }

        @Override
        public int getItemCount() {
            // Follows addrList at call time, so every clear or refill of that list needs a
            // notifyDataSetChanged.
            return addrList.size();
        }
    }

    protected class CateAdapter extends RecyclerView.Adapter<CateAdapter.ViewHolder> {

        /**
         * The holder, the binding methods and the count all reach cateList, cateAdapter,
         * cateSelectDialog, pagerAdapter and the inflater through this reference.
         */
        StoreListActivity activity;

        protected class ViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

            @BindView(R.id.layout) public LinearLayout layout;
            @BindView(R.id.name) public TextView nameTV;

            public ViewHolder(View v) {
                super(v);

                ButterKnife.bind(this, v);

                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int pos = getPosition();

                // The tapped row's position is used as an index into the activity's cateList.
                CateVO item = activity.cateList.get(pos);

                // Marks only the entries whose id matches the tapped one and records that id in
                // selectedCateId. Every other entry is unmarked.
                for (CateVO vo : activity.cateList) {
                    if (vo.id == item.id) {
                        vo.selected = true;
                        activity.selectedCateId = vo.id;
                    } else
                        vo.selected = false;
                }


                Toast.makeText(activity.getApplicationContext(), item.name + "을 선택하셨습니다.", Toast.LENGTH_LONG).show();
                activity.cateAdapter.notifyDataSetChanged();

                // The picker closes first. The chosen id then goes to the fragment at page 0
                // through setRace, whichever page is visible.
                activity.cateSelectDialog.dismiss();
                TradeMenuFragment fragment = (TradeMenuFragment) activity.pagerAdapter.instantiateItem(activity.mViewPager, 0);
                fragment.setRace(activity.selectedCateId);
            }

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int pos) {
            CateVO item = activity.cateList.get(pos);

            holder.nameTV.setText(item.name);

            Resources res = activity.getResources();
            // Same colour rule as the address rows: a selected entry gets a dark background with
            // light text.
            if (item.selected) {
                holder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
                holder.nameTV.setTextColor(res.getColor(R.color.whiteText));
            } else {
                holder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
                holder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(activity.inflater.inflate(R.layout.row_shop_mall_cate, null));
        }

        @Override
        public int getItemCount() {
            // Counts the activity's cateList. This is the list that the menu_search check tests
            // for being non-empty.
            return activity.cateList.size();
        }
    }

}
