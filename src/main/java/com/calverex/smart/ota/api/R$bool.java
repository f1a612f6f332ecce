package com.calverex.smart.ota.api;

public final class R$bool {
    /**
     * The private constructor keeps this empty holder from being instantiated anywhere outside the
     * class.
     */
    private R$bool() {
    }
}
