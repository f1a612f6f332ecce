package com.calverex.smart.alexa.authorize.api;

/**
 * Holds no entries, so there are no animation IDs here to reference.
 */
public final class R$anim {
    private R$anim() {
    }
}
