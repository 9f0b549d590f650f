// Stand-in for the app's backend server, which can't be had here: users, SMS codes, tokens, addresses and personal messages.
package stubserver;

import static stubserver.Db.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONObject;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class UserApi {
	/** How long an SMS code stays valid; a test may shorten it with the System property stubserver.smsTtl (ms). */
	private static long smsTtl() {
		return Long.getLong("stubserver.smsTtl", 10 * 60 * 1000L);
	}

	static Object handle(String p, Req r) {
		switch (p) {
		case "sms/code": {
			String phone = r.need("phone", "请输入手机号"), biz = r.s("businessCode");
			if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
			if ("R".equals(biz) && user(phone) != null) throw new Fail("该手机号已注册");
			if ("M".equals(biz) && user(phone) == null) throw new Fail("该手机号未注册");
			String code = String.valueOf(100000 + ThreadLocalRandom.current().nextInt(900000));
			set(obj("sms"), phone + "|" + biz, o("code", code, "time", System.currentTimeMillis()));
			// The "SMS" reaches the test through this property (and /stub/state).
			System.setProperty("stubserver.sms." + phone, code);
			return o("success", true);
		}
		case "user/register": {
			String phone = r.need("phone", "请输入手机号"), pw = r.need("password", "请输入密码");
			if (user(phone) != null) throw new Fail("该手机号已注册");
			checkSms(phone, "R", r.s("verCode"));
			arr("users").put(o("userCode", phone, "password", pw, "name", "", "address", "", "score", 0, "channel", ""));
			return o("success", true, "userCode", phone);
		}
		case "user/retrieve": {
			String phone = r.need("phone", "请输入手机号"), pw = r.need("password", "请输入新密码");
			JSONObject u = user(phone);
			if (u == null) throw new Fail("该手机号未注册");
			checkSms(phone, "M", r.s("verCode"));
			set(u, "password", pw);
			return o("success", true);
		}
		case "user/login": {
			JSONObject u = user(r.s("userCode"));
			if (u == null || u.optString("password").isEmpty() || !u.optString("password").equals(r.s("password"))) {
				throw new Fail("用户名或密码错误");
			}
			return profile(u);
		}
		case "user/thirdpart/login": {
			JSONObject u = user(obj("wechatCodes").optString(r.s("code")));
			if (u == null) throw new Fail("授权失败，请重试");
			return profile(u);
		}
		case "user/logout":
			needUser(r, "userCode").remove("token");
			return o("success", true);
		case "user/token": {
			JSONObject u = needUser(r, "userCode");
			return o("token", token(u));
		}
		case "user/info/update": {
			JSONObject u = needUser(r, "email");
			if (!r.s("address").isEmpty()) set(u, "address", r.s("address"));
			if (!r.s("phone").isEmpty()) set(u, "contactPhone", r.s("phone"));
			if (!r.s("head").isEmpty()) {
				byte[] head = java.util.Base64.getMimeDecoder().decode(r.s("head"));
				putImage("/res/userhead" + headUrl(u.optString("userCode")), head);
				putImage("/HeadImage" + headUrl(u.optString("userCode")), head);
			}
			return o();
		}
		case "user/addresses": {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject a : where("addresses", "userCode", needUser(r, "userCode").optString("userCode"))) {
				l.add(pick(a, "id", "name", "phone", "address", "isDefault"));
			}
			return o("addresses", ja(l));
		}
		case "user/address/add": {
			String uc = needUser(r, "userCode").optString("userCode");
			String name = r.need("name", "请输入联系人"), phone = r.need("phone", "请输入联系电话"), addr = r.need("address", "请输入地址");
			long id = nextId();
			arr("addresses").put(o("id", id, "userCode", uc, "name", name, "phone", phone, "address", addr,
					"isDefault", where("addresses", "userCode", uc).isEmpty() ? 1 : 0));
			return o("id", id);
		}
		case "user/address/update": {
			JSONObject a = address(r);
			for (String k : new String[] { "name", "phone", "address" }) {
				if (!r.s(k).isEmpty()) set(a, k, r.s(k));
			}
			return o("success", true);
		}
		case "user/address/delete": {
			JSONObject a = address(r);
			remove(arr("addresses"), a);
			List<JSONObject> rest = where("addresses", "userCode", a.optString("userCode"));
			if (a.optInt("isDefault") == 1 && !rest.isEmpty()) set(rest.get(0), "isDefault", 1);
			return o("success", true);
		}
		case "user/messages": {
			List<JSONObject> l = where("userMessages", "userCode", needUser(r, "userCode").optString("userCode"));
			l.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject m : l) out.add(pick(m, "messageId", "title", "action", "date", "isRead"));
			return o("messages", ja(out));
		}
		case "user/messages/read": {
			String uc = needUser(r, "userCode").optString("userCode");
			JSONObject m = find("userMessages", "messageId", r.s("messageId"));
			if (m == null || !uc.equals(m.optString("userCode"))) throw new Fail("消息不存在");
			set(m, "isRead", 1);
			return o("success", true);
		}
		case "user/score": {
			JSONObject u = needUser(r, "userCode");
			int score = u.optInt("score");
			for (JSONObject ord : where("orders", "userCode", u.optString("userCode"))) {
				int s = ord.optInt("status");
				if (s != 10 && s != 80 && s != 100) score += (int) ord.optDouble("totalPrice");
			}
			return o("score", score);
		}
		default:
			return null;
		}
	}

	private static void checkSms(String phone, String biz, String code) {
		JSONObject sms = obj("sms").optJSONObject(phone + "|" + biz);
		if (sms == null || !sms.optString("code").equals(code)) throw new Fail("验证码不正确");
		if (System.currentTimeMillis() - sms.optLong("time") > smsTtl()) throw new Fail("验证码已过期");
		obj("sms").remove(phone + "|" + biz);
	}

	private static String token(JSONObject u) {
		if (u.optString("token").isEmpty()) set(u, "token", "tok-" + Long.toHexString(ThreadLocalRandom.current().nextLong() & Long.MAX_VALUE));
		return u.optString("token");
	}

	private static JSONObject profile(JSONObject u) {
		String uc = u.optString("userCode");
		return o("userCode", uc, "name", u.optString("name"), "address", u.optString("address"),
				"head", "http://media.example/res/userhead" + headUrl(uc), "hasStore", find("stores", "owner", uc) != null ? 1 : 0,
				"phone", u.optString("contactPhone", uc), "channel", u.optString("channel"), "token", token(u));
	}

	private static JSONObject address(Req r) {
		String uc = needUser(r, "userCode").optString("userCode");
		JSONObject a = find("addresses", "id", r.l("id", 0));
		if (a == null || !uc.equals(a.optString("userCode"))) throw new Fail("地址不存在");
		return a;
	}
}
