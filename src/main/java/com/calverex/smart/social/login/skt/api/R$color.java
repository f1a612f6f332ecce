package com.calverex.smart.social.login.skt.api;

/**
 * No colour ids. A private constructor prevents instances of this holder.
 */
public final class R$color {
    private R$color() {
    }
}
