package com.calverex.smart.aac.clean;

public final class R$interpolator {
    /**
     * Declares no interpolator IDs. The private constructor blocks instances.
     */
    private R$interpolator() {
    }
}
