/*
 * Closes the SMS login screen whenever a dialog it is attached to is dismissed, however that
 * happens.
 */
package com.evtatix.wta.ui.userlogin;

import android.content.DialogInterface;

//对话框
class DismissFinishListener implements DialogInterface.OnDismissListener {
    final SmsCodeLogINActivity activity;

    DismissFinishListener(SmsCodeLogINActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
