/*
 * Shows a two-tab shop screen with a banner slider above the tabs. onCreate binds the views, fills
 * tabTitles, builds the pager and tabs from those titles, and then requests the banner list. The
 * response becomes BannerVO items that showSlider either loads into the SliderLayout or uses to
 * hide it. Slide auto-cycling starts from a delayed runnable on sliderHandler and is stopped and
 * restarted in onPause and onResume, which share the paused flag. onDestroy clears that handler so
 * a pending start cannot outlive the screen.
 */
package mc.activity.cat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseFragmentActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.ShopMallBigDealListFragment;
import mc.fragment.ShopMallListFragment;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.view.SliderChildView;
import mc.vo.BannerVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 고양이용품몰
 */

public class CatShopActivity extends BaseFragmentActivity {

    @BindView(R.id.title) protected TextView mTitleTV;

    @BindView(R.id.pager) protected ViewPager mViewPager;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;

    @BindView(R.id.slideLayout) protected SliderLayout mSliderLayout;

    private ViewPagerAdpater pagerAdapter;
    private LayoutInflater inflater;

    /**
     * Filled only by a successful banner response and read by showSlider; it stays null until
     * then.
     */
    private ArrayList<BannerVO> banners;
    /**
     * Tab titles in page order. The adapter's page count and the custom tab views both come from
     * this list, so it must be filled before setupViewPager runs.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Set true in onPause. onResume restarts the slider only once this is true, so the first
     * onResume after onCreate does not start the cycle.
     */
    private boolean paused = false;

    /**
     * Bound to the main looper so the delayed auto-cycle start runs on the UI thread.
     */
    private final Handler sliderHandler = new Handler(Looper.getMainLooper());

    @OnClick(R.id.back) protected void back() {
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_shop_mall);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        // ButterKnife
        ButterKnife.bind(this);

        // 탭 제목 셋팅
        tabTitles.add("쇼핑하기");
        // Two titles give two pages: index 0 is the shopping list and index 1 is the deal list
        // (see getItem).
        tabTitles.add("냥딜!");

        // 타이틀 셋팅
        mTitleTV.setText("고양이 쇼핑몰");

        // 뷰페이저와 탭 연결
        setupViewPager();

