/*
 * Handles HomeFragmentNewActivity's push broadcast: it reads the action, title and push type
 * extras, clears the matching notification, then passes the title and action to
 * CommonUtils.handlePush.
 */
package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydatra.android.community.store.CommonUtils;
import com.mirevik.android.util.LogUtil;

class PushReceiver extends BroadcastReceiver {

    final HomeFragmentNewActivity activity;

    PushReceiver(HomeFragmentNewActivity activity){
        this.activity= activity;
    }

    /**
		 * 通知消息被触发时，广播消息
		 */
		public void onReceive(Context context, Intent intent) {
			// Broadcasts with any other action are ignored.
			if(intent.getAction().equals(HomeFragmentNewActivity.pushAction)){
				
				// Any exception from clearing or handling is logged and not rethrown, so onReceive never throws.
				try {
					
					String action= intent.getStringExtra("action");
					String message= intent.getStringExtra("title");
					String pushId= intent.getStringExtra("pushType");
					
					// The pushType extra serves as the id for clearing the notification, which
					// happens before the push itself is handled.
					LogUtil.error("HomeFragmetActivity -- push Receiver title = " +message+",action="+action);
					
					//清除消息
					activity.clearNotification(pushId);
					//处理消息
					CommonUtils.handlePush(message, action, activity);
					
				} catch (Exception e) {
					LogUtil.error("HomeFragmetActivity -- push Receiver failed: " + e);
				
				}
				
			}
		}
		
	}
