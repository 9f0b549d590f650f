/*
 * Returns data.score as an Integer with index 1. A missing data object and a missing score both
 * give 0: the first through the null check, the second through optInt's default.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.IndexedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreParser
  implements ResponseParser
{
  @Override
  public IndexedValue parse(Context context, String body)
    throws JSONException
  {
    JSONObject data = new JSONObject(body).optJSONObject("data");
    
    if(data == null) {
    	return new IndexedValue(1, Integer.valueOf(0));
    }

    int score = data.optInt("score");
    return new IndexedValue(1, Integer.valueOf(score));
  }
}
