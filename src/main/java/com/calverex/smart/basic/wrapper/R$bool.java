package com.calverex.smart.basic.wrapper;

/**
 * Boolean resource IDs for the wrapper package, held as mutable statics.
 */
public final class R$bool {
    public static int boolResA = 2131034290;
    public static int boolResB = 2131034389;

    private R$bool() {
    }
}
