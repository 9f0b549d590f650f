package com.cydatra.android.community;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share. Robolectric gives each test a fresh application, preferences and
 * database, but keeps static fields: the app's singletons are cleared so that each test starts like
 * a fresh install.
 */
final class AppState {

	private static final String[][] SINGLETONS = {
			{"com.cydatra.android.community.manager.UserConfig", "instance"},
			{"com.cydatra.android.community.manager.CommunityConfig", "instance"},
			{"com.cydatra.android.community.model.HomeFragmentConfig", "instance"},
			{"com.cydatra.android.community.model.Location", "instance"},
			{"com.cydatra.android.community.store.StoreDetailHolder", "instance"},
			{"com.cydatra.android.community.dao.DaoFactory", "instance"},
			{"com.mirevik.android.db.BaseDao", "database"},
	};

	private AppState() {
	}

	static void reset() throws Exception {
		for (String[] singleton : SINGLETONS) {
			Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
		// the fast-click guards start fresh too (a test's first tap is not "too soon" after the last test's)
		for (String clock : new String[] {"lastClickTime", "lastDoubleClickTime"}) {
			Field field = Class.forName("com.cydatra.android.community.store.CommonUtils").getDeclaredField(clock);
			field.setAccessible(true);
			field.setLong(null, 0L);
		}
		// the home screen's banner rotation runs on its own thread, and its SystemClock.sleep moves
		// Robolectric's clock on: stop the rotation of earlier tests' screens (kept, as a late
		// answer may still start one)
		for (Activity screen : screens) {
			try {
				java.lang.reflect.Method stop = screen.getClass().getDeclaredMethod("stopBannerScroll");
				stop.setAccessible(true);
				stop.invoke(screen);
			} catch (NoSuchMethodException e) {
				// not a home screen
			}
		}
	}

	/** The location stand-in puts the device in 阳光小区, 杭州. */
	static void locateInSunshineCommunity() {
		System.setProperty("baidu.location.lat", "30.2701");
		System.setProperty("baidu.location.lon", "120.1301");
		System.setProperty("baidu.location.city", "杭州市");
	}

	static void clearLocation() {
		System.clearProperty("baidu.location.lat");
		System.clearProperty("baidu.location.lon");
		System.clearProperty("baidu.location.city");
	}

	static final java.util.List<Activity> screens = new java.util.ArrayList<Activity>();

	/** Starts a screen with the intent given and keeps it for reset(). */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		screens.add(screen);
		return screen;
	}

	/** Starts the screen that {@code from} started last, the way Android would. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
		if (!expected.getName().equals(intent.getComponent().getClassName())) {
			fail("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " was started");
		}
		return start(expected, intent);
	}

	/** Runs the main looper until the condition holds (background work such as HTTP runs on real threads). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}
}
