/*
 * Turns a JSON response into a ParseResult holding the boolean data.success. A missing or empty
 * "data" object yields false, and so does a missing "success" key, because optBoolean defaults to
 * false.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.ParseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class BooleanResultParser implements ResponseParser {

	@Override
	public ParseResult parse(Context context, String responseContent) throws JSONException {
        JSONObject root = new JSONObject(responseContent);
        JSONObject data = root.optJSONObject("data");
        if(CommonUtils.isEmpty(data)){
            return new ParseResult(1, false);
        }
		boolean field = data.optBoolean("success");
		return new ParseResult(1, field);
	}
}
