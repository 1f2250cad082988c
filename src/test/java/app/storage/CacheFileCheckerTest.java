/*
 * Tests DiskCache.clean on a temporary folder of hand-written files whose entries are Base64 of a
 * 12-byte record. The checks expect files that are too short or not Base64 to be deleted, valid
 * and expired ones to stay, and the return value to count the expired entries found in that walk.
 * With true as the second constructor argument, broken files are kept.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheFileCheckerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File entry(String name, long expiry) throws Exception {
		// ByteBuffer is big-endian: eight bytes of expiry millis, then four bytes of the int 7.
		byte[] data = ByteBuffer.allocate(12).putLong(expiry).putInt(7).array();
		return write(name, Base64.encode(data, Base64.DEFAULT));
	}

	private File write(String name, byte[] bytes) throws Exception {
		File file = new File(folder.getRoot(), name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
		return file;
	}

	@Test
	public void keepsValidAndExpiredEntriesAndDeletesBrokenOnes() throws Exception {
		// One minute after and one minute before now.
		File valid = entry("valid", System.currentTimeMillis() + 60000);
		File expired = entry("expired", System.currentTimeMillis() - 60000);
		// Two bytes decode, but fall short of the 12-byte record.
		File shortEntry = write("short", Base64.encode(new byte[] { 1, 2 }, Base64.DEFAULT));
		File notBase64 = write("broken", "%%%".getBytes());
		File plainText = write("plain", "this is plain text".getBytes());

		DiskCache cache = new DiskCache(folder.getRoot(), false);
		assertEquals(1, cache.clean());

		assertTrue(valid.exists());
		assertTrue(expired.exists());
		assertFalse(shortEntry.exists());
		assertFalse(notBase64.exists());
		assertFalse(plainText.exists());

		// A second clean counts its own walk.
		entry("expired2", System.currentTimeMillis() - 60000);
		assertEquals(2, cache.clean());
	}

	@Test
	public void keepInvalidKeepsBrokenEntries() throws Exception {
		File broken = write("broken", "%%%".getBytes());
		new DiskCache(folder.getRoot(), true).clean();
		assertTrue(broken.exists());
	}
}
