package com.calverex.smart.scene.device;

/**
 * Declares no identifiers. It has only a private constructor, so it cannot be instantiated from
 * outside.
 */
public final class R$style {
    private R$style() {
    }
}
