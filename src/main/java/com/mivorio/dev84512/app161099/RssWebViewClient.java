/*
 * Tracks page loading for RSSContentActivity by setting its loading flag and showing or hiding
 * progress, and decides where each URL opens. Dial, mail, map and store links are handed to other
 * apps through intents. Other links the user tapped open in the browser, while asset URLs and
 * loads without a link hit stay in the WebView.
 */
package com.mivorio.dev84512.app161099;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient {

    final RSSContentActivity activity;

    RssWebViewClient(RSSContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        activity.loading = false;
        activity.hideProgress();
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        activity.loading = true;
        activity.showProgress();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A tel: link opens the dialer with the number; if the intent cannot be started, the
        // WebView loads the URL itself.
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                webView.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                webView.loadUrl(url);
            }
        } else {
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            // A hit-test result of a known type means the user tapped an element on the page;
            // otherwise the URL is loaded in the WebView.
            boolean isLinkClicked = hitTestResult != null && hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE;
            if (isLinkClicked) {
                try {
                    // Asset URLs point at bundled app files, so they stay in the WebView instead
                    // of going to the browser.
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            IntentHelper.openInBrowser(webView.getContext(), url);
                        } catch (ActivityNotFoundException e) {
                            webView.loadUrl(url);
                        }
                    } else {
                        webView.loadUrl(url);
                    }
                } catch (Exception e) {
                    webView.loadUrl(url);
                }
            } else {
                webView.loadUrl(url);
            }
        }
        // Always returns true, so the WebView never navigates on its own; every branch above
        // either starts an intent or calls loadUrl.
        return true;
    }
}
