/*
 * Date dialog confirm handler for the schedule screen: it formats the picked date, stores year,
 * month and day in the activity's static fields, closes the dialog and loads the schedule for that
 * date.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.DatePicker;

class ScheduleDatePickerListener implements
        DialogInterface.OnClickListener {
    final MatchScheduleActivity activity;

    ScheduleDatePickerListener(final MatchScheduleActivity matchScheduleActivity,
                               final DatePicker datePicker) {
        this.activity = matchScheduleActivity;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        StringBuffer sb = new StringBuffer();
        // DatePicker months start at 0, so month index 8 becomes 09, and %02d pads day 7 to 07.
        sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
        Log.e(MatchScheduleActivity.logTag, "选择的日期是：" + sb);
        MatchScheduleActivity.year = datePicker.getYear();
        MatchScheduleActivity.month = datePicker.getMonth() + 1;
        MatchScheduleActivity.day = datePicker.getDayOfMonth();
        dialog.cancel();

        activity.loadScheduleByDate(sb.toString());
    }

    private final DatePicker datePicker;
}
