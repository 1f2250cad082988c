/*
 * A dialog click listener for the logged-in screen that does nothing for any button, since its
 * switch has only a default case.
 */
package com.evtatix.wta.ui.userlogin;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final UserLoggedINActivity activity;

	EmptyDialogClickListener(UserLoggedINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		switch (whichButton) {
		default:
			break;
		}
	}
}
