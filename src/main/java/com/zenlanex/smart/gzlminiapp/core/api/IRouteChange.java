package com.zenlanex.smart.gzlminiapp.core.api;

/** Told when a mini app's page route changes: (pageId, url) of the page it goes to. */
public interface IRouteChange {
    void onRelaunch(String pageId, String url);

    void onSwitchTab(String pageId, String url);

    void onNavigateTo(String pageId, String url, String type);

    void onRedirectTo(String pageId, String url, String type);

    void onNavigateBack(int delta);
}
