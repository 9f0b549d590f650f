package com.cydatra.android.community.store;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.model2.NamedEntity;
import com.cydatra.android.communitykg.R;

import java.util.List;

/**
 * 横向分类标签条：每个分类一个等宽的标签，第一个默认选中；点击时改变选中状态并回调
 */
public class CategoryTabBuilder {

	public void build(List<NamedEntity> categories, LinearLayout container, Activity activity, int itemWidth,
			FilterCallback callback) {
		buildTabs(categories, container, activity, itemWidth, callback);
	}

	public void buildTabs(List<NamedEntity> categories, LinearLayout container, Activity activity, int itemWidth,
			FilterCallback callback) {
		container.removeAllViews();
		if (CommonUtils.isEmpty(categories)) {
			return;
		}
		int height = CommonUtils.dpToPx(40, activity);
		for (int i = 0; i < categories.size(); i++) {
			NamedEntity category = categories.get(i);
			TextView tab = new TextView(activity);
			tab.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, height));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setText(category.getName());
			tab.setTag(category);
			tab.setOnClickListener(new CategoryTabClickListener(container, i, callback));
			container.addView(tab);
		}
		select(container, 0);
	}

	/**
	 * 选中第position个标签：选中的文字用深色，其余用浅色
	 */
	static void select(LinearLayout container, int position) {
		int selectedColor = container.getResources().getColor(R.color.darkgray3);
		int normalColor = container.getResources().getColor(R.color.darkgray);
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			child.setSelected(i == position);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(i == position ? selectedColor : normalColor);
			}
		}
	}
}
