/*
 * Turns the body's data.addresses array into a list of UserAddress objects and returns it in an
 * IndexedValue with index 1. Each address is stamped with the user code passed to the constructor.
 * A missing or empty data object or addresses array gives an empty list, not null.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model.UserAddress;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListParser
  implements ResponseParser
{
  /**
   * Copied onto every parsed address, because the parser reads no user code from the JSON items.
   */
  private String userCode;

  public AddressListParser(String body)
  {
    this.userCode = body;
  }

  @Override
  public IndexedValue parse(Context context, String body)
    throws JSONException
  {
    JSONObject root = new JSONObject(body);
    JSONObject dataJson = root.optJSONObject("data");

    // A missing or empty data object or addresses array gives an empty list.
    if (CommonUtils.isEmpty(dataJson))
    {
      return new IndexedValue(1, new ArrayList());
    }

    JSONArray addressArray = dataJson.optJSONArray("addresses");
    if (CommonUtils.isEmpty(addressArray))
    {
      return new IndexedValue(1, new ArrayList());
    }

    ArrayList addressList = new ArrayList();

    for (int i = 0; i < addressArray.length(); ++i)
    {
      JSONObject addressJson = addressArray.optJSONObject(i);
      UserAddress userAddress = new UserAddress();
      userAddress.setAddress(addressJson.optString("address"));
      userAddress.setName(addressJson.optString("name"));
      userAddress.setPhone(addressJson.optString("phone"));
      userAddress.setUserCode(this.userCode);
      // optInt and optLong return 0 when a key is absent, so an address without isDefault or id
      // gets 0.
      userAddress.setIsDefault(addressJson.optInt("isDefault"));
      userAddress.setAddressId(addressJson.optLong("id"));
      addressList.add(userAddress);
    }

    return new IndexedValue(1, addressList);
  }
}
