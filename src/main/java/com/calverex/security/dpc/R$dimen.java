package com.calverex.security.dpc;

/**
 * Fields are not final, so callers read them at run time.
 */
public final class R$dimen {
    public static int attrSetAlpha = 2131167297;
    public static int CameraCloudModeBase = 2131167311;

    private R$dimen() {
    }
}
