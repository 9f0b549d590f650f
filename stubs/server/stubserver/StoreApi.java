// Stand-in for the app's backend server, which can't be had here: store lists, profiles, menus, delivery times, comments, likes, search.
package stubserver;

import static stubserver.Db.*;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class StoreApi {
	static Object handle(String p, Req r) {
		switch (p) {
		case "stores":
		case "stores/placed": {
			JSONObject c = community(r.s("communityCode"));
			int typeId = (int) r.l("typeId", 0);
			String uc = r.s("userCode");
			List<JSONObject> l = new ArrayList<>();
			Map<String, JSONObject> tags = new LinkedHashMap<>();
			for (JSONObject s : served(c)) {
				if (typeId > 0 && s.optInt("typeId") != typeId) continue;
				if (p.equals("stores/placed") && (uc.isEmpty() || !placed(uc, s.optString("code")))) continue;
				l.add(view(s, c));
				for (JSONObject t : list(s.optJSONArray("tags"))) tags.put(t.optString("tag"), t);
			}
			JSONObject t = type(typeId);
			return o("tags", ja(new ArrayList<>(tags.values())), "stores", ja(l), "banners", t == null ? new JSONArray() : arr(t, "banners"),
					"showUserPlaced", t == null ? 0 : t.optInt("showUserPlaced"), "canSubmit", t == null ? 0 : t.optInt("canSubmit"),
					"showTopVideo", t == null ? 0 : t.optInt("showTopVideo"));
		}
		case "stores/support/list": {
			List<String> users = new ArrayList<>();
			for (JSONObject s : where("supports", "communityCode", r.s("communityCode"))) {
				if (s.optString("typeId").equals(r.s("typeId"))) users.add(s.optString("userCode"));
			}
			return likes(users, r.s("userCode"), "supported");
		}
		case "stores/support": {
			String uc = needUser(r, "userCode").optString("userCode");
			if (community(r.s("communityCode")) == null || type((int) r.l("typeId", 0)) == null) throw new Fail("参数错误");
			for (JSONObject s : where("supports", "communityCode", r.s("communityCode"))) {
				if (s.optString("typeId").equals(r.s("typeId")) && s.optString("userCode").equals(uc)) {
					remove(arr("supports"), s);
					return o("success", true);
				}
			}
			arr("supports").put(o("communityCode", r.s("communityCode"), "typeId", r.l("typeId", 0), "userCode", uc));
			return o("success", true);
		}
		case "store/profile": {
			JSONObject s = needStore(r.s("storeCode"));
			set(s, "browseNum", s.optLong("browseNum") + 1);
			List<JSONObject> prices = new ArrayList<>(), comments = new ArrayList<>();
			for (JSONObject m : list(s.optJSONArray("menu"))) {
				if (m.optInt("status") != 2) prices.add(pick(m, "priceId", "name", "price", "sort"));
			}
			List<JSONObject> all = list(s.optJSONArray("comments"));
			for (int i = all.size() - 1; i >= 0 && comments.size() < 3; i--) {
				JSONObject cm = all.get(i);
				comments.add(o("comment", cm.optString("content"), "commentTime", cm.optString("time"), "orderItems", cm.optString("orderItems"),
						"star", cm.optInt("star"), "user", commenter(cm)));
			}
			return o("storeCode", s.optString("code"), "storeBase", view(s, community(r.s("communityCode"))), "priceList", ja(prices), "commentList", ja(comments));
		}
		case "store/menu": {
			JSONObject s = needStore(r.s("storeCode"));
			List<JSONObject> items = new ArrayList<>();
			for (JSONObject m : list(s.optJSONArray("menu"))) {
				JSONObject it = pick(m, "priceId", "name", "originPrice", "price", "status", "sort", "imageUrl", "description", "salesCount");
				set(it, "category", "");
				JSONArray tags = new JSONArray();
				for (JSONObject t : list(s.optJSONArray("menuTags"))) {
					if (t.optInt("tagId") == m.optInt("tagId")) tags.put(t);
				}
				set(it, "tags", tags);
				set(it, "indexs", new JSONArray());
				items.add(it);
			}
			return o("store", view(s, null), "menu", o("tags", arr(s, "menuTags"), "items", ja(items)), "discount", s.optString("discount"));
		}
		case "store/deliverytime": {
			JSONObject s = needStore(r.s("storeCode"));
			JSONArray dates = new JSONArray();
			Calendar day = Calendar.getInstance();
			for (int i = 0; i < 2; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
				JSONArray times = new JSONArray();
				for (String slot : slots(s, fmt(day.getTimeInMillis(), "yyyy-MM-dd"))) times.put(o("dt", slot, "rt", slot));
				if (times.length() > 0) dates.put(o("dd", i == 0 ? "今天" : "明天", "rd", fmt(day.getTimeInMillis(), "yyyy-MM-dd"), "times", times));
			}
			return o("dates", dates);
		}
		case "store/comments": {
			JSONObject s = needStore(r.s("storeCode"));
			int size = (int) Math.max(1, r.l("pageSize", 10)), page = (int) Math.max(0, r.l("page", 0));
			List<JSONObject> all = list(s.optJSONArray("comments")), out = new ArrayList<>();
			for (int i = all.size() - 1 - page * size; i >= 0 && out.size() < size; i--) {
				JSONObject cm = all.get(i);
				out.add(o("content", cm.optString("content"), "time", cm.optString("time"), "orderItems", cm.optString("orderItems"),
						"star", cm.optInt("star"), "user", commenter(cm)));
			}
			return o("limit", size, "totalPage", (all.size() + size - 1) / size, "comments", ja(out));
		}
		case "store/comment": {
			String uc = needUser(r, "userCode").optString("userCode");
			JSONObject s = needStore(r.s("storeCode"));
			String text = r.need("comment", "请输入评论内容");
			arr(s, "comments").put(o("userCode", uc, "content", text, "time", now(), "orderItems", "", "star", 0, "tag", r.s("tag")));
			return o("success", true, "tag", r.s("tag"));
		}
		case "store/media/praise/list": {
			List<String> users = new ArrayList<>();
			for (JSONObject x : where("praises", "mediaId", r.s("mediaId"))) users.add(x.optString("userCode"));
			return likes(users, r.s("userCode"), "praised");
		}
		case "store/media/praise": {
			String uc = needUser(r, "userCode").optString("userCode");
			JSONObject s = needStore(r.s("storeCode"));
			boolean known = false;
			for (JSONObject m : list(s.optJSONArray("medias"))) known |= m.optString("mediaId").equals(r.s("mediaId"));
			if (!known) throw new Fail("内容不存在");
			for (JSONObject x : where("praises", "mediaId", r.s("mediaId"))) {
				if (x.optString("userCode").equals(uc)) {
					remove(arr("praises"), x);
					return o("success", true, "praised", 0);
				}
			}
			arr("praises").put(o("mediaId", r.l("mediaId", 0), "userCode", uc));
			return o("success", true, "praised", 1);
		}
		case "storetype/getWuYeType": {
			List<JSONObject> types = new ArrayList<>(), stores = new ArrayList<>();
			for (JSONObject t : where("storeTypes", "category", "wuye")) types.add(pick(t, "category", "typeId", "typeName", "typeIcon"));
			for (JSONObject s : served(community(r.s("communityCode")))) {
				JSONObject t = type(s.optInt("typeId"));
				if (t != null && "wuye".equals(t.optString("category"))) stores.add(pick(s, "childType=typeId", "code", "name", "phone1"));
			}
			return o("typeList", ja(types), "storeList", ja(stores));
		}
		case "search/stores": {
			String kw = r.s("keyword");
			JSONObject c = community(r.s("communityCode"));
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject s : c != null ? served(c) : where("stores", "statusFlag", 2)) {
				JSONObject t = type(s.optInt("typeId"));
				String text = s.optString("name") + " " + s.optString("serviceDesc") + " " + s.optString("tags") + " " + s.optString("menu")
						+ " " + (t == null ? "" : t.optString("typeName"));
				if (!kw.isEmpty() && text.contains(kw)) l.add(pick(s, "code", "name", "logo", "onSiteFlag", "typeId"));
			}
			return o("stores", ja(l));
		}
		case "recommstore/save": {
			String phone = r.s("phone"); // the app lets the phone be left out; the photo is what it requires
			long id = nextId();
			String pic = "";
			if (r.files.get("file") != null) {
				pic = "/recomm/" + id + ".jpg";
				putImage("/res/storepic" + pic, r.files.get("file"));
			}
			arr("recommends").put(o("id", id, "storeName", r.s("storeName"), "phone", phone, "userCode", r.s("userCode"), "photo", pic, "time", now()));
			return o("success", true);
		}
		default:
			return null;
		}
	}

	/** A store as lists, profile (storeBase) and menu read it; dist from the community when one is given. */
	static JSONObject view(JSONObject s, JSONObject community) {
		JSONObject v = new JSONObject();
		for (java.util.Iterator<String> it = s.keys(); it.hasNext();) {
			String k = it.next();
			if (!k.equals("menu") && !k.equals("comments") && !k.equals("menuTags")) set(v, k, s.opt(k));
		}
		set(v, "type", s.optInt("typeId"));
		set(v, "dist", community == null ? 0 : Math.round(dist(s, community)));
		set(v, "commentNum", arr(s, "comments").length());
		int praised = 0;
		for (JSONObject m : list(s.optJSONArray("medias"))) {
			praised += where("praises", "mediaId", m.optString("mediaId")).size();
			if (m.optInt("type") == 0 && !v.has("video")) set(v, "video", o("title", m.optString("title"), "capture", m.optString("thumb"), "file", m.optString("url")));
		}
		set(v, "praisedNumber", praised);
		return v;
	}

	/** Half-hour delivery slots "HH:mm-HH:mm" of the store on day (yyyy-MM-dd) that end more than half an hour from now. */
	static List<String> slots(JSONObject s, String day) {
		List<String> l = new ArrayList<>();
		int open = minutes(s.optString("openTime", "08:00")), close = minutes(s.optString("closeTime", "22:00"));
		long earliest = System.currentTimeMillis() + 30 * 60 * 1000L;
		for (int m = open; m + 30 <= close; m += 30) {
			String slot = String.format("%02d:%02d-%02d:%02d", m / 60, m % 60, (m + 30) / 60, (m + 30) % 60);
			if (slotEnd(day, slot) > earliest) l.add(slot);
		}
		return l;
	}

	static int minutes(String hhmm) {
		String[] p = hhmm.split(":");
		return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
	}

	/** Millis of the (last) HH:mm of a time label on day; -1 when unreadable. */
	static long slotEnd(String day, String label) {
		try {
			String t = label.substring(label.lastIndexOf(':') - 2, label.lastIndexOf(':') + 3);
			return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " " + t).getTime();
		} catch (Exception e) {
			return -1;
		}
	}

	private static boolean placed(String userCode, String storeCode) {
		for (JSONObject ord : where("orders", "userCode", userCode)) {
			if (ord.optString("storeCode").equals(storeCode)) return true;
		}
		return false;
	}

	private static JSONObject commenter(JSONObject cm) {
		String uc = cm.optString("userCode");
		return o("userName", userName(uc), "headFileName", headUrl(uc).substring(1));
	}

	/** The PraiseParser shape: total, whether me is among users ("supported" or "praised"), and their heads. */
	private static JSONObject likes(List<String> users, String me, String flag) {
		List<JSONObject> heads = new ArrayList<>();
		for (String u : users) heads.add(o("headUrl", headUrl(u)));
		JSONObject o = o("supported", 0, "praised", 0, "total", users.size(), "users", ja(heads));
		set(o, flag, !me.isEmpty() && users.contains(me) ? 1 : 0);
		return o;
	}
}
