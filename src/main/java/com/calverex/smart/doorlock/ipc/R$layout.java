/*
 * Holds layout resource ids. The first seven run consecutively from 2131559471, and the private
 * constructor blocks instances.
 */
package com.calverex.smart.doorlock.ipc;

public final class R$layout {

    public static int layoutAlpha = 2131559471;
    public static int layoutBravo = 2131559472;
    public static int layoutCharlie = 2131559473;
    public static int layoutDelta = 2131559474;
    public static int layoutEcho = 2131559475;
    public static int layoutFoxtrot = 2131559476;
    public static int layoutGolf = 2131559477;
    public static int layoutHotel = 2131561060;

    private R$layout() {

    }
}
