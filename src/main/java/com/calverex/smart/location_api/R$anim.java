package com.calverex.smart.location_api;

/**
 * Holds no animation IDs. It exists only as a type and cannot be instantiated.
 */
public final class R$anim {
    private R$anim() {
    }
}
