package com.zenlanex.smart.gzlminiapp.core.cache;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;

import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPage;
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp;

import java.util.ArrayList;
import java.util.List;

import unnamed.MiniAppPageInfo;
import unnamed.UniAppLog;

/**
 * A mini app kept alive after its pages closed, so it can be opened again at once: its cache key,
 * the pages it had open, and a timer after which it expires. Attached means it is shown again.
 */
public class CachedMiniApp {
    public interface ExpireListener {
        void onExpired(CachedMiniApp cachedMiniApp);
    }

    /** getReleaseReason: kept, or released because it expired or was released already. */
    public static final int REASON_NONE = 0;
    public static final int REASON_EXPIRED = 1;

    private final String cacheKey;
    private final MiniApp miniApp;
    private final Handler handler;
    private final ExpireListener expireListener;
    private final Runnable expireRunnable;
    private List<MiniAppPageInfo> pageStack = new ArrayList<>();
    private boolean attached;
    private boolean expired;
    private boolean released;

    public CachedMiniApp(String cacheKey, MiniApp miniApp, Handler handler, ExpireListener expireListener) {
        this.cacheKey = cacheKey;
        this.miniApp = miniApp;
        this.handler = handler;
        this.expireListener = expireListener;
        this.expireRunnable = () -> {
            expired = true;
            expireListener.onExpired(this);
        };
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public MiniApp getMiniApp() {
        return miniApp;
    }

    /** The pages the mini app had open when it was cached. */
    public List<MiniAppPageInfo> getPageStack() {
        return pageStack;
    }

    /** The kept page of that id: the page info holding it, else null. */
    public MiniAppPageInfo getCachedPage(String pageId) {
        for (MiniAppPageInfo page : pageStack) {
            List<String> ids = page.getPageIds();
            if (ids != null && ids.contains(pageId)) {
                return page;
            }
        }
        return null;
    }

    /** The first kept page is the root: there is nothing to go back to from it. */
    public boolean isRootPage(String pageId) {
        if (pageStack.isEmpty()) {
            return false;
        }
        List<String> ids = pageStack.get(0).getPageIds();
        return ids != null && !ids.isEmpty() && ids.get(0).equals(pageId);
    }

    /** The kept page's web page, while the mini app still holds it. */
    public IWebViewPage getCachedWebViewPage(String pageId) {
        return getCachedPage(pageId) == null ? null : miniApp.findWebViewPage(pageId);
    }

    /** The view holding the kept page's web view. */
    public View getCachedView(String pageId) {
        IWebViewPage page = getCachedWebViewPage(pageId);
        if (page == null || page.getWebView() == null) {
            return null;
        }
        ViewParent parent = page.getWebView().getParent();
        return parent instanceof View ? (View) parent : null;
    }

    public void updatePageStack(List<MiniAppPageInfo> pages) {
        pageStack = new ArrayList<>(pages);
    }

    public void startExpireTimer(long millis) {
        handler.removeCallbacks(expireRunnable);
        handler.postDelayed(expireRunnable, millis);
    }

    public boolean isAttached() {
        return attached;
    }

    /** Readies the kept mini app to be shown again: its timer stops and it shows. */
    public void prepare() {
        handler.removeCallbacks(expireRunnable);
        miniApp.onAppShow(null);
    }

    public void attach(Activity activity) {
        miniApp.onActivityAttached(activity);
    }

    public void onAttached() {
        attached = true;
        handler.removeCallbacks(expireRunnable);
    }

    public int getReleaseReason(Bundle launchBundle) {
        return expired || released ? REASON_EXPIRED : REASON_NONE;
    }

    /** Ends the kept mini app: its timer stops and it unloads. */
    public void release(String reason) {
        if (released) {
            return;
        }
        released = true;
        handler.removeCallbacks(expireRunnable);
        UniAppLog.info("CachedMiniApp", "release " + cacheKey + ": " + reason);
        miniApp.onAppUnload();
    }
}
