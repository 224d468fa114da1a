/*
 * Hosts a two-tab pager of UsedListFragment pages under a bottom bar that filters, searches by
 * region, registers and navigates. The dog, cat and other checkboxes push a category filter into
 * the page-0 fragment and stay disabled until onLoadingStateChanged clears filterActive. The
 * region dialog first lists provinces in a grid; picking one fetches that province's districts
 * into the same list, and picking a district or "전체" applies the region filter to page 0.
 * Registration needs a login and then a server check, whose result opens either a phone-auth
 * prompt or an agreement dialog that launches UsedRegiActivity. tabTitles must be filled before
 * initViewPager, because the pager adapter and the tab views both size themselves from it.
 */
package mc.activity.used;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseActivity;
import mc.activity.MyInfoActivity;
import mc.activity.NewsActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.used.UsedListFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnHttpLoading;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.CateVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login, scroll and loading callbacks land here; the scroll ones slide the bottom panel in and
 * out.
 */
public class UsedTradeActivity2 extends BaseActivity implements OnLoginListener, OnRecyclerViewScrollListener, OnHttpLoading {

    @BindView(R.id.regiUpBoardLayout)
    protected LinearLayout mRegiUpBoardLayout;
    @BindView(R.id.regiUpAnimalLayout)
    protected LinearLayout mRegiUpAnimalLayout;
    @BindView(R.id.arrowUpLayout)
    protected LinearLayout mArrowUpLayout;
    @BindView(R.id.arrowImage)
    protected ImageView mArrowIV;
    @BindView(R.id.dimLayout)
    protected FrameLayout mDimLayout;
    @BindView(R.id.regiUpLayout)
    protected LinearLayout mRegiUpLayout;
    @BindView(R.id.bottomPanel)
    protected LinearLayout mBottomLayout;
    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;
    @BindView(R.id.pager)
    protected ViewPager mViewPager;
    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.dogCheck)
    protected CheckBox mDogCB;
    @BindView(R.id.catCheck)
    protected CheckBox mCatCB;
    @BindView(R.id.otherCheck)
    protected CheckBox mOtherCB;
    @BindView(R.id.searchText)
    protected TextView mBottomSearchTV;
    @BindView(R.id.arrowText)
    protected TextView mBottomArrowTV;
    @BindView(R.id.bottomNoticeNew)
    protected ImageView mBottomNewsNewIV;

    private LoginDialog loginDialog;
    private Dialog authDialog, categoryDialog, askDialog;
    private Dialog loadingDialog;

    /**
     * Sets the page count and the tab labels; onCreate fills it before the pager is built.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ViewPagerAdpater pagerAdapter;
    private LayoutInflater inflater;

    /**
     * Holds the last loading state reported with type 0; while it is true the category checkboxes
     * are not re-enabled.
     */
    private boolean filterActive = false;

    private CheckBox accessCheck;
    private TextView descTV;

    private RecyclerView categoryRecycler;
    private GridLayoutManager gridLayoutManager;
    private AddrAdapter addrAdapter;

    /**
     * The one list behind the region grid: provinces while selectedLevel is 0, and "전체" plus one
     * province's districts while it is 1.
     */
    private ArrayList<CateVO> categoryList = new ArrayList<>();
    /**
     * 0 means the grid shows provinces; loadGugunList moves it to 1, and choosing a final entry
     * sets it back to 0.
     */
    private int selectedLevel = 0;

    /**
     * The bottom search button resets both to empty before the province list is shown again.
     */
    private String selectedSido = "";
    private String selectedGugun = "";

    /**
     * Stays true while an auth request is in flight, so repeated taps on the register button send
     * no duplicate requests.
     */
    private boolean authChecking = false;

    /**
     * Posts the user number and token; the reply decides which dialog opens next. Every failure
     * path clears the flag and hides the loading dialog.
     */
    private void checkMemberAuth() {
        if (!authChecking) {
            authChecking = true;
            loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            String URL = "https://server.example:40398/td/memberAuthCheck";
            HttpHandler.sendPost(getApplicationContext(), URL, params, new CustomJsonHttpResponse(getApplicationContext(), URL, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    authChecking = false;
                    loadingDialog.dismiss();
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // The reply is acted on only if initDialogs has already created authDialog.
                    if (authDialog != null) {
                        authChecking = false;
                        loadingDialog.dismiss();
                        int authStatus = response.optInt("result", 0);
                        // A result of 100 opens the agreement dialog; any other value, or a
                        // missing result (read as 0), opens the phone-auth prompt.
                        if (authStatus == 100) {
                            // Unchecking here means the user has to tick the agreement again on
                            // every registration attempt.
                            accessCheck.setChecked(false);
                            askDialog.show();
                        } else {
                            authDialog.show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    authChecking = false;
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Shows categoryList as a grid of name cells; which cell is highlighted comes from each
     * entry's selected flag.
     */
    protected class AddrAdapter extends RecyclerView.Adapter<AddrAdapter.ViewHolder> {
        @Override
        public void onBindViewHolder(ViewHolder holder, int i) {
            CateVO cate = categoryList.get(i);
            holder.nameTV.setText(cate.name);
            Resources res = getResources();
            // A selected cell inverts the colours: dark background with light text, instead of
            // light background with dark text.
            if (cate.selected) {
                holder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
                holder.nameTV.setTextColor(res.getColor(R.color.whiteText));
            } else {
                holder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
                holder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates with no parent, so the row's root layout params are not applied from the
            // RecyclerView.
            return new ViewHolder(inflater.inflate(R.layout.row_shop_mall_cate, null));
        }

        @Override
        public int getItemCount() {
            return categoryList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.name)
            public TextView nameTV;
            @BindView(R.id.layout)
            public LinearLayout layout;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Marks the tapped entry, then either drills down into districts or finishes the
                // choice.
                int position = getPosition();
                CateVO cate = categoryList.get(position);

                // Ids are unique within each list (0 for "전체", then 1 upward), so exactly one
                // entry ends up selected. For example, tapping 경기도 (id 2) selects only that entry.
                for (CateVO c : categoryList) {
                    if (c.id == cate.id) {
                        c.selected = true;
                    } else {
                        c.selected = false;
                    }
                }
                Toast.makeText(getApplicationContext(), cate.name + "를 선택하셨습니다.", Toast.LENGTH_LONG).show();
                // Redraws every cell so the old highlight is cleared along with the new one being
                // drawn.
                addrAdapter.notifyDataSetChanged();
                // First pick a province, then a district within it
                if (selectedLevel == 0 && !cate.name.equals("전체")) {
                    selectedSido = cate.name;
                    loadGugunList(selectedSido);
                } else {
                    // Returning to level 0 means the next tap after a reload starts again at
                    // provinces.
                    selectedLevel = 0;
                    selectedGugun = cate.name;
                    categoryDialog.dismiss();
                    // instantiateItem returns the page-0 fragment already held by the pager, or
                    // creates it through getItem.
                    UsedListFragment fragment = (UsedListFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                    fragment.setRegionFilter(selectedSido, selectedGugun);
                }
            }
        }

    }

    /**
     * On success, replaces the grid with "전체" (id 0) followed by the districts of the given
     * province, and moves selectedLevel to 1. A missing or empty "list" leaves the current entries
     * in place, while selectedLevel stays 0.
     */
    private void loadGugunList(String sido) {
        RequestParams params = new RequestParams();
        params.put("sido", sido);
        String URL = "https://server.example:40398/addr/getAddressList";
        HttpHandler.sendPost(getApplicationContext(), URL, params, new CustomJsonHttpResponse(getApplicationContext(), URL, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("GetGugunList = " + response.toString());
                try {
                    JSONArray gugunList = response.getJSONArray("list");
                    if (gugunList != null) {
                        if (gugunList.length() > 0) {
                            if (categoryList != null) {
                                // Ids restart at 0 for "전체" and at 1 for the first district, so
                                // onClick's id match stays unique in the new list. Three districts
                                // become ids 1, 2 and 3.
                                categoryList.clear();
                                addrAdapter.notifyDataSetChanged();
                                categoryList.add(new CateVO(0, "전체"));
                                int size = gugunList.length();
                                for (int i = 0; i < size; i++) {
                                    JSONObject gugun = gugunList.getJSONObject(i);
                                    categoryList.add(new CateVO(i + 1, gugun.optString("gugun", "")));
                                }
                                addrAdapter.notifyDataSetChanged();
                                // The level moves to 1 only after a non-empty district list has
                                // replaced the provinces. If the fetch fails, a later tap
                                // re-fetches from the province list.
                                selectedLevel = 1;
                            }
                        }
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Non-JSON failures are routed to the app-wide auth error handler.
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Only a type 0 report changes filterActive; reports of other types re-enable the checkboxes
     * only if the flag is already false.
     */
    @Override
    public void onLoadingStateChanged(boolean isLoading, int type) {
        if (type == 0) {
            filterActive = isLoading;
        }
        if (!filterActive) {
            // The checkboxes are null until ButterKnife has bound them, so this call can be
            // skipped before binding.
            if(mDogCB!=null) {
                mDogCB.setEnabled(true);
                mCatCB.setEnabled(true);
                mOtherCB.setEnabled(true);
            }
        }
    }

    /**
     * Puts the 18-entry province list back, all unselected, when the search dialog is reopened. It
     * does nothing if the adapter does not exist yet or the list is empty.
     */
    private void resetCategoryList() {
        if (categoryList != null) {
            if (addrAdapter != null) {
                if (categoryList.size() > 0) {
                    categoryList.clear();
                    categoryList.add(new CateVO(0, "전체"));
                    categoryList.add(new CateVO(1, "서울시"));
                    categoryList.add(new CateVO(2, "경기도"));
                    categoryList.add(new CateVO(3, "강원도"));
                    categoryList.add(new CateVO(4, "인천시"));
                    categoryList.add(new CateVO(5, "충청북도"));
                    categoryList.add(new CateVO(6, "충청남도"));
                    categoryList.add(new CateVO(7, "세종시"));
                    categoryList.add(new CateVO(8, "대전시"));
                    categoryList.add(new CateVO(9, "경상북도"));
                    categoryList.add(new CateVO(10, "대구시"));
                    categoryList.add(new CateVO(11, "울산시"));
                    categoryList.add(new CateVO(12, "부산시"));
                    categoryList.add(new CateVO(13, "경상남도"));
                    categoryList.add(new CateVO(14, "전라북도"));
                    categoryList.add(new CateVO(15, "전라남도"));
                    categoryList.add(new CateVO(16, "광주시"));
                    categoryList.add(new CateVO(17, "제주시"));
                    addrAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds the loading, auth, agreement and region dialogs, and the region grid with its
     * starting province list. onCreate calls it, and bottom_search calls it again only if
     * categoryDialog is still null.
     */
    private void initDialogs() {
        loadingDialog = Utils.createLoadingDialogCancelable(this);

        // This prompt's ok button sends the user to MyInfoActivity; clear only dismisses it.
        authDialog = Utils.createAuthPhoneDialog(this, "분양등록은 휴대폰 인증이 필요합니다.");
        authDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
            }
        });
        authDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
                startActivity(new Intent(UsedTradeActivity2.this, MyInfoActivity.class));
            }
        });

        askDialog = new Dialog(this, R.style.PopupDialog);
        askDialog.setContentView(R.layout.dialog_buy_ask);
        // It cannot be cancelled with back or an outside tap, so the close and ok buttons are its
        // only exits.
        askDialog.setCancelable(false);

        accessCheck = (CheckBox) askDialog.findViewById(R.id.accessCheck);
        descTV = (TextView) askDialog.findViewById(R.id.desc);
        descTV.setText("사기 행위가 발생할 경우 그 어떠한 이유도 상관없이 블랙리스트 게시판에 개인 정보(닉네임, 연락처, 기타 등등)가 공유되는 것에 대해 동의하십니까?");

        askDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askDialog.dismiss();
            }
        });
        askDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registration opens only when the agreement box is ticked; otherwise a toast
                // explains why.
                if (!accessCheck.isChecked()) {
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 상품 등록이 가능합니다.", Toast.LENGTH_LONG).show();
                } else {
                    // Request code 200 is one of the two codes onActivityResult checks when it
                    // reapplies the region filter.
                    startActivityForResult(new Intent(UsedTradeActivity2.this, UsedRegiActivity.class), 200);
                }
                // The dialog closes in both branches, so an unticked attempt has to start again
                // from the register button.
                askDialog.dismiss();
            }
        });

        categoryDialog = new Dialog(this, R.style.PopupDialog);
        categoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        categoryDialog.setCancelable(true);
        categoryDialog.setContentView(R.layout.dialog_shop_mall_cate);

        categoryRecycler = (RecyclerView) categoryDialog.findViewById(R.id.listView);
        categoryDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryDialog.dismiss();
            }
        });

        // Index equals id here (0 for "전체", 1 to 17 for provinces), which the selection loop in
        // onClick relies on to match a single entry.
        categoryList.add(new CateVO(0, "전체"));
        categoryList.add(new CateVO(1, "서울시"));
        categoryList.add(new CateVO(2, "경기도"));
        categoryList.add(new CateVO(3, "강원도"));
        categoryList.add(new CateVO(4, "인천시"));
        categoryList.add(new CateVO(5, "충청북도"));
        categoryList.add(new CateVO(6, "충청남도"));
        categoryList.add(new CateVO(7, "세종시"));
        categoryList.add(new CateVO(8, "대전시"));
        categoryList.add(new CateVO(9, "경상북도"));
        categoryList.add(new CateVO(10, "대구시"));
        categoryList.add(new CateVO(11, "울산시"));
        categoryList.add(new CateVO(12, "부산시"));
        categoryList.add(new CateVO(13, "경상남도"));
        categoryList.add(new CateVO(14, "전라북도"));
        categoryList.add(new CateVO(15, "전라남도"));
        categoryList.add(new CateVO(16, "광주시"));
        categoryList.add(new CateVO(17, "제주시"));

        // Three columns, so the 18 province entries fill six rows.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        categoryRecycler.setLayoutManager(gridLayoutManager);
        addrAdapter = new AddrAdapter();
        categoryRecycler.setAdapter(addrAdapter);

        categoryRecycler.setHasFixedSize(true);
    }

    /**
     * The adapter reads tabTitles and initTabs styles one tab per title, so tabTitles has to be
     * filled before this runs.
     */
    private void initViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mViewPager.setAdapter(pagerAdapter);
        // The limit is well above the two tabs, so both pages stay instantiated and
        // instantiateItem(…, 0) keeps finding the same fragment.
        mViewPager.setOffscreenPageLimit(7);

        // setupWithViewPager creates one tab per adapter page, so initTabs must run after it for
        // getTabAt(i) to return a tab.
        mTabLayout.setupWithViewPager(mViewPager);
        initTabs();
    }

    /**
     * Disables all three checkboxes first; they stay off until onLoadingStateChanged sees
     * filterActive false, which blocks overlapping reloads.
     */
    private void filterByCategory(int category, boolean isCheck) {
        mDogCB.setEnabled(false);
        mCatCB.setEnabled(false);
        mOtherCB.setEnabled(false);
        UsedListFragment fragment = (UsedListFragment) pagerAdapter.instantiateItem(mViewPager, 0);
        // Categories 0 and 1 map to themselves, and any other value maps to 2. A checked box sends
        // 1 and an unchecked one sends 0. For example, unticking cat calls setCategoryFilter(1,
        // 0).
        if (category == 0) {
            fragment.setCategoryFilter(0, isCheck ? 1 : 0);
        } else if (category == 1) {
            fragment.setCategoryFilter(1, isCheck ? 1 : 0);
        } else {
            fragment.setCategoryFilter(2, isCheck ? 1 : 0);
        }
        // The filter is stored first and the list reload follows, so the reload uses the new
        // filter.
        fragment.reload();
    }

    /**
     * Sets inflater on first use; AddrAdapter.onCreateViewHolder and getItem also read it.
     */
    private void initTabs() {
        if (inflater == null) {
            inflater = getLayoutInflater();
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            View v = inflater.inflate(R.layout.tab_layout_bold, null);
            TextView title = (TextView) v.findViewById(R.id.title);
            title.setText(tabTitles.get(i));
            // Replaces each tab's view with the bold layout showing the matching title, index for
            // index.
            mTabLayout.getTabAt(i).setCustomView(v);
        }
    }

    /**
     * Each page is a UsedListFragment whose index is passed in, so the fragment decides what to
     * show from its position.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
        public ViewPagerAdpater(FragmentManager m) {
            super(m);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // Every branch makes the same call; the activity is passed for both listener
                // parameters.
                return UsedListFragment.newInstanceWithListeners(inflater, position, UsedTradeActivity2.this, UsedTradeActivity2.this);
            } else if (position == 1) {
                return UsedListFragment.newInstanceWithListeners(inflater, position, UsedTradeActivity2.this, UsedTradeActivity2.this);
            } else {
                return UsedListFragment.newInstanceWithListeners(inflater, position, UsedTradeActivity2.this, UsedTradeActivity2.this);
            }
        }
    }

    /**
     * Shows the members-only toast and then the login dialog, which onResume creates.
     */
    private void showMemberOnlyToast() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requests 200 and 201 with result code 200 trigger a refresh: the region filter is
        // reapplied to page 0 using the last chosen sido and gugun.
        if (requestCode == 200 || requestCode == 201) {
            if (resultCode == 200) {
                try {
                    UsedListFragment fragment = (UsedListFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                    fragment.setRegionFilter(selectedSido, selectedGugun);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One handler for the bottom bar, the checkbox rows and the dim overlay, chosen by view id.
     */
    @OnClick
    protected void onClikc(View v) {
        switch (v.getId()) {
            case R.id.bottom_search:
                if(categoryDialog == null) {
                    initDialogs();
                }
                // Clears any earlier region choice so the dialog starts again at province level.
                selectedLevel = 0;
                selectedSido = "";
                selectedGugun = "";
                resetCategoryList();
                categoryDialog.show();
                break;
            case R.id.bottom_regi:
                if (Utils.isLoggedIn()) {
                    checkMemberAuth();
                } else {
                    showMemberOnlyToast();
                }
                break;
            case R.id.bottom_noti:
                if (Utils.isLoggedIn()) {
                    startActivity(new Intent(this, NewsActivity.class));
                } else {
                    loginDialog.show();
                }
                break;
            case R.id.bottom_my:
                // Selects the last tab, which is "My" with the titles set in onCreate.
                mTabLayout.getTabAt(mTabLayout.getTabCount() - 1).select();
                break;
            case R.id.bottom_arrow:
                // The arrow toggles its panel, the dim overlay and its own icon together, and
                // always hides the registration panel.
                mRegiUpLayout.setVisibility(View.GONE);
                if (mArrowUpLayout.getVisibility() == View.GONE) {
                    mArrowUpLayout.setVisibility(View.VISIBLE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_down));
                    mDimLayout.setVisibility(View.VISIBLE);
                } else {
                    mArrowUpLayout.setVisibility(View.GONE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                    mDimLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.bottom_home:
                finish();
                break;
            case R.id.catCheckLayout:
                // Flipping the box fires its OnCheckedChangeListener, which calls
                // filterByCategory, so a row tap filters like a direct tap on the box.
                if (mCatCB.isChecked()) {
                    mCatCB.setChecked(false);
                } else {
                    mCatCB.setChecked(true);
                }
                break;
            case R.id.dogCheckLayout:
                if (mDogCB.isChecked()) {
                    mDogCB.setChecked(false);
                } else {
                    mDogCB.setChecked(true);
                }
                break;
            case R.id.otherCheckLayout:
                if (mOtherCB.isChecked()) {
                    mOtherCB.setChecked(false);
                } else {
                    mOtherCB.setChecked(true);
                }
                break;
            case R.id.dimLayout:
                // Tapping the dim overlay closes the arrow and registration panels and resets the
                // arrow icon.
                if (mDimLayout.getVisibility() == View.VISIBLE) {
                    mDimLayout.setVisibility(View.GONE);
                }
                if(mArrowUpLayout!=null) {
                    mArrowUpLayout.setVisibility(View.GONE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                    mDimLayout.setVisibility(View.GONE);
                }
                if (mRegiUpLayout != null) {
                    mRegiUpLayout.setVisibility(View.GONE);
                    mRegiUpBoardLayout.setVisibility(View.GONE);
                    mRegiUpAnimalLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Fills tabTitles before initViewPager because the adapter count and the tab views come from
     * it. The checkbox listeners are attached last, after the views are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_new_temp);
        ButterKnife.bind(this);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        getIntent();

        tabTitles.add("상품목록");
        tabTitles.add("My");

        initViewPager();
        initDialogs();

        // The ad request is tagged for child-directed treatment and carries the families flag as
        // an extra for the AdMob adapter.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);

        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        adBuilder.tagForChildDirectedTreatment(true);
        mAdView.loadAd(adBuilder.build());

        mDogCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filterByCategory(0, isChecked);
            }
        });

        mCatCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filterByCategory(1, isChecked);
            }
        });

        mOtherCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filterByCategory(2, isChecked);
            }
        });
    }

    @Override
    public void onScrollUp() {
        // Slides the bottom panel back to its resting position.
        mBottomLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    @Override
    public void onScrollDown() {
        // Moves the panel its own height plus 50 pixels down, so it leaves the screen entirely.
        mBottomLayout.animate().translationY(mBottomLayout.getHeight() + 50).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * loginDialog is created only on the first resume. That same first pass loads the news badge,
     * but only when a non-empty user number exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loginDialog == null) {
            if(AppApplication.getUserNo()!=null&&!AppApplication.getUserNo().equals("")) {
                loadCreditBadge();
            }
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String message) {

    }

    /**
     * Posts the member number, token and app version code; the reply controls the news badge on
     * the bottom bar.
     */
    public void loadCreditBadge() {
        RequestParams params = new RequestParams();
        params.put("mb_no", AppApplication.getUserNo());
        params.put("mb_token", AppApplication.getToken());
        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("vs", pinfo.versionCode);
        String URL = "https://server.example:40398/members/getCredit";
        HttpHandler.sendPost(getApplicationContext(), URL, params, new CustomJsonHttpResponse(getApplicationContext(), URL, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                int banner_new = response.optInt("bNew", 0);
                int column_new = response.optInt("cNew", 0);
                int market_new = response.optInt("mNew", 0);
                if (mBottomNewsNewIV != null) {
                    // The badge shows if any of the three counts is above 0. Missing keys read as
                    // 0, so a reply without them hides it.
                    if (banner_new > 0 || column_new > 0 || market_new > 0) {
                        mBottomNewsNewIV.setVisibility(View.VISIBLE);
                    } else {
                        mBottomNewsNewIV.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

}
