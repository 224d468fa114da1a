/*
 * Connects ShopActivity to its inflated layout. The constructor looks up each required view by id,
 * writes it into the activity's fields, and attaches a click listener to seven controls that all
 * forward to the activity's single onClikc handler. The binder keeps its own references to those
 * seven clickable views because three of them (home, notification and filter) never get an
 * activity field, yet unbind still has to reach them. unbind undoes both steps: it nulls the
 * sixteen activity fields and detaches every listener, and a second call throws.
 */
package mc.activity.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null here is how unbind knows it
   * has already run.
   */
  private ShopActivity activity;

  /**
   * Clickable views held apart from the activity's fields so that unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View dimLayoutView;
  private View bottomSearchView;
  private View bottomCateView;
  private View bottomFavoriteView;
  private View bottomHomeView;
  private View bottomNotiView;
  private View filterView;

  /**
   * Each findRequired lookup throws IllegalStateException, quoting its description string, if the
   * id is missing from view. castView and the AsType variants also throw if the view has a
   * different class. A layout lacking any of these ids therefore fails here rather than leaving a
   * null field behind.
   */
  @UiThread
  public ShopActivity_ViewBinding(ShopActivity activity, View view) {
    this.activity = activity;

    activity.mTitleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleTV'", TextView.class);
    activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mViewPager'", ViewPager.class);

    // Fetched first as a plain View so that one object can serve both as the cast FrameLayout
    // field and as the listener target; the description names both uses.
    View dimLayout = Utils.findRequiredView(view, R.id.dimLayout, "field 'mDimLayout' and method 'onClikc'");
    activity.mDimLayout = Utils.castView(dimLayout, R.id.dimLayout, "field 'mDimLayout'", FrameLayout.class);
    dimLayoutView = dimLayout;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable step posted by an earlier debounced click, so a fast double tap reaches onClikc
    // once. The clicked view is passed through unchanged, and it is onClikc's only clue to which
    // control fired.
    dimLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClikc(v);
      }
    });

    activity.mBottomLayout = Utils.findRequiredViewAsType(view, R.id.bottomPanel, "field 'mBottomLayout'", LinearLayout.class);
    activity.mArrowUpLayout = Utils.findRequiredViewAsType(view, R.id.arrowUpLayout, "field 'mArrowUpLayout'", LinearLayout.class);
    activity.mArrowIV = Utils.findRequiredViewAsType(view, R.id.cateImage, "field 'mArrowIV'", ImageView.class);

    View bottomSearch = Utils.findRequiredView(view, R.id.bottom_search, "field 'mBottomSearchLayout' and method 'onClikc'");
    activity.mBottomSearchLayout = Utils.castView(bottomSearch, R.id.bottom_search, "field 'mBottomSearchLayout'", FrameLayout.class);
    bottomSearchView = bottomSearch;
    bottomSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClikc(v);
      }
    });

    activity.mBottomNewsNewIV = Utils.findRequiredViewAsType(view, R.id.bottomNoticeNew, "field 'mBottomNewsNewIV'", ImageView.class);

    View bottomCate = Utils.findRequiredView(view, R.id.bottom_cate, "field 'mBottomCateLayout' and method 'onClikc'");
    activity.mBottomCateLayout = Utils.castView(bottomCate, R.id.bottom_cate, "field 'mBottomCateLayout'", LinearLayout.class);
    bottomCateView = bottomCate;
    bottomCate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClikc(v);
      }
    });

    activity.mBottomCateTV = Utils.findRequiredViewAsType(view, R.id.cateText, "field 'mBottomCateTV'", TextView.class);

    View bottomFavorite = Utils.findRequiredView(view, R.id.bottom_favorite, "field 'mBottomFavoriteLayout' and method 'onClikc'");
    activity.mBottomFavoriteLayout = Utils.castView(bottomFavorite, R.id.bottom_favorite, "field 'mBottomFavoriteLayout'", LinearLayout.class);
    bottomFavoriteView = bottomFavorite;
    bottomFavorite.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClikc(v);
      }
    });

    activity.mBottomFavoriteTV = Utils.findRequiredViewAsType(view, R.id.favoriteText, "field 'mBottomFavoriteTV'", TextView.class);
    activity.mBottomSearchTV = Utils.findRequiredViewAsType(view, R.id.searchText, "field 'mBottomSearchTV'", TextView.class);
    activity.mCatCateRV = Utils.findRequiredViewAsType(view, R.id.catCateRV, "field 'mCatCateRV'", RecyclerView.class);
    activity.mDogCateRV = Utils.findRequiredViewAsType(view, R.id.dogCateRV, "field 'mDogCateRV'", RecyclerView.class);

    // No activity field exists for this view, so the binder's reference is the only handle that
    // unbind has on it.
    bottomHomeView = Utils.findRequiredView(view, R.id.bottom_home, "method 'onClikc'");
    bottomHomeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClikc(v);
      }
    });

    bottomNotiView = Utils.findRequiredView(view, R.id.bottom_noti, "method 'onClikc'");
    bottomNotiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClikc(v);
      }
    });

    filterView = Utils.findRequiredView(view, R.id.filter, "method 'onClikc'");
    filterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClikc(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super. Reading the activity into a local and clearing
   * the field before anything else makes a repeated call fail with a clear message instead of a
   * null dereference on the view fields below.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTitleTV = null;
    activity.mTabLayout = null;
    activity.mViewPager = null;
    activity.mDimLayout = null;
    activity.mBottomLayout = null;
    activity.mArrowUpLayout = null;
    activity.mArrowIV = null;
    activity.mBottomSearchLayout = null;
    activity.mBottomNewsNewIV = null;
    activity.mBottomCateLayout = null;
    activity.mBottomCateTV = null;
    activity.mBottomFavoriteLayout = null;
    activity.mBottomFavoriteTV = null;
    activity.mBottomSearchTV = null;
    activity.mCatCateRV = null;
    activity.mDogCateRV = null;

    // Detaching each listener drops the view's hold on the anonymous listener, which captures the
    // activity, so the view tree stops keeping the activity reachable this way.
    dimLayoutView.setOnClickListener(null);
    dimLayoutView = null;
    bottomSearchView.setOnClickListener(null);
    bottomSearchView = null;
    bottomCateView.setOnClickListener(null);
    bottomCateView = null;
    bottomFavoriteView.setOnClickListener(null);
    bottomFavoriteView = null;
    bottomHomeView.setOnClickListener(null);
    bottomHomeView = null;
    bottomNotiView.setOnClickListener(null);
    bottomNotiView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
