package com.cydatra.android.community.http;

import com.cydatra.android.community.parser.ActivityParser;
import com.cydatra.android.community.parser.AddressListParser;
import com.cydatra.android.community.parser.BookingScheduleParser;
import com.cydatra.android.community.parser.ChannelListParser;
import com.cydatra.android.community.parser.ChannelListParser2;
import com.cydatra.android.community.parser.CityListParser;
import com.cydatra.android.community.parser.CommunityListParser;
import com.cydatra.android.community.parser.CommunityMessageParser;
import com.cydatra.android.community.parser.CouponListParser;
import com.cydatra.android.community.parser.CouponListParser2;
import com.cydatra.android.community.parser.HomeConfigParser;
import com.cydatra.android.community.parser.IdParser;
import com.cydatra.android.community.parser.ImageUrlParser;
import com.cydatra.android.community.parser.IndexDataParser;
import com.cydatra.android.community.parser.MessageCountParser;
import com.cydatra.android.community.parser.MessageListParser;
import com.cydatra.android.community.parser.NoteListParser;
import com.cydatra.android.community.parser.OrderCodeParser;
import com.cydatra.android.community.parser.OrderDetailParser;
import com.cydatra.android.community.parser.OrderListParser;
import com.cydatra.android.community.parser.OrderParser;
import com.cydatra.android.community.parser.PayInfoParser;
import com.cydatra.android.community.parser.PraiseParser;
import com.cydatra.android.community.parser.PriceListParser;
import com.cydatra.android.community.parser.RadiusParser;
import com.cydatra.android.community.parser.ResponseParser;
import com.cydatra.android.community.parser.ScoreParser;
import com.cydatra.android.community.parser.ShopInfoParser;
import com.cydatra.android.community.parser.StoreBriefListParser;
import com.cydatra.android.community.parser.StoreCommentParser;
import com.cydatra.android.community.parser.StoreDetailParser;
import com.cydatra.android.community.parser.StoreDetailParser2;
import com.cydatra.android.community.parser.StoreListParser;
import com.cydatra.android.community.parser.StoreListParser2;
import com.cydatra.android.community.parser.StoreTypeListParser;
import com.cydatra.android.community.parser.SuccessParser;
import com.cydatra.android.community.parser.TagsParser;
import com.cydatra.android.community.parser.ThirdOrderListParser;
import com.cydatra.android.community.parser.UserInfoParser;
import com.cydatra.android.community.parser.ValidityParser;
import com.cydatra.android.community.parser.VersionParser;

import java.net.URI;
import java.util.Map;

/**
 * 按请求地址选择数据解析器 (外层的 code/msg 由 CodeCheckParser 检查)
 * 
 */
class ResponseParsers {

	private ResponseParsers() {
	}

