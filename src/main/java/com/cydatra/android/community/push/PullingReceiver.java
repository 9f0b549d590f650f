/*
 * Handles taps on the push notifications built by GetuiPushReceiver, in three independent steps.
 * Each step swallows its own exceptions, so one failure does not skip the next. First, when the
 * user is not logged in, it resets the unread counter for the push type. Second, it shows the
 * message either in MessageDetailActivity or by broadcast. Third, it relaunches the embedded
 * launcher intent.
 */
package com.cydatra.android.community.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.cydatra.android.community.activity.HomeFragmentNewActivity;
import com.cydatra.android.community.activity.MessageDetailActivity;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.badge.HomeBadgeHelper;
import com.mirevik.android.util.LogUtil;

public class PullingReceiver extends BroadcastReceiver{
	private static final String LAUNCHER_ACTIVITY = "com.cydatra.android.community.activity.LauncherActivity";

	/**
	 * Accepts realIntent only when it resolves to LauncherActivity inside this app's own package;
	 * null intents and unresolvable ones return false.
	 */
	private static boolean isLauncherIntent(Context context, Intent realIntent){
		if(realIntent == null){
			return false;
		}
		ComponentName target = realIntent.resolveActivity(context.getPackageManager());
		return target != null
				&& context.getPackageName().equals(target.getPackageName())
				&& LAUNCHER_ACTIVITY.equals(target.getClassName());
	}

	@Override
    public void onReceive(Context context, Intent intent) {
    	LogUtil.error("通知被点击：");
    	
    	try{
	    	if(CommonUtils.isLoggedIn(context) == false){
				String pushType = intent.getStringExtra("pushType");
				UserConfig config = UserConfig.getInstance(context);
				// Mirrors the counters GetuiPushReceiver increments: "boardcast" clears the score
				// field and "mail" clears the rank field.
				if("boardcast".equals(pushType)){
					config.setUserScore(0);
				}else if("mail".equals(pushType)){
					config.setUserRank(0);
				}
				config.save(context);
				//设置badge
				HomeBadgeHelper.updateTotalBadge(config);
			}
    	}catch(Exception e){
    		
    	}
    	try{
	    	String message = intent.getStringExtra("title");
	    	String action = intent.getStringExtra("action");
	    	String pushType = intent.getStringExtra("pushType");
	    	LogUtil.error("通知被点击：message = "+message+",action=" + action);
	    	// When the app is in the foreground, the detail screen opens directly; otherwise the
	    	// home screen's receiver gets the title and action, without pushType.
	    	if(CommonUtils.isAppForeground(context)){
	    		Intent mIntent = new Intent(context,MessageDetailActivity.class);
		    	mIntent.putExtra("title", message);
		    	mIntent.putExtra("action", action);
		    	mIntent.putExtra("pushType", pushType);
		    	mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	context.startActivity(mIntent);
	    	}else{
	    		//发送广播
				Intent sIntent = new Intent(HomeFragmentNewActivity.pushAction);
				sIntent.putExtra("title", message);
				sIntent.putExtra("action", action);
				context.sendBroadcast(sIntent);
	    	}
	    	
    	}catch(Exception e){
    		
    	}
    	// Runs after the branch above, so in the foreground case the launcher activity is started
    	// as well as the detail screen.
    	try{
    		Intent realIntent = intent.getParcelableExtra("realIntent");
    		if(isLauncherIntent(context, realIntent)){
    			// Clears the URI read and write grant flags, so the intent taken from the
    			// broadcast extras cannot hand URI permissions to the started activity.
    			realIntent.setFlags(realIntent.getFlags()
    					& ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    			context.startActivity(realIntent);
    		}
    	}catch(Exception e){
    		
    	}
	} 
}
