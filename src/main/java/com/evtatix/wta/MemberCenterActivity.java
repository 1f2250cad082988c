/*
 * Shows the server's member-centre page in a WebView, with a title and a back button that finishes
 * the activity. Each resume and pause is reported to MobclickAgent.
 */
package com.evtatix.wta;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.constant.Constants;
import com.evtatix.wta.login.AppUtils;

/**
 * 武网官网
 */
public class MemberCenterActivity extends Activity implements View.OnClickListener {

	private WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_member_center);
		initViews();
	}

	protected void initViews() {
		TextView viewTitle = (TextView) findViewById(R.id.title_txt);
		viewTitle.setText(R.string.str_membercenter);
		findViewById(R.id.back_btn).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.member_center__wv);
		AppUtils.configureWebView(webView);
		// Enabled after AppUtils.configureWebView, so this value holds over anything that call
		// set.
		webView.getSettings().setDomStorageEnabled(true);
		// A plain WebViewClient keeps link taps loading inside this WebView instead of handing
		// them to a browser; it is set before loadUrl so the first page uses it.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(Constants.serverAddress() + Constants.MEMBER_CENTER_URL);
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
}
