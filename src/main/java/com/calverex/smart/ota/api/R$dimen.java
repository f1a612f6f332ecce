package com.calverex.smart.ota.api;

public final class R$dimen {
    /**
     * With no fields to hold, the private constructor only prevents creating instances of this
     * class.
     */
    private R$dimen() {
    }
}
