package com.calverex.smart.social.login.skt.api;

/**
 * No attribute ids here; this class exists only as an empty holder.
 */
public final class R$attr {
    private R$attr() {
    }
}
