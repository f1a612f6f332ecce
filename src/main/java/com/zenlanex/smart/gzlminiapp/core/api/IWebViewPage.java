package com.zenlanex.smart.gzlminiapp.core.api;

import android.webkit.WebView;

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp;

/** One page of a mini app, shown in a web view. */
public interface IWebViewPage {
    String getPageId();

    /** Told when the page is first drawn (its time) and when its render is done. */
    interface OnPageLoadListener {
        void onPageDraw(Long first);

        void onPageRenderFinished();
    }

    void setOnPageLoadListener(OnPageLoadListener listener);

    WebView getWebView();

    /** Whether the page's web view was made ahead of the page. */
    boolean isPreloaded();

    /** Prepares the page at its path in the mini app; loadUrl then opens it. */
    void loadPage(MiniApp miniApp, String pageId, String path, boolean drawEnabled);

    void loadUrl();

    void onThemeChanged(boolean isDark);

    /** An event to the page (10: the page is gone). */
    void dispatch(int eventId, Object data);

    /** Whether the page keeps back for itself. */
    boolean interceptBack();
}
