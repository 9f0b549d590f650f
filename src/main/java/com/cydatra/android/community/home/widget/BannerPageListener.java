/*
 * Keeps a page indicator drawable in step with the banner pager. It also stops the pager's parent
 * from taking over touches while the pager scrolls. The indicator is optional and only takes
 * effect once setIndicator has been called.
 */
package com.cydatra.android.community.home.widget;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.cydatra.android.community.widget.PageIndicatorDrawable;
import com.mirevik.android.widget.MyViewPager;

public class BannerPageListener implements OnPageChangeListener{
	private MyViewPager viewpager;
	private PageIndicatorDrawable indicatorDrawable;
	public BannerPageListener(MyViewPager viewpager){
		this.viewpager = viewpager;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		// This runs on every scroll-state change, including the return to idle, and each time asks
		// the parent not to intercept.
		viewpager.getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		if(indicatorDrawable!=null){
			// The drawable's level is the selected page index, and invalidateSelf redraws it.
			indicatorDrawable.setLevel(position);
			indicatorDrawable.invalidateSelf();
		}
	}
	
	public void setIndicator(PageIndicatorDrawable indicatorDrawable){
		this.indicatorDrawable = indicatorDrawable;
	}

}
