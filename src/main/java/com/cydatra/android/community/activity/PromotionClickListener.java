/*
 * Opens PromotionActivity for the banner captured when PromotionBannerListener bound it, passing
 * name, link, activity id and sort number as extras.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.model2.Banner;

class PromotionClickListener implements View.OnClickListener{
	
	final PromotionBannerListener parent;
	
    private final Banner promotion;
	
	PromotionClickListener(PromotionBannerListener parent,Banner promotion){
		this.parent= parent;
        this.promotion= promotion;
	}
	
	/**
	 * Extra keys differ from the getter names: the sort number goes as isShare.
	 */
	public void onClick(View v) {
		// The parent listener supplies the activity, so this class holds no activity of its own.
		Intent intent= new Intent(parent.activity,PromotionActivity.class);
    	intent.putExtra("name", promotion.getPictureUrl());
    	intent.putExtra("url",promotion.getLinkUrl());
    	intent.putExtra("activityId",promotion.getActivityId());
    	intent.putExtra("isShare", promotion.getSortNo());
        parent.activity.startActivity(intent);
	}
}
