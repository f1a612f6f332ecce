package com.calverex.smart.migration;

/**
 * View ids passed to findViewById by the migration activities. A mismatched value returns null or
 * an unrelated view.
 */
public final class R$id {
    private R$id() {
    }

    public static int confirmButton = 2131364633;
    public static int deviceCodeInput = 2131363586;
    public static int gatewayContainer = 2131365202;
    public static int gatewayList = 2131366492;
    public static int helpButton = 2131368060;
    public static int messageText = 2131368205;
    public static int retryButton = 2131368418;
    public static int rootLayout = 2131366645;
    public static int skipButton = 2131368061;
    public static int sourceImage = 2131367021;
    public static int statusIcon = 2131364786;
    public static int statusText = 2131368206;
    public static int subDeviceTitleText = 2131368203;
    public static int targetImage = 2131367022;
    public static int titleText = 2131368204;
    public static int unusedId1 = 2131364905;
    public static int unusedId2 = 2131367036;
    public static int unusedId3 = 2131368054;
    public static int unusedId4 = 2131368057;
}
