package com.calverex.smart.splash.api;

public final class R$id {
    /**
     * Private constructor blocks instantiation; this holder declares no members.
     */
    private R$id() {
    }
}
