/*
 * Parses a store-detail response into a map holding the store and, when a menu is present, its
 * price list, tags and per-tag price groups. The store section builds one NStore from data.store.
 * The menu section walks data.menu.items once, filling the flat price list, a tag-to-prices map
 * and the list of tags in the order items first use them. The menu's top-level tags are then
 * filtered to those used by items. An absent data object yields an empty map, and an absent store
 * yields null under "store".
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model2.MenuIndex;
import com.cydatra.android.community.model2.NamedEntity;
import com.cydatra.android.community.model2.StringHolder;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailParser2 implements ResponseParser {
	@Override
	public IndexedValue parse(Context context, String resp)
			throws JSONException {
		IndexedValue value;
		JSONObject tempJson = new JSONObject(resp);
		JSONObject respJSON = tempJson.optJSONObject("data");
		if (!CommonUtils.isEmpty(respJSON)) {

			NStore store = null;
			// store stays null when data.store is missing or empty, but the "store" key is still
			// put into the result.
			JSONObject storeJSON = respJSON.optJSONObject("store");

			List<StringHolder> discounts = null;
			if (!CommonUtils.isEmpty(storeJSON)) {
				store = new NStore();
				String keyString = storeJSON.optString("code");
				int typeId = storeJSON.optInt("typeId");
				String firstName = storeJSON.optString("name");

				String phone1 = storeJSON.optString("phone1");

				String phone2 = storeJSON.optString("phone2");

				int recommFlag = storeJSON.optInt("recommFlag");

				int sortFlag = storeJSON.optInt("onSiteFlag");

				String openTime = storeJSON.optString("openTime");

				String closeTime = storeJSON.optString("closeTime");

				int sendFees = storeJSON.optInt("sendFees");

				int onSiteFees = storeJSON.optInt("onSiteFees");

				int onSiteSpeed = storeJSON.optInt("onSiteSpeed");

				int invoiceFlag = storeJSON.optInt("invoiceFlag");

				int storeSort = storeJSON.optInt("sortFlag");
				int dist = storeJSON.optInt("dist");
				long browseNum = storeJSON.optLong("browseNum");
				long callNum = storeJSON.optLong("callNum");
				long commentNum = storeJSON.optLong("commentNum");
				int businessStatus = storeJSON.optInt("businessStatus");

				JSONArray payArrays = storeJSON.optJSONArray("payments");
				if (!CommonUtils.isEmpty(payArrays)) {
					// Payment names are joined with commas and the trailing comma is cut: for
					// payments cash and card the buffer holds "cash,card," and paymethods becomes
					// "cash,card". The cut is reached only for a non-empty array, so the buffer
					// always ends with a comma there.
					StringBuffer strPay = new StringBuffer();
					for (int n = 0; n < payArrays.length(); n++) {
						JSONObject payJSON = payArrays.optJSONObject(n);
						String keyPayNam = payJSON.optString("pay");
						strPay.append(keyPayNam).append(",");
					}
					store.setPaymethods(strPay.substring(0, strPay.length() - 1));
				}
				JSONArray discuntsArray = storeJSON.optJSONArray("promotions");
				if (!CommonUtils.isEmpty(discuntsArray)) {
					StringHolder discunt = null;
					discounts = new ArrayList<StringHolder>();
					for (int n = 0; n < discuntsArray.length(); n++) {
						JSONObject childJSONObject = discuntsArray
								.optJSONObject(n);
						String distStr = childJSONObject
								.optString("promotion");
						discunt = new StringHolder();
						discunt.setValue(distStr);
						discounts.add(discunt);
					}
				}
				// discounts is null when promotions is missing or empty, so the store's discount
				// list is null and not empty in that case.
				store.setDiscountList(discounts);
				// The identity is a composite of store code and typeId; typeId is set after the id
				// is attached, which still takes effect because the store refers to the same
				// CompositeId object.
				NStore.CompositeId compositeId = new NStore.CompositeId();
				compositeId.setStoreCode(keyString);
				store.setId(compositeId);
				compositeId.setTypeId(typeId);
				store.setStoreName(firstName);
				store.setPhone1(phone1);
				store.setPhone2(phone2);
				store.setRecommFlag(recommFlag);
				// The local sortFlag holds the JSON onSiteFlag and storeSort holds the JSON
				// sortFlag; each reaches the setter named after its JSON key.
				store.setOnSiteFlag(sortFlag);
				store.setOpenTime(openTime);
				store.setCloseTime(closeTime);
				store.setSendFees(sendFees);
				store.setOnSiteFees(onSiteFees);
				store.setOnSiteSpeed(onSiteSpeed);
				store.setInvoiceFlag(invoiceFlag);
				store.setSortFlag(storeSort);
				store.setDist(dist);
				store.setBrowseNum(browseNum);
				store.setCallNum(callNum);
				store.setCommentNum(commentNum);
				store.setBusinessStatus(businessStatus);
				store.setLogo(storeJSON.optString("logo"));
				store.setDiscountFlag(storeJSON.optInt("discountFlag"));
				store.setSalesCount(storeJSON.optInt("salesCount"));

			}
			// The result always has the "store" key; only with a menu does it also get priceList,
			// keyList, discount and mapPrice.
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("store", store);

			JSONObject menuJSON = respJSON.optJSONObject("menu");
			if (!CommonUtils.isEmpty(menuJSON)) {

				// map groups items by tag name, keyList records each tag in the order items first
				// use it, and temp holds the menu's own tag list before filtering.
				Map<String, List<PriceDetail>> map = new HashMap<String, List<PriceDetail>>();
				List<PriceDetail> list = new ArrayList<PriceDetail>();
				List<NamedEntity> keyList = new ArrayList<NamedEntity>();
				List<NamedEntity> temp = new ArrayList<NamedEntity>();

				JSONArray jsonArray = menuJSON.optJSONArray("tags");
				if (!CommonUtils.isEmpty(jsonArray)) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonPrice = jsonArray.optJSONObject(i);
						String key = jsonPrice.optString("tag");
						long id = jsonPrice.optLong("tagId");
						// Top-level tags store tagId as id and style as rank, the same mapping
						// used for item tags below.
						int rank = jsonPrice.optInt("style");
						NamedEntity entity = new NamedEntity();
						entity.setId(id);
						entity.setName(key);
						entity.setRank(rank);
						temp.add(entity);
					}
				}

				jsonArray = menuJSON.optJSONArray("items");
				if (!CommonUtils.isEmpty(jsonArray)) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonPrice = jsonArray.optJSONObject(i);
						PriceDetail price = new PriceDetail();
						price.setPriceId(jsonPrice.optLong("priceId"));
						String nameString = jsonPrice.optString("name");
						price.setName(nameString);
						price.setMarketPrice(jsonPrice.optDouble("originPrice"));
						price.setPriceInt(jsonPrice.optDouble("price"));
						price.setType(jsonPrice.optString("category"));
						price.setStatusFlag(jsonPrice.optInt("status"));
						price.setSort(jsonPrice.optInt("sort"));

						price.setImageUrl(jsonPrice.optString("imageUrl"));
						price.setDescription(jsonPrice.optString("description"));
						price.setSalesCount(jsonPrice.optInt("salesCount"));
						// Each price joins the flat list before its tags are read, so an item with
						// no tags still appears in priceList but in no group of mapPrice.
						list.add(price);

						JSONArray tagsArray = jsonPrice.optJSONArray("tags");
						if (!CommonUtils.isEmpty(tagsArray)) {
							for (int j = 0; j < tagsArray.length(); j++) {
								JSONObject tagsJsonObject = tagsArray
										.optJSONObject(j);
								String tag = tagsJsonObject.optString("tag");
								long tagId = tagsJsonObject.optLong("tagId");
								int style = tagsJsonObject.optInt("style");
								// Blank tag names are skipped. The first item using a tag creates
								// its group and its keyList entry, and later items only join the
								// group. Example: item A tagged hot,new and item B tagged hot give
								// mapPrice {hot:[A,B], new:[A]} and keyList [hot, new].
								if (!CommonUtils.isBlank(tag)) {
									List<PriceDetail> prices = map.get(tag);
									if (prices == null) {
										NamedEntity entity = new NamedEntity();
										entity.setId(tagId);
										entity.setName(tag);
										entity.setRank(style);
										keyList.add(entity);
										prices = new ArrayList<PriceDetail>();
										map.put(tag, prices);
									}
									prices.add(price);
								}
							}
						}

						// indexs stays null for items without an indexs array.
						List<MenuIndex> menuIndexs = null;
						JSONArray indexArray = jsonPrice.optJSONArray("indexs");
						if (!CommonUtils.isEmpty(indexArray)) {

							menuIndexs = new ArrayList<MenuIndex>();
							for (int j = 0; j < indexArray.length(); j++) {
								JSONObject object = indexArray
										.optJSONObject(j);

								int type = object.optInt("type");
								int index = object.optInt("index");
								MenuIndex menuIndex = new MenuIndex();
								menuIndex.setIndex(index);
								menuIndex.setType(type);
								menuIndexs.add(menuIndex);
							}
						}
						price.setIndexs(menuIndexs);
					}
				}
				// discount is read from data itself, not from data.menu, yet it is stored only
				// when a menu is present.
				String discount = respJSON.optString("discount");
				result.put("priceList", list);
				// keep only the menu tags that some item actually uses
				if (CommonUtils.isEmpty(keyList)) {
					// When no item carries a tag the empty keyList is returned, so none of the
					// menu's top-level tags reach the caller.
					result.put("keyList", keyList);
				} else {
					// retainAll keeps temp in the menu's own order and drops each tag that
					// NamedEntity's equals finds unequal to every tag seen on items.
					temp.retainAll(keyList);
					result.put("keyList", temp);
				}
				result.put("discount", discount);
				result.put("mapPrice", map);
				value = new IndexedValue(1, result);
			} else {
				// Without a menu the map holds only "store".
				value = new IndexedValue(1, result);
			}
		} else {
			Map<String, Object> result = new HashMap<String, Object>();
			value = new IndexedValue(1, result);
		}
		return value;
	}
}
