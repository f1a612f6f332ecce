package com.calverex.security.protect.business;

/**
 * Same names as the dpc R$dimen but other values; attrSetAlpha here is 2131165549.
 */
public final class R$dimen {
    public static int attrSetAlpha = 2131165549;
    public static int CameraCloudModeBase = 2131165550;
    public static int attrSetCharlie = 2131166567;
    public static int attrSetDelta = 2131167074;
    public static int attrSetEcho = 2131167290;
    public static int attrSetFoxtrot = 2131167416;

    private R$dimen() {
    }
}
