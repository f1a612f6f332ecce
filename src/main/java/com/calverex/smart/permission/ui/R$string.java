package com.calverex.smart.permission.ui;

/**
 * String ids for the permission dialog. Each permission kind has a Title and Desc pair, and the
 * remaining ids label dialog text and buttons.
 */
public final class R$string {

    private R$string() {
    }
    public static int permissionBluetoothDesc = 2132025153;
    public static int permissionBluetoothTitle = 2132025154;
    public static int permissionCameraDesc = 2132025155;
    public static int permissionCameraTitle = 2132025159;
    public static int permissionDialogTitle = 2132025160;
    public static int permissionExtraDesc = 2132025161;
    public static int permissionExtraTitle = 2132025162;
    public static int permissionGoSetting = 2132025163;
    public static int permissionLocalNetworkDesc = 2132025164;
    public static int permissionLocalNetworkTitle = 2132025171;
    public static int permissionLocationDesc = 2132025172;
    public static int permissionLocationTitle = 2132025173;
    public static int permissionMicrophoneDesc = 2132025174;
    public static int permissionMicrophoneTitle = 2132025175;
    public static int permissionNotificationDesc = 2132025176;
    public static int permissionNotificationTitle = 2132025177;
    public static int permissionOpen = 2132025178;
    public static int permissionTips = 2132025179;
    public static int permissionDone = 2132025184;
}
