/*
 * Checks PortalParser on a portal redirect address. getBaseUrl returns the address up to the slash
 * before the .html page. parseParams returns the query as a map. Text without such an address
 * gives null.
 */
package com.evtatix.xunshang.xuns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;

public class PortalParserTest {

	private final PortalParser parser = new PortalParser();

	@Test
	public void portalLocationGivesItsBaseUrlAndParameters() {
		String location = "http://portal.example:8080/portal/wifi/login.html?wlanuserip=10.0.0.5&wlanacname=ac1&ssid=";
		assertEquals("http://portal.example:8080/portal/wifi", parser.getBaseUrl(location));
		Map<String, String> params = parser.parseParams(location);
		assertEquals(3, params.size());
		assertEquals("10.0.0.5", params.get("wlanuserip"));
		assertEquals("ac1", params.get("wlanacname"));
		// An empty value after = is kept as an empty string rather than dropped.
		assertEquals("", params.get("ssid"));
	}

	@Test
	public void textWithoutAPortalLocationGivesNothing() {
		assertNull(parser.getBaseUrl("<html>百度一下</html>"));
		// Only an .html page with a query qualifies: a .jsp page, or a bare login.html, gives
		// null.
		assertNull(parser.getBaseUrl("http://portal.example/login.jsp?a=1"));
		assertNull(parser.getBaseUrl("http://portal.example/login.html"));
		assertNull(parser.parseParams("<html>?a=1</html>"));
		assertNull(parser.parseParams("http://portal.example/login.html?flag"));
		assertNull(parser.getBaseUrl(null));
	}
}
