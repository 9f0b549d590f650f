/*
 * Watches touches on the banner pager. Every event goes to the pager's gesture detector. The
 * listener then decides from the total movement whether the gesture is horizontal, and while it
 * is, tells the parent not to intercept so swipes stay with the pager.
 */
package com.cydatra.android.community.home.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.mirevik.android.widget.MyViewPager;

public class BannerTouchListener implements OnTouchListener{
	private float lastX;
	private float lastY;
	private float sumX;
	private float sumY;
	private boolean horizontal = true;
	private MyViewPager viewpager;
	public BannerTouchListener(MyViewPager viewpager){
		this.viewpager = viewpager;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		GestureDetector gestureDetector = viewpager.getGestureDetector();
		// The detector gets every event first, including those that end in a vertical scroll.
		gestureDetector.onTouchEvent(e);
		final float x = e.getRawX();
		final float y = e.getRawY();
		switch(e.getAction()){
		case MotionEvent.ACTION_CANCEL:
			if(horizontal){
				v.getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			lastY = y;
			sumX = 0;
			sumY = 0;
			// falls through so a new gesture starts out as horizontal
		case MotionEvent.ACTION_MOVE:
			float distancex = Math.abs(x - lastX);
			float distancey = Math.abs(y - lastY);
			sumX += distancex;
			sumY += distancey;
			// A tie counts as horizontal. The last point only moves on horizontal steps, so during
			// a vertical stretch each move is measured from an older point: from y 100, a move to
			// 105 adds 5 and a further move to 107 adds 7, not 2.
			if (sumX > sumY || Math.abs(sumX - sumY) < 0.00001f) {
				horizontal = true;
				lastX = x;
				lastY = y;
				v.getParent().requestDisallowInterceptTouchEvent(true);
			} else {
				horizontal = false;
				v.getParent().requestDisallowInterceptTouchEvent(false);
			}
		}
		
		// Returning false leaves the event for the view's normal handling.
		return false;
	}

}
