/*
 * Checks joining the venue hotspot "Tennis Center" from the main screen, and logging in and out at
 * its portal. The device's side is played by radio and join: once the app enables a network with
 * that SSID, join fakes the connected WifiInfo and broadcasts a connected NETWORK_STATE_CHANGED,
 * which is why tests poll radio() inside Host.waitFor. The portal session the app keeps in
 * PrefsUtil under logout_url and logout_params links a login to the later
 * BusinessWiFinController.logout. tearDown uses that session to leave the portal.
 */
package com.evtatix.wta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.ui.userlogin.SmsCodeLogINActivity;
import com.evtatix.xunshang.commen.PrefsUtil;
import com.evtatix.xunshang.commen.WifiConnector;
import com.evtatix.xunshang.xuns.BusinessWiFinController;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class VenueWifiTest {

	private WifiManager wifi;
	/**
	 * Set once join runs, so radio joins at most once per test.
	 */
	private boolean joined;
	/**
	 * Collects callback results as "code message" for the assertions.
	 */
	private final List<String> results = new ArrayList<String>();

	@Before
	public void setUp() {
		Host.portal();
		wifi = (WifiManager) Host.app().getSystemService(Context.WIFI_SERVICE);
	}

	/** The portal stand-in outlives the test: a device still logged in there logs out. */
	@After
	public void tearDown() {
		List<String> left = new ArrayList<String>();
		// logout_params is present only while a portal session exists.
		if (PrefsUtil.get(Host.app(), "logout_params") != null) {
			BusinessWiFinController.logout(Host.app(), "Tennis Center", (code, msg) -> left.add(msg));
			Host.waitFor(() -> !left.isEmpty());
		}
	}

	private static long portalLogins() {
		// Each portal login leaves one line with this path in the server log.
		return Host.server().log().stream().filter(line -> line.startsWith("/portal/app/iwifi/online_wifi.json")).count();
	}

	/** The device's side: the radio joins "Tennis Center" once the app enables that network. */
	private boolean radio() {
		// The most recently enabled network is the one the app asked the radio to join; null means
		// none yet.
		Pair<Integer, Boolean> last = shadowOf(wifi).getLastEnabledNetwork();
		WifiConfiguration config = last == null ? null : shadowOf(wifi).getWifiConfiguration(last.first);
		// WifiConfiguration keeps the SSID in double quotes, hence the quoted comparison.
		if (!joined && config != null && "\"Tennis Center\"".equals(config.SSID)) {
			join(last.first);
		}
		return joined;
	}

	private void join(int networkId) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("Tennis Center");
		shadowOf(info).setNetworkId(networkId);
		shadowOf(info).setMacAddress("02:00:00:00:00:01");
		try {
			shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		shadowOf(wifi).setConnectionInfo(info);
		NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// The broadcast tells the app that the Wi-Fi network is now connected, as the system would
		// after a join.
		Host.app().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
		joined = true;
	}

	private static String status(WtaMainActivity main) {
		return ((TextView) main.findViewById(R.id.tv_clientwifi)).getText().toString();
	}

	/**
	 * KEY_USERID 1, the login flag and a saved phone together make the main screen use that phone
	 * at the portal.
	 */
	private static WtaMainActivity loggedInMain(String phone) {
		AppUtils.saveInt(Host.app(), "KEY_USERID", 1);
		AppUtils.saveBoolean(Host.app(), "user_loggedin", true);
		AppUtils.saveString(Host.app(), "phone", phone);
		return Host.launch(WtaMainActivity.class);
	}

	/**
	 * Taps the row that holds the Wi-Fi icon, the icon's parent, rather than the icon itself.
	 */
	private static void tapConnect(WtaMainActivity main) {
		((View) main.findViewById(R.id.iv_clientwifi).getParent()).performClick();
	}

	@Test
	public void tapJoinsTheHotspotLogsInAtThePortalAndLogoutLeavesIt() {
		WtaMainActivity main = loggedInMain("13900002222");
		tapConnect(main);
		// The status changes as soon as the tap is handled, before any network is joined.
		assertEquals("正在连接...", status(main));
		assertTrue(Host.waitFor(() -> radio() && "连接成功".equals(status(main))));
		assertEquals("http://localhost/portal", PrefsUtil.get(Host.app(), "logout_url"));
		String params = PrefsUtil.get(Host.app(), "logout_params");
		assertTrue(params.contains("\"mobile\":\"13900002222\"") && params.contains("\"token\""));

		BusinessWiFinController.logout(Host.app(), "Tennis Center", (code, msg) -> results.add(code + " " + msg));
		assertTrue(Host.waitFor(() -> !results.isEmpty()));
		// Code 1 together with the portal's JSON code 200 is a successful logout, and the network
		// configuration is removed afterwards.
		assertTrue(results.get(0), results.get(0).startsWith("1 ") && results.get(0).contains("\"code\":\"200\""));
		assertNull(shadowOf(wifi).getWifiConfiguration(shadowOf(wifi).getLastEnabledNetwork().first));
	}

	@Test
	public void aLogoutAnsweredWithAWebPageReportsAFailure() {
		WtaMainActivity main = loggedInMain("13900006666");
		tapConnect(main);
		assertTrue(Host.waitFor(() -> radio() && "连接成功".equals(status(main))));
		// An address that answers with an ordinary page instead of the portal's JSON.
		PrefsUtil.put(Host.app(), "logout_url", "http://localhost");
		// An HTML page in place of the portal's JSON makes logout report code 0 along with the
		// page text.
		BusinessWiFinController.logout(Host.app(), "Tennis Center", (code, msg) -> results.add(code + " " + msg));
		assertTrue(Host.waitFor(() -> !results.isEmpty()));
		assertTrue(results.get(0), results.get(0).startsWith("0 ") && results.get(0).contains("<html>"));
		// Restores the portal address so tearDown's logout reaches the portal again.
		PrefsUtil.put(Host.app(), "logout_url", "http://localhost/portal");
	}

	@Test
	public void aConnectWhileLoggedInAtThePortalFindsTheInternetReachable() {
		WtaMainActivity main = loggedInMain("13900005555");
		tapConnect(main);
		assertTrue(Host.waitFor(() -> radio() && "连接成功".equals(status(main))));
		long logins = portalLogins();
		String session = PrefsUtil.get(Host.app(), "logout_params");

		// A second tap while the portal session is live must find the internet without a new
		// portal login, and must keep the same logout_params.
		tapConnect(main);
		assertEquals("正在连接...", status(main));
		assertTrue(Host.waitFor(() -> "连接成功".equals(status(main))));
		assertTrue(main.connected);
		assertEquals(logins, portalLogins());
		assertEquals(session, PrefsUtil.get(Host.app(), "logout_params"));
	}

	@Test
	public void smsLoginFlagReconnectsOnTheMainScreen() {
		// Set before launch: the main screen clears the flag to 0 and connects without a tap.
		AppUtils.saveInt(Host.app(), "KEY_ISLOGINTOCLIENT", 1);
		WtaMainActivity main = loggedInMain("13900003333");
		assertEquals(0, AppUtils.getInt(Host.app(), "KEY_ISLOGINTOCLIENT"));
		assertTrue(Host.waitFor(() -> radio() && "连接成功".equals(status(main))));
	}

	@Test
	public void withoutASavedPhoneTheTapOpensSmsLogin() {
		// A 7-digit phone does not count as a saved phone, so the tap opens SMS login and no
		// network is enabled.
		AppUtils.saveString(Host.app(), "phone", "1390000");
		WtaMainActivity main = Host.launch(WtaMainActivity.class);
		tapConnect(main);
		assertEquals(SmsCodeLogINActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(wifi).getLastEnabledNetwork());
	}

	@Test
	public void withoutTheHotspotInReachTheAttemptEndsWithItsErrorAndTheToast() {
		WtaMainActivity main = loggedInMain("13900004444");
		tapConnect(main);
		// radio is never polled here, so the hotspot is never joined; the wait allows up to 40000
		// for the attempt to give up.
		assertTrue(Host.waitFor(() -> "周边没有场馆WiFi Tennis Center".equals(status(main)), 40000));
		assertEquals("周边没有场馆WiFi Tennis Center", ShadowToast.getTextOfLatestToast());
		assertFalse(main.connected);
	}

	@Test
	public void connectorAnswersAlreadyJoinedEmptySsidAndAddNetworkFailure() {
		// Joining network 7 first makes the connector's first call find the hotspot already
		// joined.
		join(7);
		WifiConnector.connect(Host.app(), "Tennis Center", (code, msg) -> results.add(code + " " + msg));
		WifiConnector.connect(Host.app(), "", (code, msg) -> results.add(code + " " + msg));
		// The two callbacks may arrive in either order, hence contains rather than indexes.
		assertTrue(Host.waitFor(() -> results.size() == 2));
		assertTrue(results.contains("1007 热点加入成功"));
		assertTrue(results.contains("2041 ssid 为空了"));

		results.clear();
		// Makes adding a network configuration fail, so connecting to an SSID not yet joined
		// reports 2043.
		shadowOf(wifi).setAddNetworkFailure();
		WifiConnector.connect(Host.app(), "Another Hall", (code, msg) -> results.add(code + " " + msg));
		assertTrue(Host.waitFor(() -> results.size() == 1));
		assertEquals("2043 创建热点失败", results.get(0));
	}
}
