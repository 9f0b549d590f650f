package com.mirevik.android.widget.city;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Expandable city list whose current group header stays pinned at the top while its cities
 * scroll under it; the next group's row pushes it up.
 */
public class ScrollListView extends ExpandableListView {
	private View headerView;
	private boolean headerVisible;
	private int headerWidth;
	private int headerHeight;
	private CityExpandableAdapter adapter;

	public ScrollListView(Context context) {
		this(context, null);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.expandableListViewStyle);
	}

	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnScrollListener(new HeaderScrollListener(this));
	}

	/**
	 * The view drawn pinned over the top of the list, filled by the adapter with the current
	 * group.
	 */
	public void setHeaderView(View view) {
		headerView = view;
		if (view != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = adapter instanceof CityExpandableAdapter ? (CityExpandableAdapter) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	/**
	 * Shows the header for the group of the first visible row, pushed up by the next group's row
	 * when that row reaches it.
	 */
	void configureHeaderView(int firstVisiblePosition) {
		if (headerView == null || adapter == null || adapter.getGroupCount() == 0) {
			headerVisible = false;
			return;
		}
		long packed = getExpandableListPosition(firstVisiblePosition);
		int group = getPackedPositionGroup(packed);
		if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL || !adapter.configureHeader(headerView, group)) {
			headerVisible = false;
			return;
		}

		int y = 0;
		long nextPacked = getExpandableListPosition(firstVisiblePosition + 1);
		if (getPackedPositionType(nextPacked) == PACKED_POSITION_TYPE_GROUP && getPackedPositionGroup(nextPacked) != group) {
			View next = getChildAt(1);
			if (next != null && next.getTop() < headerHeight) {
				y = next.getTop() - headerHeight;
			}
		}
		// The text may have changed, so the header is measured again before it is placed.
		headerView.measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
		headerView.layout(0, y, headerWidth, headerHeight + y);
		headerVisible = true;
	}
}
