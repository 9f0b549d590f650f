/*
 * Parses a store-list response into a map of stores, stores grouped by tag, banners and display
 * flags, and can cache the community's tag names. The static parseStores does all the work and can
 * also be called directly with a caller-chosen flag and tag-saving choice. parse is the
 * ResponseParser entry that runs it with flag 0 and tag saving on, using the community code and
 * source type given to the constructor. Any exception during parsing is swallowed, so callers get
 * whatever keys were filled before the failure.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.manager.TagCache;
import com.cydatra.android.community.model2.ContactInfo;
import com.cydatra.android.community.model2.NamedEntity;
import com.cydatra.android.community.model2.Record;
import com.cydatra.android.community.model2.StringHolder;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreListParser2 implements ResponseParser {
	/**
	 * Written into each store's composite id and, together with sourceType, passed to
	 * TagCache.save.
	 */
	private String communityCode;
	private int sourceType;

	public StoreListParser2(String communityCode, int sourceType) {
		this.communityCode = communityCode;
		this.sourceType = sourceType;
	}

	/**
	 * flag is written into every store's composite id. saveTag decides whether data.tags is read
	 * and cached. With saveTag false netEntities stays empty, so keyList is always empty. context
	 * is used only for the cache write. The map stays empty when resp has no data object.
	 */
	public static Map<String, Object> parseStores(int flag, boolean saveTag,
			String resp, String communityCode, int sourceType, Context context) {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			JSONObject temp = new JSONObject(resp);
			JSONObject respJSON = temp.optJSONObject("data");
			if (!CommonUtils.isEmpty(respJSON)) {
				List<NamedEntity> netEntities = new ArrayList<NamedEntity>();
				if (saveTag) {
					JSONArray tagArray = respJSON.optJSONArray("tags");
					// Tag names are joined with commas, the trailing comma is cut, and the string
					// goes to TagCache under communityCode and sourceType: tags food and repair
					// are cached as "food,repair". TagCache is not called when the tags array is
					// missing or empty.
					StringBuffer strBuffer = new StringBuffer();
					if (!CommonUtils.isEmpty(tagArray)) {
						for (int j = 0; j < tagArray.length(); j++) {
							JSONObject childJson = tagArray.optJSONObject(j);
							String key = childJson.optString("tag");
							long id = childJson.optLong("tagId");
							NamedEntity child = new NamedEntity();
							child.setId(id);
							child.setName(key);
							netEntities.add(child);
							strBuffer.append(key).append(",");
						}
						TagCache
								.save(context, communityCode, sourceType, strBuffer.substring(0,
										strBuffer.length() - 1));
					}
				}
				int showUserPlaced = respJSON.optInt("showUserPlaced");
				int canSubmit = respJSON.optInt("canSubmit");
				int showTopVideo = respJSON.optInt("showTopVideo");
				JSONArray allStoreArray = respJSON.optJSONArray("stores");
				// allStoreList stays null when stores is missing or empty, and that null is put
				// under "allStores".
				List<NStore> allStoreList = null;
				Map<String, List<NStore>> storesMap = new HashMap<String, List<NStore>>();
				List<NamedEntity> listTags = new ArrayList<NamedEntity>();
				if (!CommonUtils.isEmpty(allStoreArray)) {
					allStoreList = new ArrayList<NStore>();
					for (int i = 0; i < allStoreArray.length(); i++) {
						JSONObject jsonStore = allStoreArray.optJSONObject(i);
						String keyString = jsonStore.optString("code");
						String firstName = jsonStore.optString("name");

						String phone1 = jsonStore.optString("phone1");

						String phone2 = jsonStore.optString("phone2");

						int recommFlag = jsonStore.optInt("recommFlag");

						int sortFlag = jsonStore.optInt("onSiteFlag");

						String openTime = jsonStore.optString("openTime");

						String closeTime = jsonStore.optString("closeTime");

						int sendFees = jsonStore.optInt("sendFees");

						int onSiteFees = jsonStore.optInt("onSiteFees");

						int onSiteSpeed = jsonStore.optInt("onSiteSpeed");

						int invoiceFlag = jsonStore.optInt("invoiceFlag");

						int storeSort = jsonStore.optInt("sortFlag");

						long dist = jsonStore.optLong("dist");
						long browseNum = jsonStore.optLong("browseNum");
						long callNum = jsonStore.optLong("callNum");
						long commentNum = jsonStore.optLong("commentNum");
						int businessStatus = jsonStore.optInt("businessStatus");

						NStore store = new NStore();
						NStore.CompositeId compositeId = new NStore.CompositeId();
						compositeId.setCommunityCode(communityCode);
						compositeId.setStoreCode(keyString);
						// The composite id combines the given community code, the store code, the
						// caller's flag and the typeId.
						compositeId.setFlag(flag);
						// Every parsed store starts as not collected.
						store.setCollect(false);

						compositeId.setTypeId(jsonStore.optInt("typeId"));
						store.setId(compositeId);
						store.setSalesCount(jsonStore.optInt("salesCount"));
						store.setStoreName(firstName);
						store.setPhone1(phone1);
						store.setPhone2(phone2);
						store.setRecommFlag(recommFlag);
						store.setOnSiteFlag(sortFlag);
						store.setOpenTime(openTime);
						store.setCloseTime(closeTime);
						store.setSendFees(sendFees);
						store.setOnSiteFees(onSiteFees);
						store.setOnSiteSpeed(onSiteSpeed);
						store.setInvoiceFlag(invoiceFlag);
						store.setSortFlag(storeSort);
						store.setDist(dist);
						store.setAddress(jsonStore.optString("address"));
						store.setLongitude(jsonStore.optDouble("longitude"));
						store.setLatitude(jsonStore.optDouble("latitude"));
						store.setStars(jsonStore.optInt("stars"));

						store.setBrowseNum(browseNum);
						store.setCallNum(callNum);
						store.setCommentNum(commentNum);
						store.setBusinessStatus(businessStatus);

						store.setLogo(jsonStore.optString("logo"));
						store.setDiscountFlag(jsonStore.optInt("discountFlag"));
						// selfSort records the store's position in the server array, 0 for the
						// first.
						store.setSelfSort(i);
						store.setIsRecommended(jsonStore
								.optInt("isRecommended"));

						JSONArray discuntsArray = jsonStore
								.optJSONArray("promotions");
						// Promotions are kept both as a StringHolder list and as one comma-joined
						// string; both stay unset when the array is missing or empty.
						StringBuffer strDiscuntsBuffer = new StringBuffer();
						if (!CommonUtils.isEmpty(discuntsArray)) {
							StringHolder discunt = null;
							List<StringHolder> discounts = new ArrayList<StringHolder>();
							for (int n = 0; n < discuntsArray.length(); n++) {
								JSONObject childJSONObject = discuntsArray
										.optJSONObject(n);
								String distStr = childJSONObject
										.optString("promotion");
								discunt = new StringHolder();
								discunt.setValue(distStr);
								discounts.add(discunt);
								strDiscuntsBuffer.append(distStr).append(",");
							}
							store.setDiscountStr(strDiscuntsBuffer.substring(0,
									strDiscuntsBuffer.length() - 1));
							store.setDiscountList(discounts);
						}
						// The store joins allStores before its tags are read, so a store with no
						// tags still appears there but in no mapStore group.
						allStoreList.add(store);
						JSONArray tagsArray = jsonStore.optJSONArray("tags");
						StringBuffer strTagsBuffer = new StringBuffer("");
						if (!CommonUtils.isEmpty(tagsArray)) {
							NamedEntity tag = null;
							for (int j = 0; j < tagsArray.length(); j++) {
								JSONObject tagsJsonObject = tagsArray
										.optJSONObject(j);
								String tag_ = tagsJsonObject.optString("tag");

								long tagId = tagsJsonObject.optLong("tagId");
								// Blank tag names are skipped. The first store using a tag creates
								// its group and adds the tag to listTags, and later stores join
								// the group. Example: S1 tagged food,repair and S2 tagged food
								// give mapStore {food:[S1,S2], repair:[S1]}, listTags [food,
								// repair] and S1's tagsStr "food,repair".
								if (!CommonUtils.isBlank(tag_)) {
									List<NStore> list = storesMap.get(tag_);
									if (list == null) {
										tag = new NamedEntity();
										tag.setId(tagId);
										tag.setName(tag_);
										listTags.add(tag);
										list = new ArrayList<NStore>();
										storesMap.put(tag_, list);
									}
									list.add(store);
									strTagsBuffer.append(tag_).append(",");
								}
							}
							// This check is needed because every tag may be blank, leaving the
							// buffer empty, and substring(0, -1) would then throw.
							if (strTagsBuffer.length() > 0) {
								store.setTagsStr(strTagsBuffer.substring(0,
										strTagsBuffer.length() - 1));
							}
						}
						JSONArray payArrays = jsonStore
								.optJSONArray("payments");
						if (!CommonUtils.isEmpty(payArrays)) {
							StringBuffer strPay = new StringBuffer();
							for (int n = 0; n < payArrays.length(); n++) {
								JSONObject payJSON = payArrays
										.optJSONObject(n);
								String keyPayNam = payJSON.optString("pay");
								strPay.append(keyPayNam).append(",");
							}
							store.setPaymethods(strPay.substring(0,
									strPay.length() - 1));
						}
						// Record fields hold media data: timestamp is mediaId, description the
						// thumb, name the title, count the type and location the url. medias is
						// set to null explicitly when the array is missing or empty.
						JSONArray mediaOBJ = jsonStore
								.optJSONArray("medias");
						if (!CommonUtils.isEmpty(mediaOBJ)) {
							List<Record> medias = new ArrayList<Record>();
							for (int l = 0; l < mediaOBJ.length(); l++) {
								JSONObject childJSONObject = mediaOBJ
										.optJSONObject(l);
								Record record = new Record();
								record.setTimestamp(childJSONObject
										.optLong("mediaId"));
								record.setDescription(childJSONObject
										.optString("thumb"));
								record.setName(childJSONObject
										.optString("title"));
								record.setCount(childJSONObject
										.optInt("type"));
								record.setLocation(childJSONObject
										.optString("url"));
								medias.add(record);
							}
							store.setMedias(medias);
						} else {
							store.setMedias(null);
						}
					}

				}

				// Banners map into ContactInfo as remark from action, content from iconUrl, title
				// from imageUrl and imageUrl from title. "banners" is null when the array is
				// missing or empty.
				JSONArray bannerArr = respJSON.optJSONArray("banners");
				if (!CommonUtils.isEmpty(bannerArr)) {
					JSONObject infObj;
					ContactInfo info = null;
					List<ContactInfo> contactInfo = new ArrayList<ContactInfo>();
					for (int i = 0; i < bannerArr.length(); i++) {
						infObj = bannerArr.optJSONObject(i);
						info = new ContactInfo();
						info.setRemark(infObj.optString("action"));
						info.setContent(infObj.optString("iconUrl"));
						info.setTitle(infObj.optString("imageUrl"));
						info.setImageUrl(infObj.optString("title"));
						contactInfo.add(info);
					}
					result.put("banners", contactInfo);
				} else {
					result.put("banners", null);
				}

				result.put("mapStore", storesMap);
				result.put("showUserPlaced", showUserPlaced);
				result.put("canSubmit", canSubmit);
				result.put("showTopVideo", showTopVideo);
				result.put("allStores", allStoreList);

				// keep only the top-level tags that some store actually uses
				if (CommonUtils.isEmpty(listTags)) {
					// If no store carries a tag the empty listTags is returned. Otherwise
					// netEntities is filtered in place by NamedEntity equality and keeps the order
					// of data.tags.
					result.put("keyList", listTags);
				} else {
					netEntities.retainAll(listTags);
					result.put("keyList", netEntities);
				}

			}
		} catch (Exception e) {
			// a malformed response yields an empty or partial map
		}
		return result;
	}

	@Override
	public IndexedValue parse(Context context, String resp) {
		// Always passes flag 0 and saveTag true, so a call through this entry rewrites the tag
		// cache whenever the response has tags.
		Map<String, Object> indexMap = parseStores(0, true, resp, communityCode,
				sourceType, context);
		// The map is never null, though it is empty for a response without data or one that fails
		// to parse early.
		IndexedValue value = new IndexedValue(1, indexMap);
		return value;
	}
}
