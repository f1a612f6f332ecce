package com.calverex.smart.activator.search.result;

/**
 * Holds no fields. The private constructor blocks instantiation.
 */
public final class R$anim {

    private R$anim() {
    }
}
