package com.zenlanex.smart.gzlminiapp.core.event;

/** Which page's diff layer, and whether it is on. */
public class PageDiffLayerEnableModel {
    public final String pageId;
    public final Boolean diffEnable;

    public PageDiffLayerEnableModel(String pageId, Boolean diffEnable) {
        this.pageId = pageId;
        this.diffEnable = diffEnable;
    }
}
