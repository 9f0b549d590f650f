package com.cydatra.android.community.activity;

import android.os.Handler;
import android.os.Message;

import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.store.BitmapUtils;
import com.mirevik.android.net.HttpUtil;
import com.mirevik.android.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "rawtypes", "unchecked" })
class PriceSaveHandler extends Handler {

    final MessageSendThread thread;

    PriceSaveHandler(MessageSendThread thread){
        this.thread= thread;
    }

    @Override
    public void handleMessage(Message message) {
		// 消息处理逻辑
    	if(message.what== 11){
        	
			List<PriceDetailHolder> infos=(List<PriceDetailHolder>)message.obj;
			boolean saved = true;
			//请求加载图片，保存
			for(int i=0;i<infos.size();i++){
				PriceDetailHolder holder= infos.get(i);
				PriceImage info= holder.getInfo();
				PriceDetail priceDetail= holder.getPriceDetail();
				
				//两个数据都为null的时候放弃操作
				if(info==null && priceDetail==null){
					continue;
				}
				
				Map params = new HashMap();
				params.put("deviceId",thread.deviceId);
				params.put("userPhone",thread.userPhone);
				params.put("version","1.0.0");
				
				if(priceDetail!=null){
					params.put("serviceName", priceDetail.getName());
					params.put("priceId", priceDetail.getPriceId());
					params.put("status", priceDetail.getStatusFlag());
					params.put("price", priceDetail.getPrice());
					params.put("sort", priceDetail.getSort());
					params.put("category", "");
				}else{
					params.put("serviceName","");
					params.put("status", "0");
					params.put("price", "");
					params.put("sort", "0");
					params.put("category", "");
				}

				Map attachments = new HashMap<>();
				if(info!=null){
					// The image's priceId overwrites any priceId taken from priceDetail.
					params.put("priceId", info.getPriceId());
					attachments.put("file",BitmapUtils.toBytes(info.getImage()));
				}
				
				// Each item is posted on its own; a failure is logged and the loop goes on.
				try {
					String result= HttpUtil.post("http://data.example/gateway/storeprice/save", params, attachments);
					LogUtil.error("~~~~~~~~"+result);
					
				} catch (Exception e) {
					LogUtil.error(e.getMessage());
					saved = false;
				}
				
			}
			
			// The callback runs once after every item, on this looper thread; a failed item makes
			// it a failure.
			if(thread.callback!=null){
				if (saved) {
					thread.callback.onComplete();
				} else {
					thread.callback.onFailure();
				}
			}
			
    	}
        
	}
    
}
