package com.calverex.smart.space.api;

public final class R$color {
    /**
     * Holds no ids; the private constructor blocks instantiation.
     */
    private R$color() {
    }
}
