package kr.mibemex.offerwall_sdk.screens.ads.cps.banner;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns the pager's end copy pages into a seamless loop.
 */
class CpsBannerPageListener implements ViewPager.OnPageChangeListener {
    final CpsBannerViewPager viewPager;

    CpsBannerPageListener(CpsBannerViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The jump waits for idle so it does not cut into the settling animation. It runs without
        // animation so the switch is not visible.
        if (viewPager.pendingPosition >= 0) {
            // we need to jump to a position
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // do it only when they are idle
                viewPager.setCurrentItem(viewPager.pendingPosition, false);
                viewPager.pendingPosition = -1;
            }
        }

        // Dragging pauses auto scroll, and going idle restarts its timer.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            viewPager.stopAutoScroll();
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            viewPager.startAutoScroll();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Landing on copy page 0 schedules a jump to the last real page, and landing on page
     * modelCount+1 schedules a jump to page 1. With 3 banners, page 0 goes to 3 and page 4 goes to
     * 1.
     */
    @Override public void onPageSelected(int position) {
        if (position == 0) {
            // If first item.
            // if currentItem is the first item, and we are stopping, we should
            // jump to the last one when we are idle
            viewPager.pendingPosition = viewPager.getModelCount();
        } else if (position == viewPager.getModelCount() + 1) {
            // if this is the last item, jump to first when idle
            viewPager.pendingPosition = 1;
        }
    }
}
