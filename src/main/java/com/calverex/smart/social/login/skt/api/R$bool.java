package com.calverex.smart.social.login.skt.api;

/**
 * Empty: there are no boolean resources to reference from this class.
 */
public final class R$bool {
    private R$bool() {
    }
}
