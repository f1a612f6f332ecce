package com.calverex.smart.aac.clean;

public final class R$style {
    /**
     * Declares no style IDs. The private constructor blocks instances.
     */
    private R$style() {
    }
}
