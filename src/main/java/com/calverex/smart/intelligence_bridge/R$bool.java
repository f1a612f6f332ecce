package com.calverex.smart.intelligence_bridge;

/**
 * Integer resource ids for this module. The private constructor blocks instantiation.
 */
public final class R$bool {
    public static int flagValue = 2131034460;

    private R$bool() {
    }
}
