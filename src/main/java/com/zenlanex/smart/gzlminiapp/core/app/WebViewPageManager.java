/*
 * Holds pages in a concurrent map by page id. Lookups read the map, and unload or release removes
 * from it, while every event and lifecycle call is only logged at debug level.
 */
package com.zenlanex.smart.gzlminiapp.core.app;

import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPage;
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPageManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.UniAppLog;

/**
 * A mini app's pages by page id. The pages are the container's web views (GZLWebView): nothing in
 * the build makes one yet, so none is held and events for a page are dropped.
 */
public class WebViewPageManager implements IWebViewPageManager {
    private final Map<String, IWebViewPage> pages = new ConcurrentHashMap<>();

    @Override
    public IWebViewPage getWebViewPage(String pageId, boolean create) {
        // The create flag is ignored, so a missing page gives null. A null id also gives null,
        // since ConcurrentHashMap rejects null keys.
        return pageId == null ? null : pages.get(pageId);
    }

    @Override
    public IWebViewPage findWebViewPage(String pageId) {
        return getWebViewPage(pageId, false);
    }

    @Override
    public void dispatchEvent(String pageId, int eventId, Object data) {
        // The data argument is neither logged nor passed on.
        UniAppLog.debug("WebViewPageManager", "event " + eventId + " for page " + pageId);
    }

    @Override
    public void notifyWebViewEvent(String pageId, int eventId, String data) {
        UniAppLog.debug("WebViewPageManager", "web view event " + eventId + " for page " + pageId);
    }

    @Override
    public void notifyPageChange(String fromPageId, String toPageId) {
        UniAppLog.debug("WebViewPageManager", "page " + fromPageId + " -> " + toPageId);
    }

    @Override
    public void onPageCreated(String pageId) {
        UniAppLog.debug("WebViewPageManager", "page created " + pageId);
    }

    @Override
    public void onPageLoaded(String pageId, boolean success) {
        UniAppLog.debug("WebViewPageManager", "page loaded " + pageId + " " + success);
    }

    @Override
    public void onPageUnload(String pageId) {
        // ConcurrentHashMap.remove(null) throws NullPointerException, so a null id is skipped.
        if (pageId != null) {
            pages.remove(pageId);
        }
    }

    @Override
    public void releasePages() {
        // Drops every entry at once; the pages themselves get no event here.
        pages.clear();
    }
}
