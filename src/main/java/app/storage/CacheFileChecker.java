package app.storage;

import java.io.File;
import java.io.FileInputStream;

/**
 * 检查缓存文件中存的数据是否有效
 *
 */
class CacheFileChecker implements com.umeng.analytics.h.b {

	final DiskCache cache;

	CacheFileChecker(DiskCache diskCache) {
		this.cache = diskCache;
	}

	@Override
	public boolean b(File file) {
		FileInputStream inputStream = null;
		try {
			byte[] bytes;
			try {
				inputStream = new FileInputStream(file);
				bytes = IoUtils.readBytes(inputStream);
			} finally {
				// The stream is closed before decoding, so a decode failure never leaves the file
				// open.
				IoUtils.close(inputStream);
			}

			byte[] originalData = cache.decoder.decode(bytes);

			int valid = originalData == null ? DiskCache.INVALID : cache.checkEntry(originalData);

			// An expired entry only triggers a refresh; the file is still kept, since only an invalid
			// one fails the check below.
			if (valid == DiskCache.EXPIRED && cache.evictor.shouldRefreshExpired()) {
				cache.evictor.refreshExpired();
			}

			return cache.keepInvalid || valid != DiskCache.INVALID;
		} catch(Exception e) {
			// 读取或解析失败时视为无效
		}
		return false;
	}

	@Override
	public void a(File file) {
	}

	@Override
	public void c(File file) {
		cache.evictor.finish();
	}
}
