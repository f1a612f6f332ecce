package com.calverex.smart.hometab.api;

public final class R$color {
    /**
     * Private constructor blocks instantiation; this class declares no color resource fields.
     */
    private R$color() {
    }
}
