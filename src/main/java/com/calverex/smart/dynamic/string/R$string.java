package com.calverex.smart.dynamic.string;

/**
 * Holds no members, and the private constructor blocks instantiation.
 */
public final class R$string {
    private R$string() {
    }
}
