/*
 * Blocking HTTP GET and POST over Apache HttpClient, used for the portal check, login and logout.
 * Each call builds a fresh client with 15-second timeouts and sends the request. It returns the
 * Location header of a 302 reply, the body of a 200 reply, or null, and then shuts the connection
 * manager down. The client and request fields are overwritten on every call, so one instance must
 * serve one request at a time; the callers shown run it on their own worker thread.
 */
package com.evtatix.xunshang.xuns;

import com.evtatix.xunshang.commen.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientHelper {
	String TAG = HttpClientHelper.class.getSimpleName();
	HttpGet getRequest = null;
	HttpPost postRequest = null;
	/**
	 * Replaced by configureClient on every request and shut down in that request's finally block;
	 * it stays null until the first request.
	 */
	DefaultHttpClient client = null;

	/**
	 * Puts a new client into the client field. Only the http scheme is registered, with default
	 * port 80, so an https URL has no scheme to connect through.
	 */
	private void configureClient(int port, boolean redirect) {
		BasicHttpParams params = new BasicHttpParams();
		// 15 seconds each for getting a connection from the manager, opening the socket, and
		// waiting for data.
		ConnManagerParams.setTimeout(params, 15000L);
		HttpConnectionParams.setConnectionTimeout(params,
				15000);
		HttpConnectionParams
				.setSoTimeout(params, 15000);

		// 支持HTTP REDIRECT
		HttpClientParams.setRedirecting(params, true);
		HttpProtocolParams.setUserAgent(params, "Mozilla/5.0 (Linux; U; Android 4.1.1; ja-jp; T-01D Build/F0001) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
		params.setParameter("http.protocol.content-charset", "utf-8");
		try {
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			// SingleClientConnManager holds a single connection, which matches the one request
			// made per client.
			ClientConnectionManager ccm = new SingleClientConnManager(params,
					schemeRegistry);

			client = new DefaultHttpClient(ccm, params);
			// Lets a redirect chain revisit a URL it has already passed instead of failing with a
			// circular-redirect error.
			client.getParams().setParameter(
					"http.protocol.allow-circular-redirects", true);
			// With redirect true, PortalRedirectHandler, given this helper, handles redirects;
			// otherwise the client's default redirect handling applies.
			if (redirect) {
				client.setRedirectHandler(new PortalRedirectHandler(this));
			}
		} catch (Exception e) {
			LogUtil.e(TAG, e.toString());
		}
	}

	/**
	 * Posts data as a URL-encoded form. Returns the Location header of a 302 reply, or the body of
	 * a 200 reply with every line ending in \r\n. Returns null for any other status or for any
	 * exception.
	 */
	public String postData(String url, List<NameValuePair> data,
			boolean redirect) {
		LogUtil.e(TAG,
				"===>>>sendDataPostC==url=0.0==" + url + " data=" + data);
		try {
			URI uri = new URI(url);
			configureClient(uri.getPort(), redirect);

			postRequest = new HttpPost(uri);
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(data);
			postRequest.setEntity(entity);

			HttpResponse httpResponse = client.execute(postRequest);
			final int code = httpResponse.getStatusLine().getStatusCode();
			// Only a 302 that redirect handling did not follow reaches this point. Its Location
			// value replaces the body, so callers tell the two apart by content, such as a leading
			// http.
			if (code == HttpStatus.SC_MOVED_TEMPORARILY) {
				Header[] headers = httpResponse.getAllHeaders();
				for (Header h : headers) {
					String name = h.getName();
					String value = h.getValue();
					if (name.equals("Location")) {
						return value;
					}
				}
			}
			// The body is decoded as UTF-8 and read in full, even when a non-200 status means it
			// will be discarded.
			BufferedReader buff = new BufferedReader(new InputStreamReader(
					httpResponse.getEntity().getContent(), "utf-8"));
			String line;
			StringBuffer rspBuf = new StringBuffer();
			while ((line = buff.readLine()) != null) {
				rspBuf.append(line + "\r\n");
			}
			LogUtil.e(TAG, "===>>>sendDataPostC==rspBuf=" + rspBuf);
			if (code == HttpStatus.SC_OK) {
				return rspBuf.toString();
			} else {
				return null;
			}
		} catch (Exception e) {
			LogUtil.e(TAG, e.toString());
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early return of a Location, so the connection is
			// released after each call.
			client.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * Same contract as postData, for a GET: the Location of a 302, the body of a 200, otherwise
	 * null.
	 */
	public String getData(String url, boolean redirect) {
		LogUtil.e(TAG, "===>>>sendDataGetC==url=" + url);
		try {
			URI uri = new URI(url);
			configureClient(uri.getPort(), redirect);

			getRequest = new HttpGet(uri);
			HttpResponse httpResponse = client.execute(getRequest);
			final int code = httpResponse.getStatusLine().getStatusCode();
			LogUtil.d(TAG, "code=" + code);
			if (code == HttpStatus.SC_MOVED_TEMPORARILY) {
				Header[] headers = httpResponse.getAllHeaders();
				for (Header h : headers) {
					String name = h.getName();
					String value = h.getValue();
					LogUtil.d(TAG, "name=" + name + "     value=" + value);
					if (name.equals("Location")) {
						return value;
					}
				}
			}
			// No charset is given here, so the body is decoded with the platform default, unlike
			// postData's UTF-8.
			BufferedReader buff = new BufferedReader(new InputStreamReader(
					httpResponse.getEntity().getContent()));
			String line;
			StringBuffer rspBuf = new StringBuffer();
			while ((line = buff.readLine()) != null) {
				rspBuf.append(line + "\r\n");
			}
			LogUtil.e(TAG, "===>>>sendDataGetC==rspBuf=" + rspBuf.toString());

			if (code == HttpStatus.SC_OK) {
				return rspBuf.toString();
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e(TAG, e.toString());
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
	}
}
