/*
 * A Runnable that hands the owning NewsListService's application context to
 * LoginDataUtils.fetchRecords each time it runs.
 */
package com.evtatix.wta.controller;

import com.evtatix.wta.login.LoginDataUtils;

class NewsInitTask implements Runnable {
	final NewsListService svr;

	NewsInitTask(NewsListService svr) {
		this.svr = svr;
	}
	
	public void run() {
		LoginDataUtils.fetchRecords(svr.getApplicationContext());
	}
}
