/*
 * Turns the messages array inside the response's data object into a list of PersonMessage objects
 * wrapped in an IndexedValue. The value is null, not an empty list, when data is empty or the
 * messages array is empty, so callers must check for null.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model.PersonMessage;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListParser implements ResponseParser {
	
	@Override
	public IndexedValue parse(Context context, String body) throws JSONException {
		
		JSONObject rootJson = new JSONObject(body);
		JSONObject dataJson = rootJson.optJSONObject("data");
		
		if(CommonUtils.isEmpty(dataJson)){
			return new IndexedValue(1, null);
		}else{
			JSONArray jsonArray = dataJson.optJSONArray("messages");
			if(!CommonUtils.isEmpty(jsonArray)){
				List<PersonMessage> personMessages = new ArrayList<PersonMessage>();
				
				for(int i=0; i<jsonArray.length(); i++){
					JSONObject itemJson = jsonArray.optJSONObject(i);
					
					// Missing fields fall back to the opt defaults: 0 for messageId and isRead,
					// and an empty string for title, action and date.
					long messageId = itemJson.optLong("messageId");
					String title = itemJson.optString("title");
					String action = itemJson.optString("action");
					String date = itemJson.optString("date");
					int isRead = itemJson.optInt("isRead");
					
					PersonMessage message = new PersonMessage();
					message.setAction(action);
					message.setDate(date);
					message.setIsRead(isRead);
					message.setMessageId(messageId);
					message.setTitle(title);
					
					// Messages keep the order of the JSON array.
					personMessages.add(message);
				}
				
				return new IndexedValue(1, personMessages);
			}else{
				return new IndexedValue(1, null);
			}
		}
	}
}
