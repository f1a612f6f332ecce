package com.zenlanex.smart.gzlminiapp.core.bean;

import java.util.Map;

/**
 * A mini app as the cloud lists it: its id, name, icon, version, the folder its package is unpacked
 * in and the page redirects it declares.
 */
public class MiniAppInfo {
    private int versionType;
    private String brandInfo;
    private CheckInfoVO checkInfoVO;
    private FunctionalInfoVO functionalInfoVO = new FunctionalInfoVO();
    private String miniProgramId;
    private String miniProgramName;
    private String icon;
    private String versionCode;
    private String filePath;
    private boolean subPackage;
    private PagesDeclare pagesDeclare;
    private String channelId;
    private WidgetInfoVO widgetInfoVO;
    private String codeDownloadUrl;

    /** Where the mini app's code package is downloaded from (a function package's, as the developer tools give it). */
    public String getCodeDownloadUrl() {
        return codeDownloadUrl;
    }

    public void setCodeDownloadUrl(String codeDownloadUrl) {
        this.codeDownloadUrl = codeDownloadUrl;
    }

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

    /** 0 a release, 1 a gray release, 2 an experience version. */
    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    /** The brand the mini app shows in its title bar, if any. */
    public String getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(String brandInfo) {
        this.brandInfo = brandInfo;
    }

    public CheckInfoVO getCheckInfoVO() {
        return checkInfoVO;
    }

    public void setCheckInfoVO(CheckInfoVO checkInfoVO) {
        this.checkInfoVO = checkInfoVO;
    }

    public FunctionalInfoVO getFunctionalInfoVO() {
        return functionalInfoVO;
    }

    public void setFunctionalInfoVO(FunctionalInfoVO functionalInfoVO) {
        this.functionalInfoVO = functionalInfoVO;
    }

    /** The checked package's stamp: a new download gets a new folder. */
    public static class CheckInfoVO {
        private String randomNumber;

        public String getRandomNumber() {
            return randomNumber;
        }

        public void setRandomNumber(String randomNumber) {
            this.randomNumber = randomNumber;
        }
    }

    /** A function mini app package's stamp, signature and download address. */
    public static class FunctionalInfoVO {
        private String randomNumber;
        private String sign;
        private String codeDownloadUrl;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getCodeDownloadUrl() {
            return codeDownloadUrl;
        }

        public void setCodeDownloadUrl(String codeDownloadUrl) {
            this.codeDownloadUrl = codeDownloadUrl;
        }

        public String getRandomNumber() {
            return randomNumber;
        }

        public void setRandomNumber(String randomNumber) {
            this.randomNumber = randomNumber;
        }
    }
}
