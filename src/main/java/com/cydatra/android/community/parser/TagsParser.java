/*
 * Returns data.tags from a JSON response as a string in a ParseResult, or null when "data" is
 * missing or empty. An array or object under "tags" comes back as its JSON text through optString.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.ParseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class TagsParser implements ResponseParser {

	@Override
	public ParseResult parse(Context context, String responseContent) throws JSONException {
        JSONObject root = new JSONObject(responseContent);
        JSONObject data = root.optJSONObject("data");
        if(CommonUtils.isEmpty(data)){
            return new ParseResult(1, null);
        }
		String tags = data.optString("tags");
		return new ParseResult(1, tags);
	}
}
