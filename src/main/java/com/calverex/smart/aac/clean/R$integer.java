package com.calverex.smart.aac.clean;

public final class R$integer {
    /**
     * Declares no integer IDs. The private constructor blocks instances.
     */
    private R$integer() {
    }
}
