package com.calverex.group_usecase_api.bean;

/**
 * A device that a mesh group could not take, with the tip and the error code to show.
 */
public class MeshGroupFailBean {
    private String name;
    private String failTip;
    private String iconUrl;
    private String errorCode;

    public MeshGroupFailBean(String name, String failTip, String iconUrl, String errorCode) {
        this.name = name;
        this.failTip = failTip;
        this.iconUrl = iconUrl;
        this.errorCode = errorCode;
    }

    public String getName() {
        return name;
    }

    public String getFailTip() {
        return failTip;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
