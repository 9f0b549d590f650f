/*
 * Extracts the numeric data.id from a response, giving -1 when the data object is missing or
 * empty.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class IdParser implements ResponseParser {

	@Override
	public IndexedValue parse(Context context, String resp)
			throws JSONException {
		IndexedValue value;
		JSONObject respJSON = new JSONObject(resp).optJSONObject("data");
		if (CommonUtils.isEmpty(respJSON)) {
			value = new IndexedValue(1, -1);
		} else {
			// optLong returns 0 when the id key is absent, so 0 and -1 signal different empty
			// cases.
			value = new IndexedValue(1, respJSON.optLong("id"));
		}
		return value;
	}
}
