/*
 * Walks the launch path with Host doing the system's work. The splash comes from the launcher
 * intent, requested services are started by hand, and main-thread time is advanced so the splash
 * moves on. The guide is then paged and swiped, and each following screen is taken from the intent
 * the previous one started. Host.server() is never called here, so nothing in this run starts a
 * server. The only assertion is that the screen reached is WtaMainActivity.
 */
package com.evtatix.wta;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as a user would, from the launcher intent, against the server stand-in that the
 * README starts (the native stand-in's default address, or -Dwta.server). The host's part only:
 * the launch intent, the services the app asked to start, time passing, a fling on the guide.
 * Prints each screen it reaches with its visible texts, and leaves screenshots in target/screens.
 * Not part of the test suite: run it with -Dtest=AppRun.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	/**
	 * Draws the decor view into a bitmap of its laid-out size, so the activity must have been laid
	 * out; a zero width or height makes createBitmap throw.
	 */
	private static void show(String name, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + Host.texts(root));
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void run() throws Exception {
		Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
		Activity splash = Host.launch(launch);
		show("1-splash", splash);
		System.out.println("services started: " + Host.startRequestedServices());
		// Advances the paused main looper's clock by 1.1 s, running posts due in that span, before
		// Host.next looks for the activity the splash started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

		Activity welcome = Host.next(splash);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.pager);
		for (int page = 0; page < pager.getAdapter().getCount(); page++) {
			pager.setCurrentItem(page, false);
			shadowOf(Looper.getMainLooper()).idle();
			show("2-guide-" + (page + 1), welcome);
		}
		long t = SystemClock.uptimeMillis();
		// A right-to-left swipe of 600 px in 20 ms, sent through dispatchTouchEvent so the view
		// tree handles it as a real touch; all three events share down time t.
		welcome.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 400, 0));
		welcome.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 600, 400, 0));
		welcome.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 400, 0));

		Activity main = Host.next(welcome);
		System.out.println("services started: " + Host.startRequestedServices());
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.viewGroup);
		Host.waitFor(() -> dots.getChildCount() > 0);
		show("3-main", main);
		// Waits up to 10 s; if no dialog appears the run goes on, hence the check below.
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		if (ShadowAlertDialog.getLatestAlertDialog() != null) {
			View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
			System.out.println("== dialog on the main screen: " + Host.texts(dialog));
		}
		assertTrue("the main screen is reached", main instanceof WtaMainActivity);
	}
}
