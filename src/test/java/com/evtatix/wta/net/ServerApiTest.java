package com.evtatix.wta.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtatix.wta.Host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

	@Test
	public void parseResponseFlattensStatusFieldsPageAndNickName() {
		// Expected flattening: status, and msg with its spaces trimmed. Known keys of fields are
		// kept, and unknown ones are dropped. From page come total and current, plus its raw JSON
		// under the key page, but not count. Every key inside nickName and switch is lifted to the
		// top level.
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
	public void requestsOnSeveralThreadsAtOnceEachGetTheirOwnAnswer() throws Exception {
		Host.server();
		String page = System.getProperty("wta.server") + "/page/venue.html";
		ExecutorService threads = Executors.newFixedThreadPool(8);
		List<Future<String>> answers = new ArrayList<Future<String>>();
		// 200 GETs on 8 threads make calls overlap. Each answer must still be the whole venue
		// page, not part or all of another request's body.
		for (int i = 0; i < 200; i++) {
			answers.add(threads.submit(() -> new HttpNetwork().httpGet(false, page)));
		}
		for (Future<String> answer : answers) {
			assertTrue(answer.get().contains("光谷国际网球中心"));
		}
		threads.shutdown();
	}

	@Test
	public void parseResponseGivesAnEmptyMapForEmptyAndBrokenInput() {
		ServerApi api = new ServerApi();
		assertTrue(api.parseResponse(null).isEmpty());
		assertTrue(api.parseResponse("").isEmpty());
		assertTrue(api.parseResponse("{not json").isEmpty());
		// When fields is a string instead of an object, only status survives, so the map has
		// exactly one entry.
		Map<String, String> noFields = api.parseResponse("{\"status\":0,\"fields\":\"none\"}");
		assertEquals(1, noFields.size());
		assertEquals("0", noFields.get("status"));
	}
}
