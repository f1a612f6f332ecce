package com.calverex.smart.activitypush.api;

/**
 * Boolean resources container.
 */
public final class R$bool {
    /**
     * The private constructor blocks instances; this holder declares no members.
     */
    private R$bool() {
    }
}
