/*
 * Builds a store-detail map from a JSON response with four entries: "store", an NStore built from
 * data.storeBase; "praisedNumber"; "priceList" of PriceDetail; and "commList" of Comment. The
 * store, price and comment sections are parsed independently from the same "data" object, so any
 * of them may be null while the others are filled. Only a missing or empty "data" returns early,
 * with an empty map. Otherwise all four keys are present, possibly with null values.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model.Comment;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.model.Time;
import com.cydatra.android.community.model2.Contact;
import com.cydatra.android.community.model2.Record;
import com.cydatra.android.community.model2.StoreMedia;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.ParseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailParser implements ResponseParser {

	@Override
	public ParseResult parse(Context context, String responseContent)
			throws JSONException {

        Map<String, Object> result = new HashMap<String, Object>();
        // Remains null when "storeBase" is missing or empty, and praisedNum then stays 0.
        NStore store = null;
        JSONObject root = new JSONObject(responseContent);
        JSONObject data = root.optJSONObject("data");
        if(CommonUtils.isEmpty(data)){
            return new ParseResult(1, result);
        }

        // The top-level storeCode is only copied into each PriceDetail. The store's own id uses
        // storeBase.code instead, so the two can differ if the response carries different values.
        String storeCode = data.optString("storeCode");
        JSONObject storeBaseJson = data.optJSONObject("storeBase");
        int praisedNum = 0;
        if(!CommonUtils.isEmpty(storeBaseJson)){
            // praisedNumber is read from storeBase but returned as its own map entry; it is not
            // set on the NStore.
            praisedNum = storeBaseJson.optInt("praisedNumber");
            store = new NStore();
            int  typeId = storeBaseJson.optInt("type");
            // The composite id combines storeBase.code with the numeric "type"; a missing type
            // gives typeId 0.
            NStore.CompositeId id = new NStore.CompositeId();
            String c = storeBaseJson.optString("code");
            id.setStoreCode(c);
            id.setTypeId(typeId);
            store.setId(id);
            String name = storeBaseJson.optString("name");
            String desc = storeBaseJson.optString("serviceDesc");
            String address = storeBaseJson.optString("address");
            String phone1 = storeBaseJson.optString("phone1");
            String phone2 = storeBaseJson.optString("phone2");
            // optDouble returns NaN, not 0, when longitude or latitude is missing, so a missing
            // coordinate reaches the NStore as NaN.
            double lo = storeBaseJson.optDouble("longitude");
            double la = storeBaseJson.optDouble("latitude");
            int rm = storeBaseJson.optInt("recommFlag");
            int lc = storeBaseJson.optInt("licenceFlag");
            int os = storeBaseJson.optInt("onSiteFlag");
            int sf = storeBaseJson.optInt("sortFlag");
            String open = storeBaseJson.optString("openTime");
            String close = storeBaseJson.optString("closeTime");
            // These local names do not match their keys: homeDelivery holds sendFees, houseCharge
            // holds onSiteFees, serviceCharge holds onSiteSpeed, invoie holds invoiceFlag and
            // coupon holds discountFlag. Each value is set back under its key's name below.
            int homeDelivery = storeBaseJson.optInt("sendFees");
            int houseCharge = storeBaseJson.optInt("onSiteFees");
            int serviceCharge = storeBaseJson.optInt("onSiteSpeed");
            int invoie = storeBaseJson.optInt("invoiceFlag");
            int coupon = storeBaseJson.optInt("discountFlag");
            String logo = storeBaseJson.optString("logo");

            long browseNum = storeBaseJson.optLong("browseNum");
            long callNum = storeBaseJson.optLong("callNum");
            long commentNum = storeBaseJson.optLong("commentNum");

            store.setLogo(logo);
            store.setStoreName(name);
            store.setSalesCount(storeBaseJson.optInt("salesCount"));

            // "dist" is read with optLong, so a fractional distance such as 12.7 is truncated to
            // 12.
            store.setDist(storeBaseJson.optLong("dist"));

            store.setServiceDesc(desc);
            store.setAddress(address);
            store.setPhone1(phone1);
            store.setPhone2(phone2);
            store.setGoodsMode(storeBaseJson.optInt("goodsMode"));
            store.setLongitude(lo);
            store.setLatitude(la);
            store.setRecommFlag(rm);
            store.setLicenceFlag(lc);
            store.setOnSiteFlag(os);
            store.setSortFlag(sf);
            store.setOpenTime(open);
            store.setCloseTime(close);
            store.setSendFees(homeDelivery);
            store.setOnSiteFees(houseCharge);
            store.setOnSiteSpeed(serviceCharge);
            store.setInvoiceFlag(invoie);
            store.setDiscountFlag(coupon);
            store.setBusinessStatus(storeBaseJson.optInt("businessStatus"));
            store.setBrowseNum(browseNum);
            store.setCallNum(callNum);
            store.setCommentNum(commentNum);
            store.setStars(storeBaseJson.optInt("stars"));
            // Stays null when storeBase has no non-empty "timeList" array. It is attached to the
            // store only at the end of this block, after the medias.
            List<Time> timeList = null;
            JSONArray timeListArr = storeBaseJson.optJSONArray("timeList");
            if (!CommonUtils.isEmpty(timeListArr)) {
                timeList = new ArrayList<Time>();
                for(int j=0;j<timeListArr.length();j++){
                    JSONObject timeJo = timeListArr.optJSONObject(j);
                    Time time = new Time();
                    String endTime = timeJo.optString("endTime");
                    String startTime = timeJo.optString("startTime");

                    time.setEndTime(endTime);
                    time.setStartTime(startTime);
                    timeList.add(time);
                }
            }

            // The video is attached only when the "video" object exists and is not empty;
            // otherwise setVideo is never called and the store keeps whatever it held.
            JSONObject videoJo = storeBaseJson.optJSONObject("video");
            if(!CommonUtils.isEmpty(videoJo)){
                Contact video = new Contact();
                video.setTitle(videoJo.optString("title"));
                video.setCapture(videoJo.optString("capture"));
                video.setFile(videoJo.optString("file"));
                store.setVideo(video);
            }

            // Entries are built as StoreMedia but stored in a List of Record, so each StoreMedia
            // is used as a Record. A missing or empty "medias" array sets the store's medias
            // explicitly to null.
            JSONArray mediaArr = storeBaseJson.optJSONArray("medias");
            if (!CommonUtils.isEmpty(mediaArr)) {
                List<Record> recordList = new ArrayList<Record>();
                for(int j= 0; j < mediaArr.length(); j++){
                    JSONObject elem = mediaArr.optJSONObject(j);
                    StoreMedia record = new StoreMedia();
                    record.setMediaId(elem.optLong("mediaId"));
                    record.setThumb(elem.optString("thumb"));
                    record.setTitle(elem.optString("title"));
                    record.setType(elem.optInt("type"));
                    record.setUrl(elem.optString("url"));
                    recordList.add(record);
                }
                store.setMedias(recordList);
            } else {
                store.setMedias(null);
            }

            store.setTimeList(timeList);
        }


        // Parsed from the top-level "data", not from storeBase, so prices are returned even when
        // storeBase is missing. Each price carries the outer storeCode and its own "sort".
        List<PriceDetail> priceList = null;
        JSONArray priceArr = data.optJSONArray("priceList");
        if(!CommonUtils.isEmpty(priceArr)){
            priceList = new ArrayList<PriceDetail>();
            for(int i=0;i<priceArr.length();i++){
                JSONObject priceJo = priceArr.optJSONObject(i);
                long priceId = priceJo.optLong("priceId");
                // The keys here are "name" and "price", unlike PriceListParser, which reads
                // "serviceName" and "servicePrice".
                String name1 = priceJo.optString("name");
                String price = priceJo.optString("price");
                int sort = priceJo.optInt("sort");
                PriceDetail priceDetail = new PriceDetail();
                priceDetail.setPriceId(priceId);
                priceDetail.setName(name1);
                priceDetail.setPrice(price);
                priceDetail.setStoreCode(storeCode);
                priceDetail.setSort(sort);
                priceList.add(priceDetail);
            }
        }

        // Same shape as in StoreCommentParser but with different keys: the text comes from
        // "comment" and the date from "commentTime", rather than "content" and "time".
        JSONArray commentToastArr = data.optJSONArray("commentList");
        // Null when "commentList" is missing or empty.
        List<Comment> commList = null;
        if(!CommonUtils.isEmpty(commentToastArr)){
            commList = new ArrayList<Comment>();
            for(int i = 0; i < commentToastArr.length(); i++){
                Comment comm = new Comment();
                JSONObject tempObj = commentToastArr.optJSONObject(i);
                String content = tempObj.optString("comment");
                JSONObject userObj = tempObj.optJSONObject("user");
                if (!CommonUtils.isEmpty(userObj)) {
                    String userName = userObj.optString("userName");
                    String headFileName = userObj.optString("headFileName");
                    comm.setUserName(userName);
                    comm.setUserImage(headFileName);
                }

                String time = tempObj.optString("commentTime");
                comm.setCommentDate(time);
                comm.setContent(content);
                String orderItems = tempObj.optString("orderItems");
                comm.setOrderItems(orderItems);
                int star = tempObj.optInt("star");
                comm.setStar(star);

                commList.add(comm);
            }
        }

        // All four keys are put even when their values are null, so containsKey cannot tell
        // callers whether a section was present.
        result.put("commList", commList);
        result.put("store", store);
        result.put("praisedNumber", praisedNum);
        result.put("priceList", priceList);

		return new ParseResult(1, result);
	}
}
