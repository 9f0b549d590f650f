package com.cydatra.android.community;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.cydatra.android.community.activity.HomeFragmentNewActivity;
import com.cydatra.android.community.activity.LauncherActivity;
import com.cydatra.android.community.activity.MessageDetailActivity;
import com.cydatra.android.community.activity.MessageListNewActivity;
import com.cydatra.android.community.activity.StoreListNewActivity;
import com.cydatra.android.community.activity.UserMessageListActivity;
import com.cydatra.android.community.manager.UserConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 35 and 129 and the push receivers: a push as the Getui SDK delivers it, through to the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	@Before
	public void setUp() throws Exception {
		AppState.reset();
		StubServer.startOnce();
		StubServer.reset();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The Getui SDK handing a pass-through message to the app's receiver. */
	static void push(String alert, String action, String pushType) {
		Intent intent = new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID").setPackage(app().getPackageName());
		intent.putExtra("action", 10001);
		intent.putExtra("taskid", "T1");
		intent.putExtra("messageid", "M1");
		String payload = "{\"aps\":{\"alert\":\"" + alert + "\"},\"data\":{\"action\":\"" + action + "\",\"pushType\":\"" + pushType + "\"}}";
		intent.putExtra("payload", payload.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		app().sendBroadcast(intent);
		ShadowLooper.idleMainLooper();
	}

	/** The screen started last (Robolectric hands them out newest first). */
	static Intent nextStarted() {
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertNotNull("no screen started", next);
		return next;
	}

	// push receivers: a notice push is shown as a notification and counted; tapping it opens its screen
	@Test
	public void pushNotificationTapped() throws Exception {
		push("停水通知", "app://notices?title=公告", "boardcast");
		assertEquals(1, UserConfig.getInstance(app()).getUserScore());
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("公告", shadowOf(n).getContentTitle().toString());
		assertEquals("停水通知", shadowOf(n).getContentText().toString());

		// the app in the background: the tap starts the app with the push
		n.contentIntent.send();
		ShadowLooper.idleMainLooper();
		Intent launch = nextStarted();
		assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals("app://notices?title=公告", launch.getStringExtra("action"));
		// the app in the foreground: the tap goes to the trampoline screen
		android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
				app().getPackageName(), android.os.Process.myPid(), null);
		process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf((android.app.ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(process));
		n.contentIntent.send();
		ShadowLooper.idleMainLooper();
		assertEquals(LauncherActivity.class.getName(), nextStarted().getComponent().getClassName());
		Intent detail = nextStarted();
		assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
		// 129: the trampoline opens the notices and clears the notice counter
		MessageDetailActivity trampoline = AppState.start(MessageDetailActivity.class, detail);
		assertEquals(MessageListNewActivity.class.getName(), shadowOf(trampoline).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, UserConfig.getInstance(app()).getUserScore());
		assertTrue("the trampoline closes", trampoline.isFinishing());
	}

	// 35: a push tapped while the home screen runs in the background, and a launch from a push
	@Test
	public void pushReachesHome() throws Exception {
		UserConfig config = UserConfig.getInstance(app());
		config.setState(1);
		config.setUserRank(3);
		config.save(app());
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.putExtra("title", "水果").putExtra("action", "app://stores?typeId=5&title=水果").putExtra("pushType", "boardcast");
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
		HomeFragmentNewActivity home = AppState.next(launcher, HomeFragmentNewActivity.class);
		Intent stores = shadowOf(home).getNextStartedActivity();
		assertEquals(StoreListNewActivity.class.getName(), stores.getComponent().getClassName());
		assertEquals(5, stores.getIntExtra("typeId", 0));

		Intent tapped = new Intent(HomeFragmentNewActivity.pushAction).putExtra("title", "新消息").putExtra("action", "app://messages?title=我的消息");
		home.sendBroadcast(tapped);
		ShadowLooper.idleMainLooper();
		assertEquals(UserMessageListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, UserConfig.getInstance(app()).getUserRank());

		// back leaves the app running in the background
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertFalse(home.isFinishing());
	}
}
