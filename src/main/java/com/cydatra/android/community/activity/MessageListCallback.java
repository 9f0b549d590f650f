/*
 * Hands a successful message-list response, as a map, to MessageListNewActivity.handleMessageData;
 * any other result code is ignored.
 */
package com.cydatra.android.community.activity;

import java.util.Map;

import com.cydatra.android.community.http.ResultCallback;

class MessageListCallback implements ResultCallback{

	final MessageListNewActivity activity;
	
	MessageListCallback(MessageListNewActivity activity){
		this.activity= activity;
	}
	
	@Override
	public void onResult(int command, int resultCode, Object result) {
		
		if(resultCode== 1){
			
			Map<String,Object> res= (Map<String,Object>)result;
			
			activity.handleMessageData(res);
		}
	}

}
