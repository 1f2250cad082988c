/*
 * Each start request runs NewsInitTask on its own thread. START_NOT_STICKY stops the system from
 * restarting the service after killing it, and onBind returns null.
 */
package com.evtatix.wta.controller;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 轮播新闻服务：每次启动都在新线程中运行NewsInitTask
 */
public class NewsListService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(new NewsInitTask(this)).start();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
