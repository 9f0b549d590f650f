/*
 * Receives the ViewPager's current page index when MyViewPager detects a single tap.
 */
package com.mirevik.android.widget;

public interface OnSimpleClickListener {

	void onSimpleClick(int position);
}
