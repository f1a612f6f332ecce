package com.calverex.smart.hometab.api;

public final class R$anim {
    /**
     * Private constructor blocks instantiation; this class declares no animation resource fields.
     */
    private R$anim() {
    }
}
