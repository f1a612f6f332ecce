package com.calverex.smart.avs.api;

/**
 * An empty holder; the private constructor stops outside code creating instances.
 */
public final class R$anim {

    private R$anim() {
    }

}
