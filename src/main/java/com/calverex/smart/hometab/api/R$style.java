package com.calverex.smart.hometab.api;

public final class R$style {
    /**
     * Private constructor blocks instantiation; this class declares no style resource fields.
     */
    private R$style() {
    }
}
