/*
 * Binds main menu items with SimpleAdapter, mapping each map's keys in from to the view IDs in to;
 * it only adds a stored reference to the main activity.
 */
package com.evtatix.wta;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class MainMenuAdapter extends SimpleAdapter {
    final WtaMainActivity activity;

    MainMenuAdapter(WtaMainActivity activity, Context context, List<? extends Map<String, ?>> data,
                    int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.activity = activity;
    }
}
