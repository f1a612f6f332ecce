package com.calverex.smart.debug.theme.api;

/**
 * Declares no fields. The private constructor blocks instances, so nothing here is usable.
 */
public final class R$anim {

    private R$anim() {}

}
