/*
 * Banner callback for the main match screen: image loading is handed to the Universal Image Loader
 * singleton, and taps on a banner item are ignored.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evtatix.wta.customview.ImageCycleView;

class MatchMainBannerListener implements ImageCycleView.OnImageClickListener {
    final MatchMainActivity activity;

    MatchMainBannerListener(final MatchMainActivity matchMainActivity) {
        this.activity = matchMainActivity;
    }

    @Override
    public void onItemClick(final int position, final View imageView) {
    }

    @Override
    public void loadImage(final String imageUrl, final ImageView imageView) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }
}
