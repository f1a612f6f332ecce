package com.calverex.smart.video;

/**
 * Holds no fields; the private constructor stops anyone creating an instance.
 */
public final class R$string {
    private R$string() {
    }
}
