/*
 * Returns data.success as a Boolean with index 1. A missing or empty data object gives false, and
 * so does a missing success key, through optBoolean's default.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class SuccessParser
  implements ResponseParser
{
  @Override
  public IndexedValue parse(Context context, String body)
    throws JSONException
  {
    JSONObject data = new JSONObject(body).optJSONObject("data");

    if (CommonUtils.isEmpty(data))
    {
      return new IndexedValue(1, Boolean.valueOf(false));
    }

    boolean success = data.optBoolean("success");
    return new IndexedValue(1, Boolean.valueOf(success));
  }
}
