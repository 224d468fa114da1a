/*
 * Shows a screen of three event tabs (event list, entries, winners), each backed by a fragment in
 * a ViewPager linked to a TabLayout. onCreate sets the layout, status bar colour and inflater,
 * binds views, sets the title, then builds the pager before the tabs. The inflater field is
 * shared: the adapter passes it to each fragment's newInstance, and setupTabs inflates the tab
 * views with it. The back control finishes the activity.
 */
package mc.activity.bottom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mc.activity.BaseActivity;
import mc.dogcat.R;
import mc.fragment.bottom.EventEntryFragment;
import mc.fragment.bottom.EventListFragment;
import mc.fragment.bottom.EventWinFragment;
import mc.utils.Utils;

public class EventActivity extends BaseActivity {

  /*
  layout button event
  */
  @BindView(R.id.pager) protected ViewPager mViewPager;
  @BindView(R.id.tabs) protected TabLayout mTabLayout;
  /**
   * ButterKnife attaches this to the back view's click listener when it binds the views.
   */
  @OnClick(R.id.back) protected void back() {finish();}
  @BindView(R.id.title) protected TextView mTitleTV;

  /*
  variable
   */
  protected LayoutInflater inflater;

  /*
  class
   */
  protected ViewPagerAdpater pagerAdapter;

  /*
  variable
   */

  protected ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_event);

    Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
    // Must be set before setupTabs, which inflates with it, and before the adapter creates
    // fragments, which receive it.
    inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // bind view
    ButterKnife.bind(this);

    //set title
    mTitleTV.setText("\uc774\ubca4\ud2b8");

    // setup viewpager
    setupViewPager();
    // Must follow setupViewPager: the TabLayout gets its three tabs only from setupWithViewPager
    // and the adapter's count, so getTabAt would find no tab otherwise.
    setupTabs();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /*
  pager adapter for the three event tabs
   */
  private class ViewPagerAdpater extends FragmentPagerAdapter {

    public ViewPagerAdpater(FragmentManager fm) {
      super(fm);
    }

    /**
     * Positions 0, 1 and 2 give the list, entry and win fragments; getCount's 3 keeps requests
     * within that range.
     */
    @Override public Fragment getItem(int position) {

      if(position == 0)
      {
        return EventListFragment.newInstance(inflater);
      }
      else if(position == 1)
      {
        return EventEntryFragment.newInstance(inflater);
      }
      else if(position == 2)
      {
        return EventWinFragment.newInstance(inflater);
      }
      return null;
    }

    @Override public int getCount() {
      // Must match the three tabs given custom views in setupTabs.
      return 3;
    }
  }

  private void setupViewPager() {
    pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
    // With three pages, a limit of 2 keeps both neighbours of any page alive, so all three
    // fragments stay created while swiping.
    mViewPager.setOffscreenPageLimit(2);
    mViewPager.setAdapter(pagerAdapter);
    mTabLayout.setupWithViewPager(mViewPager);
  }

  /**
   * Each tab gets its own freshly inflated view with its title; indexes 0–2 must follow the
   * fragment order in getItem.
   */
  private void setupTabs() {
    //event list
    View view = inflater.inflate(R.layout.tab_layout, null);
    ((TextView)view.findViewById(R.id.title)).setText(getString(R.string.event));
    mTabLayout.getTabAt(0).setCustomView(view);

    //entry list
    view = inflater.inflate(R.layout.tab_layout, null);
    ((TextView)view.findViewById(R.id.title)).setText(getString(R.string.eventEntryList));
    mTabLayout.getTabAt(1).setCustomView(view);

    //win list
    view = inflater.inflate(R.layout.tab_layout, null);
    ((TextView)view.findViewById(R.id.title)).setText(getString(R.string.eventWinList));
    mTabLayout.getTabAt(2).setCustomView(view);
  }

}
