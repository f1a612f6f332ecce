package com.calverex.smart.device.list.management;

/**
 * Declares no color ids; only the private constructor exists.
 */
public final class R$color {

    private R$color() {}
}
