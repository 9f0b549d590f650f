/*
 * Maps data.communities into Community objects with code, name, city, address, coordinates and
 * distance, and returns them with index 1. Unlike the address list, a missing data object or an
 * empty array gives a null value, not an empty list.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityListParser
  implements ResponseParser
{
  @Override
  public IndexedValue parse(Context context, String body)
    throws JSONException
  {
    JSONObject data1 = new JSONObject(body).optJSONObject("data");

    if (CommonUtils.isEmpty(data1))
    {
      return new IndexedValue(1, null);
    }

    JSONArray data2 = data1.optJSONArray("communities");
    if (CommonUtils.isEmpty(data2))
    {
      return new IndexedValue(1, null);
    }

    ArrayList communityList = new ArrayList();

    for (int i = 0; i < data2.length(); ++i)
    {
      // The cast throws ClassCastException if an element is not a JSON object. get throws only for
      // an out-of-range index, which the loop bound prevents.
      JSONObject data3 = (JSONObject)data2.get(i);
      String code = data3.optString("code");
      String name = data3.optString("name");
      String city = data3.optString("city");
      String address = data3.optString("address");
      // optDouble yields NaN for a missing or non-numeric value, so absent coordinates or distance
      // arrive as NaN rather than 0.
      double longitude = data3.optDouble("longitude");
      double latitude = data3.optDouble("latitude");
      Community community = new Community();
      community.setCode(code);
      community.setName(name);
      community.setCity(city);
      community.setAddress(address);
      community.setLatitude(latitude);
      community.setLongitude(longitude);
      community.setDistance(data3.optDouble("distance"));
      communityList.add(community);
    }
    
    return new IndexedValue(1, communityList);
  }
}
