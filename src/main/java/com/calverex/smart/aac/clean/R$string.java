package com.calverex.smart.aac.clean;

public final class R$string {
    /**
     * Declares no string IDs. The private constructor blocks instances.
     */
    private R$string() {
    }
}
