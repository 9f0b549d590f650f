package com.cydatra.android.community.store;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角矩形轮廓，用于把图片裁成圆角
 */
class RoundedOutlineProvider extends ViewOutlineProvider {
	private final int radius;

	RoundedOutlineProvider(int radius) {
		this.radius = radius;
	}

	@Override
	public void getOutline(View view, Outline outline) {
		outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
	}
}
