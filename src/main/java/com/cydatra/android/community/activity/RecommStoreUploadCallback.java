/*
 * After a successful picture upload, resets the recommend form for a new entry and confirms with a
 * toast. Other result codes leave the form as it was.
 */
package com.cydatra.android.community.activity;

import android.view.ViewGroup.LayoutParams;

import com.cydatra.android.communitykg.R;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;

/**
 * 推荐图片上传回调处理
 */
class RecommStoreUploadCallback implements ResultCallback {
	final RecommStoreActivity activity;

	RecommStoreUploadCallback(RecommStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int requestCode, int resultCode, Object data) {
		if (resultCode == 1) {
			activity.bitmap = null;
			// Setting hasPicture to false marks the form as having no picture, matching the
			// cleared bitmap.
			activity.hasPicture = false;
			activity.phoneEdit.setText("");
			
			activity.imageView.setImageResource(R.drawable.icon_recomm_store_bg);
			LayoutParams layout = activity.imageView.getLayoutParams();
			// Restores full width for the placeholder image.
			layout.width = LayoutParams.MATCH_PARENT;
			activity.imageView.setLayoutParams(layout);
			
			CommonUtils.showToast(activity, "上传成功。");
		}
	}
	
}
