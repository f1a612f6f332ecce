package com.calverex.smart.mlkit.qrcode;

/**
 * Layout resource id constants; the private constructor blocks instantiation.
 */
public final class R$layout {
    public static int qrcodeLayoutId = 2131560472;

    private R$layout() {
    }
}
