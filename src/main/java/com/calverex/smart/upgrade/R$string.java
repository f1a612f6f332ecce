package com.calverex.smart.upgrade;

/**
 * String resource IDs for this module; the values come from the resource table, so change the
 * resources instead.
 */
public final class R$string {
    public static int upgradeStringA = 2132023838;
    public static int upgradeStringB = 2132025025;
    public static int upgradeStringC = 2132025026;
    public static int upgradeStringD = 2132025027;
    public static int upgradeStringE = 2132025028;
    public static int upgradeStringF = 2132025496;
    public static int upgradeStringG = 2132025497;
    public static int upgradeStringH = 2132025498;
    public static int upgradeStringI = 2132025499;
    public static int upgradeStringJ = 2132026122;

    private R$string() {
    }
}
