/*
 * Applies the message filter picked in MessageListNewActivity: the all-messages option shows the
 * full list, and any other value shows that category's list from messagesByCategory.
 */
package com.cydatra.android.community.activity;

import java.util.List;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.FilterCallback;

class MessageFilterListener implements FilterCallback{
	
	final MessageListNewActivity activity;
	
	MessageFilterListener(MessageListNewActivity activity){
		this.activity= activity;
	}
	
	@Override
	public void onFilterSelected(int code, int index, String value) {
		//选择全部消息
		if("全部".equals(value)){
			activity.showMessages(activity.messages);
			return;
		}

		// An empty value or a null map changes nothing; an unknown category passes null to
		// showMessages.
		if(!CommonUtils.isEmptyString(value) && activity.messagesByCategory!=null){
			List messages= (List) activity.messagesByCategory.get(value);
            activity.showMessages(messages);
		}
	}
}
