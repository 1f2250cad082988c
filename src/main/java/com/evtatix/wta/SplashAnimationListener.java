/*
 * Hooks the splash animation to SplashActivity: only its end matters, and it calls goToWelcome;
 * start and repeat do nothing.
 */
package com.evtatix.wta;

import android.view.animation.Animation;

/**
 * When the splash's one-second animation ends, the guide pages open.
 */
class SplashAnimationListener implements Animation.AnimationListener {
	final SplashActivity activity;

	SplashAnimationListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.goToWelcome();
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
