package com.calverex.sensor.rangefinder;

/**
 * <p>Class R 内有子类 <p/>
 * <p>color 存储 color id <p/>
 */
public final class R$color {
    private R$color() {
    }

    /**
     * These are non-final static ints, not compile-time constants, so they cannot be switch case
     * labels.
     */
    public static int colorOne = 2131100145;

    public static int colorTwo = 2131100146;

    public static int colorThree = 2131100147;
}
