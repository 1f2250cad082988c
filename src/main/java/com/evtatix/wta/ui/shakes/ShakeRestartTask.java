/*
 * Re-registers the activity's shake detector when run, which ends the pause that ShakeHandler
 * started after a shake.
 */
package com.evtatix.wta.ui.shakes;

class ShakeRestartTask implements Runnable {
        final ShakeHandler shakeHandler;

        ShakeRestartTask(ShakeHandler shakeHandler) {
            this.shakeHandler = shakeHandler;
        }

        @Override
        public void run() {
            shakeHandler.activity.shakeDetector.register();
        }
}
