/*
 * Each start request starts a new RecommendTask thread. The tasks share runCount and needLogin
 * through this one service instance.
 */
package com.evtatix.wta.controller;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 激活与登录服务：每次启动都在新线程中运行RecommendTask
 */
public class RecommendService extends Service {

	final String TAG = "RecommendService";

	/**
	 * How many times RecommendTask has run in this service.
	 */
	int runCount = 0;

	/**
	 * RecommendTask logs in only while this is true, and clears it after a login reply.
	 */
	boolean needLogin = true;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// LoginDataUtils.startRecommendService asks for a new login with the extra "flag".
		if (intent != null && intent.getBooleanExtra("flag", false)) {
			// A missing or false extra leaves needLogin as it was, so this method only ever raises
			// it and never clears it.
			needLogin = true;
		}
		new Thread(new RecommendTask(this)).start();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
