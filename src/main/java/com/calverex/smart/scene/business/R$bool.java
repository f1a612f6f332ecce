package com.calverex.smart.scene.business;

/**
 * Empty holder; the private constructor keeps this a pure namespace.
 */
public final class R$bool {

    private R$bool() {
    }
}
