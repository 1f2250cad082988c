/*
 * Forwards a click on a carousel page to the adapter's listener, passing the image's index in the
 * URL list (the position modulo the list size) rather than the pager index.
 */
package com.evtatix.wta.customview;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final ImageCycleView.ImagePagerAdapter adapter;
	private final int  position;

	ItemClickListener(ImageCycleView.ImagePagerAdapter imageCycleAdapter, int position) {
		this.adapter = imageCycleAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(position, v);
	}

}
