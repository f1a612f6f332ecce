package com.zenlanex.smart.gzlminiapp.webview.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

/**
 * A mini app page's web view (its page id and theme), as its bridge and chrome client see it. It
 * keeps what the page's scripts tell (view loaded or preloaded, page ready, back kept by the page);
 * the page container that would read them (GZLBaseFragment's page) is not in the build.
 */
public class GZLWebView extends GZLBaseWebView {
    public boolean isDarkTheme;
    private final String pageId;
    private boolean viewLoaded;
    private boolean viewPreloaded;
    private Long pageReadyTime;
    private boolean backEventHandler;

    public GZLWebView(Context context, String pageId) {
        super(context);
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }

    /** The activity that shows the page, or null when it is shown by none. */
    @Nullable
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void onViewLoaded() {
        viewLoaded = true;
    }

    public void onViewPreloaded() {
        viewPreloaded = true;
    }

    public void onPageReady(Long pageReady) {
        pageReadyTime = pageReady;
    }

    public void setBackEventHandler(boolean status) {
        backEventHandler = status;
    }
}
