package com.calverex.smart.hometab.api;

public final class R$integer {
    /**
     * Private constructor blocks instantiation; this class declares no integer resource fields.
     */
    private R$integer() {
    }
}
