/*
 * Turns off automatic redirects for an Apache HttpClient, so a 3xx answer reaches the caller as
 * the response itself, and still offers getLocationURI to read its target.
 */
package com.evtatix.xunshang.xuns;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Follows no redirect, so that HttpClientHelper sees the portal's 302 and reads its Location.
 */
class PortalRedirectHandler implements RedirectHandler {
	final HttpClientHelper helper;

	PortalRedirectHandler(HttpClientHelper helper) {
		this.helper = helper;
	}

	@Override
	public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
		return false;
	}

	@Override
	public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
		Header location = response.getFirstHeader("Location");
		if (location == null) {
			throw new ProtocolException("no Location in " + response.getStatusLine());
		}
		// The Location value is returned as given, not resolved against the request; a malformed
		// value makes URI.create throw IllegalArgumentException.
		return URI.create(location.getValue());
	}
}
