package com.calverex.smart.mlkit.qrcode;

/**
 * Resource id constants; non-final, so values can be replaced at runtime.
 */
public final class R$id {
    public static int qrcodeViewId = 2131362907;

    private R$id() {
    }
}
