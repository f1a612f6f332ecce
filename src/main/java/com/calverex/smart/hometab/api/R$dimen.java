package com.calverex.smart.hometab.api;

public final class R$dimen {
    /**
     * Private constructor blocks instantiation; this class declares no dimension resource fields.
     */
    private R$dimen() {
    }
}
