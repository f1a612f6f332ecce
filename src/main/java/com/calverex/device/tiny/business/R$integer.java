package com.calverex.device.tiny.business;

/**
 * The resource id must match the packaged resources, so don't change it by hand.
 */
public final class R$integer {
    public static int integerResource = 2131427333;

    private R$integer() {
    }
}
