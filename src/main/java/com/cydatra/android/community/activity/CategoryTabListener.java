package com.cydatra.android.community.activity;

/**
 * 消息分类标签切换：按分类显示消息，与 MessageFilterListener 相同。
 */
class CategoryTabListener extends MessageFilterListener {

	CategoryTabListener(MessageListNewActivity activity) {
		super(activity);
	}
}
