/*
 * A ViewPager for banners that advances by itself every 3 seconds and loops using
 * CpsBannerAdapter's copy pages. setAdapter stores the adapter, starts the timer and, when there
 * is more than one banner, moves to page 1, the first real banner. CpsBannerPageListener, added in
 * the constructor, stops the timer while the user drags and restarts it when idle. It also uses
 * pendingPosition to jump from a copy page to its real page without animation. onMeasure fixes the
 * height to the tallest child seen so far.
 */
package kr.mibemex.offerwall_sdk.screens.ads.cps.banner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CpsBannerViewPager extends ViewPager {
    //region fields
    Handler handler = new Handler();
    private CpsBannerAdapter adapter;
    /**
     * Advances one page with animation. From the last real page this lands on the copy of the
     * first, which the page listener then swaps for the real page.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next, true);
            }
        }
    };
    /**
     * The tallest child height measured so far; it never decreases.
     */
    private int maxChildHeight = 0;
    /**
     * -1 means no jump is pending. The page listener sets it when a copy page is selected and
     * clears it after jumping once scrolling is idle.
     */
    int pendingPosition = -1;
    //endregion

    //region constructors
    public CpsBannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new CpsBannerPageListener(this));
    }

    //endregion

    //region auto scroll and counts
    final void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    final void startAutoScroll() {
        // Removing any queued task first keeps a single timer. Counting pages means a single
        // banner, which has one page, never auto-scrolls.
        handler.removeCallbacks(autoScrollTask);
        if (getViewCount() >= 2) {
            handler.postDelayed(autoScrollTask, 3000);
        }
    }

    /**
     * The model count is the number of real banners; the view count includes the two copy pages.
     */
    final int getModelCount() {
        if (adapter == null) {
            return 0;
        }
        return adapter.getItemCount();
    }

    final int getViewCount() {
        if (adapter == null) {
            return 0;
        }
        return adapter.getCount();
    }
    //endregion

    //region overridden methods
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timer so nothing is scrolled after the view leaves the window.
        handler.removeCallbacks(autoScrollTask);
    }
    //endregion

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childMeasuredSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.getMode(widthMeasureSpec));

        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            View v = getChildAt(i);
            // Each child is measured at the content width with a height spec of 0, which means
            // unspecified.
            v.measure(childMeasuredSpec, 0);
            int h = v.getMeasuredHeight();

            if (h > maxHeight)
                maxHeight = h;
        }
        // For example, children of 120 and 150 px give 150. A later pass with 100 px children
        // keeps 150. Only when nothing has been measured yet is the parent's height spec used.
        super.onMeasure(widthMeasureSpec, maxHeight != 0 || maxChildHeight > 0
                ? MeasureSpec.makeMeasureSpec(maxChildHeight = Math.max(maxHeight, maxChildHeight), MeasureSpec.EXACTLY)
                : heightMeasureSpec);
    }


    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            // Only a CpsBannerAdapter is stored; the counts and the timer are read from the stored
            // adapter.
            if (adapter instanceof CpsBannerAdapter)
                this.adapter = (CpsBannerAdapter) adapter;
            startAutoScroll();

            int count = getModelCount();
            if (count > 1) {
                // Page 1 is the first real banner, because page 0 is a copy of the last.
                setCurrentItem(1, false);
            } else if (count == 1) {
                setCurrentItem(0, false);
            }
        }
    }
}
