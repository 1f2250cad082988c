/*
 * Starts one of two background services, chosen by the stored user id. It then runs a one-second
 * animation on the splash image, handing this activity to the animation's listener. goToWelcome
 * opens WelcomeActivity and finishes the splash.
 */
package com.evtatix.wta;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.login.AppUtils;

public class SplashActivity extends Activity {

	private static String tag = "SplashActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash);

		ImageView iv = (ImageView) findViewById(R.id.splash_iv);

		int id = AppUtils.getInt(this, "KEY_USERID");
		Logger.e(tag, "=========userid===========" + id);
		// A zero or negative id picks the recommend action. Any positive id picks the news-list
		// action.
		if (id <= 0) {
			String action = "com.android.wifiin.wta.RecommendService";
			startService(new Intent(action));
		} else {
			String action = "com.android.wifiin.wta.NewsListService";
			startService(new Intent(action));
		}

		// The alpha goes from 1.0 to 1.0, so nothing fades. The animation only marks one second.
		AlphaAnimation aa = new AlphaAnimation(1.0f, 1.0f);
		aa.setDuration(1000);
		aa.setAnimationListener(new SplashAnimationListener(this));
		iv.startAnimation(aa);
	}

	final void goToWelcome() {
		Intent intent = new Intent(this, WelcomeActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The first back press is consumed, so the splash cannot be left early. Repeated presses
		// and other keys get default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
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
