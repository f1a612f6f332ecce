package com.zenlanex.smart.gzlminiapp.core.bean;

import java.util.Map;

/**
 * A mini app as the cloud lists it: its id, name, icon, version, the folder its package is unpacked
 * in and the page redirects it declares.
 */
public class MiniAppInfo {
    private String miniProgramId;
    private String miniProgramName;
    private String icon;
    private String versionCode;
    private String filePath;
    private boolean subPackage;
    private PagesDeclare pagesDeclare;
    private String channelId;
    private WidgetInfoVO widgetInfoVO;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public String getMiniProgramName() {
        return miniProgramName;
    }

    public void setMiniProgramName(String miniProgramName) {
        this.miniProgramName = miniProgramName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSubPackage() {
        return subPackage;
    }

    public void setSubPackage(boolean subPackage) {
        this.subPackage = subPackage;
    }

    public PagesDeclare getPagesDeclare() {
        return pagesDeclare;
    }

    public void setPagesDeclare(PagesDeclare pagesDeclare) {
        this.pagesDeclare = pagesDeclare;
    }

    public WidgetInfoVO getWidgetInfoVO() {
        return widgetInfoVO;
    }

    public void setWidgetInfoVO(WidgetInfoVO widgetInfoVO) {
        this.widgetInfoVO = widgetInfoVO;
    }

    /** A mini program's widget: where its code package is downloaded from. */
    public static class WidgetInfoVO {
        private String codeDownloadUrl;

        public String getCodeDownloadUrl() {
            return codeDownloadUrl;
        }

        public void setCodeDownloadUrl(String codeDownloadUrl) {
            this.codeDownloadUrl = codeDownloadUrl;
        }
    }

    /** The pages a mini app declares: an old page key mapped to the page it now opens. */
    public static class PagesDeclare {
        private Map<String, String> pagesRedirect;

        public Map<String, String> getPagesRedirect() {
            return pagesRedirect;
        }

        public void setPagesRedirect(Map<String, String> pagesRedirect) {
            this.pagesRedirect = pagesRedirect;
        }
    }
}
