/*
 * Turns one page of store comments into a TempStoreComment holding the page limit, the total page
 * count and a list of Comment objects. Each comment takes its content, time, order items and star
 * rating from its entry. The user name and head image come from a nested "user" object, and only
 * when that object is present and not empty.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model.Comment;
import com.cydatra.android.community.model.TempStoreComment;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.ParseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreCommentParser implements ResponseParser {

	@Override
	public ParseResult parse(Context context, String responseContent) throws JSONException {
		JSONObject jsonObj = new JSONObject(responseContent);
		JSONObject dataObj = jsonObj.optJSONObject("data");
		int limit = dataObj.optInt("limit");
		int totalPage = dataObj.optInt("totalPage");
		JSONArray commentsArr = dataObj.optJSONArray("comments");
		// Left null rather than empty when "comments" is missing or empty, so the model's list can
		// be null.
		List<Comment> commentsList = null;
		if (!CommonUtils.isEmpty(commentsArr)) {
			commentsList = new ArrayList<Comment>();
			for (int i=0;i<commentsArr.length();i++) {
				Comment bean = new Comment();
				JSONObject tempObj = commentsArr.optJSONObject(i);
				
				String content = tempObj.optString("content");
				JSONObject userObj = tempObj.optJSONObject("user");
				if (!CommonUtils.isEmpty(userObj)) {
					String userName = userObj.optString("userName");
					String headFileName = userObj.optString("headFileName");
					bean.setUserName(userName);
					bean.setUserImage(headFileName);
				}
				
				String time = tempObj.optString("time");
				bean.setCommentDate(time);
				bean.setContent(content);
				String orderItems = tempObj.optString("orderItems");
				bean.setOrderItems(orderItems);
				int star = tempObj.optInt("star");
				bean.setStar(star);
				commentsList.add(bean);
			}
		}
		
		TempStoreComment model = new TempStoreComment();
		model.setLimit(limit);
		model.setList(commentsList);
		// The value read from "totalPage" goes into the model's total field, so total here counts
		// pages, not comments.
		model.setTotal(totalPage);
		return new ParseResult(1, model);
	}
}
