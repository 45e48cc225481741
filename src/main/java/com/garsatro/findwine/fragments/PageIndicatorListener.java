/*
 * Keeps the banner dots in step with the ad pager: on each page selection the selected dot gets
 * progress2 and every other dot gets progress. It reads the dots through HomeHandler, which
 * attaches this listener only after it has filled one dot per ad.
 */
package com.garsatro.findwine.fragments;

import android.support.v4.view.ViewPager;

import com.garsatro.findwine.R;

//广告页面
class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final HomeHandler homeHandler;

    PageIndicatorListener(HomeHandler homeHandler) {
        this.homeHandler = homeHandler;
    }

    @Override
    public void onPageSelected(int position) {
        // For page 1 of 3, the second dot is highlighted and the first and third are reset.
        for (int i = 0; i < homeHandler.shouyeFragment.dots.length; i++) {
            if (position == i) {
                homeHandler.shouyeFragment.dots[position].setBackgroundResource(R.drawable.progress2);
            } else {
                homeHandler.shouyeFragment.dots[i].setBackgroundResource(R.drawable.progress);
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
