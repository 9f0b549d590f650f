/*
 * Handles a tap on a banner page. It reads the item list back from the pager's tag, which
 * BannerViews.bindGallery sets. It then passes the tapped item's remark and image URL to
 * CommonUtils.handleAction together with the activity.
 */
package com.cydatra.android.community.home.widget;

import android.app.Activity;

import com.cydatra.android.community.model2.ContactInfo;
import com.cydatra.android.community.store.CommonUtils;
import com.mirevik.android.widget.MyViewPager;
import com.mirevik.android.widget.OnSimpleClickListener;

import java.util.List;

class BannerClickListener implements OnSimpleClickListener {
	private final MyViewPager viewpager;
	private final Activity activity;
	
	BannerClickListener(MyViewPager viewpager,Activity activity) {
		this.viewpager = viewpager;
		this.activity = activity;
	}
	
	@Override
	public void onSimpleClick(int indexInCurrentPage) {
		Object tag = viewpager.getTag();
		if(tag==null){
			return;
		}
		// The tag is cast without a check, so anything other than a ContactInfo list stored on the
		// pager fails here or on get.
		List<ContactInfo> scaleItems = (List<ContactInfo>) tag;
		if(CommonUtils.isEmpty(scaleItems)){
			return;
		}

		// The page index is used directly as a list index, so pages and list entries must match
		// one to one. An item whose id is 1 is skipped.
		ContactInfo ci = scaleItems.get(indexInCurrentPage);
		if (1 == ci.getId()) {
			return;
		}
		String ciTel = ci.getRemark();
		String ciValue = ci.getImageUrl();
		CommonUtils.handleAction(ciValue, ciTel, activity);
	}
}
