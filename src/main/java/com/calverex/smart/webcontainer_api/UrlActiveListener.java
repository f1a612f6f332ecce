/*
 * Five callbacks a web container reports to, typed after the platform WebView client's events:
 * render-process loss, load errors, SSL errors, page start and page finish.
 */
package com.calverex.smart.webcontainer_api;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;

/** Hears a web page's progress and failures. */
public interface UrlActiveListener {
    void onRenderProcessGone(RenderProcessGoneDetail detail);

    void onReceivedError(int errorCode, String description, String failingUrl);

    /**
     * The handler's proceed or cancel decides whether the page load continues.
     */
    void onReceivedSslError(SslErrorHandler handler, SslError error);

    void onPageStarted(String url, Bitmap favicon);

    void onPageFinished(String url);
}
