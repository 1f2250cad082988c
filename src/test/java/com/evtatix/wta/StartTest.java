/*
 * Follows the app from the launcher intent through the splash and the three-page guide to the main
 * screen. It then checks the main screen's services, news carousel, broadcast receiver, grid,
 * login header, version check and crash file. The StandInServer's latestVersion decides whether
 * the version check brings up an update dialog, and its log shows which requests were made.
 * Host.startRequestedServices and getNextStartedActivity show which services and screens each step
 * started. KEY_USERID chooses between the new-install path and the stored-user path.
 */
package com.evtatix.wta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evtatix.standin.StandInServer;
import com.evtatix.wta.controller.NewsListService;
import com.evtatix.wta.controller.RecommendService;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.login.UserCache;
import com.evtatix.wta.ui.NewsDetailActivity1;
import com.evtatix.wta.ui.NewsDetailActivity2;
import com.evtatix.wta.ui.userlogin.SmsCodeLogINActivity;
import com.evtatix.wta.ui.userlogin.UserLoggedINActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private StandInServer server;

	@Before
	public void setUp() {
		server = Host.server();
		// With 1.0.0 the client counts as current, so no update dialog shows unless a test raises
		// the version.
		server.latestVersion = "1.0.0";
	}

	/**
	 * Sends three touch events 10 ms apart at a fixed height of 400. fromX greater than toX is a
	 * right-to-left fling; the reverse pages back.
	 */
	private static void fling(Activity activity, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 400, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 400, 0));
	}

	/** A new install: splash, activation and login in the background, the guide, the main screen. */
	@Test
	public void launcherGoesThroughSplashAndGuideToTheMainScreenWhileANewInstallIsActivated() {
		Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage("com.evtatix.wta");
		Activity splash = Host.launch(launch);
		assertTrue(splash instanceof SplashActivity);

		// A new install starts only RecommendService from the splash, while activation creates a
		// user in the background.
		assertEquals(Arrays.<Class<?>>asList(RecommendService.class), Host.startRequestedServices());
		assertTrue(Host.waitFor(() -> UserCache.getInstance().getToken(Host.app()) != null));
		int userId = AppUtils.getInt(Host.app(), "KEY_USERID");
		assertTrue(userId > 0);
		// Without a login, the open id is the new user's id as text.
		assertEquals(String.valueOf(userId), AppUtils.getString(Host.app(), "KEY_OPENID"));

		// Advances the main looper by 1.1 s; the splash must have moved on to the guide by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		Activity welcome = Host.next(splash);
		assertTrue(welcome instanceof WelcomeActivity);
		assertTrue(splash.isFinishing());
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());

		// 900 to 300 is a right-to-left fling on the first page, which should only turn the page.
		fling(welcome, 900, 300);
		assertNull("a fling before the last page stays in the guide", shadowOf(welcome).getNextStartedActivity());
		pager.setCurrentItem(2);
		fling(welcome, 300, 900);
		assertNull("a left-to-right fling pages back", shadowOf(welcome).getNextStartedActivity());
		// Only a right-to-left fling on the last page (index 2 of 3) leaves the guide.
		pager.setCurrentItem(2);
		fling(welcome, 900, 300);
		Activity main = Host.next(welcome);
		assertTrue(main instanceof WtaMainActivity);
		assertEquals(8, ((GridView) main.findViewById(R.id.sub_gv)).getAdapter().getCount());
	}

	/**
	 * KEY_USERID 1 marks a stored user, so the main screen takes the stored-user path.
	 */
	private WtaMainActivity storedUserMain() {
		AppUtils.saveInt(Host.app(), "KEY_USERID", 1);
		return Host.launch(WtaMainActivity.class);
	}

	/** A stored user's start: NewsListService, NEWS_CHANGED, the carousel, a carousel click. */
	@Test
	public void storedUserStartFillsTheCarouselAndItsClickOpensTheNews() {
		AppUtils.saveInt(Host.app(), "KEY_USERID", 1);
		Host.launch(SplashActivity.class);
		WtaMainActivity main = Host.launch(WtaMainActivity.class);
		// A stored user starts only NewsListService instead of RecommendService.
		assertEquals(Arrays.<Class<?>>asList(NewsListService.class), Host.startRequestedServices());
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.viewGroup);
		// Three dots appear once the carousel is filled from the news stored under
		// KEY_NEWSLIST_CAROUSEL.
		assertTrue(Host.waitFor(() -> dots.getChildCount() == 3));
		assertTrue(AppUtils.getString(Host.app(), "KEY_NEWSLIST_CAROUSEL").contains("carousel1.png"));

		// The seed's second item has no picture: each picture still opens its own item.
		ViewPager pager = (ViewPager) main.findViewById(R.id.adv_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Each page's tag holds its picture URL, which tells which news item it should open.
			String url = (String) pager.getChildAt(i).getTag();
			pager.getChildAt(i).performClick();
			Intent opened = shadowOf(main).getNextStartedActivity();
			// carousel1.png opens NewsDetailActivity2 with its descurl. The other pictures open
			// NewsDetailActivity1 with the item's title in the info bundle.
			if (url.endsWith("carousel1.png")) {
				assertEquals(NewsDetailActivity2.class.getName(), opened.getComponent().getClassName());
				assertTrue(opened.getStringExtra("descurl").endsWith("/page/news1.html"));
			} else {
				assertEquals(NewsDetailActivity1.class.getName(), opened.getComponent().getClassName());
				assertEquals(url.endsWith("carousel2.png") ? "观赛指南：入场与交通" : "球迷互动区开放",
						opened.getBundleExtra("info").getString("title"));
			}
		}
	}

	@Test
	public void theMainScreenListensForNewNewsOnlyUntilItIsDestroyed() {
		ActivityController<WtaMainActivity> main = Robolectric.buildActivity(WtaMainActivity.class).setup();
		// Exactly one NEWS_CHANGED receiver is registered while the screen lives, and none after
		// destroy.
		assertEquals(1, newsReceivers());
		main.pause().stop().destroy();
		assertEquals(0, newsReceivers());
	}

	private static long newsReceivers() {
		// Counts the application's registered receivers whose filter includes the NEWS_CHANGED
		// action.
		return shadowOf(Host.app()).getRegisteredReceivers().stream()
				.filter(receiver -> receiver.intentFilter.hasAction("com.evtatix.wta.NEWS_CHANGED")).count();
	}

	/** The grid opens its 8 screens; the header opens SMS login or, logged in, the account screen. */
	@Test
	public void gridAndLoginHeaderOpenTheirScreens() {
		WtaMainActivity main = storedUserMain();
		GridView grid = (GridView) main.findViewById(R.id.sub_gv);
		String[] screens = { "VenueIntroduceActivity", "MatchMainActivity", "TakePhotosActivity", "ShakesActivity",
				"DiscountTicketActivity", "MemberCenterActivity", "ActiveProphetActivity", "AboutUsActivity" };
		for (int i = 0; i < 8; i++) {
			// Grid position i must start screens[i]; matching on the end of the class name avoids
			// naming each package.
			grid.performItemClick(grid.getChildAt(i), i, i);
			assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("." + screens[i]));
		}
		List<String> texts = Host.texts(main.getWindow().getDecorView());
		assertTrue(texts.containsAll(Arrays.asList("场馆介绍", "武网赛事", "爱拍武网", "摇一摇", "武网购票", "武网官网", "精彩图集", "关于我们")));

		main.findViewById(R.id.top_login_rl).performClick();
		assertEquals(SmsCodeLogINActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The header reads the login flag on every click, so setting it between clicks switches
		// the target.
		AppUtils.saveBoolean(Host.app(), "user_loggedin", true);
		main.findViewById(R.id.top_login_rl).performClick();
		assertEquals(UserLoggedINActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void olderClientVersionBringsTheUpdateDialogWithTheServersMessage() {
		storedUserMain();
		// Waits until the version check has reached the server. The wait's result is not asserted;
		// it only lets the check finish before a dialog is looked for.
		Host.waitFor(() -> false == server.log().isEmpty() && server.log().get(server.log().size() - 1).contains("clientVersion"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A newer server version makes the next main screen show the update dialog with the
		// server's message.
		server.latestVersion = "1.1.0";
		WtaMainActivity main = storedUserMain();
		assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本1.1.0：新增比分直播提醒，修复已知问题。",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
		// The positive button opens the download page under the server address from the wta.server
		// system property.
		assertEquals(System.getProperty("wta.server") + "/page/download.html",
				shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void anUncaughtExceptionLandsInTheDaysCrashFile() throws Exception {
		// An exception thrown on a thread with no handler of its own goes to the default
		// uncaught-exception handler.
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("crash for the log");
		});
		thread.start();
		thread.join();
		File log = new File(WtaApplication.storageDir, WtaApplication.crashLogFile);
		// The crash file's name starts with today's ISO date, so each day gets its own file.
		assertTrue(log.getName().startsWith(java.time.LocalDate.now().toString()));
		String text = new String(Files.readAllBytes(log.toPath()));
		assertTrue(text.contains("java.lang.IllegalStateException: crash for the log"));
		assertNotNull(text);
	}
}
