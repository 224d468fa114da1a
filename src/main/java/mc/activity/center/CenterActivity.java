/*
 * Shows one shelter's detail screen with three tabs. onCreate reads name, tell, addr and type from
 * the intent, binds the views, leaves only the guide button in the floating menu, builds the pager
 * and tabs, and prepares the phone-verification dialog. centerInfo and centerType are read later
 * by the adapter when pages are created and by the page listener when the third tab is selected. A
 * matching result from another activity refreshes the first page, and the floating menu's clicks
 * go through onClikc.
 */
package mc.activity.center;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mc.activity.BaseFragmentActivity;
import mc.activity.MyInfoActivity;
import mc.activity.qnsdid.SafeGuideDialog;
import mc.dogcat.R;
import mc.fragment.trade.TradeCenterFragment;
import mc.fragment.trade.TradeCenterMapFragment;
import mc.fragment.trade.TradeMenuFragment;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.CenterVO;

/*
 * 기로보호소 보호소 상세 화면
 */

public class CenterActivity extends BaseFragmentActivity implements OnLoginListener {

    @BindView(R.id.title) protected TextView mTitleTV;

    @BindView(R.id.pager) protected ViewPager mViewPager;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;

    @BindView(R.id.menu) protected FloatingActionMenu mFAM;
    @BindView(R.id.menu_write) protected FloatingActionButton mWriteFAB;
    @BindView(R.id.menu_sell) protected FloatingActionButton mSellFAB;
    @BindView(R.id.menu_buy) protected FloatingActionButton mBuyFAB;
    @BindView(R.id.menu_filter) protected FloatingActionButton mFilterFAB;
    @BindView(R.id.menu_addr) protected FloatingActionButton mAddrFAB;
    @BindView(R.id.menu_center) protected FloatingActionButton mCenterFAB;
    @BindView(R.id.menu_search) protected FloatingActionButton mSearchFAB;
    @BindView(R.id.menu_top) protected FloatingActionButton mTopFAB;

    private ViewPagerAdpater pagerAdapter;
    private LayoutInflater inflater;

    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Built from intent extras in onCreate before the pager exists; getItem and onPageSelected
     * both read it.
     */
    private CenterVO centerInfo;
    /**
     * Taken from the "type" extra, or 0 when the extra is absent, and passed to both list pages.
     */
    private int centerType = 0; // 보호소 타입

    private Dialog waitDialog, verifyDialog;
    /**
     * Created in the first onResume and reused on later resumes.
     */
    private LoginDialog loginDialog;

    @OnClick(R.id.back) protected void back() {
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boast);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        // Intent Data 가져오기
        Intent intent = getIntent();
        // Each extra passes through Utils.sanitizeString before use.
        String name = Utils.sanitizeString(intent.getStringExtra("name"));
        String tell = Utils.sanitizeString(intent.getStringExtra("tell"));
        String addr = Utils.sanitizeString(intent.getStringExtra("addr"));

        // 보호소 정보
        centerInfo = new CenterVO();
        centerInfo.name = name;
        centerInfo.tell = tell;
        centerInfo.addr = addr;

        centerType = intent.getIntExtra("type", 0);

        // ButterKnife Viewbind
        ButterKnife.bind(this);

        // 탭 제목 셋팅
        tabTitles.add("분양");
        // Three titles give three pages: positions 0 and 1 are list pages and position 2 is the
        // map/info page.
        tabTitles.add("공고 중");
        tabTitles.add("보호소정보");

        // 타이틀 셋팅
        mTitleTV.setText(name.equals("") ? "" : name);

        // Taken together with the hiding block below, every floating button except mTopFAB ends up
        // GONE, and mTopFAB carries the label set just below.
        mWriteFAB.setVisibility(View.GONE);
        mSellFAB.setVisibility(View.VISIBLE);
        mBuyFAB.setVisibility(View.GONE);
        mFilterFAB.setVisibility(View.GONE);
        mAddrFAB.setVisibility(View.VISIBLE);
        mAddrFAB.setLabelText("지역");
        mCenterFAB.setVisibility(View.VISIBLE);
        mSearchFAB.setVisibility(View.VISIBLE);
        mTopFAB.setVisibility(View.VISIBLE);
        mTopFAB.setLabelText("입양 절차 가이드");

