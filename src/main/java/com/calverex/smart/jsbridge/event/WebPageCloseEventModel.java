package com.calverex.smart.jsbridge.event;

/** Asks the web page with this tag to close (the event bus carries it to the page's activity). */
public class WebPageCloseEventModel {
    private final String pageTag;

    public WebPageCloseEventModel(String pageTag) {
        this.pageTag = pageTag;
    }

    public String getPageTag() {
        return pageTag;
    }
}
