/*
 * Shows the bundled user.html page in a WebView under the user_protol title, with a back button
 * that finishes the activity; resume and pause are reported to the analytics agent.
 */
package com.evtatix.wta.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.R;

public class UserProtolActivity extends Activity {
	private WebView protocolView = null;
	TextView titleView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_userprotol);
		
		protocolView = (WebView) findViewById(R.id.userprotol_wv);
		protocolView.loadUrl("file:///android_asset/user.html");
		
		// 返回
		this.findViewById(R.id.back_btn).setOnClickListener(
				new UserProtolBackListener(this));
		
		titleView = (TextView)findViewById(R.id.title_txt);
		titleView.setText(this.getString(R.string.user_protol));

	}
	
	
	public void onResume(){
		super.onResume();
		
        MobclickAgent.onResume(this);
	}
	
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}


}