        // 일부 메뉴 버튼 숨김
        mCenterFAB.setVisibility(View.GONE);
        mAddrFAB.setVisibility(View.GONE);
        mSearchFAB.setVisibility(View.GONE);
        mSellFAB.setVisibility(View.GONE);

        // 뷰페이저와 탭 연결
        setupViewPager();
        // 메뉴 버튼 아닌 곳을 터치하면 메뉴창 닫혀도록
        mFAM.setClosedOnTouchOutside(true);

        showVerifyDialog();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 together with result code 200 triggers a refresh; other results
        // are ignored.
        if (requestCode == 200) {
            if (resultCode == 200) {
                // instantiateItem returns the existing page-0 fragment, which the offscreen limit
                // keeps alive, and that fragment is then refreshed.
                Utils.logDebug("등록 완료!");
                ((TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0)).refresh();
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ids with no case below, such as the menu itself and the sell and buy buttons, fall through
     * without any action.
     */
    @OnClick(value = {R.id.menu, R.id.menu_sell, R.id.menu_buy, R.id.menu_addr, R.id.menu_center, R.id.menu_search, R.id.menu_top})
    protected void onClikc(View v) {
        switch (v.getId()) {
            case R.id.menu_center:  // 보호소 목록
                // Opens the shelter list, then closes the menu with animation.
                startActivity(new Intent(this, CenterListActivity.class));
                mFAM.close(true);
                break;
            // The region and search buttons only close the menu.
            case R.id.menu_addr:  // 지역
                mFAM.close(true);
                break;
            case R.id.menu_search:  // 검색
                mFAM.close(true);
                break;
            case R.id.menu_top:  // 입양절차가이드
                // Opens SafeGuideDialog with the extra type set to 1.
                startActivity(new Intent(this, SafeGuideDialog.class).putExtra("type", 1));
                mFAM.close(true);
                break;
        }
    }

    /**
     * Creates the loading dialog and the phone-verification dialog, then wires the verification
     * buttons: clear only dismisses the dialog, while ok dismisses it and opens MyInfoActivity.
     * The lookups expect the dialog built by Utils to contain views with the ids clear and ok.
     */
    private void showVerifyDialog() {
        waitDialog = Utils.createLoadingDialog(this);
        verifyDialog = Utils.createAuthPhoneDialog(this, "분양등록은 휴대폰 인증이 필요합니다.");
        verifyDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                verifyDialog.dismiss();
            }
        });
        verifyDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                verifyDialog.dismiss();
                startActivity(new Intent(CenterActivity.this, MyInfoActivity.class));
            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int state) {
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                // Each time the third tab is selected, the map page receives centerInfo again.
                // instantiateItem hands back the existing fragment rather than creating a new one.
                if (position == 2) {
                    ((TradeCenterMapFragment) pagerAdapter.instantiateItem(mViewPager, 2)).updateCenter(centerInfo);
                }
            }
        });

        mViewPager.setAdapter(pagerAdapter);
        // A limit of 5 exceeds the three pages, so every page fragment stays alive once it has
        // been created.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    private void setupTabs() {
        if (inflater == null) {
            inflater = getLayoutInflater();
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            // Builds one custom tab per title; the tabs exist because setupWithViewPager made one
            // per page.
            View root = inflater.inflate(R.layout.tab_layout, null);
            ((TextView) root.findViewById(R.id.title)).setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(root);
        }
    }

    /**
     * Page count follows tabTitles. getItem builds pages from centerInfo and centerType, which
     * onCreate sets before setupViewPager runs.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            return tabTitles.size();
        }

        @Override public Fragment getItem(int position) {
            // Example: position 1 yields TradeCenterFragment.newInstance(inflater, centerType, 1,
            // tell), while position 2 falls through to the map fragment.
            if (position == 0 || position == 1) {
                return TradeCenterFragment.newInstance(inflater, centerType, position, centerInfo.tell);
            }
            Utils.logDebug("Page = " + centerInfo.tell + " " + centerInfo.addr + "  " + centerInfo.name);
            return TradeCenterMapFragment.newInstance(inflater, centerInfo);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Creates the login dialog only once and registers this activity for its callbacks.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * Neither login callback takes any action on this screen.
     */
    @Override public void onLoginSuccess() {
    }

    @Override public void onLoginError(String msg) {
    }
}
