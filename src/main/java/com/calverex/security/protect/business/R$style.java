package com.calverex.security.protect.business;

/**
 * Three values; attrSetCharlie 2132084181 is twenty above CameraCloudModeBase, so the values are
 * not adjacent.
 */
public final class R$style {
    public static int attrSetAlpha = 2132084159;
    public static int CameraCloudModeBase = 2132084161;
    public static int attrSetCharlie = 2132084181;

    private R$style() {
    }
}
