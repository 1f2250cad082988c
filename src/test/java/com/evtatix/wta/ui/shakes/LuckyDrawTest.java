package com.evtatix.wta.ui.shakes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtatix.standin.StandInServer;
import com.evtatix.wta.Host;
import com.evtatix.wta.R;
import com.evtatix.wta.login.AppUtils;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {

	private StandInServer server;
	private SensorManager sensors;

	@Before
	public void setUp() {
		server = Host.server();
		// A new process: the screen's process-wide state starts over.
		ShakesActivity.isLotteryRunning = false;
		ShakesActivity.isDialogShowing = false;
		ShakesActivity.prizeStatus = 0;
		sensors = (SensorManager) Host.app().getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's SensorManager reports no sensors until one is added, so without this the
		// screen would find no accelerometer.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	private ShakesActivity drawScreen() {
		ShakesActivity activity = Host.launch(ShakesActivity.class);
		// Tests act on the screen only after the activity has set isNetworkReady.
		assertTrue(Host.waitFor(() -> activity.isNetworkReady));
		return activity;
	}

	/** The accelerometer's side: a still reading, then a hard jolt 150 ms later. */
	private void shake() throws InterruptedException {
		ShadowSensorManager device = shadowOf(sensors);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		device.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 9.8f }).build());
		Thread.sleep(150);
		// Each axis moves by 30, 30 and 30.2 from the still reading. The main test expects this
		// jolt to produce the second prize.
		android.hardware.SensorEvent jolt = SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 30, 40 }).build();
		device.sendSensorEventToListeners(jolt);
	}

	/**
	 * Reads the private luckyPan and its targetSlot by reflection. Renaming either field therefore
	 * breaks these tests at run time, not at compile time.
	 */
	private static int stoppedSlot(ShakesActivity activity) throws Exception {
		Field panField = ShakesActivity.class.getDeclaredField("luckyPan");
		panField.setAccessible(true);
		LuckyPan pan = (LuckyPan) panField.get(activity);
		Field slot = LuckyPan.class.getDeclaredField("targetSlot");
		slot.setAccessible(true);
		assertFalse(pan.getRandomStop());
		return slot.getInt(pan);
	}

	/** Waits for the prize dialog, checks it against the server's record and the pan, closes it. */
	private void prizeShown(ShakesActivity activity, int userId, int prizes) throws Exception {
		// The dialog is found only through the static ShakesActivity.dialog, and it is given 12000
		// ms to appear.
		assertTrue(Host.waitFor(() -> ShakesActivity.dialog != null && ShakesActivity.dialog.isShowing(), 12000));
		List<JsonObject> won = server.prizes(userId);
		// The server keeps prizes newest first, so index 0 is the draw just made, and the size
		// counts every draw so far.
		assertEquals(prizes, won.size());
		AlertDialog dialog = ShakesActivity.dialog;
		assertEquals(won.get(0).get("name").getAsString(),
				((TextView) dialog.findViewById(R.id.dialog_gift_name)).getText().toString());
		assertEquals(won.get(0).get("desc").getAsString(),
				((TextView) dialog.findViewById(R.id.dialog_gift_desc)).getText().toString());
		// Gift ids are expected to map onto pan slots from 101 upwards. For example, a prize with
		// id 103 must have stopped the pan at slot 2.
		assertEquals(won.get(0).get("id").getAsInt() - 101, stoppedSlot(activity));
		dialog.findViewById(R.id.dialog_confirm_btn).performClick();
		assertFalse(dialog.isShowing());
		// Cleared so that the static field no longer holds this closed dialog when the next draw
		// is checked.
		ShakesActivity.dialog = null;
	}

	@Test
	public void buttonAndShakeDrawUntilNoRightsAreLeft() throws Exception {
		int userId = Host.login();
		ShakesActivity activity = drawScreen();
		for (int id : new int[] { R.id.shakes_gift1, R.id.shakes_gift8 }) {
			ImageView gift = (ImageView) activity.findViewById(id);
			assertTrue(Host.waitFor(() -> gift.getDrawable() != null));
		}

		activity.findViewById(R.id.shakes_start).performClick();
		// Button, shake, then button again: each must add exactly one prize, taking the server's
		// count from 1 to 3.
		prizeShown(activity, userId, 1);
		shake();
		prizeShown(activity, userId, 2);
		activity.findViewById(R.id.shakes_start).performClick();
		prizeShown(activity, userId, 3);

		// The test assumes three draws per user, so it waits for canShake to turn false before
		// trying a fourth time.
		assertTrue(Host.waitFor(() -> !activity.canShake));
		// Remembers the log length, so that only requests sent after the fourth click are searched
		// for /api/giftGet.
		int sent = server.log().size();
		activity.findViewById(R.id.shakes_start).performClick();
		assertEquals("您的抽奖机会已用完", ShadowToast.getTextOfLatestToast());
		Host.settle();
		assertFalse(server.log().subList(sent, server.log().size()).stream().anyMatch(l -> l.startsWith("/api/giftGet")));
		assertEquals(3, server.prizes(userId).size());
	}

	@Test
	public void notLoggedInIsAskedToLogIn() {
		ShakesActivity activity = drawScreen();
		// Cleared after launch, so the screen has loaded but the click finds no logged-in user.
		AppUtils.saveBoolean(Host.app(), "user_loggedin", false);
		activity.findViewById(R.id.shakes_start).performClick();
		assertEquals("您还没有登录，请登录后再试吧~", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void historyListsThePrizesNewestFirstAndReloadsOnPull() {
		int userId = Host.login();
		ShakesActivity activity = drawScreen();
		// Draws are made by calling requestLottery directly and are confirmed by polling the
		// server's count; no dialog is handled.
		activity.requestLottery();
		assertTrue(Host.waitFor(() -> server.prizes(userId).size() == 1));
		activity.requestLottery();
		assertTrue(Host.waitFor(() -> server.prizes(userId).size() == 2));

		ShakesLotteryHistory history = Host.launch(ShakesLotteryHistory.class);
		ListView list = (ListView) history.findViewById(R.id.lotteryhistory_listview);
		// The adapter counts 4 rows for 2 prizes and 5 rows for 3 prizes, so it always holds two
		// rows beyond the prizes. The loop reads rows 1 and 2, so row 0 is not a prize.
		assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 4));
		List<JsonObject> won = server.prizes(userId);
		for (int i = 0; i < 2; i++) {
			android.view.View row = list.getAdapter().getView(i + 1, null, list);
			// won is newest first, so matching row i + 1 to won.get(i) also checks the list's
			// order.
			assertEquals(won.get(i).get("name").getAsString(),
					((TextView) row.findViewById(R.id.history_gift_name)).getText().toString());
			assertEquals(won.get(i).get("date").getAsString(),
					((TextView) row.findViewById(R.id.history_gift_date)).getText().toString());
		}

		activity.requestLottery();
		assertTrue(Host.waitFor(() -> server.prizes(userId).size() == 3));
		Host.pull(list);
		// Only a fresh fetch after the pull can raise the count to 5, since the third prize was
		// drawn after the list loaded.
		assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 5));
	}

	@Test
	public void receiptInfoIsStoredOnThePrizesRecord() {
		int userId = Host.login();
		ShakesActivity activity = drawScreen();
		activity.requestLottery();
		assertTrue(Host.waitFor(() -> server.prizes(userId).size() == 1));
		// shakeHistoryId identifies this prize on the server, and uploadReceiveInfo passes it so
		// that the address is stored on this record.
		int historyId = server.prizes(userId).get(0).get("shakeHistoryId").getAsInt();
		activity.uploadReceiveInfo("武汉市洪山区 张三 13900005555", historyId);
		assertTrue(Host.waitFor(() -> server.prizes(userId).get(0).has("receiveAddress")));
		assertEquals("武汉市洪山区 张三 13900005555", server.prizes(userId).get(0).get("receiveAddress").getAsString());
		assertTrue(Host.waitFor(() -> "上传信息成功，就等着我们的奖品吧！".equals(ShadowToast.getTextOfLatestToast())));
	}
}
