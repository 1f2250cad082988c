/*
 * Stand-in for the analytics SDK's cache-file callback com.umeng.analytics.h.b (its shrunk name),
 * which app.storage.CacheFileChecker implements. Plain: only the three methods that it overrides.
 */
package com.umeng.analytics.h;

import java.io.File;

public interface b {

	/** Called before the cache files are walked. */
	void a(File file);

	/** Judges one cache file: true keeps it. */
	boolean b(File file);

	/** Called after the cache files are walked. */
	void c(File file);
}
