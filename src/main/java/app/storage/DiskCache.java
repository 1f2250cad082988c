/*
 * Keeps cache entries as files in one folder and prunes them. clean() passes each file to a
 * CacheFileChecker built on this cache and deletes every file it rejects, then returns the expired
 * count held in evictor. checkEntry judges a decoded entry by the expiry stamp in its first bytes.
 */
package app.storage;

import android.util.Base64;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * 磁盘缓存：目录下每个文件是一条缓存，内容为Base64编码的“8字节过期时间（毫秒）+数据”。
 * clean() 用CacheFileChecker逐个检查，删除无效的文件。
 */
public class DiskCache {

	/** checkEntry: the entry is valid. */
	static final int VALID = 0;
	/** checkEntry: the entry cannot be used. */
	static final int INVALID = 1;
	/** checkEntry: the entry is past its expiry time. */
	static final int EXPIRED = 2;

	final File dir;
	final Decoder decoder = new Decoder();
	Evictor evictor = new Evictor();
	/** When true, invalid entries are kept too. */
	final boolean keepInvalid;

	public DiskCache(File dir, boolean keepInvalid) {
		this.dir = dir;
		this.keepInvalid = keepInvalid;
	}

	/**
	 * Checks every file in the folder and deletes those the checker rejects; returns how many
	 * files were expired.
	 */
	public int clean() {
		// A fresh Evictor on each run, so the returned count starts at 0 and covers only this
		// pass.
		evictor = new Evictor();
		CacheFileChecker checker = new CacheFileChecker(this);
		checker.a(dir);
		File[] files = dir.listFiles();
		// listFiles gives null when dir is not a folder or cannot be read; then no file is checked
		// or deleted.
		if (files != null) {
			for (File file : files) {
				if (!checker.b(file)) {
					file.delete();
				}
			}
		}
		checker.c(dir);
		return evictor.expired;
	}

	int checkEntry(byte[] entry) {
		if (entry.length < 8) {
			return INVALID;
		}
		// ByteBuffer reads big-endian. For example, a 20-byte entry whose first 8 bytes hold a
		// time one hour ahead gives VALID, and a 5-byte entry gives INVALID.
		long expiry = ByteBuffer.wrap(entry, 0, 8).getLong();
		return expiry < System.currentTimeMillis() ? EXPIRED : VALID;
	}

	/** Turns a file's bytes into its entry; null when they are not Base64. */
	static class Decoder {
		/**
		 * Under US-ASCII, any byte outside ASCII becomes a replacement character and so fails the
		 * pattern; empty data passes it.
		 */
		byte[] decode(byte[] data) {
			// Base64.decode skips characters outside the alphabet, so only it and line breaks may stand.
			if (!new String(data, Charset.forName("US-ASCII")).matches("[A-Za-z0-9+/=\r\n]*")) {
				return null;
			}
			try {
				return Base64.decode(data, Base64.DEFAULT);
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
	}

	/** Counts the expired entries of one clean. */
	static class Evictor {
		int expired = 0;
		boolean walking = true;

		boolean shouldRefreshExpired() {
			return walking;
		}

		void refreshExpired() {
			expired++;
		}

		void finish() {
			walking = false;
		}
	}
}
