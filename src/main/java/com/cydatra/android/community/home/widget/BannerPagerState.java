/*
 * Holds a page number and a pager reference through plain getters and setters. Nothing here ties
 * the two values together.
 */
package com.cydatra.android.community.home.widget;

import com.mirevik.android.widget.MyViewPager;

public class BannerPagerState {
	private int page;
	private MyViewPager viewpager;
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setPager(MyViewPager viewpager){
		this.viewpager = viewpager;
	}
	public MyViewPager getPager(){
		return viewpager;
	}
}
