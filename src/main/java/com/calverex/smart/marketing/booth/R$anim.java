package com.calverex.smart.marketing.booth;

/**
 * Animation ids; the fields are not final, so they can be reassigned.
 */
public final class R$anim {
    public static int attrSetAlpha = 2130772123;
    public static int CameraCloudModeBase = 2130772124;

    private R$anim() {
    }
}
