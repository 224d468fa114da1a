/*
 * Runs the used-goods market screen: a two-tab ViewPager of list fragments, a floating action
 * menu, and the loading, search, auth, consent, region and category dialogs. onCreate binds the
 * views, adds the tab titles, builds the pager (which also sets the shared inflater) and only then
 * builds the dialogs, because the region grid inflates its rows through that inflater. The sell
 * button leads from a login check to a server auth check, then to a consent dialog, and finally to
 * the registration screen. The region dialog steps from a fixed sido list to a server-loaded gugun
 * list, using addrList and addrState, and the category grid passes a chosen id to the first page.
 */
package mc.activity.used;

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
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.boast.BoastFragment;
import mc.fragment.trade.TradeMenuFragment;
import mc.fragment.used.UsedListFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.CateVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsedTradeActivity extends BaseFragmentActivity implements OnLoginListener {

    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    @BindView(R.id.pager) protected ViewPager mViewPager;
    @BindView(R.id.menu) protected FloatingActionMenu mFAM;
    @BindView(R.id.menu_addr) protected FloatingActionButton mAddrFAB;
    @BindView(R.id.menu_search) protected FloatingActionButton mSearchFAB;
    @BindView(R.id.menu_buy) protected FloatingActionButton mBuyFAB;
    @BindView(R.id.menu_sell) protected FloatingActionButton mSellFAB;
    @BindView(R.id.menu_write) protected FloatingActionButton mWriteFAB;
    @BindView(R.id.menu_top) protected FloatingActionButton mTopFAB;
    @BindView(R.id.menu_filter) protected FloatingActionButton mFilterFAB;

    @BindView(R.id.title) protected TextView mTitleTV;
    /**
     * Set lazily by addTabViews during setupViewPager. Pager fragments and both grid adapters
     * inflate through it, so it must be set before any dialog grid draws rows.
     */
    private LayoutInflater inflater;
    private UsedTradeActivity.ViewPagerAdpater pagerAdapter;
    /**
     * getCount returns the size of this list, so titles must be added before setupViewPager runs;
     * onCreate adds two.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Holds the "type" intent extra (0 when absent) and is passed unchanged to every list
     * fragment.
     */
    private int type = 0;
    private LoginDialog loginDialog;
    private Dialog loadingDialog;
    private Dialog searchDialog;
    private Dialog authRequiredDialog;
    private Dialog categoryDialog;
    private RecyclerView cateList;
    private UsedTradeActivity.AddrAdapter addrAdapter;
    private GridLayoutManager gridManager;
    private ArrayList<CateVO> addrList = new ArrayList<>();
    // 0 while a sido is being chosen, 1 while a gugun of the chosen sido is being chosen
    private int addrState = 0;
    /**
     * Name of the last sido picked in the region dialog; the region button resets it to "" each
     * time it opens the dialog.
     */
    private String selectedSido = "";
    /**
     * Name of the final region pick, either a gugun or "전체"; reopening the dialog does not clear
     * it.
     */
    private String selectedCate = "";
    private Dialog buyAskDialog;
    private CheckBox accessCheckBox;
    private TextView descTV;

    /**
     * Asks the server whether the logged-in member is verified before registration is allowed. The
     * requesting flag drops repeated taps while a call is in flight. Both failure callbacks clear
     * it and hide the loading dialog so that a new check can start.
     */
    private void checkAuth() {
        if (!requesting) {
            requesting = true;
            loadingDialog.show();
            final RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());

            HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/td/memberAuthCheck", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/td/memberAuthCheck", params) {
                @Override
                public void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    requesting = false;
                    loadingDialog.dismiss();
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }

                @Override
                public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // The reply is acted on only while mTitleTV is non-null.
                    if (mTitleTV != null) {
                        requesting = false;
                        loadingDialog.dismiss();
                        // A result of 100 opens the consent dialog with its box unticked, so
                        // consent is asked for again on every attempt. Any other value, including
                        // a missing result read as 0, shows the phone-verification dialog instead.
                        int result = response.optInt("result", 0);
                        if (result == 100) {
                            accessCheckBox.setChecked(false);
                            buyAskDialog.show();
                        } else {
                            authRequiredDialog.show();
                        }
                    }
                }

                // This overload receives failures whose body did not parse as JSON, and it treats
                // them as auth errors rather than connection errors.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    requesting = false;
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Replaces the region grid with the guguns of the given sido. Ids are positions, not server
     * values: a reply listing guguns A and B gives 전체=0, A=1, B=2. addrState becomes 1 only after
     * a non-empty list arrives. An empty list or a failed call leaves the sido grid and state 0 in
     * place, so the next pick is again treated as a sido.
     */
    private void loadGugunList(final String sido) {
        final RequestParams params = new RequestParams();
        params.put("sido", sido);
        HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/addr/getAddressList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/addr/getAddressList", params) {
            @Override
            public void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("GetGugunList = " + response.toString());
                try {
                    // getJSONArray throws JSONException when "list" is absent; the catch below
                    // only logs it and the grid keeps showing sidos.
                    JSONArray jsonArray = response.getJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        if (addrList != null) {
                            addrList.clear();
                            addrAdapter.notifyDataSetChanged();
                            // "전체" always comes first with id 0, mirroring the sido list, so the
                            // whole-area choice stays at the top of the grid.
                            addrList.add(new CateVO(0, "전체"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject addr = jsonArray.getJSONObject(i);
                                int cateId = i + 1;
                                String cateName = addr.optString("gugun", "");
                                addrList.add(new CateVO(cateId, cateName));
                            }
                            addrAdapter.notifyDataSetChanged();
                            addrState = 1;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // As in checkAuth, a failure without a JSON body goes to
                // AppApplication.onAuthError.
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Restores the fixed 18-entry sido list (ids 0 to 17, "전체" first) after a gugun list has
     * replaced it. It does nothing until initDialogs has created the adapter and filled the list.
     * The entries repeat those in initDialogs, so both places must change together.
     */
    private void fillSidoList() {
        if (addrList != null && addrAdapter != null && addrList.size() > 0) {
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

    /**
     * Builds the loading, search, auth-required, consent and region dialogs once, from onCreate
     * after setupViewPager. It also sets keywordEdit, accessCheckBox, descTV, cateList and
     * addrAdapter, which later handlers read.
     */
    private void initDialogs() {
        loadingDialog = Utils.createLoadingDialogCancelable(this);
        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);
        // Kept as a field so that the ok listener reads the text at click time rather than when
        // the dialog is built.
        keywordEdit = searchDialog.findViewById(R.id.keyword);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = keywordEdit.getText().toString();
                search(keyword);
            }
        });

        authRequiredDialog = Utils.createAuthPhoneDialog(this, "분양등록은 휴대폰 인증이 필요합니다.");
        authRequiredDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authRequiredDialog.dismiss();
            }
        });
        // The dialog is dismissed before MyInfoActivity starts, so it is not still showing when
        // the member comes back.
        authRequiredDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authRequiredDialog.dismiss();
                startActivity(new Intent(UsedTradeActivity.this, MyInfoActivity.class));
            }
        });
        buyAskDialog = new Dialog(this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        // Not cancelable, so back presses and outside taps are ignored; only close or ok dismiss
        // it.
        buyAskDialog.setCancelable(false);
        accessCheckBox = buyAskDialog.findViewById(R.id.accessCheck);
        descTV = buyAskDialog.findViewById(R.id.desc);
        descTV.setText("사기 행위가 발생할 경우 그 어떠한 이유도 상관없이 블랙리스트 게시판에 개인 정보(닉네임, 연락처, 기타 등등)가 공유되는 것에 대해 동의하십니까?");
        TextView detailContent = buyAskDialog.findViewById(R.id.detailContent);
        detailContent.setText("");
        buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyAskDialog.dismiss();
            }
        });
        buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration opens only when the consent box is ticked. Otherwise a long toast
                // explains why, and the dialog stays open.
                if (!accessCheckBox.isChecked()) {
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 상품 등록이 가능합니다.", Toast.LENGTH_LONG).show();
                } else {
                    buyAskDialog.dismiss();
                    Intent intent = new Intent(UsedTradeActivity.this, UsedRegiActivity.class);
                    // onActivityResult checks for request code 200.
                    startActivityForResult(intent, 200);
                }
            }
        });
        categoryDialog = new Dialog(this, R.style.PopupDialog);
        categoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        categoryDialog.setCancelable(true);
        categoryDialog.setContentView(R.layout.dialog_shop_mall_cate);
        cateList = categoryDialog.findViewById(R.id.listView);
        categoryDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryDialog.dismiss();
            }
        });
        // Initial sido list with ids 0 to 17; fillSidoList adds the same entries to restore it
        // after a gugun list.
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
        // Three columns, so the 18 sidos fill six rows.
        gridManager = new GridLayoutManager(getApplicationContext(), 3);
        cateList.setLayoutManager(gridManager);
        addrAdapter = new UsedTradeActivity.AddrAdapter();
        cateList.setAdapter(addrAdapter);
        cateList.setHasFixedSize(true);
    }

    /**
     * instantiateItem returns the fragment already held for the current page, or creates one, so
     * the keyword goes to the page being viewed before the dialog closes.
     */
    private void search(String keyword) {
        BoastFragment fragment = (BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.setSearch(keyword);
        searchDialog.dismiss();
    }

    /**
     * Creates the adapter, links page changes to the sell button, then attaches the tabs.
     * addTabViews must come after setupWithViewPager, which creates one tab per title; getTabAt(i)
     * has nothing to return before that.
     */
    private void setupViewPager() {
        pagerAdapter = new UsedTradeActivity.ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 relabel the sell button, and any later page hides it. With two
                // titles, the else branch is not reached.
                if (position == 0) {
                    mSellFAB.setVisibility(View.VISIBLE);
                    mSellFAB.setLabelText("요청 등록");
                } else if (position == 1) {
                    mSellFAB.setVisibility(View.VISIBLE);
                    mSellFAB.setLabelText("받아요 등록");
                } else {
                    mSellFAB.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setAdapter(pagerAdapter);
        // The limit of 5 is larger than the two pages, so neither page's fragment is torn down
        // when swiping between them.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setupWithViewPager(mViewPager);
        addTabViews();
    }

    private EditText keywordEdit;

    /**
     * Pager adapter with one page for each entry in tabTitles.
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
            // Every position gets a UsedListFragment built from the shared inflater, the intent's
            // type and the position itself; the branches differ only in their condition.
            if (position == 0) {
                return UsedListFragment.newInstance(inflater, type, position);
            } else if (position == 1) {
                return UsedListFragment.newInstance(inflater, type, position);
            } else {
                return UsedListFragment.newInstance(inflater, type, position);
            }
        }
    }

    /**
     * Replaces each tab's default view with tab_layout showing its title, and sets inflater first
     * when it is still null.
     */
    private void addTabViews() {
        if (inflater == null)
            inflater = getLayoutInflater();

        for (int i = 0; i < tabTitles.size(); i++) {
            View tabView = inflater.inflate(R.layout.tab_layout, null);
            TextView titleTv = tabView.findViewById(R.id.title);
            titleTv.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

    /**
     * Order matters here. ButterKnife.bind fills the view fields before they are touched, the
     * titles exist before setupViewPager counts them, and setupViewPager sets inflater before
     * initDialogs creates the region adapter. Of the menu buttons, only the sell button stays
     * visible, labelled "상품 등록" until a page change relabels it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boast);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        type = getIntent().getIntExtra("type", 0);
        ButterKnife.bind(this);
        tabTitles.add("상품목록");
        tabTitles.add("My");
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
        mTitleTV.setText("중고장터");
        setupViewPager();
        mFAM.setClosedOnTouchOutside(true);
        initDialogs();
    }

    @OnClick
    protected void back() {
        finish();
    }

    /**
     * Only result code 200 for request 200 is acted on, and the action is just a log line.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == 200) {
                Utils.logDebug("등록 완료!");
            }
        }
    }

    /**
     * Sends each menu button to its action by view id; every branch closes the menu with
     * animation.
     */
    @OnClick
    protected void onClikc(View view) {
        switch (view.getId()) {
            case R.id.menu_addr:
                // Each opening starts again at the sido level with no sido picked, and refills the
                // grid with sidos before showing it.
                addrState = 0;
                selectedSido = "";
                fillSidoList();
                categoryDialog.show();
                mFAM.close(true);
                break;
            case R.id.menu_search:
                // The category dialog is shown only once searchCates has entries. Otherwise a long
                // toast asks the member to try again later.
                if (searchCates == null || searchCates.size() == 0) {
                    Toast.makeText(getApplicationContext(), "검색 목록을 불러오는 중입니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    searchCateDialog.show();
                }
                mFAM.close(true);
                break;
            case R.id.menu_sell:
                // Guests get the login dialog, and members go through the server auth check.
                if (Utils.isLoggedIn()) {
                    checkAuth();
                } else {
                    showMemberOnly();
                }
                mFAM.close(true);
                break;
            case R.id.menu_top:
                startActivity(new Intent(this, SafeGuideDialog.class));
                mFAM.close(true);
                break;
        }
    }

    /**
     * Grid adapter over addrList, which it shares with fillSidoList and loadGugunList; those
     * replace the list's contents and notify this adapter.
     */
    protected class AddrAdapter extends RecyclerView.Adapter<UsedTradeActivity.AddrAdapter.ViewHolder> {

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.layout) public LinearLayout layout;
            @BindView(R.id.name) public TextView nameTV;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Marks the clicked entry selected and every other entry unselected by comparing
                // ids. Ids within each list are distinct, so exactly one entry ends up
                // highlighted.
                int position = getPosition();
                CateVO cate = addrList.get(position);
                for (CateVO temp : addrList) {
                    if (temp.id == cate.id) {
                        temp.selected = true;
                    } else {
                        temp.selected = false;
                    }
                }

                Toast.makeText(getApplicationContext(), cate.name + "를 선택하셨습니다.", Toast.LENGTH_LONG).show();
                addrAdapter.notifyDataSetChanged();

                // A sido pick loads its guguns, which set state 1 as they come. "전체" at the sido
                // level, or any pick at the gugun level, records the name in selectedCate, resets to
                // state 0 and closes. E.g. 서울시 and then 전체 leaves selectedCate = "전체" and
                // selectedSido = "서울시".
                if (addrState == 0 && !cate.name.equals("전체")) {
                    selectedSido = cate.name;
                    loadGugunList(selectedSido);
                } else {
                    addrState = 0;
                    selectedCate = cate.name;
                    categoryDialog.dismiss();
                }
            }
        }

        @Override
        public UsedTradeActivity.AddrAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the activity's inflater, which addTabViews sets before this
            // adapter is created.
            return new UsedTradeActivity.AddrAdapter.ViewHolder(inflater.inflate(R.layout.row_shop_mall_cate, null));
        }

        @Override
        public void onBindViewHolder(UsedTradeActivity.AddrAdapter.ViewHolder holder, int position) {
            CateVO cate = addrList.get(position);
            holder.nameTV.setText(cate.name);
            Resources res = getResources();
            // A selected entry gets a dark background with light text, and the others get the
            // reverse, so the pick just made stands out once the grid redraws.
            if (cate.selected) {
                holder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
                holder.nameTV.setTextColor(res.getColor(R.color.whiteText));
            } else {
                holder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
                holder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
            }
        }

        @Override
        public int getItemCount() {
            return addrList.size();
        }
    }

    /**
     * Grid adapter over the activity's searchCates, read through its activity field, for the
     * category dialog.
     */
    protected class CateAdapter extends RecyclerView.Adapter<CateAdapter.ViewHolder> {

        UsedTradeActivity activity;

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.layout)
            public LinearLayout layout;
            @BindView(R.id.name)
            public TextView nameTV;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position = getPosition();
                // Highlights only the clicked category and stores its id in selectedCateId for
                // later use.
                CateVO cate = activity.searchCates.get(position);
                for (CateVO temp : activity.searchCates) {
                    if (temp.id == cate.id) {
                        temp.selected = true;
                        activity.selectedCateId = temp.id;
                    } else {
                        temp.selected = false;
                    }
                }

                Toast.makeText(activity.getApplicationContext(), cate.name + "을 선택하셨습니다.", Toast.LENGTH_LONG).show();
                activity.cateAdapter.notifyDataSetChanged();
                activity.searchCateDialog.dismiss();
                // instantiateItem returns the fragment already held for page 0, or creates one,
                // and setRace passes it the chosen id after the dialog closes.
                TradeMenuFragment fragment = (TradeMenuFragment) activity.pagerAdapter.instantiateItem(activity.mViewPager, 0);
                fragment.setRace(activity.selectedCateId);
            }
        }

        @Override
        public CateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CateAdapter.ViewHolder(activity.inflater.inflate(R.layout.row_shop_mall_cate, null));
        }

        @Override
        public void onBindViewHolder(CateAdapter.ViewHolder holder, int position) {
            CateVO cate = activity.searchCates.get(position);
            holder.nameTV.setText(cate.name);
            Resources res = activity.getResources();
            if (cate.selected) {
                holder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
                holder.nameTV.setTextColor(res.getColor(R.color.whiteText));
            } else {
                holder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
                holder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
            }
        }

        @Override
        public int getItemCount() {
            return activity.searchCates.size();
        }
    }

    /**
     * Shown by the search menu button once searchCates has entries.
     */
    private Dialog searchCateDialog;
    private UsedTradeActivity.CateAdapter cateAdapter;
    private ArrayList<CateVO> searchCates = new ArrayList<>();

    /**
     * Id of the last category picked in CateAdapter; 0 until a pick is made.
     */
    private int selectedCateId = 0;
    /**
     * Guards checkAuth against overlapping requests. It is set before the call is sent and cleared
     * in the callbacks.
     */
    private boolean requesting = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates the login dialog on the first resume, and registers this activity for its callbacks.
     * onResume runs before any click, so showMemberOnly finds the dialog already built.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * Reached from the sell button when no member is logged in; the toast is shown and the login
     * dialog opens over this screen.
     */
    private void showMemberOnly() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * Both login callbacks are empty, so a login finishing here changes nothing on this screen by
     * itself.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(final String message) {

    }
}
