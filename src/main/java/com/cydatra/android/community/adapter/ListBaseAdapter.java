/*
 * Generic list adapter backed by a public List that subclasses read and replace, treating a null
 * or empty list as zero rows.
 */
package com.cydatra.android.community.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cydatra.android.community.store.CommonUtils;

import java.util.List;

public class ListBaseAdapter<T> extends BaseAdapter {
	
	public List<T> items;
	
	public ListBaseAdapter(List<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return CommonUtils.isEmpty(items) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list, but a non-empty list still throws for an out-of-range
		// position.
		return CommonUtils.isEmpty(items) ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Produces no row; SearchAdapter and StoreListAdapter override this to inflate their own
		// views.
		return null;
	}

}
