package com.calverex.smart.hometab.api;

public final class R$string {
    /**
     * Private constructor blocks instantiation; this class declares no string resource fields.
     */
    private R$string() {
    }
}
