package com.calverex.smart.aac.clean;

/**
 * Declares no animation IDs. The private constructor blocks instances.
 */
public final class R$anim {
    private R$anim() {
    }
}
