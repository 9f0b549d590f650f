package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model.UserAddress;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the address list into UserAddress objects, each stamped with the user code given at
 * construction.
 */
public class AddressListParser
  implements ResponseParser
{
  private String userCode;

  public AddressListParser(String paramString)
  {
    this.userCode = paramString;
  }

  @Override
  public IndexedValue parse(Context paramContext, String paramString)
    throws JSONException
  {
    JSONObject localJSONObject1 = new JSONObject(paramString);
    JSONObject localJSONObject2 = localJSONObject1.optJSONObject("data");

    // A missing or empty data object or addresses array gives an empty list.
    if (CommonUtils.isEmpty(localJSONObject2))
    {
      return new IndexedValue(1, new ArrayList());
    }

    JSONArray localJSONArray = localJSONObject2.optJSONArray("addresses");
    if (CommonUtils.isEmpty(localJSONArray))
    {
      return new IndexedValue(1, new ArrayList());
    }

    ArrayList addressList = new ArrayList();

    for (int i = 0; i < localJSONArray.length(); ++i)
    {
      // Every array element must be a JSON object; optJSONObject returns null otherwise.
      JSONObject data2 = localJSONArray.optJSONObject(i);
      UserAddress localUserAddress = new UserAddress();
      localUserAddress.setAddress(data2.optString("address"));
      localUserAddress.setName(data2.optString("name"));
      localUserAddress.setPhone(data2.optString("phone"));
      localUserAddress.setUserCode(this.userCode);
      localUserAddress.setIsDefault(data2.optInt("isDefault"));
      localUserAddress.setAddressId(data2.optLong("id"));
      addressList.add(localUserAddress);
    }

    return new IndexedValue(1, addressList);
  }
}
