/*
 * Dialog button handler for the live score screen that closes the dialog it was pressed in and
 * does nothing else.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.content.DialogInterface;

class LiveScoreCancelListener implements
        DialogInterface.OnClickListener {
    final MatchLiveScoreActivity activity;
    LiveScoreCancelListener(final MatchLiveScoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
