package com.mirevik.android.widget.time;

/**
 * Items shown by a WheelView.
 */
public interface WheelAdapter {

	int getItemsCount();

	/**
	 * Text of the item at index, 0 <= index < getItemsCount().
	 */
	String getItem(int index);
}
