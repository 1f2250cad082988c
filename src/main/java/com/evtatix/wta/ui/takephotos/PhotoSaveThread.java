/*
 * Builds a compressed thumbnail of the camera photo off the main thread, then tells
 * ImageEncodeHandler to encode and upload it. The thread writes thumbPath and thumbFile on the
 * activity, and the handler reads them after the message arrives. Any other request code does
 * nothing and sends no message.
 */
package com.evtatix.wta.ui.takephotos;

import android.os.Handler;
import android.os.Message;

import com.evtatix.wta.common.util.ImageUtil;

import java.io.File;
import java.io.IOException;

class PhotoSaveThread extends Thread{
    private final int requestCode;
    private final Handler handler;
    final TakePhotosActivity activity;

    PhotoSaveThread(TakePhotosActivity activity, int requestCode, Handler imageEncodeHandler) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.handler = imageEncodeHandler;
    }

    @Override
    public void run() {
        // 4662 is the request code used when starting the camera
        if (requestCode == 4662) {
            String photoDir = activity.tempDir;
            File dirFile = new File(photoDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // Example: a photoPath ending in wta_X.jpg gives a thumbPath of tempDir +
            // thumb_wta_X.jpg, in the same temp directory as the photo.
            String thumbName = "thumb_" + TakePhotosActivity.getFileName(activity.photoPath);

            activity.thumbPath = photoDir + thumbName;
            if (new File(activity.photoPath).exists()) {
                try {
                    ImageUtil.compressImage(activity, activity.photoPath, activity.thumbPath, 1080, 80);
                    activity.thumbFile = new File(activity.thumbPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The message is sent even when the photo file is missing or compression throws. The
            // handler then checks thumbFile itself.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = null;
            handler.sendMessage(msg);
        }
    }
}
