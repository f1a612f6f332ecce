package com.calverex.smart.activitypush.api;

/**
 * Integer resources container.
 */
public final class R$integer {
    /**
     * The private constructor blocks instances; this holder declares no members.
     */
    private R$integer() {
    }
}
