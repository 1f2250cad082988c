/*
 * Records the site picked in the site list dialog and then refreshes the label. List positions 0,
 * 1 and 2 set venueId to 3, 1 and 2, along with the matching site name. Any other position keeps
 * the previous choice.
 */
package com.evtatix.wta.ui.takephotos;

import android.content.DialogInterface;

import com.evtatix.wta.R;

class SiteSelectListener implements DialogInterface.OnClickListener {

	final TakePhotosActivity activity;

	SiteSelectListener(TakePhotosActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.selectedSite = activity.getString(R.string.match_site1);
			activity.venueId = "3";
			break;
			
		case 1:
			activity.selectedSite = activity.getString(R.string.match_site2);
			activity.venueId = "1";
			break;

		case 2:
			activity.selectedSite = activity.getString(R.string.match_site3);
			activity.venueId = "2";
			break;

		default:
			break;
		}
		// Keeps the word null out of the label when nothing has been picked yet.
		if (activity.selectedSite==null) {
			activity.selectedSite = "";
		}
		activity.selectedSiteView.setText(activity.getString(R.string.str_takephotos_toselect) +"   ("+ activity.selectedSite+")");
		
	}
		
}
