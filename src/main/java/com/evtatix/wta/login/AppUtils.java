/*
 * Static helpers for the login code: an encrypted account list kept in the app's key-value
 * database, AES and hex conversion, MD5 digests, date and expiry checks, network state, preference
 * access and a few UI setups. Every database helper opens a fresh KeyValueStore on
 * Constants.DB_PATH_FORMAT, so no store handle is kept between calls. copyDatabaseIfMissing fills
 * that path from a bundled asset on a background DbCopyTask when the file is absent. The
 * preference helpers use a separate private preferences file and commit each write synchronously.
 * encrypt and decrypt form a round trip only when both are given the same seed.
 */
package com.evtatix.wta.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.evtatix.wta.R;
import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.common.util.KeyValueStore;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.constant.Constants;
import com.evtatix.wta.entity.ClientAccount;
import com.evtatix.wta.entity.EventBean;
import com.evtatix.wta.jni.JNI;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.simple.JSONArray;
import org.json.simple.JSONValue;

public class AppUtils
{
	/**
	 * Log tag for the Logger calls in the native crypto wrappers and in isNetworkConnected.
	 */
	private static String TAG = "Utils";

	/**
	 * Reads the value stored under "localAccount_" plus the channel id, decrypts it natively,
	 * parses it as a JSON list and returns one entry chosen at random as a ClientAccount; a
	 * missing value or an empty list gives null.
	 */
	public static ClientAccount getLocalAccount(Context context,int channelId) {
		KeyValueStore store = new KeyValueStore(context, Constants.DB_PATH_FORMAT);
		String accounts = store.queryString("localAccount_" + channelId);
		List lastList = null;
		// The text "null" is treated like a missing value, so it never reaches the native decrypt.
		if (accounts != null && !"".equals(accounts) && !"null".equals(accounts))
		{
			accounts = decryptNative(accounts);
			lastList = JsonUtil.parseObject(accounts, List.class);
		}
		if (lastList != null && lastList.size() > 0) {
			Random rm = new Random();
			// nextInt(size) yields 0..size-1, so with three stored accounts any of index 0, 1 or 2
			// may come back, and successive calls may return different accounts.
			int ran = rm.nextInt(lastList.size());
			// Each list element is turned back into text with toString before being parsed again,
			// this time as a ClientAccount.
			return JsonUtil.parseObject(lastList.get(ran).toString(), ClientAccount.class);
		}
		return null;
	}

