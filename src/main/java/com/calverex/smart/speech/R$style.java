package com.calverex.smart.speech;

/** Resource definitions for style. */
public final class R$style {

    /**
     * Holds no ids; the private constructor blocks instantiation.
     */
    private R$style() {}

}
