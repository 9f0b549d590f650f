/*
 * Pager adapter that serves a fixed list of prebuilt views for the help screen. Each page's key
 * object is the view itself: it is added to the container on instantiate and removed on destroy.
 */
package com.cydatra.android.community.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HelpPagerAdapter extends PagerAdapter {
	
	final HelpNewActivity activity;
	
	private List<View> views;

	public HelpPagerAdapter(HelpNewActivity activity, List<View> views) {
		this.activity = activity;
		this.views = views;
	}
	
	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This identity check works because instantiateItem returns the page view as its key
		// object.
		return view == object;
	}

}
