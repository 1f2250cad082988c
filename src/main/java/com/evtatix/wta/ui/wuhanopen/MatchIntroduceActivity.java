/*
 * Shows the tournament's introduction page: it requests the introduction news item with the user's
 * token and id, then loads that item's description URL into a WebView. MatchIntroduceRequestThread
 * is started with this activity and a parameter map. The results come back as messages to
 * MatchIntroduceHandler, which runs on the main thread, hides the loading dialog and either loads
 * the page or shows an error toast chosen by the message code.
 */
package com.evtatix.wta.ui.wuhanopen;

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
import com.evtatix.wta.R;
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
 * 文件：MatchIntroduceActivity.java
 * 说明： 武汉公开赛
 */
public class MatchIntroduceActivity extends Activity implements
		View.OnClickListener {

	private LoadingDialog loadingDialog;
	/**
	 * Package-visible so that code holding this activity can reach it. It is assigned in initViews
	 * before requestIntroduce starts the thread.
	 */
	MatchIntroduceHandler handler = null;
	private WebView introduceWebView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_match_introduce);
		initViews();
	}

	protected void initViews() {
		TextView titleText = (TextView) findViewById(R.id.title_txt);
		titleText.setText(R.string.str_matchintroduceaty);

		findViewById(R.id.back_btn).setOnClickListener(this);

		loadingDialog = new LoadingDialog();

		// Created on the main thread, so its messages are handled there and the handler may touch
		// views. It must exist before requestIntroduce, because the thread is given this activity.
		handler = new MatchIntroduceHandler(this);
		introduceWebView = (WebView) findViewById(R.id.match_introduce_wv);
		AppUtils.configureWebView(introduceWebView);
		requestIntroduce();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;

		default:
			break;
		}
	}

	public void requestIntroduce() {
		// Every message the handler receives dismisses this dialog, whichever branch it then
		// takes.
		loadingDialog.showLoading(this, getString(R.string.info_loading));
		// Asks for the first page of up to 10 items of type 4, sent with the cached token and user
		// id.
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", UserCache.getInstance().getToken(this));
		params.put("userId", String.valueOf(UserCache.getInstance().getUserId(this)));
		params.put("page", String.valueOf(1));
		params.put("pageSize", String.valueOf(10));
		params.put("type", String.valueOf(4));
		MatchIntroduceRequestThread requestThread = new MatchIntroduceRequestThread(
				this, params);
		requestThread.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Holds the activity weakly, so a reply that arrives after the activity is gone does not keep
	 * it in memory. Such a reply is dropped when get() returns null.
	 */
	static class MatchIntroduceHandler extends Handler {

		WeakReference<MatchIntroduceActivity> activityRef;

		public MatchIntroduceHandler(MatchIntroduceActivity activity) {
			activityRef = new WeakReference<MatchIntroduceActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			final MatchIntroduceActivity activity = activityRef.get();

			if (activity != null) {
				activity.loadingDialog.dismissLoading();

				// Codes: 1 is success with a ServiceData in obj; 0, -1, -5 and -8 are failures,
				// each with its own toast; any other code only hides the dialog.
				switch (msg.what) {
				case 0: // request data error
					Toast.makeText(activity, "访问失败", Toast.LENGTH_SHORT).show();
					break;

				case -5:
					Toast.makeText(activity, "账号已在其他设备登录，请在本机重新获取验证码登录",
							Toast.LENGTH_SHORT).show();
					break;
				case -1:
					Toast.makeText(activity, "网络连接错误，请稍后重试！",
							Toast.LENGTH_SHORT).show();
					break;
				case -8: // io exception
					LoginDataUtils.showToast(activity, activity
							.getString(R.string.ioerror));
					LoginDataUtils.startRecommendService(activity);
					break;
				case 1:
					ServiceData serviceData = (ServiceData) msg.obj;
					if (serviceData != null && serviceData.getFields() != null) {
						List<NewsTest> newsList = serviceData.getFields()
								.getNews();
						NewsTest introduce = null;
						// Only the first news item is used. An empty list leaves the WebView
						// blank.
						if (newsList.size() > 0) {
							introduce = newsList.get(0);
							// With a plain WebViewClient set, links on the page load inside this
							// WebView instead of opening an external browser.
							activity.introduceWebView.setWebViewClient(new WebViewClient());
							activity.introduceWebView.loadUrl(introduce.getDescUrl());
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
