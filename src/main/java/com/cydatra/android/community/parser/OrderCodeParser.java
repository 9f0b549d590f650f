/*
 * Extracts the orderCode string from the response's data object, returning null in the
 * IndexedValue when data is empty.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCodeParser implements ResponseParser {
	
	@Override
	public IndexedValue parse(Context context, String body) throws JSONException {
		
		JSONObject rootJson = new JSONObject(body);
		
		JSONObject dataJson = rootJson.optJSONObject("data"); // 数据对象
		
		if(CommonUtils.isEmpty(dataJson)){
			return new IndexedValue(1, null);
		}else{
			// optString yields an empty string, not null, when orderCode is absent.
			String orderCode = dataJson.optString("orderCode");
			
			return new IndexedValue(1, orderCode);
		}
	}
}
