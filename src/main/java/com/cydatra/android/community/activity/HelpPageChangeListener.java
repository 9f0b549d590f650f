/*
 * Page-change listener for the help pager. All three callbacks have empty bodies, so moving
 * between pages causes no action on the activity.
 */
package com.cydatra.android.community.activity;

import android.support.v4.view.ViewPager;

public class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final HelpNewActivity activity;

	public HelpPageChangeListener(HelpNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int postion) {
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}
}
