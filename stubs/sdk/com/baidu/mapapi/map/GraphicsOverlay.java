/*
 * Stand-in for the Baidu map SDK (outside code not available here): an overlay holding Graphics;
 * setData adds one and returns its id. Circles are drawn at their map position and radius.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class GraphicsOverlay extends Overlay {

	private final MapView mapView;
	private final List<Graphic> graphics = new ArrayList<Graphic>();
	private long nextId = 1;

	public GraphicsOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public long setData(Graphic graphic) {
		graphics.add(graphic);
		mapView.invalidate();
		return nextId++;
	}

	@Override
	void draw(Canvas canvas, MapView view) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		for (Graphic graphic : graphics) {
			Geometry geometry = graphic.geometry;
			Symbol symbol = graphic.symbol;
			if (geometry == null || geometry.center == null || symbol == null || symbol.surfaceColor == null) {
				continue;
			}
			float[] xy = view.toPixels(geometry.center);
			float radius = view.metersToPixels(geometry.center, geometry.radius);
			paint.setColor(symbol.surfaceColor.toArgb());
			paint.setStyle(symbol.surfaceStatus == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setStrokeWidth(symbol.lineWidth);
			canvas.drawCircle(xy[0], xy[1], radius, paint);
		}
	}
}
