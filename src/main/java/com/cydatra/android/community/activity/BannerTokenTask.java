/*
 * Fetches a user token in the background by posting the user code, device id and version to the
 * token gateway, then either loads the banner page with it or finishes the activity. A non-empty
 * token is saved through StoreDetailHolder's setStoreCode before onPostExecute calls
 * loadUrlWithToken.
 */
package com.cydatra.android.community.activity;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.StoreDetailHolder;
import com.mirevik.android.http.HttpClientUtil;
import com.mirevik.android.util.LogUtil;

/**
 * 获取Token
 */
class BannerTokenTask extends AsyncTask<Void , Void, String>  {
	final BannerActivity activity;

	BannerTokenTask(BannerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		// Stays null unless a non-empty token arrives, and null makes onPostExecute finish the
		// activity.
		String result = null;
		final String URL = "http://data.example/gateway/user/token";
		
		Map<String, Object> req = new HashMap<String, Object>();
		req.put("userCode", activity.getUserState().getUserCode());
		req.put("deviceId", activity.getUserState().getDeviceId());
        req.put("version", "1.0.0");
        
        try {
            String giftInfo = HttpClientUtil.executePost(URL, req, null);
            
            JSONObject json = new JSONObject(giftInfo);
            JSONObject data = json.optJSONObject("data");
            
            // 保存至内存并获取
            String token = data.optString("token");
            
            if(!CommonUtils.isEmpty(token)) {
            	StoreDetailHolder.getInstance(activity).setStoreCode(token);
            	result = token;
            }
            
        } catch(Exception e) {
        	// Any failure in the post, the JSON parsing or reading the data object lands here. The
        	// result stays null, so onPostExecute also calls finish.
        	activity.finish();
        	LogUtil.error("获取token异常：" + e.getMessage(), e);
        }
        
        return result;
	}
	
	@Override
	protected void onPostExecute(String result) {
		if(CommonUtils.isEmpty(result)) {
			activity.finish();
		} else {
			activity.loadUrlWithToken();
		}
	}
}
