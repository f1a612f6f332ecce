package com.calverex.smart.ota.api;

public final class R$string {
    /**
     * There are no string IDs in this class, and the private constructor forbids creating
     * instances.
     */
    private R$string() {
    }
}
