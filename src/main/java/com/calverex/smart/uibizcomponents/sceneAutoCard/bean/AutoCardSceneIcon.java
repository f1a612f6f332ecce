package com.calverex.smart.uibizcomponents.sceneAutoCard.bean;

/**
 * One icon of a scene card's device row: a device's image (by URL, else a drawable) with an
 * optional status icon, or the arrow between the conditions and the actions.
 */
public class AutoCardSceneIcon {
    private boolean arrow;
    private String mainImageUrl;
    private int mainImageDrawableRes;
    private boolean showStatusIcon;
    private String statusImageUrl;
    private int statusImageDrawableRes;

    public AutoCardSceneIcon() {
    }

    /** A device's image by its address (else the drawable). */
    public AutoCardSceneIcon(String mainImageUrl, int mainImageDrawableRes) {
        this.mainImageUrl = mainImageUrl;
        this.mainImageDrawableRes = mainImageDrawableRes;
    }

    /** A device's image by its address (else the drawable), and its status icon by address (else drawable), shown or not. */
    public AutoCardSceneIcon(String mainImageUrl, int mainImageDrawableRes, String statusImageUrl, int statusImageDrawableRes, boolean showStatusIcon) {
        this(mainImageUrl, mainImageDrawableRes);
        this.statusImageUrl = statusImageUrl;
        this.statusImageDrawableRes = statusImageDrawableRes;
        this.showStatusIcon = showStatusIcon;
    }

    /** The arrow between the conditions and the actions (arrow true). */
    public AutoCardSceneIcon(boolean arrow) {
        this.arrow = arrow;
    }

    public boolean isArrow() {
        return arrow;
    }

    public void setArrow(boolean arrow) {
        this.arrow = arrow;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public int getMainImageDrawableRes() {
        return mainImageDrawableRes;
    }

    public void setMainImageDrawableRes(int mainImageDrawableRes) {
        this.mainImageDrawableRes = mainImageDrawableRes;
    }

    public boolean isShowStatusIcon() {
        return showStatusIcon;
    }

    public void setShowStatusIcon(boolean showStatusIcon) {
        this.showStatusIcon = showStatusIcon;
    }

    public String getStatusImageUrl() {
        return statusImageUrl;
    }

    public void setStatusImageUrl(String statusImageUrl) {
        this.statusImageUrl = statusImageUrl;
    }

    public int getStatusImageDrawableRes() {
        return statusImageDrawableRes;
    }

    public void setStatusImageDrawableRes(int statusImageDrawableRes) {
        this.statusImageDrawableRes = statusImageDrawableRes;
    }
}
