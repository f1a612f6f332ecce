package com.calverex.smart.business;

/**
 * Generated boolean id. It is not final, so it is read at run time.
 */
public final class R$bool {
    public static int businessBoolA = 2131034343;

    private R$bool() {
    }
}
