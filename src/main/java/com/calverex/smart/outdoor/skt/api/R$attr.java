package com.calverex.smart.outdoor.skt.api;

public final class R$attr {
    /**
     * The private constructor and final class mean it can't be instantiated or subclassed. It has
     * no members to use.
     */
    private R$attr() {
    }
}
