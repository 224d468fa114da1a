/*
 * Shows a two-page pager whose first page is a LostFragment and whose second is a LostMapFragment,
 * and loads a banner ad below it. onCreate binds the views, fills tabTitles, builds the adapter
 * and tab views, hides the tab strip, requests an ad with family and child-directed flags, and may
 * jump to a page named by the "pos" extra. tabTitles must be filled before initViewPager, because
 * the adapter's page count and the tab labels are both read from it. The activity is passed to
 * each fragment, and onPageChanged lets a caller switch pages.
 */
package mc.activity.lost;

import android.content.Intent;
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

public class LostActivity extends BaseActivity implements OnPageChange{


    /**
     * Stays null until initViewPager runs; onPageChanged uses that to ignore calls made too early.
     */
    private ViewPagerAdpater adapter;
    private LayoutInflater inflater;
    /**
     * One entry per page; its size is the adapter's page count, and each entry becomes the label
     * of the tab at the same index.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();


    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;

    @BindView(R.id.title)
    protected TextView mTitleTV;
    private void initViewPager(){
        adapter = new ViewPagerAdpater(getSupportFragmentManager());
        // The listener's callbacks are all empty, so selecting a page triggers no extra work here.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching pages never
        // rebuilds either one.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page, so it must run before setTabViews,
        // whose getTabAt(i) relies on those tabs existing for each title index.
        mTabLayout.setupWithViewPager(mViewPager);
        setTabViews();
    }

    private void setTabViews() {
        if(inflater==null){
            inflater = getLayoutInflater();
        }
        for (int i = 0; i < tabTitles.size(); i++) {

            // Each tab gets its own inflated view with the title text, replacing the default tab
            // label.
            View tabLayout = inflater.inflate(R.layout.tab_layout_bold, null);
            TextView title = (TextView) tabLayout.findViewById(R.id.title);
            title.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(tabLayout);
        }

    }

    @Override
    public void onPageChanged(int pos) {
        // Before initViewPager the adapter is null and the request is dropped; afterwards the
        // pager moves to the given page.
        if(adapter!=null)
            mViewPager.setCurrentItem(pos);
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
        public Fragment getItem(int pos) {
            // Position 0 yields the LostFragment; position 1 and any other value yield a
            // LostMapFragment.
            switch(pos){
                case 0 :
                    return LostFragment.newInstance(inflater,LostActivity.this);
                case 1 :
                    return LostMapFragment.newInstance(inflater,LostActivity.this);
                default:
                    return LostMapFragment.newInstance(inflater, LostActivity.this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, or Android throws when the
        // feature is requested after content is added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        setContentView(R.layout.activity_lost);

        ButterKnife.bind(this);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        Intent intent = getIntent();

        tabTitles.add("지도");
        tabTitles.add("목록");

        initViewPager();

        // The tabs are still built and linked, but the strip is hidden, so pages change only by
        // swiping or through onPageChanged.
        mTabLayout.setVisibility(View.GONE);

        // The extras bundle and the child-directed tag are attached to the AdMob request so the ad
        // is served under family and child-directed settings.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        builder.tagForChildDirectedTreatment(true);
        AdRequest adRequest = builder.build();
        mAdView.loadAd(adRequest);


        if(intent !=null){
            // A missing or zero "pos" extra leaves the pager on its first page. A positive value
            // selects that page.
            if(intent.getIntExtra("pos", 0)>0){
                // ViewPager clamps the index to the last page, so a "pos" of 1 or larger, for
                // example 5, lands on page 1.
                onPageChanged(intent.getIntExtra("pos", 0));
            }
        }
    }
}
