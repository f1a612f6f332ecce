package com.calverex.smart.splash.api;

public final class R$dimen {
    /**
     * Private constructor blocks instantiation; this holder declares no members.
     */
    private R$dimen() {
    }
}
