package com.calverex.smart.sociallogin_api;

/** Resource definitions for string. */
public final class R$string {

    /**
     * Holds no ids; the private constructor blocks instantiation.
     */
    private R$string() {}

}
