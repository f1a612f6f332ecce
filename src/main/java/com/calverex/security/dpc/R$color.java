package com.calverex.security.dpc;

public final class R$color {
    /**
     * Same value as attrSetMike in the business R$color, so both name one color.
     */
    public static int attrSetAlpha = 2131101585;
    public static int CameraCloudModeBase = 2131102131;

    private R$color() {
    }
}
