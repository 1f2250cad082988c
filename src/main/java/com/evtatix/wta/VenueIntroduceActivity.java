/*
 * Shows a venue introduction page inside a WebView. initViews sets up the title, back button,
 * loading dialog and handler, then asks a ServiceDataThread for the first page of type 3 news. The
 * handler hides the dialog on any message, turns error codes into toasts, and on code 1 loads the
 * first news item's description URL.
 */
package com.evtatix.wta;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
 * 场馆介绍
 * 
 */
public class VenueIntroduceActivity extends Activity implements View.OnClickListener {

	VenueIntroduceHandler handler = null;
	private WebView webView = null;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_venue_introduce);
		initViews();
	}

	protected void initViews() {
		TextView viewTitle = (TextView) findViewById(R.id.title_txt);
		viewTitle.setText(R.string.str_venueintroduce);
		findViewById(R.id.back_btn).setOnClickListener(this);
		loadingDialog = new LoadingDialog();
		// The dialog and handler are created before loadVenueIntroduce, which shows the dialog at
		// once; handleMessage is what dismisses it.
		handler = new VenueIntroduceHandler(this);
		webView = (WebView) findViewById(R.id.venue_introduce_wv);
		AppUtils.configureWebView(webView);
		// DOM storage is switched on after AppUtils.configureWebView, on top of whatever that call
		// sets.
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		
		loadVenueIntroduce();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;

		default:
			break;
		}

	}

	public void loadVenueIntroduce() {
		loadingDialog.showLoading(this, getString(R.string.info_loading));
		// The request asks for page 1 with 10 items of type 3 and carries the cached token and
		// user id; every value is sent as a string.
		Map params = new HashMap();
		params.put("token", UserCache.getInstance().getToken(this));
		params.put("userId", UserCache.getInstance().getUserId(this));
		params.put("page", String.valueOf(1));
		params.put("pageSize", String.valueOf(10));
		params.put("type", String.valueOf(3));

		new ServiceDataThread(this, params).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 友盟
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟
		MobclickAgent.onPause(this);
	}

	static class VenueIntroduceHandler extends Handler {
		/**
		 * Holds the activity weakly so a pending message does not keep a finished activity alive;
		 * messages that arrive after it is collected are dropped.
		 */
		WeakReference<VenueIntroduceActivity> activityRef;

		public VenueIntroduceHandler(VenueIntroduceActivity activity) {
			activityRef = new WeakReference<VenueIntroduceActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			VenueIntroduceActivity activity = activityRef.get();
			if (activity != null) {
				// The dialog is dismissed for every message code, including unknown ones, before
				// the code is examined.
				activity.loadingDialog.dismissLoading();

				switch (msg.what) {
				// -8 shows the I/O error toast and also calls
				// LoginDataUtils.startRecommendService.
				case -8:
					LoginDataUtils.showToast(activity,
							activity.getString(R.string.ioerror));
					LoginDataUtils.startRecommendService(activity);
					break;
				case -5:
					Toast.makeText(activity, "账号已在其他设备登录，请在本机重新获取验证码登录", Toast.LENGTH_SHORT)
							.show();
					break;
				case -1:
					Toast.makeText(activity, "网络连接错误，请稍后重试！",
							Toast.LENGTH_SHORT).show();
					break;
				case 0:
					Toast.makeText(activity, "访问失败", Toast.LENGTH_SHORT).show();
					break;
				case 1:

					ServiceData result = (ServiceData) msg.obj;
					if (result != null && result.getFields() != null) {

						List<NewsTest> news = result.getFields().getNews();
						// Only the first item is used, and an empty list leaves the WebView blank.
						// A fresh WebViewClient is set again so pages and their links keep loading
						// inside the view.
						if (news.size() > 0) {
							NewsTest venueItem = news.get(0);
							activity.webView.setWebViewClient(new WebViewClient());
							activity.webView.loadUrl(venueItem.getDescUrl());
						}

					}

					break;
				default:

					break;
				}

			}
		}

	}

}
