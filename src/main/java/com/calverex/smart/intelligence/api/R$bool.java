package com.calverex.smart.intelligence.api;

/**
 * Holds a boolean resource identifier; the class cannot be instantiated.
 */
public final class R$bool {
    public static int BOOL_ID_1 = 2131034386;

    private R$bool() {
    }
}
