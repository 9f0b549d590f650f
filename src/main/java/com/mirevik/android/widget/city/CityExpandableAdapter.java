package com.mirevik.android.widget.city;

import android.content.Context;
import android.view.View;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * City list adapter: groups are index letters, children are city names. It also fills the pinned
 * group header of its ScrollListView.
 */
public class CityExpandableAdapter extends SimpleExpandableListAdapter {
	private ScrollListView listView;
	private List<? extends Map<String, ?>> groupData;
	private String[] groupFrom;
	private int[] groupTo;

	public CityExpandableAdapter(Context context, ScrollListView listView, List<? extends Map<String, ?>> groupData,
			int groupLayout, String[] groupFrom, int[] groupTo, List<? extends List<? extends Map<String, ?>>> childData,
			int childLayout, String[] childFrom, int[] childTo) {
		super(context, groupData, groupLayout, groupFrom, groupTo, childData, childLayout, childFrom, childTo);
		this.listView = listView;
		this.groupData = groupData;
		this.groupFrom = groupFrom;
		this.groupTo = groupTo;
	}

	/**
	 * Puts the group's text into the header's group text view (the header itself if it is a
	 * TextView). Returns false when the group is collapsed, as its own row then stands for it.
	 */
	boolean configureHeader(View header, int groupPosition) {
		if (groupPosition < 0 || groupPosition >= getGroupCount() || !listView.isGroupExpanded(groupPosition)) {
			return false;
		}
		View target = header.findViewById(groupTo[0]);
		if (target == null) {
			target = header;
		}
		if (target instanceof TextView) {
			Object text = groupData.get(groupPosition).get(groupFrom[0]);
			((TextView) target).setText(text == null ? "" : text.toString());
		}
		return true;
	}
}
