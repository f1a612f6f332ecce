package com.calverex.smart.marketing.booth;

/**
 * Layout ids; attrSetAlpha here differs from R$id.attrSetAlpha.
 */
public final class R$layout {
    public static int attrSetAlpha = 2131560062;
    public static int CameraCloudModeBase = 2131560063;
    public static int attrSetCharlie = 2131560078;

    private R$layout() {
    }
}
