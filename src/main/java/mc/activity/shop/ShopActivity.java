/*
 * Runs a three-page shop screen: the first two pager pages hold ShopMallListFragment instances and
 * the third a ShopMallBigDealListFragment, under a bottom bar for categories, search, cart, news
 * and closing. onCreate sets the tab titles, dialogs and an ad, then requests the category lists.
 * Only a successful response fills dogCateList and catCateList and calls setupViewPager, so the
 * pager, tabs and category grids stay empty until then. The grids and applyCategoryFilter share
 * those two lists: taps toggle CateVO.selected and the filter button passes the current page's
 * list to its fragment. Fragments report scrolling, which slides the bottom bar.
 */
package mc.activity.shop;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import mc.activity.mall.MallCartActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.ShopMallBigDealListFragment;
import mc.fragment.ShopMallListFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnHttpLoading;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.ItemDecorationAlbumColumns;
import mc.view.LoginDialog;
import mc.vo.CateVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivity extends BaseActivity implements OnLoginListener, OnRecyclerViewScrollListener, OnHttpLoading {
    /**
     * 탭메뉴 리스트
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();
    /**
     * Category entries for the cat grid and for every pager page other than 0. requestCateList
     * fills it with a leading entry (cate -1) that the grid treats as select-all, and the adapter
     * reads it by position.
     */
    private ArrayList<CateVO> catCateList = new ArrayList<CateVO>();
    /**
     * Same role as catCateList, for the dog grid and pager page 0.
     */
    private ArrayList<CateVO> dogCateList = new ArrayList<CateVO>();

    /**
     * 탭메뉴 아답터
     */
    private ViewPagerAdpater viewPagerAdapter;
    /**
     * UI Components
     */
    @BindView(R.id.tabLayout)
    protected TabLayout mTabLayout;
    @BindView(R.id.pager)
    protected ViewPager mViewPager;
    @BindView(R.id.bottom_layout)
    protected LinearLayout mBottomLayout;
    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.arrow)
    protected ImageView mArrowIV;
    @BindView(R.id.arrowLayout)
    protected LinearLayout mArrowUpLayout;
    @BindView(R.id.dimLayout)
    protected FrameLayout mDimLayout;
    @BindView(R.id.catRecyclerView)
    protected RecyclerView mCatCateRV;
    @BindView(R.id.dogRecyclerView)
    protected RecyclerView mDogCateRV;
    @BindView(R.id.bottom_news_new)
    protected ImageView mBottomNewsNewIV;
    @BindView(R.id.bottom_cate)
    protected LinearLayout mBottomCateLayout;
    @BindView(R.id.bottom_cate_tv)
    protected TextView mBottomCateTV;
    @BindView(R.id.bottom_search)
    protected FrameLayout mBottomSearchLayout;
    @BindView(R.id.bottom_search_tv)
    protected TextView mBottomSearchTV;
    @BindView(R.id.bottom_favorite)
    protected LinearLayout mBottomFavoriteLayout;
    @BindView(R.id.bottom_favorite_tv)
    protected TextView mBottomFavoriteTV;

    /**
     * Dialog
     */
    private Dialog loadingDialog, authPhoneDialog, searchDialog;
    /**
     * 단어 검색을 위한 EditText
     */
    private EditText searchEditText;
    /**
     * 로그인 Dialog
     */
    private LoginDialog loginDialog;
    /**
     * Layout Inflater
     */
    private LayoutInflater layoutInflater;

    /**
     * 카테고리 처리를 위한 아답터 구현
     */
    private CateListAdpater catAdapter, dogAdapter;

    /**
     * 뷰페이져 셋업
     */
    private void setupViewPager() {
        // The adapter is built here rather than in onCreate, so viewPagerAdapter stays null until
        // categories load. applyCategoryFilter and the search OK button check for that null and
        // then do nothing.
        viewPagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Resources r = getResources();
                // Pages 0 and 1 hold list fragments that take categories and search text. On any
                // other page the category, search and favorite buttons are disabled and their
                // labels greyed.
                if (position == 0 || position == 1) {
                    mBottomCateLayout.setEnabled(true);
                    mBottomSearchLayout.setEnabled(true);
                    mBottomFavoriteLayout.setEnabled(true);
                    mBottomCateTV.setTextColor(r.getColor(R.color.blackBrown));
                    mBottomSearchTV.setTextColor(r.getColor(R.color.blackBrown));
                } else {
                    mBottomCateLayout.setEnabled(false);
                    mBottomSearchLayout.setEnabled(false);
                    mBottomFavoriteLayout.setEnabled(false);
                    mBottomCateTV.setTextColor(r.getColor(R.color.mainGray));
                    mBottomSearchTV.setTextColor(r.getColor(R.color.mainGray));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setAdapter(viewPagerAdapter);
        // With three tabs, a limit of 5 keeps every page attached once it is created, instead of
        // destroying and recreating fragments on swipes.
        mViewPager.setOffscreenPageLimit(5);
        // setupWithViewPager creates one tab per adapter page, but the adapter defines no page
        // titles, so setupTabViews must run after it to put the titles on the tabs.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabViews();

        // Each grid is configured only when its list has entries; with an empty list, that grid's
        // adapter field stays null.
        if (catCateList != null && catCateList.size() > 0) {
            mCatCateRV.setNestedScrollingEnabled(false);
            mCatCateRV.setHasFixedSize(false);
            // Three category cells per row.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            mCatCateRV.setItemViewCacheSize(20);
            mCatCateRV.setDrawingCacheEnabled(true);
            mCatCateRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mCatCateRV.setLayoutManager(layoutManager);
            // Type 0 makes the adapter read catCateList; the type 1 adapter below reads
            // dogCateList.
            catAdapter = new CateListAdpater(0);
            mCatCateRV.setAdapter(catAdapter);
            mCatCateRV.setHasFixedSize(true);
            mCatCateRV.addItemDecoration(new ItemDecorationAlbumColumns(2, 3));
        }
        if (dogCateList != null && dogCateList.size() > 0) {
            mDogCateRV.setNestedScrollingEnabled(false);
            mDogCateRV.setHasFixedSize(false);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            mDogCateRV.setItemViewCacheSize(20);
            mDogCateRV.setDrawingCacheEnabled(true);
            mDogCateRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mDogCateRV.setLayoutManager(layoutManager);
            dogAdapter = new CateListAdpater(1);
            mDogCateRV.setAdapter(dogAdapter);
            mDogCateRV.setHasFixedSize(true);
            mDogCateRV.addItemDecoration(new ItemDecorationAlbumColumns(2, 3));
        }
    }

    private void setupTabViews() {
        // get layout inflater for loading the view layout
        if (layoutInflater == null)
            layoutInflater = getLayoutInflater();

        // getTabAt(i) finds a tab for every i because the pager adapter's getCount returns
        // tabTitles.size(), the same bound as this loop.
        for (int i = 0; i < tabTitles.size(); i++) {
            // inflate custom view for the tab
            View view = layoutInflater.inflate(R.layout.tab_layout_bold, null);
            // fill in title
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(tabTitles.get(i));
            // get tab and set custom view
            mTabLayout.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * 카테콜리 리스트 불러오기
     */
    private void requestCateList() {
        // Sends no parameters. The response is read as two arrays, dogCate and catCate, of objects
        // carrying cate and name.
        RequestParams rp = new RequestParams();
        HttpHandler.request(getApplicationContext(), "https://api.petmall.example:40398/malls/getCateList", rp,
                new CustomJsonHttpResponse(getApplicationContext(), "https://api.petmall.example:40398/malls/getCateList", rp) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // A failure with a JSON error body only shows a toast; the pager is never
                        // set up in that case.
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("Mall CateList : " + response.toString());
                        // If the bound bottom view is null, the response is dropped before the
                        // lists or the pager are touched.
                        if (mBottomFavoriteTV == null)
                            return;
                        // Each array is parsed in its own try block, so a missing dogCate key
                        // (getJSONArray throws) still lets catCate be parsed and the pager be set
                        // up.
                        try {
                            JSONArray dogCate = response.getJSONArray("dogCate");
                            if (dogCate != null && dogCate.length() > 0) {
                                // A leading entry with cate -1 goes before the server items, so
                                // position 0 in the grid is the select-all entry handled by
                                // ViewHolder.onClick. For example, three server items give a list
                                // of four. It is added only when the array has items.
                                dogCateList.add(new CateVO(-1, "전체"));
                                for (int i = 0; i < dogCate.length(); i++) {
                                    JSONObject temp = dogCate.getJSONObject(i);
                                    // Missing fields fall back to cate 0 and an empty name instead
                                    // of throwing.
                                    int cate = temp.optInt("cate", 0);
                                    String name = Utils.sanitizeStringValue(temp.optString("name", ""));
                                    dogCateList.add(new CateVO(cate, name));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONArray catCate = response.getJSONArray("catCate");
                            if (catCate != null && catCate.length() > 0) {
                                catCateList.add(new CateVO(-1, "전체"));
                                for (int i = 0; i < catCate.length(); i++) {
                                    JSONObject temp = catCate.getJSONObject(i);
                                    int cate = temp.optInt("cate", 0);
                                    String name = Utils.sanitizeStringValue(temp.optString("name", ""));
                                    catCateList.add(new CateVO(cate, name));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after both lists are filled, because setupViewPager decides per
                        // list whether to configure its grid.
                        setupViewPager();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // A failure with a plain-text body goes to the app-wide connection failure
                        // handling instead of a toast.
                        super.onFailure(statusCode, headers, responseString, throwable);
                        AppApplication.handleConnectionFailure(getApplicationContext());
                    }
                });
    }

    /**
     * Builds the loading, phone-auth and search dialogs and wires their buttons. It is called from
     * onCreate, and again by the search button if searchDialog is still null.
     */
    private void createDialogs() {
        loadingDialog = Utils.createLoadingDialog(ShopActivity.this);
        authPhoneDialog = Utils.createAuthPhoneDialog(ShopActivity.this, "분양등록은 휴대폰 인증이 필요합니다.");
        authPhoneDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authPhoneDialog.dismiss();
            }
        });
        authPhoneDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the dialog and opens MyInfoActivity.
                authPhoneDialog.dismiss();
                Intent intent = new Intent(ShopActivity.this, MyInfoActivity.class);
                startActivity(intent);
            }
        });
        searchDialog = new Dialog(ShopActivity.this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);
        searchEditText = (EditText) searchDialog.findViewById(R.id.keyword);
        searchEditText.setHint("검색할 단어를 입력해 주세요.\n(미입력시 전체를 검색합니다.)");
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the typed text, which may be empty, and passes it to the current page's
                // fragment. instantiateItem returns the fragment the pager adapter already holds
                // for that position.
                final String sch = searchEditText.getText().toString();
                if (viewPagerAdapter == null) {
                    searchDialog.dismiss();
                    return;
                }
                ShopMallListFragment fragment = (ShopMallListFragment) viewPagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
                if (mViewPager.getCurrentItem() == 0)
                    fragment.setSearchText(sch);
                else
                    fragment.setSearchText(sch);
                searchDialog.dismiss();
            }
        });
    }

    /**
     * Hands page 0 the dog list and every other page the cat list, carrying whatever selected
     * flags the grid taps have set.
     */
    private void applyCategoryFilter() {
        if (viewPagerAdapter == null)
            return;
        ShopMallListFragment fragment = (ShopMallListFragment) viewPagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        if (mViewPager.getCurrentItem() == 0) {
            fragment.setCategories(dogCateList);
        } else {
            fragment.setCategories(catCateList);
        }
    }

    @Override
    public void onScrollUp() {
        // Slides the bottom bar back to its laid-out position, decelerating.
        mBottomLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    @Override
    public void onScrollDown() {
        // Moves the bar down by its own height plus 50 pixels so it leaves the bottom edge. For
        // example, a 150 px bar ends at translationY 200.
        mBottomLayout.animate().translationY(mBottomLayout.getHeight() + 50).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    @OnClick({R.id.bottom_home, R.id.bottom_cate, R.id.bottom_search, R.id.bottom_noti, R.id.bottom_favorite, R.id.filter, R.id.dimLayout})
    protected void onClikc(View v) {
        switch (v.getId()) {
            // Tapping the dim overlay closes the category panel without applying anything,
            // although the flags keep their tapped state; filter closes it the same way and then
            // applies the selection.
            case R.id.dimLayout:
                mArrowUpLayout.setVisibility(View.GONE);
                mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                mDimLayout.setVisibility(View.GONE);
                break;
            case R.id.filter:
                mArrowUpLayout.setVisibility(View.GONE);
                mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                mDimLayout.setVisibility(View.GONE);
                applyCategoryFilter();
                break;
            case R.id.bottom_home:
                finish();
                break;
            case R.id.bottom_favorite:
                // The cart needs a logged-in member; otherwise only a toast is shown.
                if (Utils.isLoggedIn())
                    startActivity(new Intent(this, MallCartActivity.class));
                else
                    Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
                break;
            case R.id.bottom_noti:
                if (!Utils.isLoggedIn()) {
                    // loginDialog is created in onResume, so it exists by the time a tap arrives.
                    loginDialog.show();
                } else {
                    startActivity(new Intent(this, NewsActivity.class));
                }
                break;
            // Toggles the category panel. Opening shows the dim overlay, a down arrow and the grid
            // for the current page (the dog grid for page 0, the cat grid otherwise); a second tap
            // hides them again.
            case R.id.bottom_cate:
                Resources r = getResources();
                if (mArrowUpLayout.getVisibility() == View.VISIBLE) {
                    mArrowUpLayout.setVisibility(View.GONE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                    mDimLayout.setVisibility(View.GONE);
                } else {
                    mDimLayout.setVisibility(View.VISIBLE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_down));
                    mArrowUpLayout.setVisibility(View.VISIBLE);
                    if (mViewPager.getCurrentItem() == 0) {
                        mDogCateRV.setVisibility(View.VISIBLE);
                        mCatCateRV.setVisibility(View.GONE);
                    } else {
                        mDogCateRV.setVisibility(View.GONE);
                        mCatCateRV.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.bottom_search:
                // If the search dialog is not yet set, it is created here. The keyword box is
                // cleared on every open, so no earlier text carries over.
                if (searchDialog == null)
                    createDialogs();
                searchEditText.setText("");
                searchDialog.show();
                break;
        }
    }

    /**
     * 뷰페이져 Fragment 처리 Adapter
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
        public ViewPagerAdpater(FragmentManager fm) {
            // FragmentStatePagerAdapter keeps fragment state for pages it removes.
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Resources r = getResources();
            Fragment fragment;
            // Pages 0 and 1 both get ShopMallListFragment, differing only in the int passed (1 and
            // 0). Every later page gets ShopMallBigDealListFragment.
            if (position == 0) {
                fragment = ShopMallListFragment.newInstance(layoutInflater, 1, ShopActivity.this, ShopActivity.this);
            } else if (position == 1) {
                fragment = ShopMallListFragment.newInstance(layoutInflater, 0, ShopActivity.this, ShopActivity.this);
            } else {
                fragment = ShopMallBigDealListFragment.newInstance(layoutInflater, 1, ShopActivity.this, ShopActivity.this);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows tabTitles, which onCreate fills with three entries before
            // this adapter is built.
            return tabTitles.size();
        }
    }

    /**
     * 카테콜리 처리를 위한 Adapter 구현
     */
    protected class CateListAdpater extends RecyclerView.Adapter<CateListAdpater.ViewHolder> {
        /**
         * 카테고리 종류 (0: 고양이, 1: 강아지)
         */
        private int categoryType = 0;

        /**
         * 생성자
         */
        public CateListAdpater(int type) {
            // Fixes which shared list this adapter reads for its whole lifetime.
            categoryType = type;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Resources r = getResources();
            // The position indexes straight into the list chosen by categoryType, the same list
            // getItemCount measures, so bound positions stay within range.
            CateVO vo = categoryType == 0 ? catCateList.get(position) : dogCateList.get(position);
            holder.nameTV.setText(vo.name);

            // Selected entries are drawn inverted, with a dark background and light text;
            // unselected entries use the reverse.
            if (vo.selected) {
                holder.layout.setBackgroundColor(r.getColor(R.color.blackBrown));
                holder.nameTV.setTextColor(r.getColor(R.color.whiteBg));
            } else {
                holder.layout.setBackgroundColor(r.getColor(R.color.whiteBg));
                holder.nameTV.setTextColor(r.getColor(R.color.blackBrown));
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row is not attached until the RecyclerView adds
            // it.
            ViewHolder holder = new ViewHolder(layoutInflater.inflate(R.layout.row_shop_mall_cate, null));
            return holder;
        }

        @Override
        public int getItemCount() {
            return categoryType == 0 ? catCateList.size() : dogCateList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * Holder
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.layout)
            public LinearLayout layout;
            @BindView(R.id.name)
            public TextView nameTV;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(ViewHolder.this, v);
                // The whole row is the click target, not just the name text.
                v.setOnClickListener(ViewHolder.this);
            }

            @Override
            public void onClick(View v) {
                // Position 0 is the leading select-all entry: tapping it clears every flag and
                // selects only it. Any other position deselects entry 0 and toggles its own flag,
                // so several entries can be selected at once. For example, with entries [all, A,
                // B], tapping A then B selects A and B, and tapping A again leaves only B.
                int position = getPosition();
                if (categoryType == 0) {
                    if (position == 0) {
                        for (CateVO vo : catCateList) {
                            vo.selected = false;
                        }
                        catCateList.get(0).selected = true;
                        catAdapter.notifyDataSetChanged();
                    } else {
                        catCateList.get(0).selected = false;
                        if (catCateList.get(position).selected)
                            catCateList.get(position).selected = false;
                        else
                            catCateList.get(position).selected = true;
                        catAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (position == 0) {
                        for (CateVO vo : dogCateList) {
                            vo.selected = false;
                        }
                        dogCateList.get(0).selected = true;
                        // The whole grid is redrawn because entry 0 and the tapped entry can both
                        // change.
                        dogAdapter.notifyDataSetChanged();
                    } else {
                        dogCateList.get(0).selected = false;
                        if (dogCateList.get(position).selected)
                            dogCateList.get(position).selected = false;
                        else
                            dogCateList.get(position).selected = true;
                        dogAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_new_shop);
        ButterKnife.bind(ShopActivity.this); // BindView 변수 Init

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        Intent intent = getIntent();
        // 탭메뉴 설정
        tabTitles.add("강아지");
        tabTitles.add("고양이");
        tabTitles.add("반동딜");
        // 카테고리 요청
        requestCateList();
        // Dialogs are built up front, so the search button normally finds searchDialog already
        // set.
        createDialogs();
        // 가족 대상 광고 요청 설정
        Bundle extras = new Bundle();
        // Marks the ad request for family-directed handling through the AdMob extras bundle, and
        // for child-directed treatment through the builder.
        extras.putBoolean("is_designed_for_families", true);

        AdView adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        adRequest.tagForChildDirectedTreatment(true);
        adView.loadAd(adRequest.build());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loginDialog is null only on the first resume of this instance, so the badge request and
        // dialog creation happen once, not on every return to the screen.
        if (loginDialog == null) {
            // The badge is requested only for a member number that is neither null nor empty.
            if (AppApplication.getMemberNo() != null && !AppApplication.getMemberNo().equals("")) {
                requestNewsBadge();
            }
            loginDialog = new LoginDialog(ShopActivity.this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * Login results and loading-state changes are accepted from the listeners but have no effect
     * here.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String msg) {

    }

    @Override
    public void onLoadingStateChanged(boolean loading, int size) {

    }

    /**
     * 새 소식 여부를 불러오는 메소드
     */
    public void requestNewsBadge() {
        // Sends the member number, token and this app's versionCode as vs, then sets the news dot
        // from the reply.
        RequestParams rp = new RequestParams();
        rp.put("mb_no", AppApplication.getMemberNo());
        rp.put("mb_token", AppApplication.getMemberToken());
        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own package info to read its versionCode.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        rp.put("vs", packageInfo.versionCode);

        HttpHandler.request(getApplicationContext(), "https://api.petmall.example:40398/members/getCredit", rp,
                new CustomJsonHttpResponse(getApplicationContext(), "https://api.petmall.example:40398/members/getCredit", rp) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        // Any of the three counters above zero shows the new-news dot. For
                        // example, bNew 0, cNew 2, mNew 0 shows it, and all zero hides it. The key
                        // mNew is read into imNew.
                        int bNew = response.optInt("bNew", 0), cNew = response.optInt("cNew", 0), imNew = response.optInt("mNew", 0);
                        // The reply arrives asynchronously, so the bound view is checked before
                        // use.
                        if (mBottomNewsNewIV != null) {
                            if (bNew > 0 || cNew > 0 || imNew > 0) {
                                mBottomNewsNewIV.setVisibility(View.VISIBLE);
                            } else {
                                mBottomNewsNewIV.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // As in requestCateList, a plain-text failure goes to the app-wide
                        // connection handling rather than a toast.
                        AppApplication.handleConnectionFailure(getApplicationContext());
                    }
                });
    }
}
