package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model.Order;
import com.cydatra.android.community.model2.SortableItem;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderParser
  implements ResponseParser
{
  @Override
  public IndexedValue parse(Context paramContext, String paramString)
    throws JSONException
  {
    // A missing data or order object gives a null payload.
    JSONObject data1 = new JSONObject(paramString).optJSONObject("data");

    if (CommonUtils.isEmpty(data1))
    {
      return new IndexedValue(1, null);
    }

    JSONObject data2 = data1.optJSONObject("order");
    if (CommonUtils.isEmpty(data2))
    {
      return new IndexedValue(1, null);
    }

    Order localOrder = new Order();
    String orderCode = data2.optString("orderCode");
    String expectedTime = data2.optString("expectedTime");
    // An absent totalPrice comes back from optDouble as NaN, not 0.
    double totalPrice = data2.optDouble("totalPrice");
    localOrder.setOrderCode(orderCode);
    localOrder.setExpectedSendTime(expectedTime);
    localOrder.setTotalPrice(CommonUtils.formatPrice(totalPrice));
    localOrder.setStatus(data2.optInt("status"));
    localOrder.setPay(data2.optString("pay"));

    // store sits beside order under data, not inside it; if it is missing, only the store fields
    // stay unset.
    JSONObject localJSONObject4 = data1.optJSONObject("store");

    if (!CommonUtils.isEmpty(localJSONObject4))
    {
      localOrder.setStoreCode(localJSONObject4.optString("storeCode"));
      localOrder.setName(localJSONObject4.optString("storeName"));
      localOrder.setLogo(localJSONObject4.optString("storeLogoUrl"));
    }

    // processList stays null, not empty, when process is missing or empty, and null is what
    // setProcessList receives.
    ArrayList processList = null;
    JSONArray process = data2.optJSONArray("process");

    if (!CommonUtils.isEmpty(process))
    {
      processList = new ArrayList();
      for (int i = 0; i < process.length(); ++i)
      {
        // Every process element must be a JSON object.
        JSONObject data5 = process.optJSONObject(i);
        SortableItem sortable = new SortableItem();
        sortable.setLabel(data5.optString("time"));
        sortable.setRank(data5.optInt("status"));
        sortable.setNote(data5.optString("desc"));
        processList.add(sortable);
      }
    }

    localOrder.setProcessList(processList);

    return new IndexedValue(1, localOrder);
  }
}
