package com.calverex.smart.activitypush.api;

/**
 * Identifier resources container.
 */
public final class R$id {
    /**
     * The private constructor blocks instances; this holder declares no members.
     */
    private R$id() {
    }
}
