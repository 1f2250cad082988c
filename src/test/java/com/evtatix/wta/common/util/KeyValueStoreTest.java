/*
 * Runs KeyValueStore on the app's database path. Saving under an existing key overwrites its
 * value, ints and longs are read back from the same key space, and absent keys give null, false or
 * zero.
 */
package com.evtatix.wta.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evtatix.wta.constant.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {

	private KeyValueStore store;

	@Before
	public void setUp() {
		store = new KeyValueStore(RuntimeEnvironment.getApplication(), Constants.DB_PATH_FORMAT);
	}

	@Test
	public void intsAndLongsShareOneTable() {
		// 5000000000 is above Integer.MAX_VALUE (2147483647), so this value only survives if longs
		// are stored with all 64 bits.
		store.saveLong("shared", 5000000000L);
		assertEquals(5000000000L, store.queryLong("shared"));
		// Saving an int under the key that already holds the long replaces it, so queryLong now
		// reads 42 back as 42L.
		store.saveInt("shared", 42);
		assertEquals(42L, store.queryLong("shared"));
		assertEquals(42, store.queryInt("shared"));
	}

	@Test
	public void valuesAreTypedAndUpdatedInPlace() {
		store.saveString("name", "first");
		store.saveString("name", "second");
		assertEquals("second", store.queryString("name"));
		store.saveBoolean("flag", true);
		assertTrue(store.queryBoolean("flag"));
		store.saveBoolean("flag", false);
		assertFalse(store.queryBoolean("flag"));
		// Once the key is deleted, queryString falls back to its missing-key default of null.
		store.deleteString("name");
		assertNull(store.queryString("name"));
	}

	@Test
	public void missingKeysGiveDefaults() {
		assertNull(store.queryString("missing"));
		assertFalse(store.queryBoolean("missing"));
		assertEquals(0L, store.queryLong("missing"));
		assertEquals(0, store.queryInt("missing"));
	}
}
