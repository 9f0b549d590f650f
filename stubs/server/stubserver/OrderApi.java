// Stand-in for the app's backend server, which can't be had here: orders, payment, reminders, coupons.
package stubserver;

import static stubserver.Db.*;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class OrderApi {
	/** Order status: 10 awaiting online payment, 20 placed (paid or cash on delivery), 30 delivered, 80 cancelled by the user, 100 void. */
	static final int UNPAID = 10, PLACED = 20, DONE = 30, CANCELLED = 80;
	private static final long REMIND_GAP = 5 * 60 * 1000L;

	static Object handle(String p, Req r) {
		switch (p) {
		case "order/note/tags": {
			needStore(r.s("storeCode"));
			List<JSONObject> l = new ArrayList<>();
			for (int i = 0; i < arr("noteTags").length(); i++) l.add(o("note", arr("noteTags").optString(i)));
			return o("notes", ja(l));
		}
		case "order/submit":
			return o("orderCode", submit(r));
		case "pay/info": {
			JSONObject ord = order(r);
			String method = r.s("payMethod");
			if (ord.optInt("status") != UNPAID) throw new Fail("订单状态已变更，无需支付");
			if (!pays(store(ord.optString("storeCode"))).contains(method) || method.equals("OFFLINE")) throw new Fail("不支持该支付方式");
			set(ord, "pay", method);
			String code = ord.optString("orderCode"), fee = String.format("%.2f", ord.optDouble("totalPrice"));
			String info = method.equals("WECHAT")
					? o("appid", "wx-stub-app", "partnerid", "1900000001", "prepayid", "wx" + code, "noncestr", Long.toHexString(nextId()),
							"timestamp", String.valueOf(System.currentTimeMillis() / 1000), "packagevalue", "WXPay", "sign", "STUBSIGN").toString()
					: "partner=\"2088000000000001\"&seller_id=\"pay@app-site.example\"&out_trade_no=\"" + code + "\"&subject=\""
							+ store(ord.optString("storeCode")).optString("name") + "\"&body=\"" + code + "\"&total_fee=\"" + fee
							+ "\"&notify_url=\"http://data.community.example/gateway/pay/notify\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&sign=\"STUBSIGN\"&sign_type=\"RSA\"";
			return o("payInfo", info);
		}
		case "pay/notify": {
			JSONObject ord = find("orders", "orderCode", r.s("orderCode"));
			if (ord == null) throw new Fail("订单不存在");
			String method = r.s("payMethod");
			boolean ok = method.equals("ALIPAY") ? r.s("payInfo").contains("resultStatus={9000}")
					: method.equals("WECHAT") && r.s("resultStatus").equals("0");
			if (ok && ord.optInt("status") == UNPAID) {
				set(ord, "status", PLACED);
				set(ord, "pay", method);
				step(ord, 2, now());
			}
			return o("success", ok && ord.optInt("status") == PLACED && ord.optString("pay").equals(method));
		}
		case "order/cancel": {
			JSONObject ord = order(r);
			int s = ord.optInt("status");
			if (s != UNPAID && s != PLACED) throw new Fail("订单已无法取消");
			set(ord, "status", CANCELLED);
			arr(ord, "process").put(o("time", now(), "status", CANCELLED, "desc", "已取消"));
			JSONObject cp = find("coupons", "code", ord.optString("couponCode"));
			if (cp != null) set(cp, "status", 1);
			return o("success", true);
		}
		case "order/detail":
			return detail(order(r));
		case "order/comment": {
			JSONObject ord = order(r);
			if (!canComment(ord)) throw new Fail("该订单不能评价");
			int items = (int) r.l("items", 5), service = (int) r.l("service", 5);
			String content = r.s("content"), time = now();
			set(ord, "comment", o("content", content, "itemScore", items, "serviceScore", service, "time", time));
			JSONObject s = store(ord.optString("storeCode"));
			JSONArray cms = arr(s, "comments");
			cms.put(o("userCode", ord.optString("userCode"), "content", content, "time", time, "orderItems", itemsText(ord), "star", items));
			int sum = 0, n = 0;
			for (JSONObject cm : list(cms)) {
				if (cm.optInt("star") > 0) {
					sum += cm.optInt("star");
					n++;
				}
			}
			set(s, "stars", Math.round((float) sum / n));
			return o("success", true);
		}
		case "reminder/create": {
			JSONObject ord = order(r);
			if (ord.optInt("status") != PLACED) throw new Fail("该订单不能催单");
			if (System.currentTimeMillis() - ord.optLong("remindTime") < REMIND_GAP) throw new Fail("5分钟内只能催单一次");
			set(ord, "remindTime", System.currentTimeMillis());
			arr(ord, "reminders").put(now());
			return o("success", true);
		}
		case "order/latestOrder": {
			List<JSONObject> l = where("orders", "userCode", needUser(r, "userCode").optString("userCode"));
			if (l.isEmpty()) return o();
			JSONObject ord = l.get(l.size() - 1), s = store(ord.optString("storeCode"));
			JSONObject v = pick(ord, "orderCode", "totalPrice", "status", "pay", "process");
			set(v, "expectedTime", ord.optString("date") + " " + ord.optString("time"));
			return o("order", v, "store", pick(s, "storeCode=code", "storeName=name", "storeLogoUrl=logo"));
		}
		case "user/orders/history": {
			List<JSONObject> l = where("orders", "userCode", needUser(r, "userCode").optString("userCode")), out = new ArrayList<>();
			int size = (int) Math.max(1, r.l("pageSize", 10)), page = (int) Math.max(0, r.l("page", 0));
			for (int i = l.size() - 1 - page * size; i >= 0 && out.size() < size; i--) {
				JSONObject ord = l.get(i), v = pick(ord, "orderCode", "status", "address", "phone", "invoiceFlag", "invoice", "needs=note",
						"totalPrice", "pay", "orderTime", "process");
				set(v, "canComment", canComment(ord) ? 1 : 0);
				set(v, "canRemind", canRemind(ord) ? 1 : 0);
				set(v, "deliveryTime", ord.optString("date") + " " + ord.optString("time"));
				set(v, "onSiteFees", 0);
				set(v, "sendFees", 0);
				set(v, "store", pick(store(ord.optString("storeCode")), "code", "name", "logo"));
				out.add(v);
			}
			return o("totalPage", (l.size() + size - 1) / size, "orders", ja(out));
		}
		case "thirdaccessorder/list": {
			List<JSONObject> l = where("thirdOrders", "userCode", needUser(r, "userCode").optString("userCode")), out = new ArrayList<>();
			int size = 10, page = (int) Math.max(1, r.l("page", 1)), total = Math.max(1, (l.size() + size - 1) / size);
			for (int i = (page - 1) * size; i < l.size() && out.size() < size; i++) {
				out.add(pick(l.get(i), "orderCode", "thirdParty", "thirdPartyType", "orderItemName", "orderTime", "orderPrice", "orderStatus"));
			}
			return o("thirdAccessOrderResults", ja(out), "noMoreData", page >= total, "totalPage", total, "currentPage", page);
		}
		case "user/coupons": {
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject c : where("coupons", "userCode", needUser(r, "userCode").optString("userCode"))) {
				JSONObject v = pick(c, "id", "code", "title", "url", "description", "startDate", "endDate", "owner");
				set(v, "status", usable(c) ? 1 : 2);
				out.add(v);
			}
			return o("coupons", ja(out));
		}
		case "coupon/bind":
			bind(needUser(r, "userCode").optString("userCode"), r.s("couponCode"));
			return o("success", true);
		case "coupon/use": {
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject c : where("coupons", "userCode", needUser(r, "userCode").optString("userCode"))) {
				if (fits(c, r.s("storeCode"), r.d("totalPrice"))) out.add(pick(c, "code", "title", "fees"));
			}
			return o("coupons", ja(out));
		}
		case "coupon/bind/placing": {
			String uc = needUser(r, "userCode").optString("userCode");
			try {
				JSONObject c = find("coupons", "code", r.s("couponCode"));
				if (c == null || !uc.equals(c.optString("userCode"))) c = bind(uc, r.s("couponCode"));
				boolean fits = fits(c, r.s("storeCode"), r.d("totalPrice"));
				return o("valid", fits ? 1 : 0, "tips", fits ? "绑定成功" : "优惠券已绑定，但不适用于本订单", "success", true);
			} catch (Fail f) {
				return o("valid", 0, "tips", f.getMessage(), "success", false);
			}
		}
		default:
			return null;
		}
	}

	/** Checks everything an order needs, then records it; business errors answer code 10, an outdated delivery time code 2. */
	private static String submit(Req r) {
		JSONObject u = user(r.s("userCode"));
		if (u == null) throw new Fail(10, "请先登录");
		String uc = u.optString("userCode");
		JSONObject s = store(r.s("storeCode"));
		if (s == null || s.optInt("statusFlag") != 2) throw new Fail(10, "商家不存在");
		if (s.optInt("businessStatus") != 1 && s.optInt("businessStatus") != 2) throw new Fail(10, "商家暂停营业，请稍后再来");
		String[] ids = r.s("itemIds").split(","), counts = r.s("itemCounts").split(",");
		if (r.s("itemIds").isEmpty() || ids.length != counts.length) throw new Fail(10, "请选择商品");
		JSONArray items = new JSONArray();
		double goods = 0;
		for (int i = 0; i < ids.length; i++) {
			JSONObject m = null;
			for (JSONObject x : list(s.optJSONArray("menu"))) {
				if (x.optString("priceId").equals(ids[i].trim())) m = x;
			}
			int cnt;
			try {
				cnt = Integer.parseInt(counts[i].trim());
			} catch (NumberFormatException e) {
				cnt = 0;
			}
			if (m == null || cnt <= 0) throw new Fail(10, "商品信息有误，请重新选择");
			if (m.optInt("status") == 0) throw new Fail(10, m.optString("name") + "已售罄");
			if (m.optInt("status") == 2) throw new Fail(10, m.optString("name") + "已下架");
			items.put(o("priceId", m.optLong("priceId"), "name", m.optString("name"), "price", m.optDouble("price"), "cnt", cnt));
			goods += m.optDouble("price") * cnt;
		}
		if (s.optInt("onSiteFees") == 0 && goods < s.optDouble("sendFees")) throw new Fail(10, "未达到起送金额" + s.optInt("sendFees") + "元");
		JSONObject addr = find("addresses", "id", r.l("addressId", 0));
		if (addr == null || !uc.equals(addr.optString("userCode"))) throw new Fail(10, "请选择收货地址");
		String pay = r.s("pay").isEmpty() ? "OFFLINE" : r.s("pay");
		if (!pays(s).contains(pay)) throw new Fail(10, "商家不支持该支付方式");
		String date = r.s("date"), time = r.s("time");
		long end = StoreApi.slotEnd(date, time);
		if (end < 0 || end < System.currentTimeMillis() || !StoreApi.slots(s, date).contains(time)) {
			throw new Fail(2, "送达时间已过期，请重新选择");
		}
		JSONObject cp = null;
		if (!r.s("couponCode").isEmpty()) {
			cp = find("coupons", "code", r.s("couponCode"));
			if (cp == null || !uc.equals(cp.optString("userCode")) || !fits(cp, s.optString("code"), goods)) throw new Fail(10, "优惠券不可用");
		}
		// the delivery fee is charged below the minimum order, or always when the store sets no minimum (as the app adds it)
		int delivery = s.optDouble("sendFees") == 0 || goods < s.optDouble("sendFees") ? s.optInt("onSiteFees") : 0;
		double fees = cp == null ? 0 : cp.optDouble("fees"), total = Math.max(0, Math.round((goods + delivery - fees) * 100) / 100.0);
		if (!Double.isNaN(r.d("totalPrice")) && Math.abs(r.d("totalPrice") - total) > 0.01) throw new Fail(10, "订单金额有变化，请重新下单");
		String code = "O" + fmt(System.currentTimeMillis(), "yyyyMMdd") + nextId();
		boolean online = !pay.equals("OFFLINE");
		JSONArray process = new JSONArray().put(o("time", now(), "status", 1, "desc", "提交订单"));
		if (online) process.put(o("time", "", "status", 2, "desc", "支付成功"));
		process.put(o("time", "", "status", 3, "desc", "商家已接单")).put(o("time", "", "status", 4, "desc", "已送达"));
		arr("orders").put(o("orderCode", code, "userCode", uc, "storeCode", s.optString("code"), "status", online ? UNPAID : PLACED, "pay", pay,
				"addressId", addr.optLong("id"), "name", addr.optString("name"), "phone", addr.optString("phone"), "address", addr.optString("address"),
				"note", r.s("note"), "invoice", r.s("invoice"), "invoiceFlag", r.l("invoiceFlag", 0), "date", date, "time", time, "orderTime", now(),
				"couponCode", cp == null ? "" : cp.optString("code"), "fees", fees, "deliveryFee", delivery, "goodsPrice", goods, "totalPrice", total, "items", items,
				"canComment", 1, "process", process, "appVersion", r.s("appVersion")));
		if (cp != null) set(cp, "status", 2);
		set(s, "salesCount", s.optInt("salesCount") + 1);
		for (JSONObject it : list(items)) {
			for (JSONObject m : list(s.optJSONArray("menu"))) {
				if (m.optLong("priceId") == it.optLong("priceId")) set(m, "salesCount", m.optInt("salesCount") + it.optInt("cnt"));
			}
		}
		return code;
	}

	private static JSONObject detail(JSONObject ord) {
		JSONObject v = pick(ord, "orderCode", "storeCode", "address", "phone", "note", "pay", "totalPrice", "fees", "invoice", "invoiceFlag", "items", "process");
		set(v, "onSiteFees", ord.optInt("deliveryFee"));
		set(v, "sendFees", 0);
		set(v, "canComment", canComment(ord) ? 1 : 0);
		set(v, "canRemind", canRemind(ord) ? 1 : 0);
		set(v, "deliveryTime", ord.optString("date") + " " + ord.optString("time"));
		set(v, "store", pick(store(ord.optString("storeCode")), "name", "code", "logo"));
		set(v, "addressInfo", pick(ord, "addressId", "name", "phone", "address"));
		JSONObject cp = find("coupons", "code", ord.optString("couponCode"));
		if (cp != null) set(v, "coupon", o("description", cp.optString("title"), "fees", cp.optDouble("fees")));
		if (ord.has("comment")) set(v, "comment", ord.optJSONObject("comment"));
		return v;
	}

	/** The order named by orderCode, when it is the requesting user's. */
	private static JSONObject order(Req r) {
		String uc = r.s("userCode");
		JSONObject ord = find("orders", "orderCode", r.s("orderCode"));
		if (ord == null || !ord.optString("userCode").equals(uc)) throw new Fail("订单不存在");
		return ord;
	}

	private static void step(JSONObject ord, int status, String time) {
		for (JSONObject s : list(ord.optJSONArray("process"))) {
			if (s.optInt("status") == status) set(s, "time", time);
		}
	}

	private static boolean canComment(JSONObject ord) {
		int s = ord.optInt("status");
		return (s == PLACED || s == DONE) && !ord.has("comment");
	}

	private static boolean canRemind(JSONObject ord) {
		return ord.optInt("status") == PLACED && System.currentTimeMillis() - ord.optLong("remindTime") >= REMIND_GAP;
	}

	private static String itemsText(JSONObject ord) {
		StringBuilder b = new StringBuilder();
		for (JSONObject it : list(ord.optJSONArray("items"))) b.append(b.length() > 0 ? " " : "").append(it.optString("name")).append("×").append(it.optInt("cnt"));
		return b.toString();
	}

	/** The pay methods a store takes (none listed means cash on delivery). */
	private static List<String> pays(JSONObject s) {
		List<String> l = new ArrayList<>();
		for (JSONObject x : list(s == null ? null : s.optJSONArray("payments"))) l.add(x.optString("pay"));
		if (l.isEmpty()) l.add("OFFLINE");
		return l;
	}

	private static boolean usable(JSONObject c) {
		String t = fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
		return c.optInt("status") == 1 && c.optString("endDate").compareTo(t) >= 0 && c.optString("startDate").compareTo(t) <= 0;
	}

	private static boolean fits(JSONObject c, String storeCode, double total) {
		String sc = c.optString("storeCode");
		return usable(c) && (sc.isEmpty() || sc.equals(storeCode)) && !(total < c.optDouble("minPrice"));
	}

	private static JSONObject bind(String uc, String code) {
		JSONObject c = code.isEmpty() ? null : find("coupons", "code", code);
		if (c == null) throw new Fail("优惠券不存在");
		if (!c.optString("userCode").isEmpty()) throw new Fail(uc.equals(c.optString("userCode")) ? "您已领取过该优惠券" : "优惠券已被领取");
		if (!usable(c)) throw new Fail("优惠券已过期");
		set(c, "userCode", uc);
		return c;
	}
}
