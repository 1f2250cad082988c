/*
 * Shows a web page named by the "descurl" extra, under the title from the "title" extra, in a
 * WebView configured through AppUtils. onResume and onPause pass the lifecycle on to the web view
 * through reflection and then report to the analytics agent; the back button finishes the
 * activity.
 */
package com.evtatix.wta.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.R;
import com.evtatix.wta.login.AppUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NewsDetailActivity2 extends Activity {

	private static String TAG = "NewsDetailActivity2";
	private WebView webView = null;
	private TextView titleView = null;
	private Intent intent = null;
	private String descUrl = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_newsdetail2);
		titleView = (TextView) findViewById(R.id.title_txt);
		intent = this.getIntent();

		descUrl = intent.getStringExtra("descurl");
		String title = intent.getStringExtra("title");
		// Logs the URL at error level on every create, including when the extra is missing and the
		// value is null.
		Log.e(TAG, "url:" + descUrl);
		// Without a URL the title stays unset and webView stays null, which makes onResume and
		// onPause skip the web view.
		if (descUrl != null) {
			titleView.setText(title);
			webView = (WebView) findViewById(R.id.wb_newsinfo);
			AppUtils.configureWebView(webView);
			// A plain WebViewClient keeps link navigation inside this web view instead of handing
			// it to another app.
			webView.setWebViewClient(new WebViewClient());
			webView.setWebChromeClient(new WebChromeClient());
			webView.loadUrl(descUrl);
		}

		findViewById(R.id.back_btn).setOnClickListener(
				new NewsDetail2BackListener(this));

	}

	public void onResume() {
		super.onResume();

		// The call goes through reflection so it also works where WebView has no public onResume.
		// A missing method is only logged, and the activity still resumes. Without a page there is
		// no web view to resume.
		if (webView != null) {
			try {
				// getMethod finds only public methods, inherited ones included; an exception
				// thrown inside onResume arrives wrapped in InvocationTargetException.
				Method m = webView.getClass().getMethod("onResume");
				m.invoke(webView, new Object[] {});
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}

		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		// Mirrors onResume: each failure is printed and ignored, so the analytics call below still
		// runs.
		if (webView != null) {
			try {
				Method m = webView.getClass().getMethod("onPause");
				m.invoke(webView, new Object[] {});
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}

		MobclickAgent.onPause(this);
	}

}
