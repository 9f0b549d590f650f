/*
 * Stand-in for the Baidu map SDK (outside code not available here): the map view. It is a plain
 * ViewGroup (inflatable from layouts) that keeps the map centre and zoom level (Web Mercator,
 * 256-pixel tiles), draws its overlays over a plain background, and pins each child added with
 * MapView.LayoutParams at its GeoPoint (align uses Gravity bits, e.g. 81 = bottom-centre).
 * Events: onMapLoadFinish once after the view is first attached to a window, onMapAnimationFinish
 * after animateTo, onMapMoveFinish after the user drags the map. A touch that does not drag is a
 * tap at the map point under the finger: onMapClick, onMapDoubleClick (second tap within the
 * double-tap timeout; it also zooms in one level) or onMapLongClick (held at least the long-press
 * timeout, reported when released). Events go through the main looper; no tiles are loaded.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	private static final float MIN_ZOOM = 3f;
	private static final float MAX_ZOOM = 19f;
	private static final double EARTH_RADIUS = 6378137.0;

	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	// Default centre: Tian'anmen, Beijing, as the real SDK starts.
	private int centerLatE6 = 39915000;
	private int centerLonE6 = 116404000;
	private float zoom = 12f;

	private boolean builtInZoomControls = true;
	private boolean satellite;
	private boolean traffic;
	private boolean loaded;
	private boolean destroyed;

	private MKMapViewListener viewListener;
	private MKMapTouchListener touchListener;

	private float downX;
	private float downY;
	private float lastX;
	private float lastY;
	private long downTime;
	private boolean dragging;
	private long lastTapTime;
	private float lastTapX;
	private float lastTapY;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return new GeoPoint(centerLatE6, centerLonE6);
	}

	public void setBuiltInZoomControls(boolean on) {
		this.builtInZoomControls = on;
	}

	public void setSatellite(boolean on) {
		this.satellite = on;
		invalidate();
	}

	public void setTraffic(boolean on) {
		this.traffic = on;
		invalidate();
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.viewListener = listener;
	}

	public void regMapTouchListner(MKMapTouchListener listener) {
		this.touchListener = listener;
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	public void onPause() {
		// Nothing renders in the background in this stand-in.
	}

	public void onResume() {
		invalidate();
	}

	public void destroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		viewListener = null;
		touchListener = null;
		overlays.clear();
	}

	public void onSaveInstanceState(Bundle bundle) {
		bundle.putInt("baidu.mapview.centerLatE6", centerLatE6);
		bundle.putInt("baidu.mapview.centerLonE6", centerLonE6);
		bundle.putFloat("baidu.mapview.zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle bundle) {
		if (bundle != null && bundle.containsKey("baidu.mapview.centerLatE6")) {
			centerLatE6 = bundle.getInt("baidu.mapview.centerLatE6");
			centerLonE6 = bundle.getInt("baidu.mapview.centerLonE6");
			zoom = bundle.getFloat("baidu.mapview.zoom", zoom);
			refresh();
		}
	}

	// ---- controller support ----

	float changeZoom(float level) {
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
		refresh();
		return zoom;
	}

	void animateCenter(GeoPoint point) {
		if (point == null) {
			return;
		}
		centerLatE6 = point.getLatitudeE6();
		centerLonE6 = point.getLongitudeE6();
		refresh();
		handler.post(new Runnable() {
			@Override
			public void run() {
				MKMapViewListener listener = viewListener;
				if (listener != null) {
					listener.onMapAnimationFinish();
				}
			}
		});
	}

	// ---- projection (Web Mercator) ----

	private double worldSize() {
		return 256.0 * Math.pow(2.0, zoom);
	}

	private static double mercatorX(double lon) {
		return (lon + 180.0) / 360.0;
	}

	private static double mercatorY(double lat) {
		double sin = Math.sin(Math.toRadians(lat));
		sin = Math.max(-0.9999, Math.min(0.9999, sin));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	float[] toPixels(GeoPoint point) {
		double world = worldSize();
		double x = (mercatorX(point.getLongitudeE6() / 1E6) - mercatorX(centerLonE6 / 1E6)) * world + getWidth() / 2.0;
		double y = (mercatorY(point.getLatitudeE6() / 1E6) - mercatorY(centerLatE6 / 1E6)) * world + getHeight() / 2.0;
		return new float[] { (float) x, (float) y };
	}

	GeoPoint fromPixels(float x, float y) {
		double world = worldSize();
		double mx = mercatorX(centerLonE6 / 1E6) + (x - getWidth() / 2.0) / world;
		double my = mercatorY(centerLatE6 / 1E6) + (y - getHeight() / 2.0) / world;
		double lon = mx * 360.0 - 180.0;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
		return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
	}

	float metersToPixels(GeoPoint at, int meters) {
		double metersPerPixel = Math.cos(Math.toRadians(at.getLatitudeE6() / 1E6)) * 2 * Math.PI * EARTH_RADIUS / worldSize();
		return (float) (meters / metersPerPixel);
	}

	// ---- view ----

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!loaded) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (loaded || destroyed) {
						return;
					}
					loaded = true;
					MKMapViewListener listener = viewListener;
					if (listener != null) {
						listener.onMapLoadFinish();
					}
				}
			});
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int x = 0;
			int y = 0;
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp instanceof LayoutParams && ((LayoutParams) lp).point != null) {
				LayoutParams params = (LayoutParams) lp;
				float[] xy = toPixels(params.point);
				int horizontal = params.align & Gravity.HORIZONTAL_GRAVITY_MASK;
				int vertical = params.align & Gravity.VERTICAL_GRAVITY_MASK;
				if (horizontal == Gravity.LEFT) {
					x = Math.round(xy[0]);
				} else if (horizontal == Gravity.RIGHT) {
					x = Math.round(xy[0]) - w;
				} else {
					x = Math.round(xy[0]) - w / 2;
				}
				if (vertical == Gravity.TOP) {
					y = Math.round(xy[1]);
				} else if (vertical == Gravity.BOTTOM) {
					y = Math.round(xy[1]) - h;
				} else {
					y = Math.round(xy[1]) - h / 2;
				}
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(satellite ? 0xFF3B4A3A : 0xFFF2EFE9);
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			lastX = x;
			lastY = y;
			downTime = event.getEventTime();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				dragging = true;
			}
			if (dragging) {
				GeoPoint center = fromPixels(getWidth() / 2f - (x - lastX), getHeight() / 2f - (y - lastY));
				centerLatE6 = center.getLatitudeE6();
				centerLonE6 = center.getLongitudeE6();
				lastX = x;
				lastY = y;
				refresh();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				MKMapViewListener listener = viewListener;
				if (listener != null) {
					listener.onMapMoveFinish();
				}
			} else {
				tap(event);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void tap(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		long time = event.getEventTime();
		GeoPoint point = fromPixels(x, y);
		MKMapTouchListener listener = controller.clickEnabled ? touchListener : null;
		if (time - downTime >= ViewConfiguration.getLongPressTimeout()) {
			lastTapTime = 0;
			if (listener != null) {
				listener.onMapLongClick(point);
			}
		} else if (lastTapTime != 0 && time - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()
				&& Math.hypot(x - lastTapX, y - lastTapY) <= ViewConfiguration.get(getContext()).getScaledDoubleTapSlop()) {
			lastTapTime = 0;
			changeZoom(zoom + 1);
			if (listener != null) {
				listener.onMapDoubleClick(point);
			}
		} else {
			lastTapTime = time;
			lastTapX = x;
			lastTapY = y;
			if (listener != null) {
				listener.onMapClick(point);
			}
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, 0);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height, null, 0);
	}

	/**
	 * Pins a child view at a map point; align takes Gravity bits (81 = bottom-centre on the point).
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;
		public int align;

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			super(width, height);
			this.point = point;
			this.align = align;
		}
	}
}
