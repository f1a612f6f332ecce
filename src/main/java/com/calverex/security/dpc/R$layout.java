package com.calverex.security.dpc;

/**
 * Five consecutive values, 2131560457 through 2131560461, one per field in order.
 */
public final class R$layout {
    public static int attrSetAlpha = 2131560457;
    public static int CameraCloudModeBase = 2131560458;
    public static int attrSetCharlie = 2131560459;
    public static int attrSetDelta = 2131560460;
    public static int attrSetEcho = 2131560461;

    private R$layout() {
    }
}
