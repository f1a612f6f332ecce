package com.calverex.smart.iot.tts;

public final class R {
    /**
     * String resource id for this module; not instantiable.
     */
    public static final class string {
        public static int string_7f141bea = 2132024298;

        private string() {
        }
    }
}
