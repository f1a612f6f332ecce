package com.calverex.smart.social.login.skt.api;

/**
 * An empty holder. The private constructor keeps it from being instantiated.
 */
public final class R$anim {
    private R$anim() {
    }
}
