/*
 * Shows one activity or preview item, either as a web page or as a native image-and-text layout.
 * On create, the views are bound, a loading dialog is shown and an ActiveProphetLoader starts with
 * the user's token, id and fixed paging values. ProphetHandler, holding the activity weakly, maps
 * message codes to error toasts or to showNews for the first news item. initViews must run before
 * loadData or any message, because the handler and showNews use the fields it binds.
 */
package com.evtatix.wta;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.entity.NewsTest;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.login.LoginDataUtils;
import com.evtatix.wta.login.UserCache;
import com.evtatix.wta.view.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动、预告
 * 
 */
public class ActiveProphetActivity extends Activity implements OnClickListener {

	private LoadingDialog loadingDialog;
	/**
	 * Package-visible, so code holding this activity can reach it. It is null until initViews
	 * runs.
	 */
	ProphetHandler handler = null;

	/**
	 * showNews fills them; initViews binds all of them on create.
	 */
	private WebView webView = null;
	private TextView titleText = null;

	private View imageTextLayout = null;
	private TextView titleView = null;
	private TextView timeText = null;
	private TextView detailText = null;
	private ImageView picView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_active_prophet);
		initViews();
	}

	protected void initViews() {
		titleText = (TextView) findViewById(R.id.title_txt);
		findViewById(R.id.back_btn).setOnClickListener(this);

		loadingDialog = new LoadingDialog();

		// Created before loadData, so the handler exists when the loader starts.
		handler = new ProphetHandler(ActiveProphetActivity.this);

		webView = (WebView) findViewById(R.id.active_prophet_wv);

		imageTextLayout = findViewById(R.id.active_prophet_imgetext);
		titleView = (TextView) findViewById(R.id.tv_prophet_title);
		timeText = (TextView) findViewById(R.id.tv_prophet_time);
		picView = (ImageView) findViewById(R.id.iv_prophet_pic);
		detailText = (TextView) findViewById(R.id.tv_prophet_detail);

		AppUtils.configureWebView(webView);
		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_btn:
			finish();
			break;
		}
	}

	/**
	 * Same request as the about page except type 6. Page 1 and page size 10 are fixed, and userId
	 * is sent as a decimal string.
	 */
	public void loadData() {
		loadingDialog.showLoading(this, getString(R.string.info_loading));
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", UserCache.getInstance().getToken(this));
		paramsMap.put("userId", String.valueOf(UserCache.getInstance().getUserId(this)));
		paramsMap.put("page", String.valueOf(1));
		paramsMap.put("pageSize", String.valueOf(10));
		paramsMap.put("type", String.valueOf(6));

		ActiveProphetLoader loader = new ActiveProphetLoader(this, paramsMap);
		loader.start();
	}

	/**
	 * Static with a WeakReference, so queued messages cannot keep a destroyed activity alive.
	 * Messages arriving after collection are ignored.
	 */
	static class ProphetHandler extends Handler {

		WeakReference<ActiveProphetActivity> activityRef;

		public ProphetHandler(ActiveProphetActivity activity) {
			activityRef = new WeakReference<ActiveProphetActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ActiveProphetActivity activity = activityRef.get();
			if (activity != null) {
				// Runs before the switch, so the dialog closes for every code, even unmatched
				// ones.
				activity.loadingDialog.dismissLoading();
				switch (msg.what) {
				case -1:
					Toast.makeText(activity, "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01",
							Toast.LENGTH_SHORT).show();
					break;
				case 0:
					Toast.makeText(activity, "\u8bbf\u95ee\u5931\u8d25", Toast.LENGTH_SHORT).show();
					break;
				// Null data or null fields end quietly. Otherwise only the first item reaches
				// showNews, and any other items are ignored.
				case 1:
					ServiceData data = (ServiceData) msg.obj;
					if (data == null || data.getFields() == null)
						break;
					List<NewsTest> newsList = data.getFields().getNews();
					if (newsList.size() > 0) {
						NewsTest news = newsList.get(0);
						activity.showNews(news);
					}
					break;
				case -5:
					Toast.makeText(activity, "\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55\uff0c\u8bf7\u5728\u672c\u673a\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801\u767b\u5f55",
							Toast.LENGTH_SHORT).show();
					break;
				// Shows the IO error text and then starts the recommend service through
				// LoginDataUtils.
				case -8:
					LoginDataUtils.showToast(activity,
							activity.getString(R.string.ioerror));
					LoginDataUtils.startRecommendService(activity);
					break;
				}
			}
		}
	}

	/**
	 * Chooses the display by descUrl. Null or "" hides the WebView and fills the image-text layout
	 * with title, time, description and the text image. Any other value hides that layout and
	 * loads the URL. Example: descUrl "" goes to the first branch, while a non-empty URL goes to
	 * the second. Both branches set the screen title, and each toggles both views so a previous
	 * result never stays visible.
	 */
	public void showNews(NewsTest news) {
		if (news.getDescUrl() == null || "".equals(news.getDescUrl())) {
			titleText.setText(news.getTitle());

			webView.setVisibility(View.GONE);
			imageTextLayout.setVisibility(View.VISIBLE);

			titleView.setText(news.getTitle());
			timeText.setText(news.getTime());
			detailText.setText(news.getDesc());
			// Loads the image into picView through the shared ImageLoader instance.
			ImageLoader.getInstance().displayImage(news.getTextImg(), picView);
		} else {
			titleText.setText(news.getTitle());

			webView.setVisibility(View.VISIBLE);
			imageTextLayout.setVisibility(View.GONE);

			// Set before loadUrl so the page and its links load inside this WebView.
			webView.setWebViewClient(new WebViewClient());
			webView.loadUrl(news.getDescUrl());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the MobclickAgent call in onPause to record visible periods.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
