package com.calverex.smart.activitypush.api;

/**
 * Animation resources container.
 */
public final class R$anim {
    /**
     * The private constructor blocks instances; this holder declares no members.
     */
    private R$anim() {
    }
}
