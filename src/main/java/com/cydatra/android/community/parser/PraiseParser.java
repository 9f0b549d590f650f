/*
 * Reads praise statistics from data into a map that always has the keys supported, praised, total
 * and users, where users is a list of head-image URLs or null.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PraiseParser implements ResponseParser {

	@Override
	public IndexedValue parse(Context context, String resp)
			throws JSONException {

		JSONObject respJson = new JSONObject(resp).optJSONObject("data");
		IndexedValue value = null;
		// The same four keys are filled on both branches, so callers can read them whether or not
		// data was present.
		Map<String, Object> map = new HashMap<String, Object>();
		if (!CommonUtils.isEmpty(respJson)) {
			int supported = respJson.optInt("supported");
			int praised = respJson.optInt("praised");
			int total = respJson.optInt("total");
			JSONArray users = respJson.optJSONArray("users");
			map.put("supported", supported);
			map.put("praised", praised);
			map.put("total", total);
			if (!CommonUtils.isEmpty(users)) {
				List<String> headUrls = new ArrayList<String>();
				for (int j = 0; j < users.length(); j++) {
					// Only each user's headUrl is kept, and optString yields an empty string for a
					// user lacking it.
					headUrls.add(users.optJSONObject(j).optString("headUrl"));
				}
				map.put("users", headUrls);
			} else {
				map.put("users", null);
			}
		} else {
			// With no data, the counts default to 0 and users to null.
			map.put("supported", 0);
			map.put("praised", 0);
			map.put("total", 0);
			map.put("users", null);
		}
		value = new IndexedValue(1, map);
		return value;
	}
}
