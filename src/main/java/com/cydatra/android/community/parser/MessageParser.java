/*
 * Returns the body's top-level msg text as the value with index 1. An absent msg yields
 * optString's default rather than null.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.IndexedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser
  implements ResponseParser
{
  @Override
  public IndexedValue parse(Context context, String body)
    throws JSONException
  {
    JSONObject root = new JSONObject(body);
    String str = root.optString("msg");
    return new IndexedValue(1, str);
  }
}
