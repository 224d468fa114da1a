/*
 * Shows a two-page message screen: a ViewPager whose adapter builds one MessageListFragment per
 * page, linked to a TabLayout whose tabs get custom title views. onCreate binds the views first,
 * then gets the inflater, then builds the pager, and sets up the tabs last, because the tabs only
 * exist once the pager is attached. The send button opens a MessageDialog and the back button
 * closes the screen.
 */
package mc.activity.message;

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
import java.util.List;

import mc.activity.BaseActivity;
import mc.dogcat.R;
import mc.fragment.message.MessageListFragment;
import mc.utils.Utils;
import mc.view.MessageDialog;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;
    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    /**
     * Set in onCreate before the pager is built, because both setupTabs and the adapter's getItem
     * use it.
     */
    protected LayoutInflater inflater;

    private List<Fragment> fragments = new ArrayList<>();
    protected ViewPagerAdpater pagerAdapter;

    private void setupViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        // A limit of 2 covers every other page of this two-page adapter, so both list fragments
        // stay alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);

        // Creates one tab per adapter page and replaces any existing tabs, so custom tab views can
        // only be applied after this call.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void setupTabs() {
        View view;
        // Inflated with no parent; the TabLayout attaches it as the tab's custom view.
        view = inflater.inflate(R.layout.tab_layout, null);
        ((TextView)view.findViewById(R.id.title)).setText("받은 쪽지");
        // getTabAt(0) and getTabAt(1) are non-null only because the adapter reports two pages and
        // setupWithViewPager has already run.
        mTabLayout.getTabAt(0).setCustomView(view);
        view = inflater.inflate(R.layout.tab_layout, null);
        ((TextView)view.findViewById(R.id.title)).setText("보낸 쪽지");
        mTabLayout.getTabAt(1).setCustomView(view);
    }

    @OnClick(R.id.send)
    protected void send() {
        // Builds a new dialog on each click, themed with R.style.PopupDialog, and passes 0 and
        // null through unchanged.
        MessageDialog dialog = new MessageDialog(this, R.style.PopupDialog, 0, null);
        dialog.show();
    }

    @OnClick(R.id.back)
    protected void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Must run before mTitleTV, mTabLayout or mViewPager are used; until then they are null.
        ButterKnife.bind(this);

        mTitleTV.setText("쪽지함");
        setupViewPager();

        setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class ViewPagerAdpater extends FragmentPagerAdapter {
        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is already
            // held by the FragmentManager; the position (0 or 1) is passed on to choose which list
            // the fragment shows.
            return MessageListFragment.newInstance(inflater, position);
        }

        @Override
        public int getCount() {
            // Fixed at two so that it matches the two tabs that setupTabs configures.
            return 2;
        }
    }
}
