package com.calverex.smart.device.sharedevice.matter;

/**
 * View IDs for the share activity and the warning dialog. Each must match a view in the packaged
 * layouts.
 */
public final class R$id {
    private R$id() {
    }

    public static int matterCloseIcon = 2131364598;

    public static int statusWarnIcon = 2131364799;

    public static int warnContentText = 2131367411;

    public static int warnContinueButton = 2131367423;

    public static int warnTitleText = 2131368075;

    public static int containerId = 2131366684;
    public static int copyTextId = 2131368228;
    public static int countdownTextId = 2131367860;
    public static int loadingIconId = 2131364797;
    public static int noticeTextId = 2131368230;
    public static int pinTextId = 2131368227;
    public static int refreshIconId = 2131364798;
    public static int reloadButtonId = 2131368401;
    public static int retryButtonId = 2131364866;
    public static int statusTextId = 2131364796;
    public static int warnButtonId = 2131368522;
}
