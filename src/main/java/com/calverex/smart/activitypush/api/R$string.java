package com.calverex.smart.activitypush.api;

/**
 * String resources container.
 */
public final class R$string {
    /**
     * The private constructor blocks instances; this holder declares no members.
     */
    private R$string() {
    }
}
