/*
 * Exercises the page, news-list and news-detail screens against the shared StandInServer. Web
 * screens are checked by the URL their WebView last loaded, list screens by adapter rows, and
 * messages by Robolectric's recorded toasts. One test destroys screens and checks that nothing
 * keeps them reachable; another switches the server's maintenance flag on, which tearDown turns
 * off again for later tests.
 */
package com.evtatix.wta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtatix.standin.StandInServer;
import com.evtatix.wta.entity.NewsTest;
import com.evtatix.wta.ui.NewsDetailActivity1;
import com.evtatix.wta.ui.NewsDetailActivity2;
import com.evtatix.wta.ui.UserProtolActivity;
import com.evtatix.wta.ui.wuhanopen.MatchIntroduceActivity;
import com.evtatix.wta.ui.wuhanopen.MatchMainActivity;
import com.evtatix.wta.view.RefreshListView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

	private StandInServer server;

	@Before
	public void setUp() {
		server = Host.server();
	}

	@After
	public void tearDown() {
		server.maintenance = false;
	}

	/**
	 * Waits up to 10 s for any load; after a timeout it returns null, which the callers' endsWith
	 * or assertEquals then fail on.
	 */
	private static String loaded(Activity activity, int webViewId) {
		WebView webView = (WebView) activity.findViewById(webViewId);
		Host.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
		return shadowOf(webView).getLastLoadedUrl();
	}

	@Test
	public void venueIntroductionAndAboutUsLoadTheFirstItemsPage() {
		// Only the path is checked, since the host part carries the server's free port.
		assertTrue(loaded(Host.launch(VenueIntroduceActivity.class), R.id.venue_introduce_wv).endsWith("/page/venue.html"));
		assertTrue(loaded(Host.launch(MatchIntroduceActivity.class), R.id.match_introduce_wv).endsWith("/page/match.html"));
		assertTrue(loaded(Host.launch(AboutUsActivity.class), R.id.aboutus_wv).endsWith("/page/about.html"));
	}

	@Test
	public void aClosedPageScreenIsLeftToTheCollector() {
		Class<?>[] screens = { VenueIntroduceActivity.class, AboutUsActivity.class, ActiveProphetActivity.class };
		for (Class<?> screen : screens) {
			WeakReference<Activity> closed = openLoadAndClose(screen.asSubclass(Activity.class));
			// System.gc is only a request, so it is repeated on each poll until the reference
			// clears or 10 s pass; anything long-lived still holding the activity, such as a
			// pending task or a listener, fails the test.
			assertTrue(screen.getSimpleName(), Host.waitFor(() -> {
				System.gc();
				return closed.get() == null;
			}));
		}
	}

	private static WeakReference<Activity> openLoadAndClose(Class<? extends Activity> screen) {
		// setup() brings the screen to resumed, settle lets its requests answer, and the lifecycle
		// then ends in order with destroy.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent(Host.app(), screen)).setup();
		Host.settle();
		controller.pause().stop().destroy();
		// The host keeps the last dialog shown for the tests to look at, and the views' own
		// delayed tasks wait for time to pass.
		ShadowDialog.reset();
		ShadowAlertDialog.reset();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// The controller was the test's only strong reference and is local to this method, so
		// after return only the weak one remains.
		return new WeakReference<Activity>(controller.get());
	}

	@Test
	public void activityPreviewShowsImageAndTextWithoutDescUrlAndTheWebPageWithIt() {
		ActiveProphetActivity activity = Host.launch(ActiveProphetActivity.class);
		TextView detail = (TextView) activity.findViewById(R.id.tv_prophet_detail);
		// The first item has no descUrl, so the image-and-text layout shows and the WebView stays
		// hidden.
		assertTrue(Host.waitFor(() -> detail.getText().length() > 0));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.active_prophet_imgetext).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.active_prophet_wv).getVisibility());
		assertEquals("精彩图集：开幕式", ((TextView) activity.findViewById(R.id.tv_prophet_title)).getText().toString());
		assertEquals("2026-09-20", ((TextView) activity.findViewById(R.id.tv_prophet_time)).getText().toString());
		assertEquals("开幕式上，球员与球迷共同点亮赛场。", detail.getText().toString());

		NewsTest withPage = new NewsTest();
		withPage.setTitle("首轮");
		withPage.setDescUrl("http://127.0.0.1/page/photos2.html");
		// Called directly with an item that has a descUrl: the screen swaps to the WebView and
		// loads that exact URL.
		activity.showNews(withPage);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.active_prophet_wv).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.active_prophet_imgetext).getVisibility());
		assertEquals("http://127.0.0.1/page/photos2.html", loaded(activity, R.id.active_prophet_wv));
	}

	@Test
	public void matchNewsPagesRefreshesAndOpensItsItems() {
		MatchMainActivity activity = Host.launch(MatchMainActivity.class);
		RefreshListView list = (RefreshListView) activity.findViewById(R.id.mListView);
		// First page 10 rows, footer adds 2; a pull refreshes back to the first page only, so
		// loaded pages are replaced rather than kept.
		assertTrue(Host.waitFor(() -> Host.rows(list) == 10));

		activity.findViewById(R.id.ll_fooder).performClick();
		assertTrue(Host.waitFor(() -> Host.rows(list) == 12));
		Host.pull(list);
		assertTrue(Host.waitFor(() -> Host.rows(list) == 10));
		activity.findViewById(R.id.ll_fooder).performClick();
		assertTrue(Host.waitFor(() -> Host.rows(list) == 12));
		activity.findViewById(R.id.ll_fooder).performClick();
		// Read without waiting, so the no-more toast comes within the click.
		assertEquals("没有更多了哦！", ShadowToast.getTextOfLatestToast());

		// The row is a fresh view from getView, not attached to the list, so performClick fires
		// only a click listener set on the row itself, not the list's item click.
		list.getAdapter().getView(1, null, list).performClick();
		Intent withPage = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetailActivity2.class.getName(), withPage.getComponent().getClassName());
		NewsDetailActivity2 detail2 = (NewsDetailActivity2) Host.launch(withPage);
		assertTrue(loaded(detail2, R.id.wb_newsinfo).endsWith("/page/match1.html"));
		// Launched with no extras, the page screen must still come up with its back button shown.
		NewsDetailActivity2 noPage = Host.launch(NewsDetailActivity2.class);
		assertTrue(noPage.findViewById(R.id.back_btn).isShown());

		list.getAdapter().getView(2, null, list).performClick();
		Intent withText = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetailActivity1.class.getName(), withText.getComponent().getClassName());
		Activity detail1 = Host.launch(withText);
		assertEquals("首轮：本土新星爆冷", ((TextView) detail1.findViewById(R.id.tv_news_title)).getText().toString());
		assertEquals("三盘大战击败11号种子。", ((TextView) detail1.findViewById(R.id.tv_news_detail)).getText().toString());
	}

	@Test
	public void agreementTicketAndOfficialSitePagesLoad() throws Exception {
		assertEquals("file:///android_asset/user.html", loaded(Host.launch(UserProtolActivity.class), R.id.userprotol_wv));
		try (InputStream page = Host.app().getAssets().open("user.html")) {
			assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
		}
		// Compared in full, so wta.server must already be set, which setUp does.
		assertEquals(System.getProperty("wta.server") + "/page/official.html", loaded(Host.launch(MemberCenterActivity.class), R.id.member_center__wv));

		DiscountTicketActivity tickets = Host.launch(DiscountTicketActivity.class);
		WebView webView = (WebView) tickets.findViewById(R.id.discount_ticket_wv);
		assertEquals(System.getProperty("wta.server") + "/page/ticket.html", loaded(tickets, R.id.discount_ticket_wv));
		// The ticket page's WebViewClient takes tel: links itself, returning true and starting an
		// ACTION_VIEW for the same URI; http links return false and stay in the WebView.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:02700000000"));
		Intent dial = shadowOf(tickets).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:02700000000", dial.getDataString());
		assertEquals(false, shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/x"));
	}

	@Test
	public void aServerErrorGivesEachScreensOwnMessageOnce() {
		server.maintenance = true;
		Class<?>[] screens = { VenueIntroduceActivity.class, MatchIntroduceActivity.class, AboutUsActivity.class,
				ActiveProphetActivity.class };
		for (Class<?> screen : screens) {
			// Reset per screen so the counts below belong to this screen alone.
			ShadowToast.reset();
			Host.launch(screen.asSubclass(Activity.class));
			assertTrue(Host.waitFor(() -> ShadowToast.shownToastCount() > 0));
			// Waits 700 ms more after the first toast so a second one would be counted.
			Host.settle();
			assertEquals(1, ShadowToast.shownToastCount());
			assertEquals("访问失败", ShadowToast.getTextOfLatestToast());
		}
		ShadowToast.reset();
		MatchMainActivity news = Host.launch(MatchMainActivity.class);
		ListView list = (ListView) news.findViewById(R.id.mListView);
		Host.settle();
		// The news list shows no rows and no toast at all when the server fails.
		assertEquals(0, Host.rows(list));
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
