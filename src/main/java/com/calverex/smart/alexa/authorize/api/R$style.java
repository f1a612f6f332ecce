package com.calverex.smart.alexa.authorize.api;

public final class R$style {
    /**
     * This class has no style entries; only the private constructor is declared.
     */
    private R$style() {
    }
}
