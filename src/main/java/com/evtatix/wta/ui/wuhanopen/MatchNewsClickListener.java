/*
 * Click handler bound to one row of the news adapter that opens the item's detail. On each click
 * it reads the item at its fixed position from the adapter's list and skips items that have
 * neither a description URL nor a description. An item with a URL opens NewsDetailActivity2 with
 * the URL and title; otherwise NewsDetailActivity1 opens with title, time, image URL and
 * description packed in a Bundle under the info extra.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evtatix.wta.entity.NewsTest;
import com.evtatix.wta.ui.NewsDetailActivity1;
import com.evtatix.wta.ui.NewsDetailActivity2;

class MatchNewsClickListener implements View.OnClickListener {

    MatchNewsClickListener(final MatchMainActivity.NewsAdapter newsAdapter,
                           final int position) {
        this.adapter = newsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // The position is fixed when the listener is made, so the list must still hold that index
        // at click time; only an empty list is guarded.
        if (adapter.items.size() > 0) {
            NewsTest item = adapter.items.get(position);
            //判断是走哪一个跳转，如果有DescUrl,则打开NewsDetailActivity2，否则打开NewsDetailActivity1
            if (TextUtils.isEmpty(item.getDescUrl())
                    && TextUtils.isEmpty(item.getDesc())) {
                return;
            }
            // An item with an empty URL but a description passes the check above and goes to the
            // Bundle branch.
            if ((item.getDescUrl() != null)
                &&! ("".equals(item.getDescUrl()))) {
                Intent intent = new Intent(adapter.activity, NewsDetailActivity2.class);
                intent.putExtra("descurl", item.getDescUrl());
                intent.putExtra("title", item.getTitle());
                adapter.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(adapter.activity,
                        NewsDetailActivity1.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getTitle());
                bundle.putString("time", item.getTime());
                bundle.putString("imageurl", item.getTextImg());
                bundle.putString("desc", item.getDesc());
                intent.putExtra("info", bundle);
                adapter.activity.startActivity(intent);
            }
        }
    }

    private final int position;
    final MatchMainActivity.NewsAdapter adapter;
}
