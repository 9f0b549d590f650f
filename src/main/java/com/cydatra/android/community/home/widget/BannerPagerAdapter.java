/*
 * Pager adapter over a fixed list of views built in advance, one page per view. The object
 * returned for a page is the view itself, so isViewFromObject is a plain identity check.
 */
package com.cydatra.android.community.home.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cydatra.android.community.model2.ContactInfo;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter{
	private List<View> views;
	public BannerPagerAdapter(List<View> views,List<ContactInfo> scaleItems){
		this.views = views;
	}
	
	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Index 0 puts the page first among the container's children. destroyItem removes the same
		// view, so a view can be added again when its page comes back.
		container.addView(views.get(position),0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

}
