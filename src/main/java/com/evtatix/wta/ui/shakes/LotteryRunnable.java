/*
 * Waits on a background thread for activity.prizeStatus to be set elsewhere, then reports it to
 * drawHandler as what 1 or 2, or 0 if it never arrives. The sleeps block the calling thread, so
 * this must run off the UI thread.
 */
package com.evtatix.wta.ui.shakes;

import android.os.Message;

class LotteryRunnable implements Runnable {
        final ShakesActivity activity;

        LotteryRunnable(ShakesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            Message message = activity.drawHandler
                    .obtainMessage();
            try {
                // Raised before the wait and never cleared here.
                activity.isLotteryRunning = true;
                // Allows up to 6 s, in two checks 3 s apart, for prizeStatus to become 1 or 2. If
                // it is still neither, what keeps the default 0.
                Thread.sleep(3000);
                // Example: status 2 set 4 s in misses this first check and is seen at 6 s, so the
                // message goes out 6 s after start.
                if (activity.prizeStatus == 1) {
                    message.what = 1;
                } else if (activity.prizeStatus == 2) {
                    message.what = 2;
                } else {
                    Thread.sleep(3000);
                    if (activity.prizeStatus == 1) {
                        message.what = 1;
                    } else if (activity.prizeStatus == 2) {
                        message.what = 2;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupted wait is reported the same way as status 2.
                message.what = 2;
            }
            activity.drawHandler.sendMessage(message);
        }
}
