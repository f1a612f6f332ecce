package com.calverex.smart.security.camera;

/**
 * These are string resource IDs, not the text itself; resolve them with getString. The entries are
 * not in numeric order: the run from 2132019825 to 2132020967 comes after 2132026174 and
 * 2132026175. The fields are not final, so they cannot be switch case labels, and any code can
 * reassign one. Every later lookup through a reassigned field then gets a different string.
 */
public final class R$string {
    public static int string_2132019028 = 2132019028;
    public static int string_2132019051 = 2132019051;
    public static int string_2132019104 = 2132019104;
    public static int string_2132021024 = 2132021024;
    public static int string_2132021050 = 2132021050;
    public static int string_2132021171 = 2132021171;
    public static int string_2132021198 = 2132021198;
    public static int string_2132021436 = 2132021436;
    public static int string_2132021437 = 2132021437;
    public static int string_2132021447 = 2132021447;
    public static int string_2132021499 = 2132021499;
    public static int string_2132021522 = 2132021522;
    public static int string_2132021952 = 2132021952;
    public static int string_2132022657 = 2132022657;
    public static int string_2132023272 = 2132023272;
    public static int string_2132023977 = 2132023977;
    public static int string_2132024017 = 2132024017;
    public static int string_2132024023 = 2132024023;
    public static int string_2132024810 = 2132024810;
    public static int string_2132026174 = 2132026174;
    public static int string_2132026175 = 2132026175;
    public static int string_2132019825 = 2132019825;
    public static int string_2132020123 = 2132020123;
    public static int string_2132020276 = 2132020276;
    public static int string_2132020277 = 2132020277;
    public static int string_2132020278 = 2132020278;
    public static int string_2132020413 = 2132020413;
    public static int string_2132020483 = 2132020483;
    public static int string_2132020484 = 2132020484;
    public static int string_2132020495 = 2132020495;
    public static int string_2132020496 = 2132020496;
    public static int string_2132020592 = 2132020592;
    public static int string_2132020615 = 2132020615;
    public static int string_2132020616 = 2132020616;
    public static int string_2132020803 = 2132020803;
    public static int string_2132020843 = 2132020843;
    public static int string_2132020874 = 2132020874;
    public static int string_2132020883 = 2132020883;
    public static int string_2132020892 = 2132020892;
    public static int string_2132020897 = 2132020897;
    public static int string_2132020898 = 2132020898;
    public static int string_2132020951 = 2132020951;
    public static int string_2132020952 = 2132020952;
    public static int string_2132020967 = 2132020967;

    private R$string() {
    }
}
