package com.calverex.smart.activitypush.api;

/**
 * Attribute resources container.
 */
public final class R$attr {
    /**
     * The private constructor blocks instances; this holder declares no members.
     */
    private R$attr() {
    }
}
