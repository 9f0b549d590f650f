package com.cydatra.android.community.http;

import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cydatra.android.community.model.Location;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.GlobalApplication;
import com.mirevik.android.util.LogUtil;

/**
 * 百度监听器
 * 
 */
public class LocationReceiver implements BDLocationListener {
	final LocationTask task;

	public LocationReceiver(final LocationTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		try {
			task.dismissDialog();
			// 根据BDLocation 对象获得经纬度以及详细地址信息
			if (location == null) {
				CommonUtils.showToast(task.activity, R.string.route_plan_search_location_fail);
				task.stopLocating();
				task.sendFailed();
			} else {
				if (location != null) {
					LogUtil.error("***************");
					String cityAffix = task.activity.getString(R.string.tv_text_city_str);
					String address = location.getAddrStr();
					String city = location.getCity();
					try {
						if (!CommonUtils.isEmpty(city)) {
							if (city.endsWith(cityAffix)) {
								city = city.substring(0, city.lastIndexOf(cityAffix));
							}
						}
					} catch (Exception e) {
						task.activity.getString(R.string.tv_text_city_default);
					}

					Location result = new Location();
					result.setAddress(address);
					result.setLatitude(String.valueOf(location.getLatitude()));
					result.setLongitude(String.valueOf(location.getLongitude()));
					result.setLocationCity(city);
					result.save(GlobalApplication.getInstance().getApplicationContext());

					LogUtil.error("LocationTask longitude = " + location.getLongitude() + ",latitude = " + location.getLatitude());
					if (this.task.handler != null) {
						Message msg = this.task.handler.obtainMessage();
						msg.what = 0;
						msg.obj = result;
						this.task.handler.sendMessage(msg);
					}
					this.task.stopLocating();
				}
			}
		} catch (Exception e) {
		}
	}

}
