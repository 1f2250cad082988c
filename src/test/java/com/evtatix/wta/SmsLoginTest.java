/*
 * Drives the SMS-code login screen, the account screen and LoginDataUtils under Robolectric
 * against a StandInServer whose request log also serves as the SMS gateway. requestCode reads the
 * sent code back from a log line. Several tests compare the log's size, or only its newest lines,
 * before and after an action to prove what was or was not sent. Preferences read through AppUtils
 * carry the login outcome from one screen to the next. StatusData's count and UserCache are
 * expected to start fresh in each test.
 */
package com.evtatix.wta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtatix.standin.StandInServer;
import com.evtatix.wta.entity.Fields;
import com.evtatix.wta.entity.NickName;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.entity.StatusData;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.login.LoginDataUtils;
import com.evtatix.wta.login.UserCache;
import com.evtatix.wta.ui.userlogin.SmsCodeLogINActivity;
import com.evtatix.wta.ui.userlogin.UserLoggedINActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

	/**
	 * Static, so it keeps counting across every test in the run; newPhone adds it to a time-based
	 * offset so phones differ between tests that share one server.
	 */
	private static int nextPhone = 0;
	private StandInServer server;

	@Before
	public void setUp() {
		server = Host.server();
	}

	/**
	 * "1390000" plus four zero-padded digits gives an 11-digit number: nextPhone 1 and a nanoTime
	 * remainder of 42 give 13900000043. The sum stays four digits while it is under 10000.
	 */
	private static String newPhone() {
		return String.format("1390000%04d", ++nextPhone + (int) (System.nanoTime() % 5000));
	}

	/**
	 * Reads the text of the newest AlertDialog, which is how the login screen reports bad input.
	 */
	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static void enter(SmsCodeLogINActivity activity, String phone, String code) {
		((EditText) activity.findViewById(R.id.edt_user_phone)).setText(phone);
		((EditText) activity.findViewById(R.id.edt_user_phone_smsCode)).setText(code);
	}

	/** Asks the server for a code and reads it from its SMS gateway, the log. */
	private String requestCode(SmsCodeLogINActivity activity, String phone) {
		// Clears the code field so the request is judged on the phone alone.
		enter(activity, phone, "");
		activity.findViewById(R.id.get_verification_code_number).performClick();
		// Every code the server sends is logged with this prefix followed by the code itself.
		String prefix = "SMS to " + phone + ": 您的验证码是 ";
		assertTrue(Host.waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith(prefix))));
		// reduce((a, b) -> b) keeps the last matching line, so a phone that asked more than once
		// gets its newest code.
		String line = server.log().stream().filter(l -> l.startsWith(prefix)).reduce((a, b) -> b).get();
		return line.substring(prefix.length());
	}

	@Test
	public void badInputShowsItsMessageAndSendsNothing() {
		SmsCodeLogINActivity activity = Host.launch(SmsCodeLogINActivity.class);
		// Baseline log size; none of the cases below may add a line.
		int sent = server.log().size();
		// Each row is phone, code, which button to press and the expected message. The rows cover
		// an empty phone, phones of 7 and 10 digits, an empty code and a 5-digit code.
		String[][] cases = { { "", "", "get", "手机号不能为空" }, { "1390000", "", "get", "请输入11位手机号" },
				{ "", "123456", "login", "手机号不能为空" }, { "1390000123", "123456", "login", "请输入11位手机号" },
				{ "13900001234", "", "login", "验证码不能为空" }, { "13900001234", "12345", "login", "请输入6位验证码" } };
		for (String[] c : cases) {
			enter(activity, c[0], c[1]);
			activity.findViewById(c[2].equals("get") ? R.id.get_verification_code_number : R.id.sms_btn_login).performClick();
			assertEquals(c[3], dialogMessage());
		}
		// Lets pending background work run before the log is counted, so a request sent late would
		// still show up.
		Host.settle();
		assertEquals(sent, server.log().size());
	}

	@Test
	public void codeCountdownLoginToMainThenAccountScreenAndLogout() {
		SmsCodeLogINActivity activity = Host.launch(SmsCodeLogINActivity.class);
		String phone = newPhone();
		String code = requestCode(activity, phone);
		Button codeButton = (Button) activity.findViewById(R.id.get_verification_code_number);
		// Either 60s or 59s is accepted, since one tick may pass before the first check.
		assertTrue(Host.waitFor(() -> codeButton.getText().toString().matches("(60|59)s")));
		assertFalse(codeButton.isClickable());

		enter(activity, phone, code);
		activity.findViewById(R.id.sms_btn_login).performClick();
		// A good code finishes the login screen and starts the main screen. The
		// KEY_ISLOGINTOCLIENT value of 1 is what the main screen later uses to join the venue
		// network on its own.
		assertTrue(Host.waitFor(activity::isFinishing));
		Intent main = shadowOf(activity).getNextStartedActivity();
		assertEquals(WtaMainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(AppUtils.getBoolean(Host.app(), "user_loggedin"));
		assertEquals(phone, AppUtils.getString(Host.app(), "phone"));
		assertEquals(1, AppUtils.getInt(Host.app(), "KEY_ISLOGINTOCLIENT"));

		UserLoggedINActivity account = Host.launch(UserLoggedINActivity.class);
		assertEquals(phone, ((TextView) account.findViewById(R.id.phone_textnum)).getText().toString());
		// btn_cancel logs out: the account screen finishes, returns to SMS login and clears
		// user_loggedin.
		account.findViewById(R.id.btn_cancel).performClick();
		assertTrue(Host.waitFor(account::isFinishing));
		assertEquals(SmsCodeLogINActivity.class.getName(),
				shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		assertFalse(AppUtils.getBoolean(Host.app(), "user_loggedin"));
	}

	@Test
	public void aClosedLoginScreenStopsItsCountdown() {
		// Built through a controller rather than Host.launch, so the test can drive the screen
		// through pause, stop and destroy.
		ActivityController<SmsCodeLogINActivity> screen = Robolectric.buildActivity(SmsCodeLogINActivity.class).setup();
		requestCode(screen.get(), newPhone());
		Button codeButton = (Button) screen.get().findViewById(R.id.get_verification_code_number);
		assertTrue(Host.waitFor(() -> codeButton.getText().toString().endsWith("s")));
		screen.pause().stop().destroy();
		// Blanking the button makes any tick after destroy visible, because a running countdown
		// would write a new seconds value during the 3 seconds idled below.
		codeButton.setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("", codeButton.getText().toString());
	}

	@Test
	public void wrongCodeShowsTheServersMessage() {
		SmsCodeLogINActivity activity = Host.launch(SmsCodeLogINActivity.class);
		String phone = newPhone();
		String code = requestCode(activity, phone);
		// Picks a code that is sure to differ from the real one.
		enter(activity, phone, code.equals("000000") ? "111111" : "000000");
		activity.findViewById(R.id.sms_btn_login).performClick();
		assertTrue(Host.waitFor(() -> "验证码错误或已失效，请重新获取".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(activity.isFinishing());
		assertFalse(AppUtils.getBoolean(Host.app(), "user_loggedin"));
	}

	/**
	 * Builds a successful reply (status 1) for userId with token "token-" plus the id. Without a
	 * phone, the open id is the id as text and no nickname is set; with a phone, both the open id
	 * and the nickname's PHONE carry it.
	 */
	private static ServiceData loginReply(int userId, int loginType, String phone) {
		Fields fields = new Fields();
		fields.setUserId(userId);
		fields.setToken("token-" + userId);
		fields.setLoginType(loginType);
		fields.setOpenId(phone == null ? String.valueOf(userId) : phone);
		if (phone != null) {
			NickName nickName = new NickName();
			nickName.setPHONE(phone);
			fields.setNickName(nickName);
		}
		ServiceData data = new ServiceData();
		data.setStatus(1);
		data.setFields(fields);
		return data;
	}

	@Test
	public void saveLoginDataLogsInOnlyWithABoundPhone() {
		// With no bound phone, the ids and the open id are stored, but the user is not logged in
		// and the status count stays 0.
		LoginDataUtils.saveLoginData(Host.app(), loginReply(501, 0, null), true);
		assertFalse(AppUtils.getBoolean(Host.app(), "user_loggedin"));
		assertEquals(0, StatusData.getInstance().getCount());
		assertEquals("501", AppUtils.getString(Host.app(), "KEY_OPENID"));
		assertEquals(501, UserCache.getInstance().getUserId(Host.app()));

		// A bound phone logs the user in, stores the phone under both phone and KEY_OPENID2, keeps
		// login type 3 and raises the count to 1.
		LoginDataUtils.saveLoginData(Host.app(), loginReply(502, 3, "13900009999"), true);
		assertTrue(AppUtils.getBoolean(Host.app(), "user_loggedin"));
		assertEquals(1, StatusData.getInstance().getCount());
		assertEquals("13900009999", AppUtils.getString(Host.app(), "phone"));
		assertEquals("13900009999", AppUtils.getString(Host.app(), "KEY_OPENID2"));
		assertEquals(3, AppUtils.getInt(Host.app(), "KEY_LOGINTYPE"));
		assertEquals("token-502", UserCache.getInstance().getToken(Host.app()));
	}

	@Test
	public void autoLoginAsksTheServerOnlyAfter23Hours() {
		// userId 0 counts as no stored user, so autoLogin answers false.
		AppUtils.saveInt(Host.app(), "userId", 0);
		assertFalse(LoginDataUtils.autoLogin(Host.app()));

		LoginDataUtils.saveLoginData(Host.app(), loginReply(503, 0, null), true);
		// Only log lines added after this mark are examined below.
		int before = server.log().size();
		assertTrue(LoginDataUtils.autoLogin(Host.app()));
		assertFalse(server.log().subList(before, server.log().size()).stream().anyMatch(l -> l.startsWith("/api/login")));

		// Moves the login time 23 hours plus one second into the past (82,800,000 ms + 1,000 ms),
		// just past the threshold, so autoLogin must now ask /api/login.
		AppUtils.saveLong(Host.app(), "loginTime", System.currentTimeMillis() - 23 * 3600 * 1000L - 1000);
		before = server.log().size();
		assertTrue(LoginDataUtils.autoLogin(Host.app()));
		assertNotNull(server.log().subList(before, server.log().size()).stream().filter(l -> l.startsWith("/api/login"))
				.findFirst().orElse(null));
	}

	@Test
	public void levelGrowsWithTheSquareRootOfExperienceFromOne() {
		// The expected levels clamp zero and negative experience to 1 and put the step from level
		// 1 to 2 exactly at 60; 1500 maps to 15.
		assertEquals(1, LoginDataUtils.calcLevel(0));
		assertEquals(1, LoginDataUtils.calcLevel(-50));
		assertEquals(1, LoginDataUtils.calcLevel(59));
		assertEquals(2, LoginDataUtils.calcLevel(60));
		assertEquals(15, LoginDataUtils.calcLevel(1500));
	}
}
