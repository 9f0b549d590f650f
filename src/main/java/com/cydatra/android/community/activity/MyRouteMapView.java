package com.cydatra.android.community.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.mapapi.map.MapView;

/**
 * 路线规划页面的地图控件 (activity_route_plan 中的 bmapView)。
 */
public class MyRouteMapView extends MapView {

	public MyRouteMapView(Context context) {
		super(context);
	}

	public MyRouteMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
