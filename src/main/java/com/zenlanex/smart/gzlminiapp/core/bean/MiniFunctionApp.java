package com.zenlanex.smart.gzlminiapp.core.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A function mini app a mini app hosts, known by its app id: its own info, its config (its pages
 * and the public names other pages open them by) and whether its package is already present.
 */
public class MiniFunctionApp {
    private final String appId;
    private MiniAppInfo miniFunctionInfo;
    private FunctionConfig functionConfig;
    private boolean existStatus;
    private String specialVersion;

    public MiniFunctionApp(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /** The version the developer tools run this function app at. */
    public String getSpecialVersion() {
        return specialVersion;
    }

    public void setSpecialVersion(String specialVersion) {
        this.specialVersion = specialVersion;
    }

    public MiniAppInfo getMiniFunctionInfo() {
        return miniFunctionInfo;
    }

    public void setMiniFunctionInfo(MiniAppInfo miniFunctionInfo) {
        this.miniFunctionInfo = miniFunctionInfo;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public void setFunctionConfig(FunctionConfig functionConfig) {
        this.functionConfig = functionConfig;
    }

    public boolean getExistStatus() {
        return existStatus;
    }

    public void setExistStatus(boolean existStatus) {
        this.existStatus = existStatus;
    }

    /** A function mini app's pages, and its public page names with the page each opens. */
    public static class FunctionConfig {
        private Map<String, String> publicPages = new LinkedHashMap<>();
        private Map<String, MiniAppPageConfig> pages = new LinkedHashMap<>();

        public Map<String, String> getPublicPages() {
            return publicPages;
        }

        public void setPublicPages(Map<String, String> publicPages) {
            this.publicPages = publicPages;
        }

        public Map<String, MiniAppPageConfig> getPages() {
            return pages;
        }

        public void setPages(Map<String, MiniAppPageConfig> pages) {
            this.pages = pages;
        }
    }
}
