package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model2.Note;

import java.util.List;

/**
 * 备注标签加载结果
 */
class OrderRemarksListCallback implements ResultCallback {

	final OrderRemarksActivity activity;

	OrderRemarksListCallback(OrderRemarksActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int requestId, int resultCode, Object result) {
		if (resultCode == 1) {
			activity.noteTags = (List<Note>) result;
			activity.showNoteTags();
		}
	}

}
