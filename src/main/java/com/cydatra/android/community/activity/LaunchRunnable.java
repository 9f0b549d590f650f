/*
 * Chooses LauncherActivity's next screen: startMain() when getPostCount() returns 1, otherwise the
 * help screen.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;

import com.cydatra.android.community.manager.UserConfig;

class LaunchRunnable implements Runnable {

    final LauncherActivity activity;

    LaunchRunnable(LauncherActivity activity){
        this.activity= activity;
    }

    public void run() {
		
    	UserConfig userConfig= activity.getUserConfig();
    	
    	if(userConfig.getPostCount()==1){//直接进入主界面
    		activity.startMain();
		}else{
			Intent intent= new Intent(activity,HelpNewActivity.class);
			activity.startActivity(intent);
			// Finishing the launcher keeps it out of the back stack behind the help screen.
			activity.finish();
		}
		
	}
    
}
