package com.calverex.smart.video;

/**
 * Boolean resource IDs; change the resources, not these generated numbers.
 */
public final class R$bool {
    public static int videoBoolA = 2131034137;
    public static int videoBoolB = 2131034138;
    public static int videoBoolC = 2131034478;

    private R$bool() {
    }
}
