package com.calverex.smart.space.api;

public final class R$string {
    /**
     * Holds no ids; the private constructor blocks instantiation.
     */
    private R$string() {
    }
}
