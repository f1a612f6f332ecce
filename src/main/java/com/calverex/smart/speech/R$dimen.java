package com.calverex.smart.speech;

/** Resource definitions for dimen. */
public final class R$dimen {

    /**
     * Holds no ids; the private constructor blocks instantiation.
     */
    private R$dimen() {}

}
