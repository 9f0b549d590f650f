package com.cydatra.android.community.store;

import android.view.View;
import android.widget.LinearLayout;

import com.cydatra.android.community.model2.NamedEntity;

/**
 * 分类标签点击：选中该标签并回调（位置、分类的rank、分类名称）
 */
class CategoryTabClickListener implements View.OnClickListener {
	private final LinearLayout container;
	private final int position;
	private final FilterCallback callback;

	CategoryTabClickListener(LinearLayout container, int position, FilterCallback callback) {
		this.container = container;
		this.position = position;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		CategoryTabBuilder.select(container, position);
		if (callback != null) {
			NamedEntity category = (NamedEntity) v.getTag();
			callback.onFilterSelected(position, category.getRank(), category.getName());
		}
	}
}
