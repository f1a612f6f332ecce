package com.calverex.smart.hometab.api;

public final class R$bool {
    /**
     * Private constructor blocks instantiation; this class declares no boolean resource fields.
     */
    private R$bool() {
    }
}
