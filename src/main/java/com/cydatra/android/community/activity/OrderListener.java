/*
 * Updates the home screen's order area from an order response: no order hides the order icon and
 * layout, and an order shows the icon and binds its flow.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.Order;
import com.cydatra.android.community.home.widget.OrderFlowBinder;

class OrderListener implements ResultCallback{
	
	final HomeFragmentNewActivity activity;
	
	OrderListener(HomeFragmentNewActivity activity){
		this.activity= activity;
	}
	
	@Override
	public void onResult(int command, int resultCode, Object result) {
		// Results with any other code leave the order views as they were.
		if(resultCode==1){
			Order order= (Order)result;
			if(order==null){
				//移除提示图标
				activity.iconOrderControllerIv.setVisibility(View.GONE);
				activity.orderLayout.setVisibility(View.GONE);
				return;
			}
			activity.iconOrderControllerIv.setVisibility(View.VISIBLE);
			OrderFlowBinder.bindOrderFlow(order, activity.orderLayout,activity);
		}
	}
}
