/*
 * Caches the home-page response for a community and decodes it. The community block is written to
 * the community table and made the default. Channels become MenuItem entries, with their icons
 * registered in TypeImageManager. Banners are sorted into top, bottom and middle ContactInfo lists
 * by position. The static communityCode is shared by every instance and by parseIndex. parse sets
 * it from its own code under a class lock before caching and decoding. Any exception stops
 * decoding and returns an empty map, though database writes made before the exception remain.
 */
package com.cydatra.android.community.parser;

import android.content.Context;
import android.net.Uri;

import com.cydatra.android.community.dao.CommunityDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.manager.TypeImageManager;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.model.HomeFragmentConfig;
import com.cydatra.android.community.model2.ContactInfo;
import com.cydatra.android.community.model2.MenuItem;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeConfigParser implements ResponseParser {

	/**
	 * Static and shared with parseIndex: each new HomeConfigParser overwrites it, and parse sets it
	 * back to its own code while it runs.
	 */
	private static String communityCode;

	/**
	 * Per-instance copy of the constructor argument, used to restore the shared static before each
	 * parse, since a later instance may have overwritten it.
	 */
	private final String code;

	public HomeConfigParser(String communityCode) {
		// Assigning through this still writes the static field, which every other instance shares.
		this.communityCode = communityCode;
		this.code = communityCode;
	}

	/**
	 * Uses the shared static code. Called outside parse, it takes whatever the last constructor or
	 * parse left there. Returns an empty map if data is absent or anything throws. Otherwise it
	 * holds all five keys, with a list value null when its array is missing or empty.
	 */
	public static Map<String, Object> parseIndex(String data, Context context) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject dataObj = new JSONObject(data).optJSONObject("data");
			if (!CommonUtils.isEmpty(dataObj)) {
				// 解析社区简洁信息
				JSONObject communityObj = dataObj.optJSONObject("community");
				if (!CommonUtils.isEmpty(communityObj)) {
					String communityCode = communityObj.optString("communityCode");
					// The response's communityCode fills the static only when the static is empty.
					// Otherwise the code already set there is kept and written into the JSON
					// object under "code".
					if (CommonUtils.isEmpty(HomeConfigParser.communityCode)) {
						HomeConfigParser.communityCode = communityCode;
					}
					communityObj.put("code", HomeConfigParser.communityCode);
					String name = communityObj.optString("communityName");
					String address = communityObj.optString("address");
					String city = communityObj.optString("city");
					double longitude = communityObj.optDouble("longitude");
					double latitude = communityObj.optDouble("latitude");

					CommunityDao communityDao = (CommunityDao) DaoFactory.getInstance(context).getDao(
						2
					);
					// The lookup key is the static code, while setCode below takes the response's
					// communityCode.
					Community oldCommunity = communityDao.findByCode(HomeConfigParser.communityCode);
					Community newCommunity = null;
					if (oldCommunity != null) {
						newCommunity = oldCommunity;
					} else {
						newCommunity = new Community();
					}
					newCommunity.setCode(communityCode);
					newCommunity.setName(name);
					newCommunity.setCity(city);
					newCommunity.setAddress(address);
					newCommunity.setLatitude(latitude);
					newCommunity.setLongitude(longitude);
					newCommunity.setIsDefault(1);
					// resetDefaultFlag runs before the write, so the row written here with default
					// flag 1 is not cleared by it.
					communityDao.resetDefaultFlag();
					if (oldCommunity != null) {
						// A row found by the lookup is updated through update2; otherwise a new
						// one is inserted.
						communityDao.update2(newCommunity);
					} else {
						communityDao.insert(newCommunity);
					}
					try {
						// 保存默认社区信息
						DefaultCommunityConfig.saveDefaultCommunity(context, newCommunity);
					} catch (Exception e) {
					}
				} else {
					// Without a community block nothing is written, but a row already stored for
					// the static code is still saved as the default community.
					CommunityDao communityDao = (CommunityDao) DaoFactory.getInstance(context).getDao(
						2
					);
					Community oldCommunity = communityDao.findByCode(HomeConfigParser.communityCode);
					if (oldCommunity != null) {
						DefaultCommunityConfig.saveDefaultCommunity(context, oldCommunity);
					}
				}

				// 解析频道列表
				JSONArray channelArray = dataObj.optJSONArray("channels");
				// 解析广告列表
				JSONArray bannerArray = dataObj.optJSONArray("banners");
				List<MenuItem> channelList = null;
				List<ContactInfo> topBannerList = null;
				List<ContactInfo> bottomBannerList = null;
				List<ContactInfo> middleBannerList = null;
				// Counts channels whose isRecommended equals 1 and is returned as recommSize; for
				// example, three channels flagged 1, 0 and 1 give 2.
				int recommIndex = 0;
				if (!CommonUtils.isEmpty(channelArray)) {
					channelList = new ArrayList<MenuItem>();
					for (int i = 0; i < channelArray.length(); i++) {
						JSONObject channelObj = channelArray.optJSONObject(i);

						int id = channelObj.optInt("channelId");
						String channelTitle = channelObj.optString("title");
						int isStore = channelObj.optInt("isRecommended");
						// 推荐频道图标
						String iconUrl = channelObj.optString("recommImageUrl");
						String imageUrl = channelObj.optString("imageUrl");
						if (1 == isStore) {
							recommIndex++;
						}
						int status = channelObj.optInt("sort");
						MenuItem menuItem = new MenuItem();
						menuItem.setId(id);
						// Channel fields map onto MenuItem as follows: imageUrl to description,
						// recommImageUrl to image URL, isRecommended to count, sort to status,
						// category to URL and action to token.
						menuItem.setDescription(imageUrl);
						menuItem.setImageUrl(iconUrl);
						menuItem.setCount(isStore);
						menuItem.setStatus(status);
						menuItem.setName(channelTitle);
						menuItem.setUrl(channelObj.optString("category"));
						String token = channelObj.optString("action");
						menuItem.setToken(token);
						channelList.add(menuItem);
						// The action string is read as a URI and its typeId query parameter keys
						// the saved icon; an action whose query has typeId=5 saves the icon under
						// "5". The item is already in the list, so a failure here skips only the
						// icon save.
						try {
							Uri uri = Uri.parse(token);
							String typeId = uri.getQueryParameter("typeId");
							// 保存频道图片
							TypeImageManager.getInstance(context).saveTypeImage(typeId, iconUrl, context);
						} catch (Exception e) {
						}
					}

				}
				if (!CommonUtils.isEmpty(bannerArray)) {
					topBannerList = new ArrayList<ContactInfo>();
					bottomBannerList = new ArrayList<ContactInfo>();
					middleBannerList = new ArrayList<ContactInfo>();

					for (int i = 0; i < bannerArray.length(); i++) {
						JSONObject bannerObj = bannerArray.optJSONObject(i);
						String imageUrl = bannerObj.optString("imageUrl");
						int position = bannerObj.optInt("position");
						ContactInfo bannerInfo = new ContactInfo();
						// Banner fields map onto ContactInfo as follows: imageUrl to title,
						// iconUrl to content, title to image URL, description to URL, isDefault to
						// id and action to remark.
						bannerInfo.setTitle(imageUrl);
						bannerInfo.setContent(bannerObj.optString("iconUrl"));
						bannerInfo.setImageUrl(bannerObj.optString("title"));
						bannerInfo.setUrl(bannerObj.optString("description"));
						bannerInfo.setId(bannerObj.optInt("isDefault"));
						bannerInfo.setRemark(bannerObj.optString("action"));

						// Position 1 is top, 2 is bottom and 3 is middle. Any other position,
						// including a missing one read as 0, drops the banner.
						if (1 == position) {
							topBannerList.add(bannerInfo);
						} else if (2 == position) {
							bottomBannerList.add(bannerInfo);
						} else if (3 == position) {
							middleBannerList.add(bannerInfo);
						}
					}

				}
				map.put("recommSize", recommIndex);
				map.put("channelList", channelList);
				map.put("topBannerList", topBannerList);
				map.put("bottomBannerList", bottomBannerList);
				map.put("middleBannerList", middleBannerList);
			}
		} catch (Exception e) {
		}
		return map;
	}

	@Override
	public IndexedValue parse(Context context, String data) {
		// The class lock makes setting the static code, caching and decoding one step, so two
		// parsers with different codes cannot interleave and mix their keys.
		synchronized (HomeConfigParser.class) {
			HomeConfigParser.communityCode = code;
			// 保存首页数据
			if (!CommonUtils.isEmpty(data) && data.contains("data")) {
				HomeFragmentConfig.getInstance(context).saveIndexData(HomeConfigParser.communityCode, data, context);
			}
			Map<String, Object> map = HomeConfigParser.parseIndex(data, context);
			return new IndexedValue(1, map);
		}
	}
}
