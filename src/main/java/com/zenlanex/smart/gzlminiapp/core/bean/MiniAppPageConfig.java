package com.zenlanex.smart.gzlminiapp.core.bean;

import java.io.Serializable;

/**
 * One page's entry in a mini app's config (app.json "pages"): its title, background colour and
 * orientation ("portrait", "landscape" or "auto").
 */
public class MiniAppPageConfig implements Serializable {
    private boolean enablePullDownRefresh;
    private String navigationBarTextStyle;
    private String navigationBarBackgroundColor;
    private String navigationStyle;
    private String navigationBarLeftImage;
    private boolean hideHomeButton;
    private boolean hideMenuButton;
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

    public boolean isEnablePullDownRefresh() {
        return enablePullDownRefresh;
    }

    public void setEnablePullDownRefresh(boolean enablePullDownRefresh) {
        this.enablePullDownRefresh = enablePullDownRefresh;
    }

    /** The title bar's text colour: "white" or "black" as the page gives it, else the theme's (white on dark). */
    public String getNavigatorBarTextColor(Boolean dark) {
        String style = navigationBarTextStyle;
        if (style == null || style.isEmpty()) {
            style = Boolean.TRUE.equals(dark) ? "white" : "black";
        }
        if ("white".equals(style)) {
            return "#FFFFFF";
        }
        return "black".equals(style) ? "#000000" : style;
    }

    public void setNavigationBarTextStyle(String navigationBarTextStyle) {
        this.navigationBarTextStyle = navigationBarTextStyle;
    }

    /** The title bar's colour as the page gives it, else the theme's. */
    public String getNavigationBarBackgroundColor(Boolean dark) {
        if (navigationBarBackgroundColor != null && !navigationBarBackgroundColor.isEmpty()) {
            return navigationBarBackgroundColor;
        }
        return Boolean.TRUE.equals(dark) ? "#000000" : "#FFFFFF";
    }

    public void setNavigationBarBackgroundColor(String navigationBarBackgroundColor) {
        this.navigationBarBackgroundColor = navigationBarBackgroundColor;
    }

    /** The page's title, else the mini app's name. */
    public String getNavigationBarTitleText(com.zenlanex.smart.gzlminiapp.core.app.MiniApp miniApp) {
        if (navigationBarTitleText != null && !navigationBarTitleText.isEmpty()) {
            return navigationBarTitleText;
        }
        return miniApp == null ? null : miniApp.getAppName();
    }

    /** "default", "custom" (the page draws its own bar) or "mixed" (the brand's icon and name on the left). */
    public String getNavigationStyleValue() {
        return navigationStyle;
    }

    public void setNavigationStyle(String navigationStyle) {
        this.navigationStyle = navigationStyle;
    }

    public boolean isNavigationStyleCustom() {
        return "custom".equals(navigationStyle);
    }

    public String getNavigationBarLeftImage() {
        return navigationBarLeftImage;
    }

    public void setNavigationBarLeftImage(String navigationBarLeftImage) {
        this.navigationBarLeftImage = navigationBarLeftImage;
    }

    public boolean isHideHomeButton() {
        return hideHomeButton;
    }

    public void setHideHomeButton(boolean hideHomeButton) {
        this.hideHomeButton = hideHomeButton;
    }

    public boolean isHideMenuButton() {
        return hideMenuButton;
    }

    public void setHideMenuButton(boolean hideMenuButton) {
        this.hideMenuButton = hideMenuButton;
    }
}
