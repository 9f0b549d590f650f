/*
 * Splash screen that shows a cached launcher image or a built-in fallback, records an activation,
 * and queues start-up background tasks on the event bus. It then opens the home screen with any
 * push extras. The push title, action and type are read from the launching intent and passed on by
 * startMain. Unless CommonUtils says to skip the splash, the home screen is reached through
 * delayedStart after 2 seconds. onDestroy removes that pending runnable so it cannot run after the
 * activity is gone.
 */
package com.cydatra.android.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.LogActivationDao;
import com.cydatra.android.community.http.AdTask;
import com.cydatra.android.community.http.CitySyncTask;
import com.cydatra.android.community.http.ConfigTask;
import com.cydatra.android.community.http.SplashImageTask;
import com.cydatra.android.community.http.UserInfoSyncTask;
import com.cydatra.android.community.http.VersionTask;
import com.cydatra.android.community.model.LogActivation;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.event.EventBus;

import java.io.File;

import vendor.sdk.core.SdkInitializer;

public class LauncherActivity extends BaseActivity {
    private Handler handler = new Handler();

    /**
     * Built with this activity. onCreate posts it with a 2-second delay, and onDestroy removes it.
     */
    private Runnable delayedStart = new LaunchRunnable(this);
    
	@DbField(sortIndex = R.id.finished_tips_tv)
	private ImageView splashImage;

    private String pushTitle;
	private String pushAction;
	private String pushType;

    /**
     * Forwards the push extras, which may be null. It then finishes, so going back does not return
     * to the splash.
     */
    final void startMain() {
		Intent intent = new Intent(this, HomeFragmentNewActivity.class);
		intent.putExtra("title", pushTitle);
		intent.putExtra("action", pushAction);
		intent.putExtra("pushType", pushType);
		startActivity(intent);
		finish();
    }

    // 激活记录
    private void logActivation() {
    	try{
	        LogActivation log = new LogActivation();
	        log.setType(1);
	        // The time is in whole seconds since the epoch. Any failure while recording is ignored
	        // so start-up continues.
	        log.setTime(System.currentTimeMillis() / 1000);
	        log.setUserCode(getUserState().getDefaultName());
	        ((LogActivationDao) DaoFactory.getInstance(this).getDao(8)).insert(log);
    	}catch(Exception ex){ }
    }
	
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(delayedStart);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        
        // Looked up directly by id, since this activity does not call injectViews.
        splashImage = (ImageView)findViewById(R.id.launcher_iv);
        try{
            // Loads the cached image from app storage. Any failure, such as the file not existing,
            // falls back to the bundled launcher drawable.
            File photoFile = new File(getFilesDir(), "launcher.png");
            if(photoFile == null)
            	throw new Exception("");
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext()
            		.getContentResolver(), Uri.fromFile(photoFile));
            splashImage.setImageBitmap(bitmap);
        }catch(Exception ex){        
        	splashImage.setImageDrawable(getResources().getDrawable(R.drawable.launcher));
        } 
        // Launch-time initialisation is skipped for VIP users.
        if (!getUserState().isVip()) 
        	CommonUtils.initOnLaunch((Context) this);	

		// 获取push
		Intent intent = getIntent();
        pushTitle = intent.getStringExtra("title");
		pushAction = intent.getStringExtra("action");
		pushType = intent.getStringExtra("pushType");

        // 启动后台操作
        try {
        		// 激活记录
            logActivation();

            // 读取配置
            ConfigTask config = new ConfigTask(this);
            // Each task is posted to the event bus. The whole block shares one catch, so an
            // exception stops the tasks after it from being posted, while the splash still goes
            // on.
            EventBus.getInstance().post(config);

            // 获取版本号
            VersionTask version = new VersionTask(this);
            EventBus.getInstance().post(version);

            // 获取启屏
            AdTask ad = new AdTask(this);
            EventBus.getInstance().post(ad);

            // 同步用户信息
            UserInfoSyncTask userInfoSync = new UserInfoSyncTask(this);
            EventBus.getInstance().post(userInfoSync);

            // 同步城市列表
            CitySyncTask citySync = new CitySyncTask(this);
            EventBus.getInstance().post(citySync);

            // 下载启动封面图片
            SplashImageTask splashImage = new SplashImageTask();
            EventBus.getInstance().post(splashImage);
            
            // 注册微信
            com.tencent.mm.sdk.f.c.a(this, "YOUR_WECHAT_APP_ID", false).a("YOUR_WECHAT_APP_ID");
            
        } catch (Exception e) {
        }

        // When skipping, the home screen opens at once; otherwise delayedStart runs after 2000 ms.
        if (CommonUtils.shouldSkipSplash(this))
            startMain();
        else // 等待2s
        	handler.postDelayed(delayedStart, 2000);
        	
        // 初始化SDK
        SdkInitializer.init(this);
		
    }
}
