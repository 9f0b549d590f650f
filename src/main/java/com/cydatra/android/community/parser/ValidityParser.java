/*
 * Reads the valid flag and tips text of the response's data object into a map under the keys valid
 * and tips, or returns null when data is empty.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidityParser implements ResponseParser {
	
	@Override
	public IndexedValue parse(Context context, String body) throws JSONException {
		
		JSONObject rootJson = new JSONObject(body);
		JSONObject dataJson = rootJson.optJSONObject("data");
		
		if(CommonUtils.isEmpty(dataJson)){
			return new IndexedValue(1, null);
		}else{
			Map<String, Object> resultMap = new HashMap<String, Object>();
			
			// valid becomes 0 when missing, and tips an empty string.
			int isValid = dataJson.optInt("valid");
			String message = dataJson.optString("tips");
			
			resultMap.put("valid", isValid);
			resultMap.put("tips", message);
			
			return new IndexedValue(1, resultMap);
		}
	}
}
