/*
 * Encodes the saved thumbnail as Base64 and starts its upload when PhotoSaveThread sends what 1.
 * The handler is created in onActivityResult, so it handles messages on the main thread, where
 * uploadPhoto can show its loading dialog.
 */
package com.evtatix.wta.ui.takephotos;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.evtatix.wta.common.util.Logger;

class ImageEncodeHandler extends Handler {
	 final TakePhotosActivity activity;

    ImageEncodeHandler(TakePhotosActivity takePhotosActivity) {
		this.activity = takePhotosActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// If there is no file at thumbFile, or the file cannot be decoded, the message is
			// ignored and nothing is uploaded.
			if (activity.thumbFile != null && activity.thumbFile.exists()) {
				Bitmap thumbBitmap = BitmapFactory.decodeFile(activity.thumbPath);
				if (thumbBitmap != null) {
					String base64String = activity.encodeBitmap(thumbBitmap);
					Logger.info(activity.TAG,"图片转换后"+base64String.length());
			        if (base64String != null) {
			        	
			        	activity.uploadPhoto(base64String);
	              
			         }
				}
            }
		}

	    }
}
