package com.cydatra.android.community.http;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKGeocoderAddressComponent;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

class MapSearchListener implements MKSearchListener {

	final LocationLoader loader;

	MapSearchListener(final LocationLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo addrInfo, int iError) {
		if (this.loader.callback != null) {
			if (addrInfo == null) {
				loader.callback.onAddressResult(null);
			} else {
				AddressItem item = new AddressItem();
				item.setAddress(addrInfo.strAddr);
				MKGeocoderAddressComponent component = addrInfo.addressComponents;
				if (component != null) {
					item.setCity(component.city);
					item.setProvince(component.province);
				}
				loader.callback.onAddressResult(item);
			}
		}
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult busLineResult, int iError) {

	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult driveRouteResult, int iError) {

	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int iError) {

	}

	@Override
	public void onGetPoiResult(MKPoiResult poiResult, int type, int iError) {

	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult shareUrlResult, int type, int iError) {

	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult result, int iError) {

	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult transitRouteResult, int iError) {

	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult walkingRouteResult, int iError) {
		if (loader.walkingCallback != null) {
			loader.walkingCallback.onWalkingRouteResult(walkingRouteResult, iError);
		}

	}
}
