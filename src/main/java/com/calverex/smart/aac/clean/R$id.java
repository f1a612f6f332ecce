package com.calverex.smart.aac.clean;

public final class R$id {
    /**
     * Declares no view IDs. The private constructor blocks instances.
     */
    private R$id() {
    }
}
