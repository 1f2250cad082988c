/*
 * Banner callback for the player screen: each image URL is displayed through the Universal Image
 * Loader singleton, and banner taps do nothing.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evtatix.wta.customview.ImageCycleView;

class MatchPlayerBannerListener implements ImageCycleView.OnImageClickListener {

    MatchPlayerBannerListener(final MatchPlayerActivity matchPlayerActivity) {
        this.activity = matchPlayerActivity;
    }

    @Override
    public void onItemClick(final int position, final View imageView) {
    }

    @Override
    public void loadImage(final String imageURL, final ImageView imageView) {
        // displayImage loads in the background and sets the view when ready, so the image may
        // appear after this returns.
        ImageLoader.getInstance().displayImage(imageURL, imageView);
    }

    final MatchPlayerActivity activity;

}
