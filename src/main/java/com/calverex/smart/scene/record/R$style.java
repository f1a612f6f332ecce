package com.calverex.smart.scene.record;

/**
 * This module declares no style ids of its own. The private constructor blocks instances.
 */
public final class R$style {
    private R$style() {
    }
}
