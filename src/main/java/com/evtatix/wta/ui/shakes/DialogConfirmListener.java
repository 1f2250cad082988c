/*
 * Confirm-button listener for ShakesActivity's dialog: it closes activity.dialog and lowers
 * isDialogShowing, both fields of the activity it holds.
 */
package com.evtatix.wta.ui.shakes;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
        final ShakesActivity activity;

        DialogConfirmListener(ShakesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The flag is cleared so that ShakeHandler accepts shakes again once the dialog is
            // closed.
            activity.isDialogShowing = false;
            activity.dialog.dismiss();
        }
}
