package com.calverex.smart.intelligence_bridge;

/**
 * String resource ids for this module. The private constructor blocks instantiation.
 */
public final class R$string {
    public static int defaultLabel = 2132019622;
    public static int shareLabel = 2132024461;
    public static int tiktokShareLabel = 2132025021;

    private R$string() {
    }
}
