package com.calverex.smart.video;

/**
 * Layout resource ID; change the resources, not this generated number.
 */
public final class R$layout {
    public static int videoLayoutA = 2131561039;

    private R$layout() {
    }
}
