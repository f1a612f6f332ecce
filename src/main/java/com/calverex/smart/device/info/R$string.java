package com.calverex.smart.device.info;

/**
 * String ids for this module. DevInfoActivity also imports the base package's R$string, so it
 * names these by full class name.
 */
public final class R$string {
    private R$string() {
    }

    public static int unusedStringUpperA = 2132024177;

    public static int unusedStringUpperB = 2132024190;

    public static int confirmText = 2132024506;

    public static int unusedStringUpperD = 2132025129;

    public static int unusedStringUpperE = 2132025585;

    public static int unusedStringUpperF = 2132025586;

    public static int unusedStringUpperG = 2132025587;

    public static int unusedStringUpperH = 2132026178;

    /**
     * The channel strings below belong to the Zigbee channel change flow in DevInfoActivity.
     */
    public static int channelTitle = 2132018384;

    public static int cloudOfflineMessage = 2132018385;

    public static int channelFailedMessage = 2132018386;

    public static int confirmChannelMessage = 2132018387;

    public static int timeoutMessage = 2132018388;

    public static int unusedStringLowerF = 2132018752;

    public static int unusedStringLowerG = 2132018753;

    public static int ipAddressFormat = 2132018754;

    public static int ipAddressTitle = 2132018755;

    /**
     * The capabilityBit strings are appended to the signal help text when the matching bit of the
     * product capability is set.
     */
    public static int capabilityBitTwentyDesc = 2132018756;

    public static int capabilityBitEightDesc = 2132018757;

    public static int signalStrengthDesc = 2132018758;

    public static int unusedStringM = 2132018759;

    public static int capabilityBitOneDesc = 2132018760;

    public static int unusedStringO = 2132018761;

    public static int unusedStringP = 2132022355;

    public static int unusedStringQ = 2132022447;

    public static int unusedStringR = 2132023899;

    public static int unusedStringS = 2132023900;

    public static int unusedStringT = 2132023901;

    public static int copySuccessMessage = 2132024047;

    public static int unusedStringV = 2132024134;

    public static int unusedStringW = 2132024136;

    public static int unusedStringX = 2132024137;

    public static int unusedStringY = 2132024138;

    public static int unusedStringZ = 2132024139;
}
