/*
 * Copies the bundled asset "w.db" byte for byte into the given file, creating its parent
 * directories first. AppUtils.copyDatabaseIfMissing runs it on its own thread only when the file
 * is missing.
 */
package com.evtatix.wta.login;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class DbCopyTask implements Runnable {
	private final File file;
	private final Context context;

	DbCopyTask(File file, Context context) {
		this.file = file;
		this.context = context;
	}

	public void run() {
		this.file.getParentFile().mkdirs();
		try {
			InputStream inputStream = this.context.getAssets().open("w.db");
			OutputStream outputStream = new FileOutputStream(this.file);
			byte[] buffer = new byte[8192];
			int length;
			// Copies in 8 KB chunks until read returns -1; an IOException is printed and the copy
			// stops.
			while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
				outputStream.write(buffer, 0, length);
			}
			outputStream.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
