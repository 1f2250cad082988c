/*
 * Sends HTTP requests and returns the response body as a String, logging and swallowing every
 * error so callers get "" or null instead of an exception. Each request method first rebuilds the
 * instance's single httpClient with fixed timeouts, redirects off and an http/https scheme
 * registry, then executes a GET or a POST whose body is the params bytes. Because the client lives
 * in one field and is replaced on every call, calls on one instance must not overlap.
 * openGetConnection works apart from the client and hands the caller a live HttpURLConnection.
 */
package com.evtatix.wta.net;

import com.evtatix.wta.common.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * Each instance has its own httpClient. Every request method rebuilds it before executing, after
 * shutting down the previous one's connection.
 */
public class HttpNetwork{
	static String tag="NetWorkConnect";
	/**
	 * Replaced by each request method before it executes. Until the first request it is null, so
	 * nothing may call execute on it outside those methods.
	 */
	HttpClient httpClient = null;
	/**
	 * Gives 5 s to connect and 5 s between received data. In the shown code only
	 * postDataReadResponse uses it; postData and httpGet use initClient's 10 s and 15 s.
	 */
	private void initShortTimeoutClient(boolean isEncryptedData,int port) {
		// 客户端初始化
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
		
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParameters, 5000);
		
		// With redirects off, a 3xx response comes back as it is, and its body, often empty, is
		// what the caller receives.
		HttpClientParams.setRedirecting(httpParameters, false);
		HttpProtocolParams.setUserAgent(
				httpParameters,
				"Mozilla/5.0 (Macintosh; Intel Mac OS X 10_7_4) AppleWebKit/534.56.5 (KHTML, like Gecko) Version/5.1.6 Safari/534.56.5");
		try {
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https",
					SSLSocketFactory.getSocketFactory(), 443));
			// SingleClientConnManager holds one connection at a time. The registry gives the
			// default port, 80 or 443, when the URL names none.
			SingleClientConnManager mgr = new SingleClientConnManager(
					httpParameters, schemeRegistry);
			// The old manager is shut down before the new client is stored so that its open
			// connection is released. On the first call there is nothing to shut down.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
			httpClient = new DefaultHttpClient(mgr, httpParameters);
		} catch (Exception e) {
			// The exception is only logged. httpClient keeps whatever it held before, and a
			// failing execute later is caught by the request method's own try.
			Logger.e(tag, e.toString());
		}
	}
	/**
	 * 初始化客户端
	 */
	private void initClient(boolean isEncryptedData,int port) {
		// 客户端初始化
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParameters,15000);
		HttpClientParams.setRedirecting(httpParameters, false);
		HttpProtocolParams.setUserAgent(
				httpParameters,
				"Mozilla/5.0 (Macintosh; Intel Mac OS X 10_7_4) AppleWebKit/534.56.5 (KHTML, like Gecko) Version/5.1.6 Safari/534.56.5");
		try {
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https",
					SSLSocketFactory.getSocketFactory(), 443));
			SingleClientConnManager mgr = new SingleClientConnManager(
					httpParameters, schemeRegistry);
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
			httpClient = new DefaultHttpClient(mgr, httpParameters);
		} catch (Exception e) {
			Logger.e(tag, e.toString());
		}
	}
	
	/**
	 * 向服务器提交数据
	 */
	public String postData(boolean isEncryptedData, String url, String params) {
		// Stays "" on any failure, so a caller cannot tell a failed request from an empty reply.
		String resultString="";
		Logger.e(tag, "sendDataPost params=="+params);
		Logger.e("send post url:", url);
		try {
			URI uri = new URI(url);
			// getPort is -1 when the URL has no explicit port. The port is passed on but the
			// registry's default port is what the connection uses.
			int port=uri.getPort();
			
			initClient(isEncryptedData,port);
			// 发送一个 post请求
			HttpPost httpPost = new HttpPost(uri);
		
			// An empty params string sends a POST with no body. A null params string throws here,
			// and the catch turns that into "". getBytes encodes with the platform default
			// charset.
			if(params.length()>0){
				httpPost.setEntity( new ByteArrayEntity(params.getBytes()) );
			}
			
			// The status code is not checked, so the body of an error response is returned just
			// like a success body.
			HttpResponse httpResponse = httpClient.execute(httpPost);
			Logger.e(tag, "httpPost" + httpPost.toString());
			// EntityUtils decodes with the charset named in the Content-Type header, or with the
			// library default when none is given.
			resultString = EntityUtils.toString(httpResponse.getEntity());
		} catch (Exception e) {
			Logger.e(tag, e.toString());
		}
		return resultString;
	}
	
	/**
	 * Builds the same POST as postData and sends it once. The only difference is that the client
	 * comes from reinitClient.
	 */
	public String postDataRetry(boolean isEncryptedData, String url, String params) {
		String resultString="";
		Logger.e(tag, "sendDataPost params=="+params);
		Logger.e("send post url:", url);
		try {
			URI uri = new URI(url);
			int port=uri.getPort();
			
			reinitClient(isEncryptedData,port);
			// 发送一个 post请求
			HttpPost httpPost = new HttpPost(uri);
			
			if(params.length()>0){
				httpPost.setEntity( new ByteArrayEntity(params.getBytes()) );
			}
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			Logger.e(tag, "httpPost" + httpPost.toString());
			resultString = EntityUtils.toString(httpResponse.getEntity());
		} catch (Exception e) {
			Logger.e(tag, e.toString());
		}
		return resultString;
	}
	
	/**
	 * Uses the same 10 s connect and 15 s read limits as initClient.
	 */
	private void reinitClient(boolean isEncryptedData,int port) {
		// 客户端初始化
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParameters,15000);
		HttpClientParams.setRedirecting(httpParameters, false);
		HttpProtocolParams.setUserAgent(
				httpParameters,
				"Mozilla/5.0 (Macintosh; Intel Mac OS X 10_7_4) AppleWebKit/534.56.5 (KHTML, like Gecko) Version/5.1.6 Safari/534.56.5");
		try {
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https",
					SSLSocketFactory.getSocketFactory(), 443));
			SingleClientConnManager mgr = new SingleClientConnManager(
					httpParameters, schemeRegistry);
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
			httpClient = new DefaultHttpClient(mgr, httpParameters);
		} catch (Exception e) {
			Logger.e(tag, e.toString());
		}
	}
	
	/**
	 * The URL is used exactly as given, with no query built from parameters. Any failure yields
	 * "".
	 */
	public String httpGet(boolean isEncryptedData,String url) {
		String resultString="";
		Logger.e("send post url:", url);
		try {
			URI uri = new URI(url);
			int port=uri.getPort();
			
			initClient(isEncryptedData,port);
			HttpGet httpGet = new HttpGet(uri);
			
			
			HttpResponse httpResponse = httpClient.execute(httpGet);
			Logger.e(tag, "httpGet" + httpGet.toString());
			resultString = EntityUtils.toString(httpResponse.getEntity());
		} catch (Exception e) {
			Logger.e(tag, e.toString());
		}
		return resultString;
	}
	
	
	/**
	 * Unlike EntityUtils.toString, it always decodes as UTF-8, whatever the header says. A
	 * response with no entity throws at getContent, and the caller catches that.
	 */
	private String readResponse( HttpResponse httpResponse) throws UnsupportedEncodingException, IOException {
		InputStream inputStream = null;
		HttpEntity entity = httpResponse.getEntity();
		ByteArrayOutputStream content = null;
		try {
			inputStream = entity.getContent();
			content = new ByteArrayOutputStream();
			// Read response into a buffered stream
			int readBytes = 0;
			byte[] sBuffer = new byte[1024];
			// read returns -1 at end of stream. The loop copies 1024-byte chunks until then; a
			// 3000-byte body takes three passes of 1024, 1024 and 952.
			while ((readBytes = inputStream.read(sBuffer)) > 0) {
				content.write(sBuffer, 0, readBytes);
			}
			// Return result from buffered stream
			return new String(content.toByteArray(), "UTF-8");
		} finally {
			// Closing the content stream releases the connection held by the single-connection
			// manager before the next request rebuilds the client.
			if (inputStream != null) {
				inputStream.close();
			}
			if (content != null) {
				content.close();
			}
		}
	}
	
	/**
	 * 简单处理服务器返回来的数据
	 */
	public String postDataReadResponse(boolean isEncryptedData,
			String url, String params) {
		// The client is the short-timeout one, so a reply slower than 5 s between packets fails
		// and returns "".
		String result = "";
		Logger.e(tag, "sendDataPost params==" + params);
		Logger.e("send post url:", url);
		try {
			URI uri = new URI(url);
			int port = uri.getPort();

			initShortTimeoutClient(isEncryptedData, port);
			// 发送一个 post请求
			HttpPost httpPost = new HttpPost(uri);
			
			if (params.length() > 0) {
				httpPost.setEntity(new ByteArrayEntity(params.getBytes()));
			}
			HttpResponse httpResponse = httpClient.execute(httpPost);
			result = readResponse(httpResponse);
		} catch (Exception e) {
			Logger.e(tag, e.toString());
		}
		return result;
	}
	
	/**
	 * The caller owns the returned connection and must read its stream and disconnect it. On
	 * failure it gets null.
	 */
	public URLConnection openGetConnection(String url) {
		Logger.log(tag, "sendGetRequest  URL:" + url);
		URLConnection conn = null;
		try {
			HttpURLConnection httpConn = (HttpURLConnection) new URL(url).openConnection();
			conn = httpConn;
			httpConn.setRequestMethod("GET");
			// getResponseCode forces the request to be sent and the status read, so network errors
			// surface inside this try rather than later in the caller.
			httpConn.getResponseCode();
		
		} catch (Exception e) {
			// The result is null for a malformed URL or a non-HTTP one, since the cast fails, and
			// for a connection that opened but whose request then failed.
			e.printStackTrace();
			if (conn != null) {
				((HttpURLConnection) conn).disconnect();
				conn = null;
			}
		}
		return conn;
	}
}
