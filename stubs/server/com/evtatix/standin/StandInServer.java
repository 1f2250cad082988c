/*
 * Stand-in for the app's server, the live-score API, the venue's captive portal and the image host,
 * none of which can be had here. One small program on the JDK's com.sun.net.httpserver, working on
 * the seed data in stubs/server/seed.json, keeping what the app sends (users, tokens, SMS codes,
 * draws, prizes, uploaded photos) in memory and in its data folder.
 *
 * The app's requests and replies are encoded as the native library's stand-in encodes them
 * (UTF-8 bytes XOR a repeating key, then Base64). The SMS gateway is a log: each code is written to
 * the server's log. Paths in the seed that start with / are answered as addresses on this server.
 *
 * Run: mvn -q test-compile exec:java   (see README; arguments: api port, portal port, seed file)
 */
package com.evtatix.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class StandInServer {

	private static final byte[] KEY = "evtatix-wta".getBytes(StandardCharsets.US_ASCII);
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

	/** One user of the app's server. */
	static class User {
		final int id;
		String token;
		String phone;
		int drawsLeft;
		final List<JsonObject> prizes = new ArrayList<JsonObject>();

		User(int id, int draws) {
			this.id = id;
			this.drawsLeft = draws;
		}
	}

	private final JsonObject seed;
	private final File dataDir;
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final SecureRandom random = new SecureRandom();
	private final Map<Integer, User> users = new HashMap<Integer, User>();
	private final Map<String, User> phoneUsers = new HashMap<String, User>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, Long> smsTimes = new HashMap<String, Long>();
	private final Map<String, String> portalTokens = new HashMap<String, String>();
	/** The portal's open sessions: the device's address and its token. */
	private final Map<String, String> portalSessions = new HashMap<String, String>();
	private final List<String> log = new CopyOnWriteArrayList<String>();
	private final List<HttpServer> servers = new ArrayList<HttpServer>();
	private int nextUserId = 1000;
	private int nextHistoryId = 1;
	/** While true the app's server is down for maintenance: every request gets a failure status. */
	public volatile boolean maintenance;
	/** The version that the client-version check compares the app's with. */
	public volatile String latestVersion;

	public StandInServer(File seedFile, File dataDir) throws IOException {
		this.seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8))
				.getAsJsonObject();
		this.dataDir = dataDir;
		this.latestVersion = seed.get("latestVersion").getAsString();
	}

	public static void main(String[] args) throws Exception {
		int apiPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		int portalPort = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		File seedFile = new File(args.length > 2 ? args[2] : "stubs/server/seed.json");
		StandInServer server = new StandInServer(seedFile, new File("target/standin-data"));
		server.start(apiPort, portalPort);
		server.log("listening: app server and score API on " + apiPort + ", captive portal on " + portalPort);
	}

	/**
	 * Serves everything on each port given (0 picks a free one); returns the first port bound.
	 */
	public int start(int... ports) throws IOException {
		for (int port : ports) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", this::handle);
			server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
			server.start();
			servers.add(server);
		}
		return servers.get(0).getAddress().getPort();
	}

	public void stop() {
		for (HttpServer server : servers) {
			server.stop(0);
		}
		servers.clear();
	}

	/** What the server has logged, the SMS gateway's messages among it. */
	public List<String> log() {
		return log;
	}

	/** The files of the photos uploaded so far. */
	public File[] photos() {
		File[] files = new File(dataDir, "photos").listFiles();
		return files == null ? new File[0] : files;
	}

	/** The prizes a user has won, newest first, each with its receipt address once given. */
	public synchronized List<JsonObject> prizes(int userId) {
		User user = users.get(userId);
		return user == null ? new ArrayList<JsonObject>() : new ArrayList<JsonObject>(user.prizes);
	}

	private void log(String line) {
		log.add(line);
		System.out.println("[stand-in] " + line);
	}

	// ---------------------------------------------------------------- the shared encoding

	public static String encode(String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= KEY[i % KEY.length];
		}
		return Base64.getEncoder().encodeToString(bytes);
	}

	public static String decode(String text) {
		byte[] bytes = Base64.getDecoder().decode(text.trim());
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= KEY[i % KEY.length];
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- dispatch

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String base = "http://" + ex.getRequestHeaders().getFirst("Host");
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.startsWith("/api/")) {
				JsonObject request = JsonParser.parseString(decode(new String(body, StandardCharsets.US_ASCII)))
						.getAsJsonObject();
				JsonObject reply = api(path.substring(5), request);
				absolutize(reply, base);
				log(path + " -> " + reply.get("status") + " " + (reply.has("msg") ? reply.get("msg").getAsString() : ""));
				send(ex, 200, "text/plain; charset=UTF-8", encode(gson.toJson(reply)).getBytes(StandardCharsets.US_ASCII));
			} else if (path.endsWith("/getScore.json")) {
				JsonObject reply = scores(query(ex.getRequestURI().getRawQuery()));
				absolutize(reply, base);
				send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/img/")) {
				send(ex, 200, "image/png", image(path));
			} else if (path.startsWith("/page/") && seed.getAsJsonObject("pages").has(path.substring(6))) {
				String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
						+ seed.getAsJsonObject("pages").get(path.substring(6)).getAsString() + "</body></html>";
				send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/portal/app/iwifi/")) {
				String name = path.substring("/portal/app/iwifi/".length());
				JsonObject reply = portal(name, query(new String(body, StandardCharsets.UTF_8)));
				log(path + " -> " + reply);
				send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/portal/")) {
				send(ex, 200, "text/html; charset=UTF-8", "<html><body>场馆WiFi认证</body></html>".getBytes(StandardCharsets.UTF_8));
			} else if (online(ex.getRemoteAddress().getAddress().getHostAddress())) {
				// A logged-in device's traffic passes: an ordinary page stands in for the site asked for
				// (the SDK's probe asks for www.baidu.com).
				send(ex, 200, "text/html; charset=UTF-8",
						"<html><head><title>百度一下，你就知道</title></head><body></body></html>".getBytes(StandardCharsets.UTF_8));
			} else {
				// The captive portal catches every other address of a device that is not logged in and
				// sends it to its login page.
				JsonObject portal = seed.getAsJsonObject("portal");
				String location = "http://" + portal.get("host").getAsString() + "/portal/login.html?wlanuserip="
						+ ex.getRemoteAddress().getAddress().getHostAddress() + "&wlanacname=" + portal.get("acname").getAsString()
						+ "&ssid=Tennis%20Center";
				ex.getResponseHeaders().set("Location", location);
				log("redirect " + ex.getRequestHeaders().getFirst("Host") + path + " -> " + location);
				send(ex, 302, "text/html", new byte[0]);
			}
		} catch (Exception e) {
			log("error: " + e);
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
		}
		ex.close();
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (raw != null && raw.length() > 0) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}
		return map;
	}

	/** Seed paths such as /img/x.png become addresses on this server. */
	private static void absolutize(JsonElement element, String base) {
		if (element.isJsonObject()) {
			for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
				JsonElement v = e.getValue();
				if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/")) {
					e.setValue(new JsonPrimitive(base + v.getAsString()));
				} else {
					absolutize(v, base);
				}
			}
		} else if (element.isJsonArray()) {
			for (JsonElement v : element.getAsJsonArray()) {
				absolutize(v, base);
			}
		}
	}

	private static JsonObject status(int status, String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("status", status);
		reply.addProperty("msg", msg);
		return reply;
	}

	private static JsonObject ok(JsonObject fields) {
		JsonObject reply = status(1, "成功");
		reply.add("fields", fields);
		return reply;
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static int num(JsonObject o, String key, int otherwise) {
		try {
			return (int) Double.parseDouble(str(o, key));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	// ---------------------------------------------------------------- the app's server

	private synchronized JsonObject api(String name, JsonObject req) {
		if (maintenance) {
			return status(0, "服务器维护中，请稍后再试");
		}
		switch (name) {
		case "activate":
			return activate();
		case "login":
			return login(req);
		case "smsCode":
			return smsCode(req);
		case "logout":
			return logout(req);
		case "newsList":
			return newsList(req);
		case "clientVersion":
			return clientVersion(req);
		case "playerList":
			return playerList(req);
		case "scheduleList":
			return schedule(req);
		case "scheduleNow":
			JsonObject drawSheet = new JsonObject();
			drawSheet.addProperty("imgUrl", seed.get("drawSheet").getAsString());
			return ok(drawSheet);
		case "giftList":
			return giftList(req);
		case "giftGet":
			return draw(req);
		case "giftHistory":
			return history(req);
		case "giftUpdateHistory":
			return receiveInfo(req);
		case "photoUpload":
			return photo(req);
		default:
			return status(0, "未知接口");
		}
	}

	private User newUser() {
		User user = new User(nextUserId++, seed.get("drawsPerUser").getAsInt());
		users.put(user.id, user);
		return user;
	}

	/** The user that the request's userId and token name, or null. */
	private User authorized(JsonObject req) {
		User user = users.get(num(req, "userId", -1));
		return user != null && user.token != null && user.token.equals(str(req, "token")) ? user : null;
	}

	private JsonObject activate() {
		JsonObject fields = new JsonObject();
		fields.addProperty("userId", newUser().id);
		return ok(fields);
	}

	private JsonObject login(JsonObject req) {
		User user;
		int status = 1;
		if (num(req, "loginType", 0) == 3) {
			String phone = str(req, "openId");
			String code = smsCodes.get(phone);
			long minutes = seed.get("smsCodeValidMinutes").getAsLong();
			if (code == null || !code.equals(str(req, "smsCode"))
					|| smsTimes.get(phone) + minutes * 60000 < System.currentTimeMillis()) {
				return status(0, "验证码错误或已失效，请重新获取");
			}
			smsCodes.remove(phone);
			user = phoneUsers.get(phone);
			if (user == null) {
				user = newUser();
				user.phone = phone;
				phoneUsers.put(phone, user);
			}
			status = 111;
		} else {
			user = users.get(num(req, "openId", -1));
			if (user == null) {
				return status(0, "用户不存在");
			}
		}
		user.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		JsonObject fields = new JsonObject();
		fields.addProperty("userId", user.id);
		fields.addProperty("token", user.token);
		fields.addProperty("loginType", user.phone == null ? 0 : 3);
		fields.addProperty("openId", user.phone == null ? String.valueOf(user.id) : user.phone);
		fields.addProperty("level", 1);
		if (user.phone != null) {
			JsonObject nickName = new JsonObject();
			nickName.addProperty("PHONE", user.phone);
			fields.add("nickName", nickName);
		}
		JsonObject reply = ok(fields);
		reply.addProperty("status", status);
		return reply;
	}

	private JsonObject smsCode(JsonObject req) {
		String phone = str(req, "openId");
		if (!phone.matches("1\\d{10}")) {
			return status(0, "手机号码不正确");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		smsTimes.put(phone, System.currentTimeMillis());
		log("SMS to " + phone + ": 您的验证码是 " + code);
		return status(1, "验证码已发送");
	}

	private JsonObject logout(JsonObject req) {
		User user = authorized(req);
		if (user == null) {
			return status(0, "登录已失效");
		}
		user.token = null;
		return status(1, "已退出");
	}

	private JsonObject newsList(JsonObject req) {
		int type = num(req, "type", 1);
		JsonArray items = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("news")) {
			if (e.getAsJsonObject().get("type").getAsInt() == type) {
				items.add(e.deepCopy());
			}
		}
		JsonObject fields = page(items, num(req, "page", 1), num(req, "pageSize", 10));
		fields.add("news", fields.remove("items"));
		return ok(fields);
	}

	/** One page of the items, with Page's total (pages), count (items) and current. */
	private static JsonObject page(JsonArray items, int page, int pageSize) {
		JsonArray slice = new JsonArray();
		for (int i = (page - 1) * pageSize; i >= 0 && i < items.size() && i < page * pageSize; i++) {
			slice.add(items.get(i));
		}
		JsonObject pageInfo = new JsonObject();
		pageInfo.addProperty("total", Math.max(1, (items.size() + pageSize - 1) / pageSize));
		pageInfo.addProperty("count", items.size());
		pageInfo.addProperty("current", page);
		JsonObject fields = new JsonObject();
		fields.add("items", slice);
		fields.add("page", pageInfo);
		return fields;
	}

	private JsonObject clientVersion(JsonObject req) {
		if (compareVersions(str(req, "clientVersion"), latestVersion) < 0) {
			JsonObject reply = status(1, seed.get("updateMsg").getAsString());
			JsonObject fields = new JsonObject();
			fields.addProperty("url", seed.get("updateUrl").getAsString());
			reply.add("fields", fields);
			return reply;
		}
		return status(0, "已是最新版本");
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	private JsonObject playerList(JsonObject req) {
		JsonObject fields = page(seed.getAsJsonArray("players"), num(req, "page", 1), num(req, "pageSize", 10));
		// Fields.players is a list of lists: the page's players grouped by nation, in order.
		JsonArray groups = new JsonArray();
		JsonArray group = null;
		String nation = null;
		for (JsonElement e : fields.remove("items").getAsJsonArray()) {
			String n = e.getAsJsonObject().get("nation").getAsString();
			if (group == null || !n.equals(nation)) {
				group = new JsonArray();
				groups.add(group);
				nation = n;
			}
			group.add(e);
		}
		fields.add("players", groups);
		return ok(fields);
	}

	/** The seed's entry for a date, keyed by its distance in days from today. */
	private static JsonElement byDay(JsonObject map, String date) {
		long offset = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date.trim(), DAY));
		return map.get(String.valueOf(offset));
	}

	private JsonObject schedule(JsonObject req) {
		JsonElement img = byDay(seed.getAsJsonObject("schedule"), str(req, "scheduleTime"));
		JsonObject fields = new JsonObject();
		fields.addProperty("imgUrl", img == null ? "" : img.getAsString());
		return ok(fields);
	}

	private JsonArray gifts() {
		return seed.getAsJsonArray("gifts").deepCopy();
	}

	private JsonObject giftList(JsonObject req) {
		User user = authorized(req);
		JsonObject fields = new JsonObject();
		fields.add("gift", gifts());
		fields.addProperty("shake", user == null ? "nologin" : user.drawsLeft > 0 ? "success" : "norights");
		return ok(fields);
	}

	private JsonObject draw(JsonObject req) {
		User user = authorized(req);
		if (user == null) {
			return status(-5, "登录已失效");
		}
		if (user.drawsLeft <= 0) {
			return status(0, "您的抽奖机会已用完");
		}
		user.drawsLeft--;
		JsonArray gifts = gifts();
		JsonObject prize = gifts.get(random.nextInt(gifts.size())).getAsJsonObject();
		prize.addProperty("shakeHistoryId", nextHistoryId++);
		prize.addProperty("date", LocalDate.now().toString());
		user.prizes.add(0, prize);
		log("draw for user " + user.id + ": " + prize.get("name").getAsString());
		return ok(prize.deepCopy());
	}

	private JsonObject history(JsonObject req) {
		User user = authorized(req);
		if (user == null) {
			return status(-5, "登录已失效");
		}
		JsonArray gifts = new JsonArray();
		for (JsonObject prize : user.prizes) {
			gifts.add(prize.deepCopy());
		}
		JsonObject fields = new JsonObject();
		fields.add("gift", gifts);
		return ok(fields);
	}

	private JsonObject receiveInfo(JsonObject req) {
		User user = authorized(req);
		if (user == null) {
			return status(-5, "登录已失效");
		}
		for (JsonObject prize : user.prizes) {
			if (prize.get("shakeHistoryId").getAsInt() == num(req, "shakeHistoryId", -1)) {
				prize.addProperty("receiveAddress", str(req, "receiveAddress"));
				return status(1, "领奖信息已保存");
			}
		}
		return status(0, "没有这条中奖记录");
	}

	private JsonObject photo(JsonObject req) {
		User user = authorized(req);
		if (user == null) {
			return status(-5, "登录已失效");
		}
		byte[] image;
		try {
			image = Base64.getMimeDecoder().decode(str(req, "imgData"));
			if (image.length == 0 || ImageIO.read(new ByteArrayInputStream(image)) == null) {
				return status(0, "图片无法识别");
			}
		} catch (IllegalArgumentException | IOException e) {
			return status(0, "图片无法识别");
		}
		File dir = new File(dataDir, "photos");
		dir.mkdirs();
		File file = new File(dir, "venue" + str(req, "venueName") + "_user" + user.id + "_" + System.nanoTime() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(image);
		} catch (IOException e) {
			return status(0, "保存失败");
		}
		log("photo from " + str(req, "phone") + " at venue " + str(req, "venueName") + ": " + file.getName());
		return status(1, "上传成功");
	}

	// ---------------------------------------------------------------- live-score API

	private JsonObject scores(Map<String, String> q) {
		JsonObject api = seed.getAsJsonObject("scoreApi");
		JsonObject reply = new JsonObject();
		if (maintenance) {
			reply.addProperty("result", "FAIL");
			reply.addProperty("message", "比分服务维护中，请稍后再试");
			return reply;
		}
		String expected = md5(api.get("username").getAsString() + "|" + api.get("password").getAsString() + "|"
				+ q.get("timestamp"));
		if (!api.get("username").getAsString().equals(q.get("username")) || !expected.equals(q.get("sign"))) {
			reply.addProperty("result", "FAIL");
			reply.addProperty("message", "签名验证失败");
			return reply;
		}
		JsonElement day;
		try {
			day = byDay(seed.getAsJsonObject("scores"), q.get("querydate"));
		} catch (RuntimeException e) {
			reply.addProperty("result", "FAIL");
			reply.addProperty("message", "日期格式不正确");
			return reply;
		}
		int count = Integer.parseInt(q.getOrDefault("count", "30"));
		JsonObject page = page(day == null ? new JsonArray() : day.getAsJsonArray(),
				Integer.parseInt(q.getOrDefault("page", "1")), count);
		JsonObject data = new JsonObject();
		data.addProperty("total", page.getAsJsonObject("page").get("count").getAsInt());
		data.addProperty("page", page.getAsJsonObject("page").get("current").getAsInt());
		if (day != null) { // a day without matches has no list
			data.add("list", page.get("items"));
		}
		reply.addProperty("result", "OK");
		reply.add("data", data);
		return reply;
	}

	// ---------------------------------------------------------------- captive portal

	private synchronized boolean online(String address) {
		return portalSessions.containsKey(address);
	}

	private synchronized JsonObject portal(String name, Map<String, String> form) {
		JsonObject portal = seed.getAsJsonObject("portal");
		JsonObject reply = new JsonObject();
		String action = name.replace(".json", "");
		String sign = md5(action + "|" + form.get("appkey") + "|" + form.get("mobile") + "|" + form.get("ip") + "|"
				+ form.get("source") + "|" + form.get("stype") + "|" + portal.get("secret").getAsString());
		if (!portal.get("appkey").getAsString().equals(form.get("appkey")) || !sign.equals(form.get("sign"))) {
			reply.addProperty("code", "401");
			reply.addProperty("msg", "签名错误");
		} else if (form.get("mobile") == null || !form.get("mobile").matches("1\\d{10}")) {
			reply.addProperty("code", "402");
			reply.addProperty("msg", "手机号不正确");
		} else if (action.equals("online_wifi")) {
			String token = Long.toHexString(random.nextLong());
			portalTokens.put(token, form.get("mobile"));
			portalSessions.put(form.get("ip"), token);
			reply.addProperty("code", "200");
			reply.addProperty("token", token);
		} else if (action.equals("offline_wifi") && portalTokens.remove(form.get("token"), form.get("mobile"))) {
			portalSessions.values().remove(form.get("token"));
			reply.addProperty("code", "200");
			reply.addProperty("msg", "下线成功");
		} else {
			reply.addProperty("code", "404");
			reply.addProperty("msg", "没有这个在线用户");
		}
		return reply;
	}

	// ---------------------------------------------------------------- image host

	/** A plain image for any name: one colour, taken from the name, so that images tell apart. */
	private static byte[] image(String path) throws IOException {
		BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xFFFF) / 65535f, 0.6f, 0.85f)));
		g.fillRect(0, 0, 160, 120);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
