package com.calverex.smart.ota.api;

public final class R$color {
    /**
     * No fields exist here. The private constructor means the type is never instantiated.
     */
    private R$color() {
    }
}
