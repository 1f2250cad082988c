/*
 * Test helpers that act as the Android system and the network for Robolectric runs. server()
 * starts one StandInServer per JVM and points wta.server and wta.scoreApi at it, so it must run
 * before a screen reads them. Robolectric only records the services and activities the app starts,
 * so tests pass them to startRequestedServices, next or launch. waitFor keeps running the main
 * looper while real time passes.
 */
package com.evtatix.wta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evtatix.standin.StandInServer;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.login.LoginDataUtils;
import com.evtatix.wta.login.UserCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part in a run: the server stand-in (one per JVM, on a free port, which the settings
 * that the native stand-in and the score screen read are pointed at), starting the services and
 * activities that the app asks for, and letting time pass on the main thread.
 */
public final class Host {

	private static StandInServer server;

	private Host() {
	}

	public static synchronized StandInServer server() {
		if (server == null) {
			try {
				server = new StandInServer(new File("stubs/server/seed.json"), new File("target/standin-data"));
				// Port 0 lets the system pick a free port; the chosen number is appended to the
				// loopback base URL in both properties.
				int port = server.start(0);
				System.setProperty("wta.server", "http://127.0.0.1:" + port);
				System.setProperty("wta.scoreApi", "http://127.0.0.1:" + port);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	/** The server stand-in, also on port 80 as the venue's captive portal (needs root). */
	public static synchronized StandInServer portal() {
		StandInServer standIn = server();
		if (!portalStarted) {
			try {
				// The same server object is started a second time on port 80; portalStarted makes
				// that happen once per JVM.
				standIn.start(80);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			portalStarted = true;
		}
		return standIn;
	}

	private static boolean portalStarted;

	/**
	 * A logged-in user: activation and device login through RecommendService, then what an SMS
	 * login leaves (the flag and the phone). Returns the user id.
	 */
	public static int login() {
		// Robolectric only records the start request, so startRequestedServices runs the requested
		// service before the token is awaited for up to 10 s.
		LoginDataUtils.startRecommendService(app());
		startRequestedServices();
		if (!waitFor(() -> UserCache.getInstance().getToken(app()) != null)) {
			throw new IllegalStateException("no login");
		}
		AppUtils.saveBoolean(app(), "user_loggedin", true);
		AppUtils.saveString(app(), "phone", "13900005555");
		return UserCache.getInstance().getUserId(app());
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs what is due on the main thread until the condition holds (10 s at most). */
	public static boolean waitFor(BooleanSupplier condition) {
		return waitFor(condition, 10000);
	}

	/** Lets the main thread run for a while, so that late answers would show. */
	public static void settle() {
		// The condition is never true, so this always spends the full 700 ms and returns false.
		waitFor(() -> false, 700);
	}

	/**
	 * Each pass runs the main-looper tasks due now, checks the condition, then sleeps 20 ms of
	 * real time so other threads can post. idle does not advance the paused looper's clock, so a
	 * postDelayed task never runs here. An interrupt ends the wait with false and keeps the
	 * interrupt flag set.
	 */
	public static boolean waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return false;
	}

	/** Starts every service the app asked to start, as the system would; returns their classes. */
	public static List<Class<?>> startRequestedServices() {
		List<Class<?>> started = new ArrayList<Class<?>>();
		Intent intent;
		// getNextStartedService removes each intent as it returns it, so every request starts
		// once, and services requested while these start are picked up by the same loop.
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Service> cls = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
				Robolectric.buildService(cls, intent).create().startCommand(0, 1);
				started.add(cls);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return started;
	}

	/** Brings up the next activity that the given one started, as the system would. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : launch(intent);
	}

	public static Activity launch(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
			// setup() takes the activity through create, start and resume and makes it visible;
			// the intent needs an explicit component, or getComponent() is null.
			return controller.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		return Robolectric.buildActivity(cls, new Intent(app(), cls)).setup().get();
	}

	/** The rows of a list, without its header and footer. */
	public static int rows(ListView list) {
		// A ListView with headers wraps its adapter so the count includes them; a RefreshListView
		// with 10 rows counts 12, minus one header and one footer.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** A user's pull down on a list, from its top. */
	public static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// Down at y 10, then up at y 300: 290 px, past RefreshListView's 120, so a list whose
		// first row is at the top refreshes; the events skip interception by parents.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
	}

	/** The texts a user sees on a view tree, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// isShown is false when this view or any ancestor is hidden, so the whole hidden subtree
		// is skipped; texts come depth-first in child order, and empty ones are left out.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
