package com.calverex.smart.speech.speech;

/**
 * Holds no members. The private constructor blocks instances.
 */
public final class R$raw {
    private R$raw() {
    }
}
