package com.calverex.smart.hometab.api;

public final class R$attr {
    /**
     * Private constructor blocks instantiation; this class declares no attribute resource fields.
     */
    private R$attr() {
    }
}
