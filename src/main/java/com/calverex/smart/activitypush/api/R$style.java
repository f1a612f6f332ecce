package com.calverex.smart.activitypush.api;

/**
 * Style resources container.
 */
public final class R$style {
    /**
     * The private constructor blocks instances; this holder declares no members.
     */
    private R$style() {
    }
}
