package com.calverex.smart.activator.input.wifi;

/**
 * Resource ID holder; the private constructor keeps it from ever being instantiated.
 */
public final class R$anim {
    public static int a = 2130771990;

    private R$anim() {
    }
}
