package com.mirevik.android.widget.time;

/**
 * Wheel items taken from an array. A null array shows no items.
 * 
 * @param <T>
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	private T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public String getItem(int index) {
		return String.valueOf(items[index]);
	}
}
