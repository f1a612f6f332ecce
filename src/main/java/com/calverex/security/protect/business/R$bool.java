package com.calverex.security.protect.business;

public final class R$bool {
    /**
     * Non-final, so a reference compiles to a field read, not a constant.
     */
    public static int attrSetAlpha = 2131034182;
    public static int CameraCloudModeBase = 2131034343;

    private R$bool() {
    }
}
