package com.calverex.smart.ota.api;

public final class R$anim {
    /**
     * There are no fields, so instances would carry nothing. The private constructor blocks
     * creating them.
     */
    private R$anim() {
    }
}
