/*
 * Splits data.coupons into two lists of ProfileDetail and returns them in a map under "validList"
 * and "invalidList", with index 1. Each coupon's start and end dates are cut to their first ten
 * characters and reformatted through DateUtils. A coupon goes to the valid list only when its
 * status equals TYPE_NORMAL.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model2.ProfileDetail;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.DateUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListParser
  implements ResponseParser
{
  @Override
  public IndexedValue parse(Context context, String body)
    throws JSONException
  {
    JSONObject data1 = new JSONObject(body).optJSONObject("data");
    HashMap dataMap = new HashMap();

    // Without data the map has neither key. A data object with no coupons still gets both keys,
    // each holding an empty list.
    if (CommonUtils.isEmpty(data1))
    {
      return new IndexedValue(1, dataMap);
    }

    JSONArray data2 = data1.optJSONArray("coupons");
    ArrayList validList = new ArrayList();
    ArrayList invalidList = new ArrayList();

    if (!CommonUtils.isEmpty(data2))
    {
      for (int i = 0; i < data2.length(); ++i)
      {
        JSONObject data3 = data2.optJSONObject(i);
        String code = data3.optString("code");
        String title = data3.optString("title");
        String url = data3.optString("url");
        String description = data3.optString("description");
        int status = data3.optInt("status");
        String startDate = data3.optString("startDate");
        String endDate = data3.optString("endDate");
        try
        {
          // Ten characters is the length of a yyyy-MM-dd date, so a value such as "yyyy-MM-dd
          // HH:mm:ss" is cut to its date part before parsing.
          if ((!CommonUtils.isEmpty(startDate)) && (startDate.length() >= 10))
          {
            startDate = startDate.substring(0, 10);
          }

          // If parsing or formatting throws, the catch leaves startDate as the possibly shortened
          // raw text, and that text is still stored below.
          startDate = DateUtils.format(DateUtils.parse(startDate, "yyyy-MM-dd"), null);
        }
        catch (Exception e)
        {
        }
        try
        {
          if ((!CommonUtils.isEmpty(endDate)) && (endDate.length() >= 10))
          {
            endDate = endDate.substring(0, 10);
          }

          endDate = DateUtils.format(DateUtils.parse(endDate, "yyyy-MM-dd"), null);
        }
        catch (Exception e)
        {
        }
        
        // Coupon fields map onto ProfileDetail as follows: url to region, code to name, title to
        // address, description to phone, status to level, start date to email, end date to city
        // and owner to zip code.
        ProfileDetail detail = new ProfileDetail();
        detail.setId(data3.optLong("id"));
        detail.setRegion(url);
        detail.setName(code);
        detail.setAddress(title);
        detail.setPhone(description);
        detail.setLevel(status);
        detail.setEmail(startDate);
        detail.setCity(endDate);
        detail.setZipCode(data3.optString("owner"));
        
        // The TYPE_PREMIUM branch and the final else both add to invalidList, so every status
        // other than TYPE_NORMAL counts as invalid.
        if (ProfileDetail.TYPE_NORMAL == status)
        {
          validList.add(detail);
        }
        else if (ProfileDetail.TYPE_PREMIUM == status)
        {
          invalidList.add(detail);
        }
        else
        {
        	invalidList.add(detail);
        }
      }

    }

    dataMap.put("validList", validList);
    dataMap.put("invalidList", invalidList);
    return new IndexedValue(1, dataMap);
  }
}