        // 배너 가져오기
        loadBanners();
    }

    @Override protected void onDestroy() {
        // Drops every pending runnable on sliderHandler, including the delayed auto-cycle start,
        // so it cannot touch the slider after the activity is gone.
        sliderHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override protected void onPause() {
        super.onPause();
        if (mSliderLayout != null) {
            mSliderLayout.stopAutoCycle();
        }
        paused = true;
    }

    @Override protected void onResume() {
        super.onResume();
        // Example: at first launch onResume runs with paused false, so nothing starts. After a
        // pause and a return, paused is true and the cycle resumes.
        if (mSliderLayout != null && paused) {
            mSliderLayout.startAutoCycle();
        }
    }

    /*
     * 배너 가져오기
     */
    private void loadBanners() {
        RequestParams params = new RequestParams();
        // Both parameters are 1, and the same params object is also handed to the response
        // handler.
        params.put("tp", 1);
        params.put("dtp", 1);

        HttpHandler.request(getApplicationContext(), "https://api.example:40398/noti/getBannerList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/noti/getBannerList", params) {

            // Failure with a JSON body shows the server-connection toast after the base handling;
            // showSlider is not called.
            @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject obj) {
                super.onFailure(statusCode, headers, throwable, obj);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("ChatChp = " + response.toString());
                // Skips all banner handling when the slider view is null.
                if (mSliderLayout != null) {
                    try {
                        // getJSONArray throws when "banner" is missing or is not an array, which
                        // lands in the catch and hides the slider.
                        JSONArray jsonArr = response.getJSONArray("banner");
                        if (jsonArr != null && jsonArr.length() > 0) {
                            banners = new ArrayList<BannerVO>();
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject obj = jsonArr.getJSONObject(i);
                                // Each field is read with opt* and a default of 0 or an empty
                                // string, so a banner object with missing keys still yields a
                                // BannerVO. The argument order must match the BannerVO
                                // constructor.
                                banners.add(new BannerVO(obj.optInt("type", 0), obj.optInt("dType", 0),
                                        obj.optInt("sType", 0), obj.optInt("tg", 0),
                                        obj.optString("image", ""),
                                        obj.optString("text1", ""), obj.optString("text2", ""),
                                        obj.optString("color1", ""), obj.optString("color2", ""),
                                        obj.optInt("price", 0), obj.optString("priceColor", "")));
                            }
                            // Example: a three-item array gives three BannerVO entries and the
                            // multi-banner slider setup, while an empty array takes the else
                            // branch and hides the slider.
                            showSlider(true);
                        } else {
                            showSlider(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showSlider(false);
                    }
                }
            }

            // A failure with a plain-text body goes to the app-wide request-failure handler
            // instead of the toast.
            @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.handleRequestFailure(getApplicationContext());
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
            }
        });

        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side alive, so with two tabs both fragments stay created
        // while swiping.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page, and setupTabs relies on those tabs
        // already existing.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    private void setupTabs() {
        // The inflater is cached on first use; getItem also hands it to the page fragments.
        if (inflater == null) {
            inflater = getLayoutInflater();
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            // Builds one custom tab view per title. getTabAt(i) finds a tab because the tab count
            // equals tabTitles.size().
            View root = inflater.inflate(R.layout.tab_layout, null);
            ((TextView) root.findViewById(R.id.title)).setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(root);
        }
    }

    // 배너 Slider 보여주기
    private void showSlider(boolean show) {
        if (show) {
            // Sets the slider height from Utils.getTenSixteenthScreenWidth before any slides are
            // added.
            mSliderLayout.getLayoutParams().height = Utils.getTenSixteenthScreenWidth(getApplicationContext());
            // The cycle stays stopped while slides are added. For several banners it starts again
            // only through the delayed runnable or through onResume.
            mSliderLayout.stopAutoCycle();
            for (BannerVO vo : banners) {
                mSliderLayout.addSlider(new SliderChildView(CatShopActivity.this, vo));
            }
            // A single banner hides the page indicator and uses a transformer that does nothing,
            // so the one slide is shown without paging effects.
            if (banners.size() == 1) {
                mSliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                mSliderLayout.setPagerTransformer(false, new BaseTransformer() {
                    @Override protected void onTransform(View page, float position) {
                    }
                });
            } else {
                mSliderLayout.setPresetTransformer(SliderLayout.Transformer.DepthPage);
                mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
                // The slide duration and the delay before the auto-cycle starts are both 5000 ms.
                mSliderLayout.setDuration(5000);
                mSliderLayout.setCurrentPosition(0);
                // Runs 5000 ms later even if the activity has paused meanwhile; it also sets
                // paused, so the next onResume calls startAutoCycle() too.
                sliderHandler.postDelayed(new Runnable() {
                    @Override public void run() {
                        paused = true;
                        if (mSliderLayout != null) {
                            mSliderLayout.startAutoCycle();
                        }
                    }
                }, 5000);
            }
            mSliderLayout.setVisibility(View.VISIBLE);
        } else {
            // With no banners or a parse error, the slider is removed from the layout entirely
            // (GONE).
            mSliderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pager adapter whose page count follows tabTitles. FragmentStatePagerAdapter may destroy and
     * later recreate pages, so getItem builds a new fragment on each call.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            return tabTitles.size();
        }

        @Override public Fragment getItem(int position) {
            if (position == 0) {
                // Page 0 is ShopMallListFragment, and any other position (here only 1) is
                // ShopMallBigDealListFragment. Both receive the cached inflater and the arguments
                // 0, null and null.
                return ShopMallListFragment.newInstance(inflater, 0, null, null);
            }
            return ShopMallBigDealListFragment.newInstance(inflater, 0, null, null);
        }
    }
}
