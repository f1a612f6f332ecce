package com.calverex.smart.speech;

/** Resource definitions for mipmap. */
public final class R$mipmap {

    /**
     * Holds no ids; the private constructor blocks instantiation.
     */
    private R$mipmap() {}

}
