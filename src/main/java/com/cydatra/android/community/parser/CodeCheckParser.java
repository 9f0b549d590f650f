package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.IndexedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeCheckParser
  implements ResponseParser
{
  private ResponseParser delegate;

  public CodeCheckParser(ResponseParser paramResponseParser)
  {
    this.delegate = paramResponseParser;
  }

  @Override
  public IndexedValue parse(Context paramContext, String paramString)
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject(paramString);
    // code must be present as numeric text; a non-number throws NumberFormatException, and a
    // missing code or msg throws JSONException.
    int code = Integer.parseInt(localJSONObject.getString("code"));
    String msg = localJSONObject.getString("msg");

    // Only code 1 with a delegate is passed on; otherwise the payload is msg under the server
    // code.
    if ((code != 1) || (this.delegate == null))
    {
      return new IndexedValue(code, msg);
    }

    return this.delegate.parse(paramContext, paramString);
  }
}
