package com.calverex.smart.hometab.api;

public final class R$id {
    /**
     * Private constructor blocks instantiation; this class declares no view ID fields.
     */
    private R$id() {
    }
}