	/**
	 * Hashes the seed into a key, AES-encrypts the platform-default bytes of the text and returns
	 * upper-case hex; any failure is printed and gives "" instead of an exception.
	 */
	public static String encrypt(String seed, String cleartext) throws Exception
	{
		String s = "";
		try {
			byte[] rawKey = deriveAesKey(seed.getBytes());
			byte[] result = aesEncrypt(rawKey, cleartext.getBytes());
			s = bytesToHex(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Reverses encrypt: the hex is parsed, deciphered with the key from the same seed and decoded
	 * with the platform charset; unlike encrypt, failures such as a wrong seed or bad hex reach
	 * the caller.
	 */
	public static String decrypt(String seed, String encrypted) throws Exception
	{
		byte[] rawKey = deriveAesKey(seed.getBytes());
		byte[] enc = hexToBytes(encrypted);
		byte[] result = aesDecrypt(rawKey, enc);
		return new String(result);
	}

	private static byte[] deriveAesKey(byte[] seed) throws Exception
	{
		// The same seed always gives the same 256-bit key: its SHA-256 digest.
		return MessageDigest.getInstance("SHA-256").digest(seed);
	}

	/**
	 * CBC with PKCS5 padding rounds the output up to the next whole 16-byte block: 5 bytes of text
	 * give 16 bytes, and 16 bytes give 32 because a full padding block is added.
	 */
	private static byte[] aesEncrypt(byte[] raw, byte[] clear) throws Exception
	{
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// aesDecrypt builds its IV the same way; the two must stay in step or the first block will
		// not decrypt to the original.
		byte[] iv = new byte[cipher.getBlockSize()];
		IvParameterSpec ivParams = new IvParameterSpec(iv);
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParams);
		return cipher.doFinal(clear);
	}

	private static byte[] aesDecrypt(byte[] raw, byte[] encrypted) throws Exception
	{
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		byte[] iv = new byte[cipher.getBlockSize()];
		IvParameterSpec ivParams = new IvParameterSpec(iv);
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParams);
		// doFinal checks the PKCS5 padding, so a wrong key normally ends in an exception rather
		// than in garbled text.
		return cipher.doFinal(encrypted);
	}

	/**
	 * Uses the platform default charset; fromHex applies the same charset on the way back, so the
	 * pair round-trips on one device.
	 */
	public static String stringToHex(String str)
	{
		return bytesToHex(str.getBytes());
	}

	public static String fromHex(String hex)
	{
		return new String(hexToBytes(hex));
	}

	/**
	 * Reads two characters per byte and ignores an odd trailing character: "0A1" gives the single
	 * byte 0x0A. "FF" parses to 255 and byteValue narrows it to -1. A pair that is not hex throws
	 * NumberFormatException.
	 */
	public static byte[] hexToBytes(String hex)
	{
		int len = hex.length() / 2;
		byte[] data = new byte[len];
		for (int i = 0; i < len; i++) {
			data[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
		}
		return data;
	}

	private static final String HEX_DIGITS = "0123456789ABCDEF";

	/**
	 * A null array gives ""; otherwise every byte becomes exactly two upper-case digits, so the
	 * result is twice the input length.
	 */
	public static String bytesToHex(byte[] data)
	{
		if (data == null) {
			return "";
		}
		int l = data.length * 2;
		StringBuffer r = new StringBuffer(l);
		for (int i = 0; i < data.length; i++) {
			appendHexByte(r, data[i]);
		}
		return r.toString();
	}

	private static void appendHexByte(StringBuffer r, byte b)
	{
		// b >> 4 sign-extends a negative byte, and the & 0xF mask keeps only the high nibble: byte
		// -1 gives "FF", byte 10 gives "0A".
		r.append(HEX_DIGITS.charAt(b >> 4 & 0xF)).append(HEX_DIGITS.charAt(b & 0xF));
	}

	/**
	 * Joins the ten values with ';' in fixed order and ends with CRLF; a null value appears as the
	 * text "null", and a ';' inside a value is written unchanged.
	 */
	public static String joinFields(String tvSsid, String wifiMac, String tvSsidThree, String oSPlatform, String osVersion, String carrier, String cellId, String locationId, String providerCode, String clientType) {
		return tvSsid + ";" + wifiMac + ";" + tvSsidThree + ";" + oSPlatform + ";" + osVersion + ";" + carrier + ";" + cellId + ";" + locationId + ";" + providerCode + ";" + clientType + "\r\n";
	}

	/**
	 * Returns at once while the copy runs on a new thread, so the database file may not yet be
	 * complete when the next KeyValueStore opens it.
	 */
	public static void copyDatabaseIfMissing(Context context) {
		File file = new File(Constants.DB_PATH_FORMAT);
		if (!file.exists())
			new Thread(new DbCopyTask(file, context)).start();
	}

	/**
	 * Parses with the device's default locale and time zone and returns epoch milliseconds; text
	 * that does not match the pattern gives 0. For example, a "yyyy-MM-dd" date gives local
	 * midnight of that day.
	 */
	public static long parseTime(String d, String format)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			return sdf.parse(d).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0L;
	}

	/**
	 * Compares year, month and day of month in the device's local time zone; 0 or a negative time
	 * always gives false.
	 */
	public static boolean isSameDay(long saveData)
	{
		boolean sameDay = false;
		if (saveData > 0L) {
			try {
				Date date = new Date(saveData);
				Date currentDate = new Date();
				if ((date.getYear() == currentDate.getYear()) && (date.getMonth() == currentDate.getMonth()) && (date.getDate() == currentDate.getDate()))
					sameDay = true;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sameDay;
	}
	/**
	 * saveData 存储时间 存储时间为存储的时间 存储时间 != 存储时刻
	 * @param saveData 存储的时间
	 * @param timeDiff 与存储时间想差多少ms
	 */
	public static boolean isNotExpired(long saveData , long timeDiff) {
		// True only while saveData + timeDiff has not yet passed: saved at 1,000 ms with timeDiff
		// 500, the value stays valid until the clock reads 1,500 ms. A saveData of 0 or less
		// counts as expired.
		boolean notExpired = false;
		if (saveData > 0L) {
			try {
				long nowTime = saveData+timeDiff ;
				if(nowTime >= System.currentTimeMillis())
					notExpired = true;
			}
			catch (Exception e) {}
		}
		return notExpired;
	}
	/**
	 * No default network makes getActiveNetworkInfo return null, which is reported as false;
	 * isAvailable can be true before a connection is made, unlike the stricter isNetworkConnected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = conn.getActiveNetworkInfo();
		return info != null ? info.isAvailable() : false;
	}

	/**
	 * Creates the parent directories when the target is missing, then copies in 1 KB chunks and
	 * overwrites any existing file. Closing the BufferedInputStream also closes the caller's
	 * stream. I/O errors are printed, not thrown.
	 */
	public static void writeStreamToFile(String file, InputStream is) {
		try {
			File dest = new File(file);
			if (!dest.exists()) {
				dest.getParentFile().mkdirs();
			}
			byte[] byteBuffer = new byte[1024];
			try (BufferedInputStream bfis = new BufferedInputStream(is);
					FileOutputStream fs = new FileOutputStream(file)) {
				int readBytes = -1;
				while ((readBytes = bfis.read(byteBuffer)) != -1) {
					fs.write(byteBuffer, 0, readBytes);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hashes the UTF-8 bytes and writes lower-case hex; each byte is padded to two digits, so the
	 * result is always 32 characters. "" is returned only when MD5 is unavailable.
	 */
	public static String md5(String str) {
		MessageDigest sig = null;
		try {
			sig = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		byte[] bb = str.getBytes(StandardCharsets.UTF_8);
		byte[] md5 = sig.digest(bb); 
		StringBuffer md5Str = new StringBuffer();
		for (int j = 0; j < md5.length; j++) {
			int v = md5[j] & 0xFF;
			// Without this zero, a byte value of 10 would print as "a" instead of "0a" and shift
			// every later digit.
			if (v < 16)
				md5Str.append("0");
			md5Str.append(Integer.toHexString(v));
		}
		return md5Str.toString();
	}

	/**
	 * Delegates to the native layer; any exception is logged and gives "", the same value
	 * decryptNative returns on failure.
	 */
	public static String encryptNative(String data) {
		String s = "";
		try {
			s = JNI.getInstance().getEncrypt(data);
		}
		catch (Exception e) {
			Logger.e(TAG, e.toString());
		}
		return s;
	}

	public static String decryptNative(String data) {
		String s = "";
		try {
			s = JNI.getInstance().getDecrypt(data);
		} catch (Exception e) {
			Logger.e(TAG, e.toString());
		}
		return s;
	}

	/**
	 * Sorts each entry by its value. "sumCount" is copied as is. A value starting with "[" becomes
	 * beanList objects gathered into one list under "beanList". A value starting with "{" becomes
	 * a bean under "bean". Anything else is copied under its own key. Every array adds to the same
	 * list, and "bean" is overwritten, so with two object values only the last one in data's
	 * iteration order remains. An empty array adds nothing and creates no "beanList" key.
	 */
	public static <T1, T2> Map<String, Object> convertMap(Map<String, String> data, Class<T1> beanList, Class<T2> bean) {
		Map map = new HashMap();
		List list = new ArrayList();
		Gson gson = new Gson();
		for (String key : data.keySet()) {
			if ("sumCount".equals(key)) {
				map.put(key, data.get(key));
			} else if ((data.get(key) == null) || ("".equals(data.get(key))) || (beanList == null) || (!data.get(key).startsWith("["))) {
				if ((data.get(key) == null) || ("".equals(data.get(key))) || (bean == null) || (!data.get(key).startsWith("{"))) {
					map.put(key, data.get(key));
				} else {
					map.put("bean", gson.fromJson(data.get(key), bean));
				}
			} else {
				JSONArray array = (JSONArray)JSONValue.parse(data.get(key));
				if (array.size() <= 0)
					continue;
				for (int i = 0; i < array.size(); i++) {
					// json-simple yields maps and lists, not beanList instances, so each element
					// is written back to JSON and read again by Gson into the target class.
					list.add(gson.fromJson(gson.toJson(array.get(i)), beanList));
				}
				map.put("beanList", list);
			}
		}
		return map;
	}

	/**
	 * Formats today's date in the default time zone.
	 */
	public static String getCurrentDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date(System.currentTimeMillis()));
	}

	public static int getScreenWidth(Context context) {
		return ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}

	/**
	 * Adding 0.5 before truncating rounds a positive result to the nearest pixel: 3 dp at density
	 * 1.5 gives 4.5 + 0.5 = 5. A negative value rounds toward zero instead.
	 */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int)(dp * scale + 0.5F);
	}

	/**
	 * Same rounding in the other direction: 5 px at density 1.5 gives 3.33 + 0.5, which truncates
	 * to 3.
	 */
	public static int pxToDp(Context context, float px) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int)(px / scale + 0.5F);
	}

	/**
	 * Only provider id 0 maps to the first code; every other value, negative ones included, maps
	 * to the second.
	 */
	public static String getChannelCode(int providerId) {
		return providerId == 0 ? "6326_366" : "6326_367";
	}

	/**
	 * Returns a fixed JSON object mapping Chinese province-level region names to two-letter codes;
	 * callers parse it themselves.
	 */
	public static String getCityCodeJson()
	{
		return "{\"北京\":\"bj\",\"重庆\":\"cq\",\"新疆\":\"xj\",\"广东\":\"gd\",\"天津\":\"tj\",\"浙江\":\"zj\",\"澳门\":\"am\",\"广西\":\"gx\",\"内蒙古\":\"nm\",\"宁夏\":\"nx\",\"江西\":\"jx\",\"安徽\":\"ah\",\"贵州\":\"gz\",\"陕西\":\"sn\",\"辽宁\":\"ln\",\"山西\":\"sx\",\"青海\":\"qh\",\"四川\":\"sc\",\"江苏\":\"js\",\"河北\":\"he\",\"西藏\":\"xz\",\"福建\":\"fj\",\"吉林\":\"jl\",\"上海\":\"sh\",\"海南\":\"hi\",\"湖北\":\"hb\",\"云南\":\"yn\",\"湖南\":\"hn\",\"甘肃\":\"gs\",\"山东\":\"sd\",\"河南\":\"ha\",\"黑龙江\":\"hl\"}";
	}

	/**
	 * A null context or eventDesc is logged and the call ends; otherwise an EventBean is filled
	 * with the key as name, the map as description and c as its time.
	 */
	public static void saveEvent(Context context, String key, Map<String, Object> eventDesc, String c) {
		if (context == null) {
			Logger.e(TAG, "context 为空，saveEvent 拒绝执行");
			return;
		}
		if (eventDesc == null) {
			Logger.e(TAG, "eventDesc 为空，saveEvent 拒绝执行");
			return;
		}
		EventBean bean = new EventBean();
		bean.setName(key);
		bean.setDesc(eventDesc);
		bean.setTime(c);
		new KeyValueStore(context, Constants.DB_PATH_FORMAT);
	}

	/**
	 * Each call opens its own KeyValueStore on the shared database path, so these values sit in
	 * the same store that getLocalAccount reads.
	 */
	public static void saveString(Context context, String key, String value) {
		KeyValueStore store = new KeyValueStore(context, Constants.DB_PATH_FORMAT);
		store.saveString(key, value);
	}

	public static String getString(Context context, String key) {
		KeyValueStore store = new KeyValueStore(context, Constants.DB_PATH_FORMAT);
		return store.queryString(key);
	}

	public static void removeString(Context context, String key) {
		KeyValueStore store = new KeyValueStore(context, Constants.DB_PATH_FORMAT);
		store.deleteString(key);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		KeyValueStore store = new KeyValueStore(context, Constants.DB_PATH_FORMAT);
		store.saveBoolean(key, value);
	}

	public static boolean getBoolean(Context context, String key) {
		KeyValueStore store = new KeyValueStore(context, Constants.DB_PATH_FORMAT);
		return store.queryBoolean(key);
	}

	public static void saveLong(Context context, String key, long value) {
		KeyValueStore store = new KeyValueStore(context, Constants.DB_PATH_FORMAT);
		store.saveLong(key, value);
	}

	public static long getLong(Context context, String key) {
		KeyValueStore store = new KeyValueStore(context, Constants.DB_PATH_FORMAT);
		return store.queryLong(key);
	}

	public static void saveInt(Context context, String key, int value) {
		KeyValueStore store = new KeyValueStore(context, Constants.DB_PATH_FORMAT);
		store.saveInt(key, value);
	}

	public static int getInt(Context context, String key) {
		KeyValueStore store = new KeyValueStore(context, Constants.DB_PATH_FORMAT);
		return store.queryInt(key);
	}

	/**
	 * Unlike md5, this hashes the platform default charset bytes, so non-ASCII text may give a
	 * different digest; it returns null, not "", when MD5 is unavailable.
	 */
	public static String md5Hex(String message) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return digestToHex(md.digest(message.getBytes()));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String digestToHex(byte[] digest) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			buf.append(byteToHex(digest[i]));
		}
		return buf.toString();
	}

