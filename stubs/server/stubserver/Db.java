// Stand-in for the app's backend server, which can't be had here: its in-memory state, loaded from seed.json, and shared helpers.
package stubserver;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class Db {
	static final Object LOCK = new Object();
	/** The whole state: seed.json's keys plus what calls add (sms, feedback, orders ...). */
	static JSONObject st;
	/** Uploaded images by request path. */
	static Map<String, byte[]> images = new HashMap<>();
	private static long seq;

	static void reload() {
		synchronized (LOCK) {
			try (InputStream in = Db.class.getResourceAsStream("/seed.json")) {
				st = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new IllegalStateException("seed.json unreadable", e);
			}
			images = new HashMap<>();
			seq = 1000;
			for (String k : System.getProperties().stringPropertyNames()) {
				if (k.startsWith("stubserver.sms.")) System.clearProperty(k);
			}
		}
	}

	static String dump() {
		synchronized (LOCK) {
			return st.toString();
		}
	}

	static long nextId() {
		return ++seq;
	}

	/** An object from key, value pairs. */
	static JSONObject o(Object... kv) {
		JSONObject o = new JSONObject();
		try {
			for (int i = 0; i < kv.length; i += 2) {
				o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	static void set(JSONObject o, String k, Object v) {
		try {
			o.put(k, v);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** The state's array under key (made empty if missing). */
	static JSONArray arr(String key) {
		return arr(st, key);
	}

	static JSONArray arr(JSONObject o, String key) {
		JSONArray a = o.optJSONArray(key);
		if (a == null) {
			a = new JSONArray();
			set(o, key, a);
		}
		return a;
	}

	static JSONObject obj(String key) {
		JSONObject o = st.optJSONObject(key);
		if (o == null) {
			o = new JSONObject();
			set(st, key, o);
		}
		return o;
	}

	static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) {
			l.add(a.optJSONObject(i));
		}
		return l;
	}

	/** Elements of the state's array key whose field equals value (compared as text). */
	static List<JSONObject> where(String key, String field, Object value) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject e : list(arr(key))) {
			if (String.valueOf(value).equals(e.optString(field))) l.add(e);
		}
		return l;
	}

	static JSONObject find(String key, String field, Object value) {
		List<JSONObject> l = where(key, field, value);
		return l.isEmpty() ? null : l.get(0);
	}

	static void remove(JSONArray a, JSONObject e) {
		for (int i = 0; i < a.length(); i++) {
			if (a.opt(i) == e) {
				a.remove(i);
				return;
			}
		}
	}

	static JSONArray ja(List<?> l) {
		return new JSONArray(l);
	}

	/** A copy of the named keys of src ("to=from" renames). */
	static JSONObject pick(JSONObject src, String... keys) {
		JSONObject o = new JSONObject();
		for (String k : keys) {
			String[] p = k.split("=");
			set(o, p[0], src.opt(p[p.length - 1]) == null ? "" : src.opt(p[p.length - 1]));
		}
		return o;
	}

	static JSONObject user(String code) {
		return code.isEmpty() ? null : find("users", "userCode", code);
	}

	/** The user the request names by userCode; an unknown one fails. */
	static JSONObject needUser(Req r, String key) {
		JSONObject u = user(r.s(key));
		if (u == null) throw new Fail("请先登录");
		return u;
	}

	static JSONObject store(String code) {
		return code.isEmpty() ? null : find("stores", "code", code);
	}

	static JSONObject needStore(String code) {
		JSONObject s = store(code);
		if (s == null) throw new Fail("商家不存在");
		return s;
	}

	static JSONObject community(String code) {
		return code.isEmpty() ? null : find("communities", "code", code);
	}

	static JSONObject type(int typeId) {
		return find("storeTypes", "typeId", typeId);
	}

	/** Metres between two points (NaN when one is unknown). */
	static double dist(double lon1, double lat1, double lon2, double lat2) {
		double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
				+ Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lon2 - lon1) * r / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	static double dist(JSONObject a, JSONObject b) {
		return dist(a.optDouble("longitude"), a.optDouble("latitude"), b.optDouble("longitude"), b.optDouble("latitude"));
	}

	/** Approved stores whose delivery radius reaches the community, nearest first. */
	static List<JSONObject> served(JSONObject community) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject s : list(arr("stores"))) {
			if (community != null && s.optInt("statusFlag") == 2 && dist(s, community) <= s.optDouble("matchingRadius")) l.add(s);
		}
		l.sort((a, b) -> Double.compare(dist(a, community), dist(b, community)));
		return l;
	}

	static String now() {
		return fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
	}

	static String fmt(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	static String headUrl(String userCode) {
		return "/" + userCode + ".png";
	}

	static String userName(String userCode) {
		JSONObject u = user(userCode);
		String n = u == null ? "" : u.optString("name");
		return !n.isEmpty() ? n : userCode.length() == 11 ? userCode.substring(0, 3) + "****" + userCode.substring(7) : userCode;
	}

	/** The uploaded bytes for path (also for its size/thumbnail variants), else a placeholder PNG. */
	static byte[] image(String path) {
		synchronized (LOCK) {
			String base = path.replaceAll("/t\\.([^/]*)$", "/$1").replaceAll("_\\d+x\\d+(\\.[^./]*)?$", "$1");
			byte[] b = images.get(path);
			if (b == null) b = images.get(base);
			return b != null ? b : StubServer.png(path, 64, 64);
		}
	}

	static void putImage(String path, byte[] bytes) {
		images.put(path.replaceAll("/{2,}", "/"), bytes);
	}
}
