package com.calverex.smart.jsbridge;

/**
 * Holds no fields. The private constructor blocks instantiation.
 */
public final class R$anim {
    private R$anim() {
    }
}
