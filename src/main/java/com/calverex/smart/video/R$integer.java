package com.calverex.smart.video;

/**
 * Integer resource ID; change the resources, not this generated number.
 */
public final class R$integer {
    public static int videoIntegerA = 2131427348;

    private R$integer() {
    }
}
