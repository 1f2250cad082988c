/*
 * Shows one news item whose title, time, description and image URL arrive in a Bundle extra named
 * "info". onCreate copies the texts into the layout and hands the URL to ImageLoader for the
 * picture, and the back button finishes the activity; onResume and onPause report to the analytics
 * agent.
 */
package com.evtatix.wta.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.R;

public class NewsDetailActivity1 extends Activity {

	private TextView titleView = null;
	private WebView webView = null;
	private Intent intent = null;
	private Bundle bundle = null;
	private ImageView imageView = null;
	private String title;
	private String time;
	private String desc;
	private String imageUrl;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_newsdetail1);

		titleView = (TextView) findViewById(R.id.title_txt);

		intent = this.getIntent();
		// The starter must supply the "info" bundle; each key missing from it reads as an empty
		// string, so that field shows blank.
		bundle = intent.getBundleExtra("info");
		title = bundle.getString("title", "");
		time = bundle.getString("time", "");
		imageUrl = bundle.getString("imageurl", "");
		desc = bundle.getString("desc", "");
		
		titleView.setText(title);
		((TextView) this.findViewById(R.id.tv_news_title)).setText(title);
		((TextView) this.findViewById(R.id.tv_news_time)).setText(time);

		imageView = (ImageView) this.findViewById(R.id.iv_news_pic);

		((TextView) this.findViewById(R.id.tv_news_detail)).setText(desc);

		// ImageLoader fetches and sets the image asynchronously, so the texts appear before the
		// picture.
		ImageLoader.getInstance().displayImage(imageUrl, imageView);

		findViewById(R.id.back_btn).setOnClickListener(
				new NewsDetail1BackListener(this));

	}

	public void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
