/*
 * Handles the store-type and store data for PropertyActivity. On result code 1 it shows the main
 * layout, keeps the store map and renders the type list.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import java.util.List;
import java.util.Map;

import com.cydatra.android.community.http.ResultCallback;

/**
 * 类型及门店数据返回处理
 */
class PropertyDataCallback implements ResultCallback {
	final PropertyActivity activity;

	PropertyDataCallback(PropertyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int requestCode, int resultCode, Object data) {
		
		if (resultCode == 1) {
			
			// 显示布局
			activity.mainLayout.setVisibility(View.VISIBLE);
			
			Map<String, Object> result = (Map<String, Object>) data;
			
			// 类型数据及加载类型数据
			List typeList = (List) result.get("typeList");
			
			// Kept on the activity because PropertyStoreAnimationListener later looks up a type's
			// stores in this map.
			activity.storeMap = (Map) result.get("storeMap");
			
			activity.renderStoreTypes(typeList);
		}
	}
}
