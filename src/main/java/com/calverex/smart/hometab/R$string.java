package com.calverex.smart.hometab;

/**
 * String resource handles for Android resource lookups. Refer to them by field, not by number.
 */
public final class R$string {
    public static int stringFirst = 2132017295;
    public static int stringSecond = 2132017718;

    private R$string() {
    }
}
