/*
 * Returns the data object's success flag as a boolean IndexedValue, with false when
 * CommonUtils.isEmpty reports data empty.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationResultParser implements ResponseParser {
	
	@Override
	public IndexedValue parse(Context context, String body) throws JSONException {
		
		JSONObject rootJson = new JSONObject(body);
		
		JSONObject dataJson = rootJson.optJSONObject("data");
		
		if(CommonUtils.isEmpty(dataJson)){
			return new IndexedValue(1, false);
		}else{
			boolean isSuccess = false;
			
			// optBoolean leaves false for a missing key or a value that is not a boolean or
			// boolean text.
			isSuccess = dataJson.optBoolean("success");
			
			return new IndexedValue(1, isSuccess);
		}
	}
}
