package com.calverex.smart.splash.api;

public final class R$attr {
    /**
     * Private constructor blocks instantiation; this holder declares no members.
     */
    private R$attr() {
    }
}
