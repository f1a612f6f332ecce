package com.calverex.sensor.rangefinder;

/**
 * <p>Class R 内有子类 <p/>
 * <p>style 存储 style id </p>
 */
public final class R$style {
    /**
     * No style ids are declared. The private constructor blocks instantiation.
     */
    private R$style() {
    }
}
