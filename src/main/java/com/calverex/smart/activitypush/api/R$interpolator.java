package com.calverex.smart.activitypush.api;

/**
 * Interpolator resources container.
 */
public final class R$interpolator {
    /**
     * The private constructor blocks instances; this holder declares no members.
     */
    private R$interpolator() {
    }
}
