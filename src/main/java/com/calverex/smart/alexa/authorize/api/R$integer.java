package com.calverex.smart.alexa.authorize.api;

public final class R$integer {
    /**
     * This class holds no integer resources, so it has nothing to reference.
     */
    private R$integer() {
    }
}
