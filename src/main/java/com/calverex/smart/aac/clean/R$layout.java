package com.calverex.smart.aac.clean;

public final class R$layout {
    /**
     * Declares no layout IDs. The private constructor blocks instances.
     */
    private R$layout() {
    }
}
