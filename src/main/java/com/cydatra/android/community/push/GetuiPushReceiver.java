/*
 * Receives push SDK broadcasts and branches on the integer "action" extra. One code only logs the
 * app id. Another carries a payload, which is acknowledged, parsed and turned into a system
 * notification. A third carries the client id, which is wrapped in a PushClientRegistrar event and
 * posted on the default EventBus. For payload messages, onReceive first bumps a per-type counter
 * in UserConfig; showNotification then posts a notification whose tap goes to PullingReceiver,
 * carrying the launcher intent as an extra. initNotification must run before showNotification,
 * because it fills the manager and template fields that showNotification uses.
 */
package com.cydatra.android.community.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.cydatra.android.community.http.PushClientRegistrar;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.badge.HomeBadgeHelper;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.event.EventBus;
import com.mirevik.android.util.LogUtil;

import java.util.Random;

import org.json.JSONObject;

public class GetuiPushReceiver extends BroadcastReceiver{
	
	 // Notification设置
    private NotificationManager notificationManager;
    /**
     * Reused template: each showNotification call overwrites its time and event info before
     * posting it.
     */
    private Notification notification;

    // 显示通知
    private void showNotification(int id, String title, String message,String pushType,String action,
    		Context context){
    	// Empty titles fall back to a fixed app title.
    	String noticeTitle = CommonUtils.isEmpty(title)?"小区无忧":title;
        notification.when=System.currentTimeMillis();
        
        // Explicit launcher intent that is not sent from here; it is packed into rIntent so
        // PullingReceiver can decide whether to start it.
        Intent intent= new Intent(Intent.ACTION_MAIN); 
        intent.addCategory(Intent.CATEGORY_LAUNCHER); 
        ComponentName cn = new ComponentName("com.cydatra.android.community", "com.cydatra.android.community.activity.LauncherActivity");    
        intent.setComponent(cn); 
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);    
        // The "title" extra carries the message body, not the notification title, and
        // PullingReceiver reads it under that key.
        intent.putExtra("title",message);
        intent.putExtra("action",action);
        intent.putExtra("pushType",pushType);
       
        Intent rIntent = new Intent(context,PullingReceiver.class);
        rIntent.putExtra("title",message);
        rIntent.putExtra("action",action);
        rIntent.putExtra("pushType",pushType);
        rIntent.putExtra("realIntent", intent);
        // 点击该通知后要系统执行的操作
        PendingIntent activity = PendingIntent.getBroadcast(context,id,rIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        // The id also serves as the PendingIntent request code, and FLAG_UPDATE_CURRENT replaces
        // the extras of any pending intent sharing that code.
        notification.setLatestEventInfo(context, noticeTitle, message, activity);
        
        // Posting with an id already on screen replaces that notification, so two pushes that draw
        // the same random id leave only the later one with its extras.
        notificationManager.notify(id, notification);
        
        UserConfig config = UserConfig.getInstance(context);
        // Badges refresh only after the notification is posted, and any failure is swallowed so it
        // cannot undo the delivered notification.
        try{
        	HomeBadgeHelper.updateSecondBadge(config);
        	HomeBadgeHelper.updateThirdBadge(config);
        	HomeBadgeHelper.updateTotalBadge(config);
        }catch(Exception e){
        	
        }
    }

    /**
     * Runs on every broadcast that carries an action code, creating a fresh manager handle and
     * template; the auto-cancel flag removes the notification once it is tapped.
     */
    public void initNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        // 通知时发出的默认声音：DEFAULT_VIBRATE(添加默认震动提示，震动需要权限)
        // DEFAULT_SOUND 添加默认声音提示
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Integer constants = null;
        
        if(bundle != null){
	        try{
	        	// Bundle.getInt returns 0 when the key is missing, so the boxed value is non-null
	        	// whenever this call succeeds. 0 matches none of the codes below and only triggers
	        	// the log and initNotification.
	        	constants = bundle.getInt("action");
	        }catch(Exception e){}
	        
	        if(constants != null){
	            LogUtil.error("constants = " + constants);
	            initNotification(context);
	            if (constants == 10006) {
	            	LogUtil.error("GetTui，appid = " + bundle.getString("appid"));
	            }else if (constants == 10001) {
	                // 获取透传数据
	                byte[] payload = bundle.getByteArray("payload");
	                String taskid = bundle.getString("taskid");
	                String messageid = bundle.getString("messageid");
	                
	                LogUtil.error("messageid = " + messageid);
	                
	                // Acknowledges the message to the push SDK before the payload is inspected, so
	                // this happens even when the payload is null or fails to parse; the result is
	                // only printed.
	                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
	                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
	                if (payload != null) {
	                    // Decodes the bytes with the platform default charset.
	                    String data = new String(payload);
	                    LogUtil.error("GetuiSdkDemo, Got Payload:" + data);
	                    try{
                        	JSONObject jObject = new JSONObject(data);
                        	if(CommonUtils.isNullJson(jObject)==false){
	                        	JSONObject data_jObject = jObject.optJSONObject("data");
	                        	if(CommonUtils.isNullJson(data_jObject)==false){
		                        	// "aps" is read from the top-level object, not from "data";
		                        	// without it the notification body stays empty.
		                        	JSONObject aps_jObject = jObject.optJSONObject("aps");
		                        	String aps_alert = "";
		                        	if(CommonUtils.isNullJson(aps_jObject)==false){
		                        		aps_alert = aps_jObject.optString("alert");
		                        	}
		                        	String alert = aps_alert;
		                        	//解析data
		                        	String action = data_jObject.optString("action");
		                        	String pushType = data_jObject.optString("pushType");
		                        	// The notification title comes from the "title" query
		                        	// parameter of the action string; for example,
		                        	// "detail?title=Notice&id=3" gives "Notice". A missing
		                        	// parameter yields null. A non-hierarchical URI makes
		                        	// getQueryParameter throw, which the catch below logs, and no
		                        	// notification is shown.
		                        	Uri uri = Uri.parse(action);
		                        	String type = uri.getQueryParameter("title");
		           	                // Random value in 0..999, used as both the notification id and
		           	                // the request code.
		           	                int msgId = new Random().nextInt(1000);
		           	                
		           	                //消息数量
		           	                UserConfig config = UserConfig.getInstance(context);
		           	                // Unread counters: "mail" increments the rank field and
		           	                // "boardcast" increments the score field. Other types change
		           	                // neither, but the config is saved anyway. PullingReceiver
		           	                // resets these same fields.
		           	                if("mail".equals(pushType)){
		           	                	config.setUserRank(config.getUserRank()+1);
		           	                }else if("boardcast".equals(pushType)){
		           	                	config.setUserScore(config.getUserScore()+1);
		           	                }
		           	                config.save(context);
		           	                
		           	                showNotification(msgId,type, alert,pushType,action, context);
	                        	}
                        	}
	                    }catch(Exception e){
	                    	LogUtil.error("GetuiSdkDemo, payload not shown: " + e);
	                    	
	                    }
	                }
	            } else if (constants == 10002) {
	                // 获取ClientID(CID)
	                String cid = bundle.getString("clientid");
	                LogUtil.error("clientid = " + cid);
	                
	                // The client id is not used here; whichever subscriber on the default bus
	                // handles PushClientRegistrar receives it.
	                PushClientRegistrar event = new PushClientRegistrar(context);
	                event.setClientId(cid);
	                EventBus.getDefault().post(event);
	            }
	        }
        }
    }
}
