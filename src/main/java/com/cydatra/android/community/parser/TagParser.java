/*
 * Returns data.tag wrapped in an IndexedValue, or an empty string when data is missing or empty;
 * optString also gives an empty string when the key is absent.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class TagParser implements ResponseParser {
	@Override
	public IndexedValue parse(Context context, String resp)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(resp).optJSONObject("data");
		String tag = "";
		if (!CommonUtils.isEmpty(jsonObject)) {
			tag = jsonObject.optString("tag");
		}
		return new IndexedValue(1, tag);
	}
}
