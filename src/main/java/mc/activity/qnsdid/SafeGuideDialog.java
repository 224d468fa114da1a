/*
 * Shows a titleless, paged guide: a ViewPager whose page count comes from the integer "type" extra
 * of the starting intent, with close, next and previous handlers that finish the activity or move
 * one page. The adapter builds one fragment per page, and each fragment inflates its own layout
 * and binds a title and a content view. The pager field and the three handlers are wired by the
 * matching view-binding class when ButterKnife.bind runs in onCreate.
 */
package mc.activity.qnsdid;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mc.activity.BaseFragmentActivity;
import mc.dogcat.R;

public class SafeGuideDialog extends BaseFragmentActivity {
    /**
     * Set once in onCreate and read by the adapter's getCount, so it must be set before the
     * adapter is attached.
     */
    private int type = 0;
    private LayoutInflater inflater;
    private ViewPagerAdpater adapter;

    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    @OnClick
    protected void close() {
        finish();
    }

    @OnClick
    protected void next() {
        // ViewPager clamps the target to the last page, so with type 0 (six pages, indices 0 to 5)
        // pressing next on page 5 leaves it on page 5.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content has been
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            this.type = intent.getIntExtra("type", 0);
        }

        this.inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        this.adapter = new ViewPagerAdpater(this.getSupportFragmentManager());
        // Keeps two pages on each side of the current one attached.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick
    protected void previous() {
        // Going back from page 0 asks for -1, which ViewPager clamps to 0.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem()-1);
    }

    /*===================================
    // Class
    ===================================*/
    public static class SafeGuideFragment extends Fragment {
        public static SafeGuideFragment newInstance(LayoutInflater inflater, int index, int type) {
            SafeGuideFragment fragment = new SafeGuideFragment();
            return fragment;
        }

        @BindView(R.id.title)
        protected TextView titleTV;

        @BindView(R.id.content)
        protected TextView contentTV;

        public SafeGuideFragment() { }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_safe_dialog, null);
            ButterKnife.bind(this, v);

            return v;
        }
    }

    private class ViewPagerAdpater extends FragmentPagerAdapter {
        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = SafeGuideFragment.newInstance(inflater, position, type);
            return fragment;
        }

        @Override
        public int getCount() {
            // type 0 shows the full guide, any other type a single page
            return type == 0 ? 6 : 1;
        }
    }
    /*===================================
    // end of Class
    ===================================*/
}
