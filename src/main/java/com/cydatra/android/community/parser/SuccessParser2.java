/*
 * Reports the data object's success flag as a boolean IndexedValue, or false when
 * CommonUtils.isEmpty reports data empty.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class SuccessParser2 implements ResponseParser {
	
	@Override
	public IndexedValue parse(Context context, String body) throws JSONException {
		
		JSONObject rootJson = new JSONObject(body);
		JSONObject dataJson = rootJson.optJSONObject("data");
		
		if(CommonUtils.isEmpty(dataJson)){
			return new IndexedValue(1, false);
		}else {
			// optBoolean returns false when success is absent or not a boolean value or text.
			boolean isSuccess = dataJson.optBoolean("success");
			
			return new IndexedValue(1, isSuccess);
		}
	}
}
