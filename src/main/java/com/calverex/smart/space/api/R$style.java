package com.calverex.smart.space.api;

public final class R$style {
    /**
     * Holds no ids; the private constructor blocks instantiation.
     */
    private R$style() {
    }
}
