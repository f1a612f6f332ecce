package com.zenlanex.smart.gzlminiapp.core.bean;

import java.io.Serializable;

/**
 * One page's entry in a mini app's config (app.json "pages"): its title, background colour and
 * orientation ("portrait", "landscape" or "auto").
 */
public class MiniAppPageConfig implements Serializable {
    private String navigationBarTitleText;
    private String backgroundColor;
    private String pageOrientation;

    public String getNavigationBarTitleText() {
        return navigationBarTitleText;
    }

    public void setNavigationBarTitleText(String navigationBarTitleText) {
        this.navigationBarTitleText = navigationBarTitleText;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getPageOrientation() {
        return pageOrientation;
    }

    public void setPageOrientation(String pageOrientation) {
        this.pageOrientation = pageOrientation;
    }
}
