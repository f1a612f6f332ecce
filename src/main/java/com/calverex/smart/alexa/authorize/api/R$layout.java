package com.calverex.smart.alexa.authorize.api;

public final class R$layout {
    /**
     * This class declares no layout IDs; it is an empty, non-instantiable holder.
     */
    private R$layout() {
    }
}
