package com.zenlanex.smart.gzlminiapp.core.api;

/** A mini app's pages: finds them by id and hands them the events meant for them. */
public interface IWebViewPageManager {
    IWebViewPage getWebViewPage(String pageId, boolean create);

    IWebViewPage findWebViewPage(String pageId);

    void dispatchEvent(String pageId, int eventId, Object data);

    void notifyWebViewEvent(String pageId, int eventId, String data);

    void notifyPageChange(String fromPageId, String toPageId);

    void onPageCreated(String pageId);

    void onPageLoaded(String pageId, boolean success);

    void onPageUnload(String pageId);

    void releasePages();
}
