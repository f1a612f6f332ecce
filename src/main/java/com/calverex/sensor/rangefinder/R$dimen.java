package com.calverex.sensor.rangefinder;

/**
 * <p>Class R 内有子类 <p/>
 * <p>dimen 存储 dimen id </p>
 */
public final class R$dimen {
    private R$dimen() {
    }

    /**
     * Non-final static int, so it is not a constant and cannot be used as a switch case label.
     */
    public static int dimenOne = 2131165270;

}
