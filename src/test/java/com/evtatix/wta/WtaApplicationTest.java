/*
 * Checks that the application Robolectric starts is a WtaApplication and that its start-up has
 * already initialised the shared ImageLoader and installed a CrashHandler as the default
 * uncaught-exception handler.
 */
package com.evtatix.wta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtatix.wta.constant.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WtaApplicationTest {

	@Test
	public void applicationStartsWithNativeLibraryImageLoaderAndCrashHandler() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof WtaApplication);
		// Pins the database path constant, because KeyValueStoreTest opens its store on this same
		// path.
		assertEquals("/data/data/com.evtatix.wta/databases/m.db", Constants.DB_PATH_FORMAT);
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
	}
}
