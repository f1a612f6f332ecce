package com.calverex.device.tiny.business.plug.api;

/**
 * Has no fields. The private constructor stops the class from being instantiated outside itself.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
