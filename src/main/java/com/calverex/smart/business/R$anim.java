package com.calverex.smart.business;

/**
 * Holds no entries; the private constructor prevents instances.
 */
public final class R$anim {
    private R$anim() {
    }
}
