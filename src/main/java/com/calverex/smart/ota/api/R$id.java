package com.calverex.smart.ota.api;

public final class R$id {
    /**
     * This class holds no IDs. The private constructor keeps it from being instantiated.
     */
    private R$id() {
    }
}
