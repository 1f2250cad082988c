/*
 * Listens for the news-changed broadcast and makes the main activity reload its carousel news. The
 * action is checked again here, so other broadcasts that reach this receiver are ignored.
 */
package com.evtatix.wta;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtatix.wta.common.util.Logger;

class NewsChangedReceiver extends BroadcastReceiver {
    final WtaMainActivity activity;

    NewsChangedReceiver(WtaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on getAction() assumes every delivered intent has an action set.
        if (intent.getAction().equals("com.evtatix.wta.NEWS_CHANGED")) {
            Logger.debug(WtaMainActivity.TAG, "mReceiver-接收到广播，开始设置数据");
            activity.loadCarouselNews();
        }
    }
}
