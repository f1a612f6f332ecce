package com.calverex.smart.message.api;

public final class R$string {
    /**
     * The private constructor keeps this holder class from being instantiated.
     */
    private R$string() {
    }

}
