package com.evtatix.wta.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

	@Test
	public void parseResponseFlattensStatusFieldsPageAndNickName() {
		Map<String, String> map = new ServerApi().parseResponse("{\"status\":1,\"msg\":\" ok \",\"fields\":{"
				+ "\"userId\":7,\"token\":\"abcdef\",\"unknown\":1,\"page\":{\"total\":3,\"current\":2},"
				+ "\"nickName\":{\"PHONE\":\"13800000000\"}},\"switch\":{\"shanghaiTelecom\":\"on\"}}");
		assertEquals("1", map.get("status"));
		assertEquals("ok", map.get("msg"));
		assertEquals("7", map.get("userId"));
		assertEquals("abcdef", map.get("token"));
		assertFalse(map.containsKey("unknown"));
		assertEquals("3", map.get("total"));
		assertEquals("2", map.get("current"));
		assertFalse(map.containsKey("count"));
		assertTrue(map.get("page").contains("\"total\":3"));
		assertEquals("13800000000", map.get("PHONE"));
		assertEquals("on", map.get("shanghaiTelecom"));
	}

	@Test
	public void parseResponseGivesAnEmptyMapForEmptyAndBrokenInput() {
		ServerApi api = new ServerApi();
		assertTrue(api.parseResponse(null).isEmpty());
		assertTrue(api.parseResponse("").isEmpty());
		assertTrue(api.parseResponse("{not json").isEmpty());
		Map<String, String> noFields = api.parseResponse("{\"status\":0,\"fields\":\"none\"}");
		assertEquals(1, noFields.size());
		assertEquals("0", noFields.get("status"));
	}
}
