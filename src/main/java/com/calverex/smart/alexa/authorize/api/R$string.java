package com.calverex.smart.alexa.authorize.api;

public final class R$string {
    /**
     * This class holds no string IDs; its private constructor blocks any instances.
     */
    private R$string() {
    }
}
