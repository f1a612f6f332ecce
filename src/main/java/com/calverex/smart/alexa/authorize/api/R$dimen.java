package com.calverex.smart.alexa.authorize.api;

public final class R$dimen {
    /**
     * No dimension fields are declared, so nothing here can be looked up.
     */
    private R$dimen() {
    }
}
