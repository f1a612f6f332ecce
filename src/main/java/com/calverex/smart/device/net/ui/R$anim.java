package com.calverex.smart.device.net.ui;

/**
 * Holds no animation ids; the private constructor blocks instances.
 */
public final class R$anim {
    private R$anim() {
    }
}
