package com.calverex.smart.speech;

/** Resource definitions for xml. */
public final class R$xml {

    /**
     * Holds no ids; the private constructor blocks instantiation.
     */
    private R$xml() {}

}
