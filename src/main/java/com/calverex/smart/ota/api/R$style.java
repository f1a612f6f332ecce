package com.calverex.smart.ota.api;

public final class R$style {
    /**
     * This class is empty, and its private constructor keeps it from being instantiated anywhere.
     */
    private R$style() {
    }
}
