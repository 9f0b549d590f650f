/*
 * Builds one Order from data.order, adds store code, name and logo from data.store when present,
 * and turns order.process into a list of SortableItem steps. The result is returned with index 1.
 * A missing data or order object gives a null value.
 */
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
  public IndexedValue parse(Context context, String body)
    throws JSONException
  {
    JSONObject dataJson = new JSONObject(body).optJSONObject("data");

    if (CommonUtils.isEmpty(dataJson))
    {
      return new IndexedValue(1, null);
    }

    JSONObject orderJson = dataJson.optJSONObject("order");
    if (CommonUtils.isEmpty(orderJson))
    {
      return new IndexedValue(1, null);
    }

    Order order = new Order();
    String orderCode = orderJson.optString("orderCode");
    String expectedTime = orderJson.optString("expectedTime");
    double totalPrice = orderJson.optDouble("totalPrice");
    order.setOrderCode(orderCode);
    order.setExpectedSendTime(expectedTime);
    // The total passes through CommonUtils.formatPrice before it is stored; a missing totalPrice
    // reaches it as NaN from optDouble.
    order.setTotalPrice(CommonUtils.formatPrice(totalPrice));
    order.setStatus(orderJson.optInt("status"));
    order.setPay(orderJson.optString("pay"));

    // store sits beside order under data, not inside it. Without it the Order's store fields are
    // never set.
    JSONObject storeJson = dataJson.optJSONObject("store");

    if (!CommonUtils.isEmpty(storeJson))
    {
      order.setStoreCode(storeJson.optString("storeCode"));
      order.setName(storeJson.optString("storeName"));
      order.setLogo(storeJson.optString("storeLogoUrl"));
    }

    // Stays null when process is missing or empty, so setProcessList receives null rather than an
    // empty list.
    ArrayList processList = null;
    JSONArray process = orderJson.optJSONArray("process");

    if (!CommonUtils.isEmpty(process))
    {
      processList = new ArrayList();
      for (int i = 0; i < process.length(); ++i)
      {
        JSONObject data5 = process.optJSONObject(i);
        SortableItem sortable = new SortableItem();
        // Each step maps time to label, status to rank and desc to note, kept in the array's
        // order.
        sortable.setLabel(data5.optString("time"));
        sortable.setRank(data5.optInt("status"));
        sortable.setNote(data5.optString("desc"));
        processList.add(sortable);
      }
    }

    order.setProcessList(processList);

    return new IndexedValue(1, order);
  }
}
