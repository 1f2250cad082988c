/*
 * Date dialog confirm handler for the live score screen: it reads the picked date, stores it in
 * the activity's static year, month and day, closes the dialog and reloads scores from page 1 for
 * that date.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.evtatix.wta.common.util.Logger;

class LiveScoreDatePickerListener implements
        DialogInterface.OnClickListener {
    final MatchLiveScoreActivity activity;
    LiveScoreDatePickerListener(final MatchLiveScoreActivity activity, final DatePicker datePicker) {
        this.activity = activity;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        StringBuffer sb = new StringBuffer();
        // DatePicker months start at 0, so month index 2 becomes 03, and %02d pads day 5 to 05.
        sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
        Logger.e(MatchLiveScoreActivity.TAG , "选择的日期是：" + sb);
        // These statics feed the refresh listener, which rebuilds the date string from them
        // without zero padding.
        MatchLiveScoreActivity.year = datePicker.getYear();
        MatchLiveScoreActivity.month = datePicker.getMonth() + 1;
        MatchLiveScoreActivity.day = datePicker.getDayOfMonth();
        dialog.cancel();
        activity.loadScores(1, sb.toString());
    }

    private final DatePicker datePicker;
}
