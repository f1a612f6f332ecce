package com.calverex.smart.activitypush.api;

/**
 * Layout resources container.
 */
public final class R$layout {
    /**
     * The private constructor blocks instances; this holder declares no members.
     */
    private R$layout() {
    }
}
