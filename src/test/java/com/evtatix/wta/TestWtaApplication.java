/*
 * Clears the app's stored state before each test's application start. It deletes the database file
 * first, then clears three singletons' static instance fields by reflection, and only then runs
 * WtaApplication's own startup.
 */
package com.evtatix.wta;

import com.evtatix.wta.countdown.CountdownManager;
import com.evtatix.wta.entity.StatusData;
import com.evtatix.wta.login.UserCache;

import java.io.File;

/**
 * Robolectric starts this in place of WtaApplication (its "Test" prefix): it plays the device's
 * part of giving the app its data folder, which the app's absolute database path needs, and gives
 * each test a fresh database and, as a new process would, fresh process-wide singletons. Then the
 * app's own onCreate runs.
 */
public class TestWtaApplication extends WtaApplication {

	@Override
	public void onCreate() {
		File databases = new File("/data/data/" + getPackageName() + "/databases");
		databases.mkdirs();
		// delete's result is ignored, so a first run with no database file also works.
		new File(databases, "m.db").delete();
		for (Class<?> singleton : new Class<?>[] { UserCache.class, StatusData.class, CountdownManager.class }) {
			try {
				// Each listed class must declare a static field named instance; otherwise startup
				// fails with IllegalStateException.
				java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		super.onCreate();
	}
}
