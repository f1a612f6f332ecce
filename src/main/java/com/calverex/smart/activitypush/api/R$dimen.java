package com.calverex.smart.activitypush.api;

/**
 * Dimension resources container.
 */
public final class R$dimen {
    /**
     * The private constructor blocks instances; this holder declares no members.
     */
    private R$dimen() {
    }
}
