package com.calverex.smart.upgrade.bean;

/**
 * A newer app version offered by the update check: its version, the texts to show, where to get
 * it and how strongly it is pressed on the user (3: no cancel; 5 to 8: in-app download).
 */
public class UpdateBean {
    private String version;
    private String title;
    private String message;
    private String url;
    private int upgradeLevel;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public void setUpgradeLevel(int upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }
}
