/*
 * Wraps another parser and passes the body on only when the response code is 1. Any other code, or
 * a null delegate, returns that code with the msg text as the value.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.IndexedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeCheckParser
  implements ResponseParser
{
  private ResponseParser delegate;

  public CodeCheckParser(ResponseParser delegate)
  {
    this.delegate = delegate;
  }

  @Override
  public IndexedValue parse(Context context, String body)
    throws JSONException
  {
    JSONObject root = new JSONObject(body);
    // The code is read as a string and then parsed, so a non-numeric value throws
    // NumberFormatException rather than JSONException.
    int code = Integer.parseInt(root.getString("code"));
    String msg = root.getString("msg");

    if ((code != 1) || (this.delegate == null))
    {
      return new IndexedValue(code, msg);
    }

    return this.delegate.parse(context, body);
  }
}
