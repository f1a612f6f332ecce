/*
 * Holds two style resource ids; the private constructor blocks instances.
 */
package com.calverex.smart.doorlock.ipc;

public final class R$style {
    public static int styleAlpha = 2132084143;
    public static int styleBravo = 2132084180;

    private R$style() {

    }
}