	/**
	 * 取得请求对应的 data 解析器
	 * 
	 * @param request
	 *            请求
	 * @return 解析器 null：只看结果编码，返回服务器消息
	 */
	static ResponseParser forRequest(HttpRequest request) {
		String path = getPath(request.getUrl());
		Map<String, ?> params = request.getParams();

		// 用户
		if (path.endsWith("/gateway/user/login") || path.endsWith("/gateway/user/thirdpart/login")) {
			return new UserInfoParser();
		}
		if (path.endsWith("/gateway/user/logout") || path.endsWith("/gateway/user/messages/read")) {
			return new SuccessParser();
		}
		if (path.endsWith("/gateway/user/score")) {
			return new ScoreParser();
		}
		if (path.endsWith("/gateway/user/messages")) {
			return new MessageListParser();
		}
		if (path.endsWith("/gateway/user/addresses")) {
			return new AddressListParser(getString(params, "userCode"));
		}
		if (path.endsWith("/gateway/user/address/add")) {
			return new IdParser();
		}
		if (path.endsWith("/gateway/user/orders/history")) {
			return new OrderListParser();
		}
		if (path.endsWith("/gateway/user/coupons")) {
			return new CouponListParser();
		}

		// 小区、首页
		if (path.endsWith("/gateway/community/search/coordinate") || path.endsWith("/gateway/community/search/keyword")) {
			return new CommunityListParser();
		}
		if (path.endsWith("/gateway/entries")) {
			return new HomeConfigParser(getString(params, "communityCode"));
		}
		if (path.endsWith("/gateway/channels")) {
			return new ChannelListParser(getString(params, "communityCode"));
		}
		if (path.endsWith("/gateway/promotion")) {
			return new ActivityParser();
		}
		if (path.endsWith("/gateway/message/community/count")) {
			return new MessageCountParser();
		}
		if (path.endsWith("/gateway/messages")) {
			return new CommunityMessageParser(getString(params, "communityCode"));
		}
		if (path.endsWith("/gateway/app/version/check")) {
			return new VersionParser();
		}
		if (path.endsWith("/gateway/order/stroll")) {
			return new ChannelListParser2();
		}
		if (path.endsWith("/city_new.json")) {
			return new CityListParser();
		}

		// 商家
		if (path.endsWith("/gateway/stores")) {
			return new StoreListParser2(getString(params, "communityCode"), getInt(params, "typeId"));
		}
		if (path.endsWith("/gateway/stores/placed")) {
			return new IndexDataParser(getString(params, "communityCode"), getInt(params, "typeId"));
		}
		if (path.endsWith("/gateway/stores/support/list") || path.endsWith("/gateway/store/media/praise/list")) {
			return new PraiseParser();
		}
		if (path.endsWith("/gateway/store/profile")) {
			return new StoreDetailParser();
		}
		if (path.endsWith("/gateway/store/menu")) {
			return new StoreDetailParser2();
		}
		if (path.endsWith("/gateway/store/comments")) {
			return new StoreCommentParser();
		}
		if (path.endsWith("/gateway/store/comment")) {
			return new SuccessParser();
		}
		if (path.endsWith("/gateway/storetype/getWuYeType")) {
			return new StoreListParser();
		}
		if (path.endsWith("/gateway/search/stores")) {
			return new StoreBriefListParser();
		}
		if (path.endsWith("/gateway/search/tags")) {
			return new TagsParser();
		}
		if (path.endsWith("/gateway/store/deliverytime")) {
			return new BookingScheduleParser();
		}

		// 订单、支付、优惠券
		if (path.endsWith("/gateway/order/note/tags")) {
			return new NoteListParser();
		}
		if (path.endsWith("/gateway/order/submit")) {
			return new OrderCodeParser();
		}
		if (path.endsWith("/gateway/pay/info")) {
			return new PayInfoParser();
		}
		if (path.endsWith("/gateway/pay/notify") || path.endsWith("/gateway/order/cancel") || path.endsWith("/gateway/order/comment")) {
			return new SuccessParser();
		}
		if (path.endsWith("/gateway/order/detail")) {
			return new OrderDetailParser();
		}
		if (path.endsWith("/gateway/order/latestOrder")) {
			return new OrderParser();
		}
		if (path.endsWith("/gateway/thirdaccessorder/list")) {
			return new ThirdOrderListParser();
		}
		if (path.endsWith("/gateway/coupon/use")) {
			return new CouponListParser2();
		}
		if (path.endsWith("/gateway/coupon/bind/placing")) {
			return new ValidityParser();
		}

		// 店主
		if (path.endsWith("/gateway/pastore/get")) {
			return new ShopInfoParser();
		}
		if (path.endsWith("/gateway/store/radii")) {
			return new RadiusParser();
		}
		if (path.endsWith("/gateway/store/setup/types")) {
			return new StoreTypeListParser();
		}
		if (path.endsWith("/gateway/store/saveLicence")) {
			return new ImageUrlParser();
		}
		if (path.endsWith("/gateway/storeprice/list")) {
			return new PriceListParser();
		}

		// 其它请求只看结果编码
		return null;
	}

	private static String getPath(String url) {
		try {
			String path = new URI(url).getPath();
			return path == null ? "" : path;
		} catch (Exception e) {
			return url == null ? "" : url;
		}
	}

	private static String getString(Map<String, ?> params, String key) {
		if (params == null || params.get(key) == null) {
			return null;
		}
		return String.valueOf(params.get(key));
	}

	private static int getInt(Map<String, ?> params, String key) {
		try {
			return Integer.parseInt(getString(params, key));
		} catch (Exception e) {
			return 0;
		}
	}
}
