package com.cydatra.android.community;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a fresh application, preferences and database, but keeps static
 * fields: the app's singletons are cleared so that each test starts like a fresh install.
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
	}
}
