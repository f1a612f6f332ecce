package com.calverex.dashboard;

/**
 * Animation resource holder. The private constructor blocks instances.
 */
public final class R$anim {

    @SuppressWarnings("squid:S1118")
    private R$anim() {
    }
}