	/**
	 * Masks to 0..255, then writes the high and low nibble as one lower-case digit each, so 0x0A
	 * gives "0a" and a 16-byte digest gives 32 characters.
	 */
	private static String byteToHex(byte num) {
		int value = num & 0xFF;
		return Integer.toString(value >>> 4, 16) + Integer.toString(value & 0xF, 16);
	}

	/**
	 * getBoolean throws ClassCastException when the key holds another type; that case is printed
	 * and returns false, not defValue.
	 */
	public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
		SharedPreferences prefs = context.getSharedPreferences("wifiin_share", Context.MODE_PRIVATE);
		boolean value = false;
		try {
			value = prefs.getBoolean(key, defValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * commit writes synchronously on the calling thread; its success flag is not checked here.
	 */
	public static void putPrefBoolean(Context context, String key, boolean value) {
		SharedPreferences prefs = context.getSharedPreferences("wifiin_share", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = prefs.edit();
		e.putBoolean(key, value);
		e.commit();
	}

	/**
	 * As with getPrefBoolean, a value of another type makes this return 0 rather than defValue.
	 */
	public static long getPrefLong(Context context, String key, long defValue) {
		SharedPreferences prefs = context.getSharedPreferences("wifiin_share", Context.MODE_PRIVATE);
		long value = 0;
		try {
			value = prefs.getLong(key, defValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static void putPrefLong(Context context, String key, long value) {
		SharedPreferences prefs = context.getSharedPreferences("wifiin_share", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = prefs.edit();
		e.putLong(key, value);
		e.commit();
	}

	public static void putPrefInt(Context context, String key, int value) {
		SharedPreferences prefs = context.getSharedPreferences("wifiin_share", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = prefs.edit();
		e.putInt(key, value);
		e.commit();
	}

	public static int getPrefInt(Context context, String key, int defValue) {
		SharedPreferences prefs = context.getSharedPreferences("wifiin_share", Context.MODE_PRIVATE);
		int value = 0;
		try {
			value = prefs.getInt(key, defValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * A value of another type yields null here rather than defValue.
	 */
	public static String getPrefString(Context context, String key, String defValue) {
		SharedPreferences prefs = context.getSharedPreferences("wifiin_share", Context.MODE_PRIVATE);
		String value = null;
		try {
			value = prefs.getString(key, defValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static void putPrefString(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences("wifiin_share", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = prefs.edit();
		e.putString(key, value);
		e.commit();
	}

	public static void removePref(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("wifiin_share", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = prefs.edit();
		e.remove(key);
		e.commit();
	}

	/**
	 * Enables zoom with built-in controls, the wide viewport, JavaScript and plugins, sets a fixed
	 * initial scale and makes the view visible.
	 */
	public static void configureWebView(WebView v)
	{
		v.setInitialScale(39);
		v.getSettings().setSupportZoom(true);
		v.getSettings().setBuiltInZoomControls(true);
		v.getSettings().setUseWideViewPort(true);
		v.getSettings().setJavaScriptEnabled(true);		
		v.getSettings().setPluginState(WebSettings.PluginState.ON);
		v.setVisibility(View.VISIBLE);
	}

	/**
	 * Requires an active network that is both connected and in the CONNECTED state; a missing
	 * service or any exception is logged as a warning and gives false.
	 */
	public static boolean isNetworkConnected(Context context)
	{
		try
		{
			ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null)
			{
				NetworkInfo info = manager.getActiveNetworkInfo();
				if ((info != null) && (info.isConnected()) && (info.getState() == NetworkInfo.State.CONNECTED))
					return true;
			}
		}
		catch (Exception e) {
			Logger.w(TAG, e.toString());
		}
		return false;
	}

	/**
	 * Shows a dialog that cannot be dismissed by back or outside touch: OK opens updateUrl through
	 * UrlClickListener, and Cancel only closes it.
	 */
	public static void showUpdateDialog(Context context, String updateUrl, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.customDialog);

		builder.setIcon(null).setTitle(R.string.info_updateapp).setMessage(msg).setCancelable(false).setPositiveButton(R.string.str_ok, new UrlClickListener(updateUrl, context)).setNegativeButton(R.string.str_cancel, null).setCancelable(false).create().show();
	}
}
