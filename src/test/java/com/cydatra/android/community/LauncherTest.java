package com.cydatra.android.community;

import android.content.Intent;

import com.cydatra.android.community.activity.HelpNewActivity;
import com.cydatra.android.community.dao.CityDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.activity.HomeFragmentNewActivity;
import com.cydatra.android.community.activity.LauncherActivity;
import com.cydatra.android.community.manager.UserConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Before
	public void freshInstall() throws Exception {
		AppState.reset();
		StubServer.startOnce();
		StubServer.reset();
	}

	private static Intent splashThenNext() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
		assertNull("the splash stays for its delay", shadowOf(launcher).peekNextStartedActivity());
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsTheGuide() {
		assertEquals(HelpNewActivity.class.getName(), splashThenNext().getComponent().getClassName());
	}

	@Test
	public void laterRunGoesHome() {
		UserConfig config = UserConfig.getInstance(RuntimeEnvironment.getApplication());
		config.setState(1);
		config.save(RuntimeEnvironment.getApplication());
		assertEquals(HomeFragmentNewActivity.class.getName(), splashThenNext().getComponent().getClassName());
	}

	@Test
	public void leavingDuringTheSplashOpensNothing() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().pause().stop().destroy().get();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(launcher).peekNextStartedActivity());
	}

	@Test
	public void startUpWorkReachesTheServer() throws Exception {
		final File splash = new File(RuntimeEnvironment.getApplication().getFilesDir(), "launcher.png");
		final CityDao cities = (CityDao) DaoFactory.getInstance(RuntimeEnvironment.getApplication()).getDao(1);
		splashThenNext();
		// SplashImageTask keeps the next splash image, CitySyncTask the server's city list
		AppState.waitFor(() -> splash.length() > 0 && cities.countCities() > 0);
		assertTrue(android.graphics.BitmapFactory.decodeFile(splash.getPath()) != null);
	}
}
