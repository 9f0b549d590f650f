/*
 * Keeps StorePriceNewActivity's selected index and tab radio group in step with the price-group
 * pager.
 */
package com.cydatra.android.community.activity;

import android.support.v4.view.ViewPager;

import com.mirevik.android.widget.MyViewPager;

class PriceDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final StorePriceNewActivity owner;
    private MyViewPager viewPager;

    public PriceDetailPageChangeListener(StorePriceNewActivity storePriceNewActivity, MyViewPager viewPager) {
        this.owner = storePriceNewActivity;
        this.viewPager = viewPager;
    }

    @Override
    public void onPageSelected(int position) {
        this.owner.selectedIndex = position;
        // Clicking the matching radio child runs that button's own listener; this expects one
        // radio child per page.
        this.owner.radioGroup.getChildAt(position).performClick();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // On every scroll-state change, including idle, the parent is told not to intercept
        // touches, so swipes stay with the pager.
        this.viewPager.getParent().requestDisallowInterceptTouchEvent(true);
    }
}
