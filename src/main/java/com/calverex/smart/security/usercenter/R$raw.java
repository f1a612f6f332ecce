package com.calverex.smart.security.usercenter;

/**
 * Holds no fields; the private constructor only stops anyone from creating an instance.
 */
public final class R$raw {
    private R$raw() {
    }
}
