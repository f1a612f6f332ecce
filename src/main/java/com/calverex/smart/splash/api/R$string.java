package com.calverex.smart.splash.api;

public final class R$string {
    /**
     * Private constructor blocks instantiation; this holder declares no members.
     */
    private R$string() {
    }
}
