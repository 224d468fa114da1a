/*
 * Shows a shop screen with a banner slider above a two-tab pager. onCreate binds the views, fills
 * tabTitles, builds the pager and then requests the banner list. The response callback turns each
 * JSON entry into a BannerVO and passes the list to showBanners, which fills and sets up the
 * slider or hides it. The paused flag links the lifecycle callbacks to the delayed auto-cycle
 * task: once it is true, onResume restarts cycling. mHandler runs on the main looper so that task
 * can touch the slider, and onDestroy clears it.
 */
package mc.activity.dog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Lifecycle;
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

public class DogShopActivity extends BaseFragmentActivity {
	private ViewPagerAdpater pagerAdapter;
	@BindView(R.id.title) protected TextView mTitleTV;
	@BindView(R.id.slideLayout) protected SliderLayout mSliderLayout;
	@BindView(R.id.pager) protected ViewPager mViewPager;
	@BindView(R.id.tabs) protected TabLayout mTabLayout;
	private LayoutInflater inflater;
	/**
	 * Read by the adapter's getCount and by setupTabs, so it must be filled before setupViewPager
	 * runs.
	 */
	private ArrayList<String> tabTitles = new ArrayList<String>();
	/**
	 * Filled only by the banner response; showBanners(true) iterates it, so it is assigned before
	 * that call.
	 */
	private ArrayList<BannerVO> banners;
	private boolean paused = false;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	
	private void loadBanners () {
		RequestParams params = new RequestParams();
		params.put("tp", 1);
		params.put("dtp", 0);
		
		// The two failure overloads react differently: the one with a JSON error body shows the
		// connection-failure toast, and the one with a plain-text body calls
		// AppApplication.onAuthError.
		HttpHandler.request(getApplicationContext(), "https://app.example:40398/noti/getBannerList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/noti/getBannerList", params) {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				
				Utils.logDebug("ChatChp = " + response.toString());
				// A null slider means the view fields have been cleared, so the response is
				// dropped without touching the UI.
				if (mSliderLayout != null) {
					try {
						// getJSONArray throws when the "banner" key is absent or is not an array,
						// which lands in the catch below and hides the slider.
						JSONArray ary = response.getJSONArray("banner");
						if (ary != null && ary.length() > 0) {
							banners = new ArrayList<BannerVO>();
							Utils.logDebug("BannerSize = " + ary.length());
							
							for (int i = 0; i < ary.length(); i++) {
								JSONObject obj = ary.getJSONObject(i);
								// Missing keys fall back to 0 for numbers and "" for strings, so a
								// partial entry still yields a BannerVO.
								banners.add(new BannerVO(obj.optInt("type", 0), obj.optInt("dType", 0), obj.optInt("sType", 0), obj.optInt("tg", 0), obj.optString("image", ""), obj.optString("text1", ""), obj.optString("text2", ""), obj.optString("color1", ""), obj.optString("color2", ""), obj.optInt("price", 0), obj.optString("priceColor", "")));
							}
							showBanners(true);
						}
						else {
							showBanners(false);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showBanners(false);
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
	
	private void setupViewPager() {
		pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageSelected(int position) {}
			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override public void onPageScrollStateChanged(int state) {}
		});
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setOffscreenPageLimit(2); // 모든 탭을 메모리에 유지한다.
		// setupWithViewPager rebuilds the tabs from the adapter, so custom views must be set
		// afterwards, which is why setupTabs is called last.
		mTabLayout.setupWithViewPager(mViewPager);
		setupTabs();
	}
	
	private void setupTabs() {
		if (inflater == null) inflater = getLayoutInflater();
		TextView tx;
		// getTabAt(i) relies on the tab count matching tabTitles, which holds because getCount
		// returns tabTitles.size().
		for (int i = 0; i < tabTitles.size(); i++) {
			// Inflated with no parent, so the root's layout parameters are not applied until the
			// tab attaches the view.
			View view = inflater.inflate(R.layout.tab_layout, null);
			tx = (TextView) view.findViewById(R.id.title);
			tx.setText(tabTitles.get(i));
			mTabLayout.getTabAt(i).setCustomView(view);
		}
	}
	
	private void showBanners(boolean show) {
		if (show) {
			mSliderLayout.getLayoutParams().height = Utils.getTenSixteenthScreenWidth(getApplicationContext());
			// Cycling stays stopped while slides are added; it is started later, only by the
			// delayed task or by onResume.
			mSliderLayout.stopAutoCycle();
			
			for (BannerVO bnVO : banners) {
				mSliderLayout.addSlider(new SliderChildView(DogShopActivity.this, bnVO));
			}
			
			Utils.logDebug("BannerSize = " + banners.size());
			// With a single slide the indicator is hidden and a transformer with an empty
			// onTransform is installed, so the page shows no transition effect.
			if (banners.size() == 1) {
				mSliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
				mSliderLayout.setPagerTransformer(false, new BaseTransformer() {
					@Override protected void onTransform(View view, float position) {}
				});
			}
			else {
				Utils.logDebug("배너 시자갛반디ㅏ");
				mSliderLayout.setPresetTransformer(SliderLayout.Transformer.DepthPage);
				mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
				// 5000 ms per slide, the same delay the start task below waits before cycling
				// begins.
				mSliderLayout.setDuration(5000);
				mSliderLayout.setCurrentPosition(0);
				
				// Runs on the main looper because it touches the slider. After 5000 ms it marks
				// the screen paused, so later resumes also call startAutoCycle().
				mHandler.postDelayed(new Runnable() {
					@Override 
					public void run() {
						paused = true;
						// If the activity is not resumed when this runs, onResume starts cycling
						// later, because it sees paused as true.
						if (mSliderLayout != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) mSliderLayout.startAutoCycle();
					}
				}, 5000);
			}
			mSliderLayout.setVisibility(View.VISIBLE);
		}
		else mSliderLayout.setVisibility(View.GONE);
	}
		
	@OnClick(R.id.back) protected void back() { finish(); }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_mall);
        Utils.setStatusBarColor(DogShopActivity.this, getResources().getColor(R.color.blackBrown));
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        
        tabTitles.add("쇼핑하기");
        tabTitles.add("멍딜!");
        
        mTitleTV.setText("쇼핑");
        setupViewPager();
        
        // The banner request is sent after the pager is built, so the tabs appear even when the
        // request fails.
        loadBanners();
        
	}
	 
	@Override
	protected void onDestroy() {
		// Passing null removes every pending callback, including the delayed start task, so it
		// cannot run after the activity is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		if (mSliderLayout != null) mSliderLayout.stopAutoCycle();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Setting paused here makes onResume call startAutoCycle().
		if (mSliderLayout != null) mSliderLayout.stopAutoCycle();
		paused = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (mSliderLayout != null) {
			// paused is never set back to false, so after the first pause every resume calls startAutoCycle().
			if (paused) mSliderLayout.startAutoCycle();
		}
	}
	
	/**
	 * Builds each page's fragment on demand through getItem; every call returns a new instance.
	 */
	protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
		
        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() { return tabTitles.size(); }

        @Override
        public Fragment getItem(int position) {
        	// Position 0 gets the list fragment and every other position gets the big-deal list;
        	// with two titles that gives one page of each.
        	if (position == 0) {
        		// Passes the inflater field that setupTabs assigns; the other arguments are fixed
        		// at 1, null and null.
        		return ShopMallListFragment.newInstance(inflater, 1, null, null);
        	}
        	else {
        		return ShopMallBigDealListFragment.newInstance(inflater, 1, null, null);
        	}
        }
    }
}
