package com.calverex.smart.video;

/**
 * Color resource IDs; change the resources, not these generated numbers.
 */
public final class R$color {
    public static int videoColorA = 2131100063;
    public static int videoColorB = 2131100064;
    public static int videoColorC = 2131100065;

    private R$color() {
    }
}
