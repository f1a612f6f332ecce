package com.zenlanex.smart.gzlminiapp.core.event;

/** The tab-hosted mini app (its id and extra id) and the page it goes to. */
public class TabMiniAppRedirectToModel {
    private final String miniAppId;
    private final String extraId;
    private final String pageId;
    private final String pagePath;

    public TabMiniAppRedirectToModel(String miniAppId, String extraId, String pageId, String pagePath) {
        this.miniAppId = miniAppId;
        this.extraId = extraId;
        this.pageId = pageId;
        this.pagePath = pagePath;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPagePath() {
        return pagePath;
    }
}
