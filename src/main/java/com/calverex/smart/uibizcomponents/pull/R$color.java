package com.calverex.smart.uibizcomponents.pull;

/**
 * Declares no colour ids. The private constructor blocks instantiation.
 */
public final class R$color {
    private R$color() {
    }
}
