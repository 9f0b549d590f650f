/*
 * Parses a channel-list response into a map holding the ChannelItem list under "list" and the
 * count of recommended channels under "recommSize". While parsing, it passes each channel's
 * recommended image to TypeImageManager, keyed by the typeId query parameter of the channel's
 * action URI. The instance parse first hands the raw response to HomeFragmentConfig under the key
 * given to the constructor, then delegates to the static parseChannels.
 */
package com.cydatra.android.community.parser;

import android.content.Context;
import android.net.Uri;

import com.cydatra.android.community.manager.TypeImageManager;
import com.cydatra.android.community.model.HomeFragmentConfig;
import com.cydatra.android.community.model2.ChannelItem;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.ParseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelListParser implements ResponseParser {
	
	/**
	 * Key under which parse stores the raw response; set once by the constructor.
	 */
	private String cacheKey = "";
	
	public ChannelListParser(String key){
		this.cacheKey = key;
	}

    /**
     * Parses the channel list of the response and caches the recommended image of each channel's type.
     */
    public static Map<String, Object> parseChannels (String responseContent, Context context){
    	Map<String, Object> result = new HashMap<String, Object>();
    	// Incremented only for entries whose isRecommended is exactly 1; any other value, such as
    	// 0 or 2, is not counted. For example, flags 1, 0, 1 give recommSize 2.
    	int recommSize = 0;
        try {
            JSONObject root = new JSONObject(responseContent);
            JSONObject data = root.optJSONObject("data");
            // When "data" is missing, the map comes back empty, with neither "recommSize" nor
            // "list" set.
            if(CommonUtils.isEmpty(data)){
                return result;
            }
            JSONArray list = data.optJSONArray("channels");
            // Stays null when "channels" is missing or empty, so callers then get a null "list"
            // entry rather than an empty list.
            List<ChannelItem> fuanList = null;
            if(!CommonUtils.isEmpty(list)){
                fuanList = new ArrayList<ChannelItem>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject elem = list.optJSONObject(i);
                    int channelId = elem.optInt("channelId");
                    String recommImageUrl = elem.optString("recommImageUrl");
                    String imageUrl = elem.optString("imageUrl");
                    String title = elem.optString("title");
                    int isRecommended = elem.optInt("isRecommended");
                    if(1 == isRecommended){
                    	recommSize++;
                    }
                    int sort = elem.optInt("sort");
                    String action;
                    String category;
                    
                    ChannelItem fuanItem = new ChannelItem();
                    fuanItem.setChannelId(channelId);
                    fuanItem.setImageUrl(imageUrl);
                    fuanItem.setRecommImageUrl(recommImageUrl);
                    fuanItem.setIsRecommended(isRecommended);
                    fuanItem.setSort(sort);
                    fuanItem.setTitle(title);

                    category = elem.optString("category");
                    fuanItem.setCategory(category);
                    action = elem.optString("action");
                    fuanItem.setAction(action);
                    fuanList.add(fuanItem);
					// Any exception here, such as getQueryParameter rejecting an opaque URI, is
					// swallowed. The item added above stays in the list and the loop moves on to
					// the next channel.
					try {
						Uri uri = Uri.parse(action);
						String typeId = uri.getQueryParameter("typeId");
						TypeImageManager tm = TypeImageManager.getInstance(context);
						tm.saveTypeImage(typeId,recommImageUrl , context);
					} catch (Exception e) {
					}

                }
            }
            
            //添加推荐频道数据
            result.put("recommSize", recommSize);
            result.put("list", fuanList);
        } catch (JSONException e) {
        }
        // Only the JSONObject constructor can throw the caught JSONException, and the puts come
        // after it, so malformed text returns an empty map instead of propagating.
        return result;
    }

	@Override
	public ParseResult parse(Context context, String responseContent) {
		// The raw text is stored only when it is non-blank and contains the substring "data"
		// anywhere; this is a plain text check, not a JSON check. Parsing runs whether or not the
		// text was stored.
		if(!CommonUtils.isBlank(responseContent)){
			if(responseContent.contains("data")){
				HomeFragmentConfig.getInstance(context).saveDiscoverData(cacheKey, responseContent, context);
			}
		}
		Map<String, Object> result = parseChannels(responseContent, context);
		return new ParseResult(1, result);
	}
}
