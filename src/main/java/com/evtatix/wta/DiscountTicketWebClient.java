/*
 * Filters link loads in the ticket page's WebView: "tel:" links go to the system via an
 * ACTION_VIEW intent, and one fixed placeholder prefix is swallowed. Every other URL returns
 * false, so the WebView loads it itself.
 */
package com.evtatix.wta;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DiscountTicketWebClient extends WebViewClient {
    DiscountTicketActivity activity;
    DiscountTicketWebClient(DiscountTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isIntercept = false;
        if (url.startsWith("tel:")) {
            // 拨打电话
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            isIntercept = true;
        } else {
            // Returning true for this exact prefix stops the WebView from navigating, and nothing
            // else happens.
            if (url.startsWith("javasctipy:;")) {
                isIntercept = true;
            }
        }
        return isIntercept;
    }
}
