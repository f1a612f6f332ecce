package com.calverex.smart.alexa.speech;

/**
 * String resource ids, referenced by field name rather than by number.
 */
public final class R$string {
    public static int stringResourceOne = 2132017450;
    public static int stringResourceTwo = 2132017458;

    private R$string() {
    }
}
