/*
 * Shows or hides the home screen's promotion entry from a banner response. The entry is labelled
 * with the banner's getPictureUrl() value and given a click that opens the promotion.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model2.Banner;

/**
 * 加载优惠信息
 */
class PromotionBannerListener implements ResultCallback{

    final HomeFragmentNewActivity activity;

    PromotionBannerListener(HomeFragmentNewActivity activity){
        this.activity= activity;
    }

    @Override
    public void onResult(int command, int resultCode, Object result) {
		
		if(resultCode==1){
			// Set only on success, even when no banner came back.
			activity.meLoaded= true;
			if(result==null){
				activity.promotionLayout.setVisibility(View.GONE);
				return;
			}
			
			activity.promotionLayout.setVisibility(View.VISIBLE);
			Banner banner= (Banner)result;
			String label= banner.getPictureUrl();
			activity.promotionLabelTv.setText(label);
			// Each response installs a fresh listener bound to its own banner.
			activity.promotionLayout.setOnClickListener(new PromotionClickListener(this,banner));
		}
	}
    
}
