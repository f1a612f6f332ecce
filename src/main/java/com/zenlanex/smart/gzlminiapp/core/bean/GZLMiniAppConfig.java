package com.zenlanex.smart.gzlminiapp.core.bean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A mini app's configuration (its app.json): its pages, the entry page, the tab bar, the data it
 * prefetches and its cache and theme switches.
 */
public class GZLMiniAppConfig {
    private String darkmode;
    private int menuStyle;
    private String entryPagePath = "";
    private Map<String, MiniAppPageConfig> pages = new LinkedHashMap<>();
    private TabBar tabBar = new TabBar();
    private Map<String, GZLPreFetchBean> preFetch;
    private boolean customTheme;
    private boolean disableCache;
    private boolean cachePageStack;

    public String getEntryPagePath() {
        return entryPagePath;
    }

    public void setEntryPagePath(String entryPagePath) {
        this.entryPagePath = entryPagePath;
    }

    public Map<String, MiniAppPageConfig> getPages() {
        return pages;
    }

    public void setPages(Map<String, MiniAppPageConfig> pages) {
        this.pages = pages;
    }

    public TabBar getTabBar() {
        return tabBar;
    }

    public void setTabBar(TabBar tabBar) {
        this.tabBar = tabBar;
    }

    public Map<String, GZLPreFetchBean> getPreFetch() {
        return preFetch;
    }

    public void setPreFetch(Map<String, GZLPreFetchBean> preFetch) {
        this.preFetch = preFetch;
    }

    public boolean isCustomTheme() {
        return customTheme;
    }

    public void setCustomTheme(boolean customTheme) {
        this.customTheme = customTheme;
    }

    public boolean isDisableCache() {
        return disableCache;
    }

    public void setDisableCache(boolean disableCache) {
        this.disableCache = disableCache;
    }

    public boolean isCachePageStack() {
        return cachePageStack;
    }

    public void setCachePageStack(boolean cachePageStack) {
        this.cachePageStack = cachePageStack;
    }

    /** The tab bar: one item per tab, each naming the page it shows. */
    public static class TabBar {
        private List<TabItem> list;

        public List<TabItem> getList() {
            return list;
        }

        public void setList(List<TabItem> list) {
            this.list = list;
        }
    }

    public static class TabItem {
        private String pagePath;

        public String getPagePath() {
            return pagePath;
        }

        public void setPagePath(String pagePath) {
            this.pagePath = pagePath;
        }
    }

    /** "dark" when the mini app asks for its dark theme. */
    public String getDarkmode() {
        return darkmode;
    }

    public void setDarkmode(String darkmode) {
        this.darkmode = darkmode;
    }

    /** 0: the capsule (more and close) at the top right; otherwise a single "more" button. */
    public int getMenuStyle() {
        return menuStyle;
    }

    public void setMenuStyle(int menuStyle) {
        this.menuStyle = menuStyle;
    }
}
