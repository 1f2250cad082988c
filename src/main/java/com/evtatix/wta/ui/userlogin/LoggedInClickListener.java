/*
 * Any button of the dialog it is set on opens the logged-in screen and finishes the SMS login
 * screen, so Back does not return there.
 */
package com.evtatix.wta.ui.userlogin;

import android.content.DialogInterface;
import android.content.Intent;

/***
 * 已登录 对话框
 *
 */
class LoggedInClickListener implements DialogInterface.OnClickListener {
    final SmsCodeLogINActivity activity;

    LoggedInClickListener(SmsCodeLogINActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity,UserLoggedINActivity.class));
        activity.finish();
    }
}
