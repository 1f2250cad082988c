/*
 * Stream helpers: readBytes drains a stream into memory, and close shuts one down quietly.
 */
package app.storage;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流的读取与关闭
 */
class IoUtils {

	/**
	 * Reads in 4096-byte chunks until read returns -1; the stream is left open, so the caller
	 * still has to close it.
	 */
	static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/**
	 * Null-safe; a failure to close is ignored.
	 */
	static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing left to do with a stream that will not close
			}
		}
	}
}
