// Stand-in for the app's backend server, which can't be had here: communities, home entries, channels, notices, version, feedback.
package stubserver;

import static stubserver.Db.*;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class HomeApi {
	static Object handle(String p, Req r) {
		switch (p) {
		case "community/search/coordinate":
		case "community/search/keyword": {
			String city = r.s("city"), kw = r.s("keyword");
			double lon = r.d("longitude"), lat = r.d("latitude");
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject c : list(arr("communities"))) {
				String cc = c.optString("city");
				boolean inCity = city.isEmpty() || city.contains(cc) || cc.contains(city);
				boolean hit = kw.isEmpty() || c.optString("name").contains(kw) || c.optString("address").contains(kw);
				if (c.optInt("status") == 1 && inCity && hit) {
					JSONObject v = pick(c, "code", "name", "city", "address", "longitude", "latitude");
					double d = dist(lon, lat, c.optDouble("longitude"), c.optDouble("latitude"));
					if (!Double.isNaN(d)) set(v, "distance", Math.round(d));
					l.add(v);
				}
			}
			l.sort((a, b) -> Double.compare(a.optDouble("distance", 0), b.optDouble("distance", 0)));
			return o("communities", ja(l));
		}
		case "community/add": {
			String name = r.need("name", "请输入小区名称");
			if (find("communities", "name", name) != null) throw new Fail("该小区已存在");
			arr("communities").put(o("code", "C" + nextId(), "name", name, "city", r.s("city"), "address", r.s("address"),
					"longitude", r.d("longitude"), "latitude", r.d("latitude"), "status", 0, "userCode", r.s("userCode"), "deviceId", r.s("deviceId")));
			return o("success", true);
		}
		case "entries": {
			JSONObject c = community(r.s("communityCode"));
			JSONObject data = o("channels", arr("channels"), "banners", arr("banners"));
			if (c != null) {
				set(data, "community", pick(c, "communityCode=code", "communityName=name", "address", "city", "longitude", "latitude"));
			}
			return data;
		}
		case "channels":
			return o("channels", arr("channels"));
		case "order/stroll": {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject ch : list(arr("channels"))) {
				if ("store".equals(ch.optString("category"))) l.add(ch);
			}
			return o("channels", ja(l));
		}
		case "promotion":
			return community(r.s("communityCode")) == null ? o() : obj("promotion");
		case "message/community/count": {
			String cc = r.s("communityCode"), date = r.s("date");
			int count = 0, user = 0, channel = 0;
			for (JSONObject m : where("messages", "communityCode", cc)) {
				if (m.optString("date").compareTo(date) > 0) count++;
			}
			for (JSONObject m : where("userMessages", "userCode", r.s("userCode"))) {
				if (m.optInt("isRead") == 0) user++;
			}
			for (JSONObject ch : list(arr("channels"))) {
				channel += ch.optInt("isNew");
			}
			return o("count", count, "userMsgCount", user, "channelMsgCount", channel);
		}
		case "messages": {
			String date = r.s("date");
			List<JSONObject> l = where("messages", "communityCode", r.s("communityCode"));
			l.removeIf(m -> m.optString("date").compareTo(date) <= 0);
			l.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
			Set<String> cats = new LinkedHashSet<>();
			List<JSONObject> msgs = new ArrayList<>();
			for (JSONObject m : l) {
				cats.add(m.optString("category"));
				msgs.add(pick(m, "messageId", "title", "category", "date", "action"));
			}
			List<JSONObject> cl = new ArrayList<>();
			for (String c : cats) cl.add(o("category", c));
			return o("categories", ja(cl), "messages", ja(msgs));
		}
		case "app/version/check": {
			JSONObject v = obj("version");
			int has = r.l("versionCode", 0) < v.optInt("versionCode") ? 1 : 0;
			return o("hasNewVersion", has, "versionCode", v.optInt("versionCode"), "versionName", v.optString("versionName"),
					"releaseNote", v.optString("releaseNote"));
		}
		case "search/tags":
			return o("tags", st.optString("searchTags"));
		case "/f.json": {
			String content = r.need("content", "请输入反馈内容");
			arr("feedback").put(o("deviceId", r.s("deviceId"), "appVersion", r.s("appVersion"), "email", r.s("email"), "content", content, "time", now()));
			return o("success", true);
		}
		case "/sc.json": {
			needStore(r.s("storeCode"));
			String what = r.need("correctionJson", "请选择纠错内容");
			arr("corrections").put(o("deviceId", r.s("deviceId"), "email", r.s("email"), "storeCode", r.s("storeCode"), "correctionJson", what, "time", now()));
			return o("success", true);
		}
		default:
			return null;
		}
	}
}
