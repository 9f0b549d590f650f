/*
 * ViewPager that turns a single tap into an onSimpleClick callback carrying the current page
 * index. It acts as its own GestureDetector listener; only onSingleTapUp does anything, and the
 * other callbacks return false or are empty. The detector sees only the events handed to the
 * instance returned by getGestureDetector, so a tap is reported only for events a caller forwards
 * there.
 */
package com.mirevik.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager implements GestureDetector.OnGestureListener {

	private GestureDetector gestureDetector;
	private OnSimpleClickListener simpleClickListener;

	public MyViewPager(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, this);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, this);
	}

	public GestureDetector getGestureDetector() {
		return gestureDetector;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.GestureDetector.OnGestureListener#onDown(android.view.MotionEvent)
	 */
	@Override
	public boolean onDown(MotionEvent arg0) {
		// Returning false here does not stop the detector from later reporting onSingleTapUp for
		// the same gesture.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.GestureDetector.OnGestureListener#onFling(android.view.MotionEvent,
	 *      android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.GestureDetector.OnGestureListener#onLongPress(android.view.MotionEvent)
	 */
	@Override
	public void onLongPress(MotionEvent arg0) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.GestureDetector.OnGestureListener#onScroll(android.view.MotionEvent,
	 *      android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.GestureDetector.OnGestureListener#onShowPress(android.view.MotionEvent)
	 */
	@Override
	public void onShowPress(MotionEvent arg0) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.GestureDetector.OnGestureListener#onSingleTapUp(android.view.MotionEvent)
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		if (simpleClickListener != null) {
			// Passes getCurrentItem, the page shown, rather than any touch position. With no
			// listener set, the tap still counts as handled.
			simpleClickListener.onSimpleClick(this.getCurrentItem());
		}

		return true;
	}

	public void setOnSimpleClickListener(OnSimpleClickListener listener) {
		this.simpleClickListener = listener;
	}
}
