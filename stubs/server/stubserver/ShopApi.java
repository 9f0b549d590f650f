// Stand-in for the app's backend server, which can't be had here: the shop owner's side (shop, licence, price list).
package stubserver;

import static stubserver.Db.*;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class ShopApi {
	static Object handle(String p, Req r) {
		switch (p) {
		case "pastore/get": {
			JSONObject s = shop(r.s("phone"));
			return s == null ? o() : info(s);
		}
		case "pastore/add": {
			String phone = r.need("userPhone", "请先登录"), name = r.need("storeName", "请输入店铺名称");
			if (shop(phone) != null) throw new Fail("该手机号已开店");
			JSONObject t = type((int) r.l("storeType", 0));
			if (t == null) throw new Fail("请选择店铺类型");
			String code = "S" + nextId();
			arr("stores").put(o("code", code, "name", name, "typeId", t.optInt("typeId"), "owner", phone, "statusFlag", 0, "city", r.s("city"),
					"address", r.s("address"), "longitude", r.d("longitude"), "latitude", r.d("latitude"),
					"matchingRadius", Long.parseLong(t.optString("radii", "1000").split(",")[0]), "phone1", r.s("phone1").isEmpty() ? phone : r.s("phone1"), "phone2", r.s("phone2"),
					"serviceDesc", "", "recommFlag", 0, "licenceFlag", 0, "licencePic", "", "onSiteFlag", 1, "sortFlag", 0, "goodsMode", 0,
					"openTime", "08:00", "closeTime", "22:00", "sendFees", 0, "onSiteFees", 0, "onSiteSpeed", 0, "invoiceFlag", 0, "discountFlag", 0,
					"logo", "", "browseNum", 0, "callNum", 0, "salesCount", 0, "businessStatus", 1, "stars", 0, "isRecommended", 0, "discount", "",
					"promotions", new JSONArray(), "tags", new JSONArray(), "payments", new JSONArray().put(o("pay", "OFFLINE")),
					"timeList", new JSONArray(), "medias", new JSONArray(), "menu", new JSONArray(), "comments", new JSONArray(),
					"menuTags", new JSONArray().put(o("tag", t.optString("typeName"), "tagId", nextId(), "style", 1))));
			return o("success", true, "storeCode", code);
		}
		case "pastore/update": {
			JSONObject s = needShop(r);
			String[][] keys = { { "storeName", "name" }, { "address", "address" }, { "phone1", "phone1" }, { "phone2", "phone2" },
					{ "serviceDesc", "serviceDesc" }, { "openTime", "openTime" }, { "closeTime", "closeTime" } };
			for (String[] k : keys) {
				if (r.params.containsKey(k[0])) set(s, k[1], r.s(k[0]));
			}
			String[][] nums = { { "longitude", "longitude" }, { "latitude", "latitude" }, { "radius", "matchingRadius" }, { "onSiteFlag", "onSiteFlag" },
					{ "sendFees", "sendFees" }, { "onSiteFees", "onSiteFees" }, { "onSiteSpeed", "onSiteSpeed" }, { "goodsMode", "goodsMode" } };
			for (String[] k : nums) {
				if (!Double.isNaN(r.d(k[0]))) set(s, k[1], k[0].endsWith("itude") ? r.d(k[0]) : (Object) r.l(k[0], 0));
			}
			set(s, "timeList", new JSONArray().put(o("startTime", s.optString("openTime"), "endTime", s.optString("closeTime"))));
			return o("success", true);
		}
		case "store/radii": {
			JSONObject t = type((int) r.l("typeId", 0));
			return o("radius", t == null ? "500,1000,1500" : t.optString("radii"));
		}
		case "store/setup/types": {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject t : where("storeTypes", "category", "store")) l.add(pick(t, "typeId", "typeName"));
			return o("types", ja(l));
		}
		case "store/saveLicence": {
			JSONObject s = needShop(r);
			byte[] file = r.files.get("file");
			if (file == null || file.length == 0) throw new Fail("请上传证件照片");
			String path = "/lic/" + s.optString("code") + "-" + nextId() + ".jpg";
			putImage("/res/storelicense" + path, file);
			set(s, "licencePic", path);
			return o("imageUrl", path);
		}
		case "storeprice/list": {
			JSONObject s = needShop(r);
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject m : list(s.optJSONArray("menu"))) {
				l.add(pick(m, "priceId", "serviceName=name", "servicePrice=price", "statusFlag=status", "imageUrl"));
			}
			return o("status", s.optInt("statusFlag"), "priceList", ja(l));
		}
		case "storeprice/save": {
			JSONObject s = needShop(r);
			long id = r.l("priceId", 0);
			JSONObject m = null;
			for (JSONObject x : list(s.optJSONArray("menu"))) {
				if (id > 0 && x.optLong("priceId") == id) m = x;
			}
			if (m == null) {
				String name = r.need("serviceName", "请输入服务名称");
				JSONArray tags = arr(s, "menuTags");
				m = o("priceId", id = nextId(), "name", name, "originPrice", 0, "price", 0, "status", 1, "sort", list(arr(s, "menu")).size() + 1,
						"tagId", tags.length() > 0 ? tags.optJSONObject(0).optLong("tagId") : 0, "imageUrl", "", "description", "", "salesCount", 0);
				arr(s, "menu").put(m);
			}
			if (!r.s("serviceName").isEmpty()) { // an empty name: only the image is sent
				set(m, "name", r.s("serviceName"));
				if (!Double.isNaN(r.d("price"))) {
					set(m, "price", r.d("price"));
					if (m.optDouble("originPrice") < r.d("price")) set(m, "originPrice", r.d("price"));
				}
				set(m, "status", r.l("status", 1));
				set(m, "sort", r.l("sort", m.optLong("sort")));
			}
			byte[] file = r.files.get("file");
			if (file != null && file.length > 0) {
				set(m, "imageUrl", "/p/" + id + ".jpg");
				putImage("/res/storeprice/p/" + id + ".jpg", file);
			}
			return o("success", true, "priceId", id);
		}
		case "storeprice/delete": {
			JSONObject s = needShop(r);
			JSONArray menu = arr(s, "menu");
			for (String id : r.need("deleteIds", "请选择要删除的服务").split(",")) {
				for (JSONObject m : list(menu)) {
					if (m.optString("priceId").equals(id.trim())) remove(menu, m);
				}
			}
			return o("success", true);
		}
		default:
			return null;
		}
	}

	/**
	 * The Baidu web geocoder (api.map.baidu.com/geocoder/v2/): an address ending with a seeded community or store address
	 * (the longest such) gives that place's coordinates; any other address is not found (status 1).
	 */
	static JSONObject geocode(String address) {
		synchronized (LOCK) {
			JSONObject best = null;
			for (String table : new String[] { "communities", "stores" }) {
				for (JSONObject x : list(arr(table))) {
					String a = x.optString("address");
					if (!a.isEmpty() && address.trim().endsWith(a) && (best == null || a.length() > best.optString("address").length())) best = x;
				}
			}
			if (best == null) return o("status", 1, "msg", "no result");
			return o("status", 0, "result", o("location", o("lng", best.optDouble("longitude"), "lat", best.optDouble("latitude")), "precise", 1));
		}
	}

	private static JSONObject shop(String phone) {
		return phone.isEmpty() ? null : find("stores", "owner", phone);
	}

	private static JSONObject needShop(Req r) {
		JSONObject s = shop(r.s("userPhone"));
		if (s == null) throw new Fail("您还没有开店");
		return s;
	}

	/** The ShopInfoParser shape of a store. */
	private static JSONObject info(JSONObject s) {
		JSONObject v = pick(s, "storeCode=code", "userPhone=owner", "storeName=name", "storeType=typeId", "goodsMode", "city", "address", "phone1", "phone2",
				"serviceDesc", "onSiteFlag", "licencePic", "longitude", "latitude", "matchingRadius", "statusFlag", "openTime", "closeTime", "sendFees",
				"onSiteFees", "onSiteSpeed");
		set(v, "storeId", list(arr("stores")).indexOf(s) + 1);
		JSONObject t = type(s.optInt("typeId"));
		set(v, "typeName", t == null ? "" : t.optString("typeName"));
		JSONArray pics = new JSONArray();
		for (JSONObject m : list(s.optJSONArray("medias"))) {
			if (m.optInt("type") == 1) pics.put(o("picId", m.optLong("mediaId"), "sort", pics.length() + 1, "picFile", m.optString("url")));
		}
		set(v, "picList", pics);
		return v;
	}
}
