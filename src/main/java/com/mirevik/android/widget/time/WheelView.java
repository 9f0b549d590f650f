package com.mirevik.android.widget.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. The current item sits in the middle row between the neighbouring items;
 * dragging up or down moves it one item per row height. A cyclic wheel wraps around at both ends.
 */
public class WheelView extends View {
	/**
	 * Item text size in pixels. It is static, so it applies to every wheel.
	 */
	public static int textSize = 24;

	private static final int VISIBLE_ITEMS = 5;
	private static final int ITEM_COLOR = 0xFF999999;
	private static final int CURRENT_ITEM_COLOR = 0xFF333333;
	private static final int CENTER_LINE_COLOR = 0xFFDDDDDD;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private Paint itemPaint;
	private Paint linePaint;
	private float lastTouchY;
	private float scrollDistance;
	private float touchMoved;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		linePaint = new Paint();
		linePaint.setColor(CENTER_LINE_COLOR);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Out-of-range indexes wrap around on a cyclic wheel and are ignored otherwise. A real change
	 * is reported to the changing listeners with the old and new index.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private int getItemHeight() {
		return textSize * 2;
	}

	/**
	 * Text of the item shown at offset rows from the current item, or null for an empty row.
	 */
	private String getItemText(int offset) {
		if (adapter == null) {
			return null;
		}
		int count = adapter.getItemsCount();
		if (count == 0) {
			return null;
		}
		int index = currentItem + offset;
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return null;
			}
			index = ((index % count) + count) % count;
		}
		return adapter.getItem(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		itemPaint.setTextSize(textSize);
		float maxWidth = 0;
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				maxWidth = Math.max(maxWidth, itemPaint.measureText(adapter.getItem(i)));
			}
		}
		int width = (int) maxWidth + textSize * 2 + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		itemPaint.setTextSize(textSize);
		int itemHeight = getItemHeight();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;

		// Lines above and below the middle row mark the current item.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

		Paint.FontMetrics fm = itemPaint.getFontMetrics();
		float baselineOffset = -(fm.ascent + fm.descent) / 2f;
		int half = VISIBLE_ITEMS / 2;
		for (int offset = -half; offset <= half; offset++) {
			String text = getItemText(offset);
			if (text == null) {
				continue;
			}
			if (offset == 0) {
				itemPaint.setColor(CURRENT_ITEM_COLOR);
				itemPaint.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				itemPaint.setColor(ITEM_COLOR);
				itemPaint.setTypeface(Typeface.DEFAULT);
			}
			canvas.drawText(text, centerX, centerY + offset * itemHeight + baselineOffset, itemPaint);
		}
		itemPaint.setColor(Color.BLACK);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			scrollDistance = 0;
			touchMoved = 0;
			// Keeps a scrolling parent from taking over the drag.
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollDistance += event.getY() - lastTouchY;
			touchMoved += Math.abs(event.getY() - lastTouchY);
			lastTouchY = event.getY();
			int itemHeight = getItemHeight();
			// Dragging down brings earlier items into the middle row, dragging up later ones.
			while (Math.abs(scrollDistance) >= itemHeight) {
				if (scrollDistance > 0) {
					setCurrentItem(currentItem - 1);
					scrollDistance -= itemHeight;
				} else {
					setCurrentItem(currentItem + 1);
					scrollDistance += itemHeight;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// A tap on a row above or below the middle selects that row's item.
			if (touchMoved < getItemHeight() / 4f) {
				int rows = Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
				if (rows != 0) {
					setCurrentItem(currentItem + rows);
				}
			}
			scrollDistance = 0;
			break;
		default:
			break;
		}
		return true;
	}
}
