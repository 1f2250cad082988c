/*
 * Drives the player list, schedule and live-score screens against the shared StandInServer through
 * Host. Each test launches a screen, polls with Host.waitFor until the data has arrived, and reads
 * rows by asking the list's adapter for views. Row positions start at 1 because position 0 is the
 * list's header. The server and its maintenance switch are shared by every test in the JVM.
 */
package com.evtatix.wta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.evtatix.standin.StandInServer;
import com.evtatix.wta.ui.wuhanopen.MatchLiveScoreActivity;
import com.evtatix.wta.ui.wuhanopen.MatchPlayerActivity;
import com.evtatix.wta.ui.wuhanopen.MatchScheduleActivity;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchInfoTest {

	private StandInServer server;

	@Before
	public void setUp() {
		// Also sets the wta.server and wta.scoreApi properties the screens read, before any screen
		// is launched.
		server = Host.server();
	}

	@After
	public void tearDown() {
		// Without this, a test that switched maintenance on would leave the shared server failing
		// for the tests after it.
		server.maintenance = false;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Opens the date dialog with the given button and picks the day. */
	private static void pick(Activity activity, int buttonId, LocalDate day) {
		// The click must show an AlertDialog holding the date picker, since the latest dialog is
		// taken as that one.
		activity.findViewById(buttonId).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		DatePicker picker = (DatePicker) dialog.findViewById(R.id.match_filter_datepicker);
		// DatePicker months run from 0 and LocalDate months from 1, so March is passed as 2.
		picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void playersListPagesFlattenedUntilTheLastPage() {
		MatchPlayerActivity activity = Host.launch(MatchPlayerActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.matchplaer_listview);
		assertTrue(Host.waitFor(() -> Host.rows(list) == 10));
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("A. Sabalenka", text(first, R.id.matchplayer_name));
		assertEquals("白俄罗斯", text(first, R.id.matchplayer_nation_content));
		assertEquals("1", text(first, R.id.matchplayer_crurank_content));

		// The footer click goes to RefreshListView's loadMore; the second page adds 2 rows, making
		// 12, and adapter position 12 holds the last of them.
		activity.findViewById(R.id.ll_fooder).performClick();
		assertTrue(Host.waitFor(() -> Host.rows(list) == 12));
		assertEquals("Yuan Yue", text(list.getAdapter().getView(12, null, list), R.id.matchplayer_name));
		activity.findViewById(R.id.ll_fooder).performClick();
		// Checked right after the click with no wait, so the no-more toast must be shown within
		// the click itself.
		assertEquals("没有更多了哦！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scheduleShowsTheDaysImageAndTogglesToTheDrawSheet() {
		MatchScheduleActivity activity = Host.launch(MatchScheduleActivity.class);
		WebView web = (WebView) activity.findViewById(R.id.schedule_wv);
		// getLastLoadedUrl is null before the first load, and String.valueOf turns that into
		// "null", so endsWith cannot throw.
		assertTrue(Host.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/img/schedule-day0.png")));

		// Today shows schedule-day0 and tomorrow schedule-day1, so the image follows the picked
		// day's offset from today.
		pick(activity, R.id.match_schedule_filter_rl, LocalDate.now().plusDays(1));
		assertTrue(Host.waitFor(() -> shadowOf(web).getLastLoadedUrl().endsWith("/img/schedule-day1.png")));

		LocalDate empty = LocalDate.now().plusDays(5);
		// No schedule exists five days ahead, and the toast names that day with unpadded year,
		// month and day numbers.
		pick(activity, R.id.match_schedule_filter_rl, empty);
		assertTrue(Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals(empty.getYear() + "年" + empty.getMonthValue() + "月" + empty.getDayOfMonth() + "日无相关赛程，请重新筛选",
				ShadowToast.getTextOfLatestToast());

		Button toggle = (Button) activity.findViewById(R.id.right_tv);
		// The button is labelled with the mode it switches to; the draw sheet hides the date
		// filter.
		assertEquals("签表", toggle.getText().toString());
		toggle.performClick();
		assertTrue(Host.waitFor(() -> shadowOf(web).getLastLoadedUrl().endsWith("/img/drawsheet.png")));
		assertEquals("赛程", toggle.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.match_schedule_filter_rl).getVisibility());
		// The filter is GONE here, but performClick still opens the dialog; after switching back
		// the schedule shows day1.
		pick(activity, R.id.match_schedule_filter_rl, LocalDate.now().plusDays(1));
		toggle.performClick();
		assertTrue(Host.waitFor(() -> shadowOf(web).getLastLoadedUrl().endsWith("/img/schedule-day1.png")));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.match_schedule_filter_rl).getVisibility());

		// Left on the draw sheet, the screen opens again in schedule mode.
		toggle.performClick();
		activity.finish();
		MatchScheduleActivity again = Host.launch(MatchScheduleActivity.class);
		WebView againWeb = (WebView) again.findViewById(R.id.schedule_wv);
		assertTrue(Host.waitFor(() -> String.valueOf(shadowOf(againWeb).getLastLoadedUrl()).endsWith("/img/schedule-day0.png")));
		again.findViewById(R.id.right_tv).performClick();
		assertTrue(Host.waitFor(() -> shadowOf(againWeb).getLastLoadedUrl().endsWith("/img/drawsheet.png")));
	}

	@Test
	public void liveScoresShowSinglesAndDoublesWithTheWinnerForTodayAndAPickedDate() {
		MatchLiveScoreActivity activity = Host.launch(MatchLiveScoreActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.matchlive_listview);
		// Today has three matches: a finished singles, a doubles and an unfinished singles.
		assertTrue(Host.waitFor(() -> Host.rows(list) == 3));

		View singles = list.getAdapter().getView(1, null, list);
		assertEquals("第2轮", text(singles, R.id.singles_round_tv));
		assertEquals("A. Sabalenka", text(singles, R.id.singles_nation1_palyer_tv));
		assertEquals("Wang Xinyu", text(singles, R.id.singles_nation2_palyer_tv));
		assertEquals("6", text(singles, R.id.singles_nation1_score_img1));
		assertEquals("5", text(singles, R.id.singles_nation2_score_img2));
		// Only the winner's marker is visible; the unfinished match at position 3 shows neither.
		assertEquals(View.VISIBLE, singles.findViewById(R.id.singles_nation1_success).getVisibility());
		assertEquals(View.GONE, singles.findViewById(R.id.singles_nation2_success).getVisibility());

		View doubles = list.getAdapter().getView(2, null, list);
		assertEquals("Zheng Qinwen", text(doubles, R.id.doubles_nation1_palyer1_tv));
		assertEquals("Yuan Yue", text(doubles, R.id.doubles_nation1_palyer2_tv));
		assertEquals("C. Gauff", text(doubles, R.id.doubles_nation2_palyer1_tv));
		assertEquals("J. Pegula", text(doubles, R.id.doubles_nation2_palyer2_tv));
		assertEquals("10", text(doubles, R.id.doubles_nation2_score_img3));
		assertEquals(View.VISIBLE, doubles.findViewById(R.id.doubles_nation2_success).getVisibility());

		View unfinished = list.getAdapter().getView(3, null, list);
		assertEquals(View.GONE, unfinished.findViewById(R.id.singles_nation1_success).getVisibility());
		assertEquals(View.GONE, unfinished.findViewById(R.id.singles_nation2_success).getVisibility());

		pick(activity, R.id.right_tv, LocalDate.now().minusDays(1));
		assertTrue(Host.waitFor(() -> Host.rows(list) == 1));
		assertEquals("Yuan Yue", text(list.getAdapter().getView(1, null, list), R.id.singles_nation2_palyer_tv));

		pick(activity, R.id.right_tv, LocalDate.now().plusDays(2));
		assertTrue(Host.waitFor(() -> Host.rows(list) == 1));
		assertNotNull(list.getAdapter().getView(1, null, list));

		LocalDate empty = LocalDate.now().plusDays(5);
		pick(activity, R.id.right_tv, empty);
		// Unpadded month and day joined by a dash.
		String emptyToast = empty.getMonthValue() + "-" + empty.getDayOfMonth() + "暂时没有比赛信息";
		assertTrue(Host.waitFor(() -> emptyToast.equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(0, Host.rows(list));
		// With no rows, position 0 is the RefreshListView header; Host.pull shows it at once, and
		// the refresh answer hides it again through onRefreshComplete.
		View header = list.getAdapter().getView(0, null, list);
		Host.pull(list);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertTrue(Host.waitFor(() -> header.getVisibility() == View.GONE));

		// loadScores is called directly, and the server's failure must reach the user as the
		// maintenance toast.
		server.maintenance = true;
		activity.loadScores(1, "2026-1-1");
		assertTrue(Host.waitFor(() -> "比分服务维护中，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
	}
}
