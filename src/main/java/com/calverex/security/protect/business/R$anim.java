package com.calverex.security.protect.business;

public final class R$anim {
    /**
     * Six consecutive values, 2130772067 through 2130772072, in declaration order.
     */
    public static int attrSetAlpha = 2130772067;
    public static int CameraCloudModeBase = 2130772068;
    public static int attrSetCharlie = 2130772069;
    public static int attrSetDelta = 2130772070;
    public static int attrSetEcho = 2130772071;
    public static int attrSetFoxtrot = 2130772072;

    private R$anim() {
    }
}
