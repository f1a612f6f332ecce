package com.calverex.smart.iot.tts;

/**
 * String resource id for this module; not instantiable.
 */
public final class R$string {
    public static int string_7f141bea = 2132024298;

    private R$string() {
    }
}
