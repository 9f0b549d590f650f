/*
 * Wraps the boolean success field of the response's data object in an IndexedValue, or false when
 * CommonUtils.isEmpty reports data empty.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class BooleanResultParser2 implements ResponseParser {
	
	@Override
	public IndexedValue parse(Context context, String body) throws JSONException {
		
		JSONObject rootJson = new JSONObject(body);
		
		JSONObject dataJson = rootJson.optJSONObject("data");
		
		if(CommonUtils.isEmpty(dataJson)){
			return new IndexedValue(1, false);
		}else{
			boolean result = false;
			
			// A missing success key, or one that is not a boolean or its text form, leaves the
			// result false.
			result = dataJson.optBoolean("success");
			
			return new IndexedValue(1, result);
		}
	}
}
