/*
 * Shows an about page in a WebView. On create, the activity binds its views, shows a loading
 * dialog and starts an AboutUsLoader with the user's token and id and fixed paging values.
 * AboutUsHandler turns message codes into an error toast or into loading the first news item's
 * description URL. It holds the activity only weakly. initViews must run first, because loadData
 * and the handler use loadingDialog and webView.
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
import android.widget.TextView;
import android.widget.Toast;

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
 * 关于我们
 *
 */
public class AboutUsActivity extends Activity implements OnClickListener {

	private LoadingDialog loadingDialog;
	/**
	 * Package-visible, so code holding this activity can reach it. It is null until initViews
	 * runs.
	 */
	AboutUsHandler handler = null;
	/**
	 * The static AboutUsHandler loads into it through its activity reference.
	 */
	private WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about_us);
		initViews();
	}

	protected void initViews() {
		TextView titleText = (TextView) findViewById(R.id.title_txt);
		titleText.setText(R.string.str_aboutus);

		findViewById(R.id.back_btn).setOnClickListener(this);

		loadingDialog = new LoadingDialog();

		// Created before loadData, so the handler already exists when the loader starts.
		handler = new AboutUsHandler(AboutUsActivity.this);

		webView = (WebView) findViewById(R.id.aboutus_wv);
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
	 * Shows the dialog before starting the loader, and the handler dismisses it again. The request
	 * always asks for page 1 with 10 items and type 5.
	 */
	public void loadData() {
		loadingDialog.showLoading(this, getString(R.string.info_loading));
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", UserCache.getInstance().getToken(this));
		paramsMap.put("userId", String.valueOf(UserCache.getInstance()
				.getUserId(this)));
		paramsMap.put("page", String.valueOf(1));
		paramsMap.put("pageSize", String.valueOf(10));
		paramsMap.put("type", String.valueOf(5));

		AboutUsLoader loader = new AboutUsLoader(this, paramsMap);
		loader.start();
	}

	/**
	 * Static with a WeakReference, so a queued message does not keep a finished activity alive. If
	 * the activity is gone, the message is dropped without touching the dialog.
	 */
	static class AboutUsHandler extends Handler {

		WeakReference<AboutUsActivity> activityRef;

		public AboutUsHandler(AboutUsActivity activity) {
			activityRef = new WeakReference<AboutUsActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AboutUsActivity activity = activityRef.get();
			if (activity != null) {
				// Dismissed before the switch, so the dialog closes for every code, including
				// codes no case matches.
				activity.loadingDialog.dismissLoading();
				switch (msg.what) {
				case -1:
					Toast.makeText(activity, "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01",
							Toast.LENGTH_SHORT).show();
					break;
				case 0:
					Toast.makeText(activity, "\u8bbf\u95ee\u5931\u8d25",
							Toast.LENGTH_SHORT).show();
					break;
				// A null payload or null fields ends quietly. Otherwise only the first news item
				// is used. A plain WebViewClient makes the page and its links load inside this
				// WebView rather than in an external app.
				case 1:
					ServiceData data = (ServiceData) msg.obj;
					if (data == null || data.getFields() == null)
						break;
					List<NewsTest> newsList = data.getFields().getNews();
					if (newsList.size() > 0) {
						NewsTest news = newsList.get(0);
						activity.webView.setWebViewClient(new WebViewClient());
						activity.webView.loadUrl(news.getDescUrl());
					}
					break;
				case -5:
					Toast.makeText(activity, "\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55\uff0c\u8bf7\u5728\u672c\u673a\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801\u767b\u5f55",
							Toast.LENGTH_SHORT).show();
					break;
				// Shows the IO error text, then starts the recommend service through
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

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the MobclickAgent call in onPause so each visible period is recorded.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
