package com.calverex.smart.splash.api;

public final class R$layout {
    /**
     * Private constructor blocks instantiation; this holder declares no members.
     */
    private R$layout() {
    }
}
