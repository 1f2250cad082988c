/*
 * One process-wide 60-second timer: start() stamps the wall clock, and getRemainingSeconds works
 * out what is left from that stamp.
 */
package com.evtatix.wta.countdown;

/**
 * 获取短信验证码的倒计时，整个进程共用一个，换屏后仍接着计时
 */
public class CountdownManager {

	private static final int COUNTDOWN_SECONDS = 60;

	private static CountdownManager instance = null;

	private long startTime = 0;

	public static synchronized CountdownManager getInstance() {
		if (instance == null) {
			instance = new CountdownManager();
		}
		return instance;
	}

	public void start() {
		startTime = System.currentTimeMillis();
	}

	/**
	 * 剩余秒数，没有开始或已结束时为0
	 */
	public int getRemainingSeconds() {
		if (startTime == 0) {
			return 0;
		}
		long left = COUNTDOWN_SECONDS * 1000L - (System.currentTimeMillis() - startTime);
		// Rounds up: for example, 800 ms left shows as 1, and 59500 ms shows as 60.
		return left <= 0 ? 0 : (int) ((left + 999) / 1000);
	}
}
