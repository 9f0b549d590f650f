/*
 * Converts one page of third-party order results into a PagedResult of ItemDetail objects together
 * with paging information.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model2.ItemDetail;
import com.cydatra.android.community.model2.PagedResult;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdOrderListParser implements ResponseParser {
    @Override
    public IndexedValue parse(Context context, String resp) throws JSONException {

        JSONObject respJSON = new JSONObject(resp).optJSONObject("data");

        JSONArray respArr = respJSON.optJSONArray("thirdAccessOrderResults");

        PagedResult pagedResult = new PagedResult();

        List<ItemDetail> orderItems = new ArrayList<>(respArr.length());
        for (int i = 0; i < respArr.length(); i++) {
            JSONObject orderJSONObject = respArr.optJSONObject(i);
            // ItemDetail fields carry order data: key is orderCode, value thirdParty, id
            // thirdPartyType, label orderItemName, hint orderTime, icon orderPrice and color
            // orderStatus.
            ItemDetail orderItem = new ItemDetail();

            // getString, unlike the opt methods, throws JSONException when a key is missing, so
            // one incomplete order fails the whole parse and yields no defaults.
            orderItem.setKey(orderJSONObject.getString("orderCode"));
            orderItem.setValue(orderJSONObject.getString("thirdParty"));
            orderItem.setId(orderJSONObject.getString("thirdPartyType"));
            orderItem.setLabel(orderJSONObject.getString("orderItemName"));
            orderItem.setHint(orderJSONObject.getString("orderTime"));
            orderItem.setIcon(orderJSONObject.getString("orderPrice"));
            orderItem.setColor(orderJSONObject.getString("orderStatus"));
            orderItems.add(orderItem);

        }

        // hasMore inverts noMoreData, and optBoolean returns false for an absent key, so a missing
        // flag reads as more pages available. total receives totalPage, a page count and not an
        // item count.
        pagedResult.setHasMore(!respJSON.optBoolean("noMoreData"));
        pagedResult.setPage(respJSON.optInt("currentPage"));
        pagedResult.setTotal(respJSON.optInt("totalPage"));
        pagedResult.setItems(orderItems);
        return new IndexedValue(1, pagedResult);
    }
}
