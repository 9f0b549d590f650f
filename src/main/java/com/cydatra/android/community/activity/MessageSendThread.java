/*
 * Worker thread with its own Looper whose PriceSaveHandler uploads price data, using the phone,
 * device id and completion callback held here.
 */
package com.cydatra.android.community.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * 价格信息保存到服务器
 */
class MessageSendThread extends Thread {

    public Handler handler;
    String userPhone;
    String deviceId;
    CompletionCallback callback;

    public MessageSendThread(){
    	
    }

    public MessageSendThread(String userPhone, String deviceId, CompletionCallback callback){
    	this.userPhone= userPhone;
    	this.deviceId= deviceId;
    	this.callback= callback;
    }

    /**
     * Returns null until run() has created the handler on this thread.
     */
    public Handler getHandler() {
		return handler;
	}

    public void run(){
    	Looper.prepare();
        handler = new PriceSaveHandler(this);
        Looper.loop();
    }
    
}
