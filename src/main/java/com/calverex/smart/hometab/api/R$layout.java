package com.calverex.smart.hometab.api;

public final class R$layout {
    /**
     * Private constructor blocks instantiation; this class declares no layout resource fields.
     */
    private R$layout() {
    }
}
