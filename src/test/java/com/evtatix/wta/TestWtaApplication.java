package com.evtatix.wta;

import java.io.File;

/**
 * Robolectric starts this in place of WtaApplication (its "Test" prefix): it plays the device's
 * part of giving the app its data folder, which the app's absolute database path needs, and gives
 * each test a fresh database. Then the app's own onCreate runs.
 */
public class TestWtaApplication extends WtaApplication {

	@Override
	public void onCreate() {
		File databases = new File("/data/data/" + getPackageName() + "/databases");
		databases.mkdirs();
		new File(databases, "m.db").delete();
		super.onCreate();
	}
}
