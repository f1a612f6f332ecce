package com.calverex.smart.activitypush.api;

/**
 * Color resources container.
 */
public final class R$color {
    /**
     * The private constructor blocks instances; this holder declares no members.
     */
    private R$color() {
    }
}
