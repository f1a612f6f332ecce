package com.calverex.smart.scene.business;

/**
 * Empty holder; the private constructor blocks instantiation.
 */
public final class R$anim {

    private R$anim() {
    }
}
