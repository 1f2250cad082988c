/*
 * Button action for the upload success dialog; it only dismisses the activity's info dialog.
 */
package com.evtatix.wta.ui.takephotos;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	 final TakePhotosActivity activity;

	RetryClickListener(TakePhotosActivity activity) {
	        this.activity = activity;
	    }

		@Override
		public void onClick(View v) {
			activity.infoDialog.dismissDialog();
		}

}
