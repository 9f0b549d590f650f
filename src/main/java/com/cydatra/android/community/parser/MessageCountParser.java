/*
 * Collects three message counters from the response's data object into a map keyed
 * communityMsgCount, userMsgCount and channelMsgCount; communityMsgCount comes from the count
 * field.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCountParser implements ResponseParser {
	
	@Override
	public IndexedValue parse(Context context, String body) throws JSONException {

		JSONObject rootJson = new JSONObject(body);
		JSONObject dataJson = rootJson.optJSONObject("data");

		Map<String, Object> data = new HashMap<String, Object>();

		if(CommonUtils.isEmpty(dataJson)){
			// With no data, every counter is the Integer 0, so callers get all three keys either
			// way.
			data.put("communityMsgCount", 0);
			data.put("userMsgCount", 0);
			data.put("channelMsgCount", 0);

			return new IndexedValue(1, data);
		}else{
			// opt returns the raw JSON value, so a missing key stores null and a number keeps
			// whatever Number type the parser produced.
			data.put("communityMsgCount", dataJson.opt("count"));
			data.put("userMsgCount", dataJson.opt("userMsgCount"));
			data.put("channelMsgCount", dataJson.opt("channelMsgCount"));

			return new IndexedValue(1, data);
		}
	}
}
