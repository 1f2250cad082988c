/*
 * Dialog button handler for the schedule screen that only cancels the dialog it was pressed in.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.content.DialogInterface;

class ScheduleCancelListener implements
        DialogInterface.OnClickListener {
    final MatchScheduleActivity activity;

    ScheduleCancelListener(final MatchScheduleActivity matchScheduleActivity) {
        this.activity = matchScheduleActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
