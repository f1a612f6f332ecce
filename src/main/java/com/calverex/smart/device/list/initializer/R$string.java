package com.calverex.smart.device.list.initializer;

/**
 * String resource ids. Each name only repeats its value, so a name says nothing about the text.
 */
public final class R$string {

    private R$string() {}

    /**
     * Not final, so callers do not inline this value.
     */
    public static int string_2132018063 = 2132018063;

    public static int string_2132018694 = 2132018694;

    public static int string_2132019172 = 2132019172;

    public static int string_2132019173 = 2132019173;

    public static int string_2132019174 = 2132019174;

    public static int string_2132019751 = 2132019751;

    public static int string_2132022559 = 2132022559;

    public static int string_2132023207 = 2132023207;

    public static int string_2132023210 = 2132023210;

    public static int string_2132023211 = 2132023211;

    public static int string_2132024023 = 2132024023;
}
