/*
 * Bridges WeChat Pay. When started with a JSON order under WECHAT_PAY_CODE_INFO, it builds a
 * PayReq, sends it and finishes. When WeChat returns, handleIntent in onCreate or onNewIntent
 * routes the result to onResp, which broadcasts a WECHAT_PAY_CODE of 0 or 1 to this app's own
 * package.
 */
package com.cydatra.android.community.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.cydatra.android.community.store.CommonUtils;
import com.mirevik.android.util.LogUtil;

import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;
	
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
    	setContentView(new View(this));
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID");
        wxApi.handleIntent(getIntent(), this); 
        
        // A reply from WeChat carries no order, so it takes the finish branch after handleIntent
        // has already dispatched it.
        String orderDetail = getIntent().getStringExtra("WECHAT_PAY_CODE_INFO");
        if(CommonUtils.isTextEmpty(orderDetail)){
        	finish();
        }else{
        	startPayment(orderDetail);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    private void startPayment(String orderDetail){
    	try { 
			JSONObject json = new JSONObject(orderDetail); 
 
			PayReq req = new PayReq(); 
			req.appId			= json.optString("appid"); 
			req.partnerId		= json.optString("partnerid"); 
			req.prepayId		= json.optString("prepayid"); 
			req.nonceStr		= json.optString("noncestr"); 
			req.timeStamp		= json.optString("timestamp"); 
			// The package value gets a "Sign=" prefix: "WXPay" becomes "Sign=WXPay".
			req.packageValue	= "Sign=" + json.optString("packagevalue");
			req.sign			= json.optString("sign");
			
			wxApi.sendReq(req); 
 
			finish();
		} catch (Exception e) { 
			CommonUtils.showToast(this, "创建支付请求失败。");
			finish();
		} 
    }
    @Override  
    public void onReq(BaseReq req) {  
    }  
      
    @Override  
    public void onResp(BaseResp resp) {
       LogUtil.error("wechat pay finish, errCode = " + resp.errCode + ",errStr = " + resp.errStr);  
        
       // Only pay responses produce the broadcast; any other response type only shows a toast.
       if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
    	  Intent intent = new Intent("com.cydatra.android.community.pay.WechatPay");
    	  intent.setPackage(getPackageName());
    	  CommonUtils.showToast(this, "resp.errCode = " + resp.errCode);
    	  // Any nonzero errCode, such as a cancel or a failure, is reported as 1; only errCode 0
    	  // is passed on as 0.
    	  if(resp.errCode != 0){
    		  intent.putExtra("WECHAT_PAY_CODE", 1); 
    	  }else{
    		  intent.putExtra("WECHAT_PAY_CODE", 0); 
    	  }
          sendBroadcast(intent);
          finish();
       }else{
    	 CommonUtils.showToast(this, "其他方式返回过来");
       }  
    }  
}
