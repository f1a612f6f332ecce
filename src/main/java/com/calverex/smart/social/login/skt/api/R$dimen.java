package com.calverex.smart.social.login.skt.api;

/**
 * An empty dimension holder that cannot be instantiated from outside.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
