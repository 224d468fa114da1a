/*
 * Shows the lost-animal screen as a two-page ViewPager, with a map fragment at position 0 and a
 * list fragment at position 1, plus a banner ad. onCreate sets up the window and layout, binds
 * views, fills tabTitles, then builds the pager and tabs, whose count comes from tabTitles.
 * Fragments get this activity as an OnPageChange, whose onPageChanged moves the pager. The tab
 * strip is built but hidden.
 */
package mc.activity.lost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mc.activity.BaseActivity;
import mc.dogcat.R;
import mc.fragment.lost.LostFragment;
import mc.fragment.lost.LostMapFragment;
import mc.module.OnPageChange;
import mc.utils.Utils;

public class LostListActivity extends BaseActivity implements OnPageChange {
  @BindView(R.id.title) protected TextView mTitleTV;
  @BindView(R.id.tabs) protected TabLayout mTabLayout;
  @BindView(R.id.pager) protected ViewPager mViewPager;

  private ViewPagerAdpater pagerAdapter;
  private LayoutInflater inflater;

  /**
   * The size of this list sets the page count and the number of custom tabs, so it must be filled
   * before setupViewPager runs.
   */
  private ArrayList<String> tabTitles = new ArrayList<String>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, or the platform throws.
    getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    setContentView(R.layout.activity_lost);
    // Binding comes after setContentView so the title, tabs and pager exist to be found.
    ButterKnife.bind(this);

    Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

    getIntent();

    tabTitles.add("지도");
    tabTitles.add("목록");
    setupViewPager();
    // The tabs are configured but hidden, so pages change only by swiping or through
    // onPageChanged.
    mTabLayout.setVisibility(View.GONE);

    // These extras and the child-directed tag go with every ad request from this screen.
    Bundle extras = new Bundle();
    extras.putBoolean("is_designed_for_families", true);

    AdView mAdView = (AdView)findViewById(R.id.adView);
    mAdView.setVisibility(View.VISIBLE);
    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
    adRequestBuilder.tagForChildDirectedTreatment(true);
    mAdView.loadAd(adRequestBuilder.build());
  }

  private void setupViewPager() {
    pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());

    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int i, float v, int i2) {

      }

      @Override
      public void onPageSelected(int i) {

      }
    });

    mViewPager.setAdapter(pagerAdapter);
    // With a limit of 2, both pages stay alive offscreen, so swiping does not recreate the map or
    // list fragment.
    mViewPager.setOffscreenPageLimit(2);

    // Bind the tab layout to the view pager
    mTabLayout.setupWithViewPager(mViewPager);
    setupTabs();
  }

  private void setupTabs() {
    // The inflater is fetched lazily and kept, and getItem later passes the same instance to the
    // fragments.
    if(inflater == null)
      inflater = getLayoutInflater();

    for (int i = 0; i < tabTitles.size(); i++) {
      View layout = inflater.inflate(R.layout.tab_layout_bold, null);
      ((TextView) layout.findViewById(R.id.title)).setText(tabTitles.get(i));
      // getTabAt(i) would return null if the adapter had fewer pages than tabTitles. Here both
      // come from the same list.
      mTabLayout.getTabAt(i).setCustomView(layout);
    }
  }

  @Override
  public void onPageChanged(int position) {
    // Until setupViewPager has run, the adapter is null and page requests are ignored.
    if(pagerAdapter != null) {
      mViewPager.setCurrentItem(position);
    }
  }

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
      // getCount returns 2, so only positions 0 and 1 occur. Any other position would also get a
      // map fragment.
      switch (position) {
        case 0:
          return LostMapFragment.newInstance(inflater, LostListActivity.this);
        case 1:
          return LostFragment.newInstance(inflater, LostListActivity.this);
        default:
          return LostMapFragment.newInstance(inflater, LostListActivity.this);
      }
    }
  }
}
