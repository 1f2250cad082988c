/*
 * Reacts to a shake only while ShakesActivity is resumed and no dialog is showing. It starts the
 * shake, unregisters the detector, and re-registers it 2000 ms later through ShakeRestartTask, so
 * shakes during that pause are ignored.
 */
package com.evtatix.wta.ui.shakes;

import android.os.Handler;


class ShakeHandler implements ShakeDetector.ShakeListener {
    final ShakesActivity activity;

    ShakeHandler(ShakesActivity shakesActivity) {
        this.activity = shakesActivity;
    }

    @Override
    public void onShake() {
        if (ShakesActivity.isResumed && !ShakesActivity.isDialogShowing) {
            activity.startShake();
            activity.shakeDetector.unregister();
            new Handler().postDelayed(new ShakeRestartTask(this),2000);
        }
    }
}
