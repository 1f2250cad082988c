/*
 * Opens a news detail screen when a carousel slide is tapped, and supplies slide images.
 * onItemClick looks up the entry at the tapped position in the host activity's newsList and
 * chooses one of two detail screens based on which fields that entry has. loadImage passes each
 * slide's URL to the shared ImageLoader singleton, which draws the image into the given ImageView.
 */
package com.evtatix.wta;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.customview.ImageCycleView;
import com.evtatix.wta.entity.NewsTest;
import com.evtatix.wta.ui.NewsDetailActivity1;
import com.evtatix.wta.ui.NewsDetailActivity2;

class CarouselClickListener implements ImageCycleView.OnImageClickListener {
    /**
     * Host activity: it supplies newsList and is also the Context used to start the detail
     * screens.
     */
    final WtaMainActivity activity;

    CarouselClickListener(WtaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View imageView) {
        // An empty list means no news has loaded yet, so taps are ignored rather than indexing
        // into an empty list.
        if (activity.newsList.size() > 0) {
            Logger.debug(WtaMainActivity.TAG, "轮播广告被点击");
            final Intent intent;
            // position is used directly as a list index, so the slides must stay in the same order
            // as newsList or the wrong entry opens.
            NewsTest newsForCarousel = activity.newsList.get(position);
            // An entry with neither a detail URL nor inline description text has nothing to show,
            // so tapping it does nothing.
            if (!TextUtils.isEmpty(newsForCarousel.getDescUrl())
                    || !TextUtils.isEmpty(newsForCarousel.getDesc())) {
                // A non-empty URL wins: an entry with both a URL and text opens the URL screen,
                // receiving only the URL and title as extras.
                if (newsForCarousel.getDescUrl() != null && !"".equals(newsForCarousel.getDescUrl())) {
                    intent = new Intent(activity, NewsDetailActivity2.class);
                    intent.putExtra("descurl", newsForCarousel.getDescUrl());
                    intent.putExtra("title", newsForCarousel.getTitle());
                    activity.startActivity(intent);
                } else {
                    // Without a URL, the inline fields are packed into a Bundle under the "info"
                    // extra, so the detail screen must read them from that Bundle rather than from
                    // top-level extras.
                    intent = new Intent(activity, NewsDetailActivity1.class);
                    String title = newsForCarousel.getTitle();
                    String date = newsForCarousel.getTime();
                    String imgurl = newsForCarousel.getTextImg();
                    String content = newsForCarousel.getDesc();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("time", date);
                    bundle.putString("imageurl", imgurl);
                    bundle.putString("desc", content);
                    intent.putExtra("info", bundle);
                    activity.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
