/*
 * Shrinks an image file to a JPEG in two stages: a power-of-two sample size while decoding, then
 * an exact scale so that the longer side is no more than maxSide.
 */
package com.evtatix.wta.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageUtil {

	/**
	 * Writes src as a JPEG at dest, scaled so that its longer side is at most maxSide.
	 */
	public static void compressImage(Context context, String src, String dest, int maxSide, int quality)
			throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, options);
		int longer = Math.max(options.outWidth, options.outHeight);
		if (longer <= 0) {
			throw new IOException("not an image: " + src);
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// Doubles while half the next size still reaches maxSide. For example, with longer 3000
		// and maxSide 1000 it stops at 2 and decodes at 1500; the scale below then brings the
		// longer side to 1000.
		while (longer / (options.inSampleSize * 2) >= maxSide) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(src, options);
		if (bitmap == null) {
			throw new IOException("not an image: " + src);
		}
		float scale = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (scale < 1) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
		}
		FileOutputStream out = new FileOutputStream(dest);
		// The stream is closed in finally, even when compress throws.
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} finally {
			out.close();
		}
	}
}
