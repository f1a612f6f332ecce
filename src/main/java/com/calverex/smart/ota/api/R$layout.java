package com.calverex.smart.ota.api;

public final class R$layout {
    /**
     * This holder has no fields. Its private constructor blocks instantiation from outside the
     * class.
     */
    private R$layout() {
    }
}
