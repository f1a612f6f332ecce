package com.calverex.sensor.rangefinder;

/**
 * <p>Class R 内有子类 <p/>
 * <p>layout 存储 layout id </p>
 */
public final class R$layout {
    private R$layout() {
    }

    /**
     * Non-final static ints, so none of them can be a switch case label.
     */
    public static int layoutOne = 2131558538;

    public static int layoutTwo = 2131559803;

    public static int layoutThree = 2131560851;

    public static int layoutFour = 2131560865;
}
