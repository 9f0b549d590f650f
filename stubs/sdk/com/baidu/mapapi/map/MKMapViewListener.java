/*
 * Stand-in for the Baidu map SDK (outside code not available here): map state events from
 * MapView (load finished, pan finished, animateTo finished, screenshot, point-of-interest click).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public interface MKMapViewListener {

	void onMapMoveFinish();

	void onMapLoadFinish();

	void onMapAnimationFinish();

	void onGetCurrentMap(Bitmap bitmap);

	void onClickMapPoi(MapPoi poi);
}
