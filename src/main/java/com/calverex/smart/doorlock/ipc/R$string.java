/*
 * Holds this module's string resource ids. DoorLockApp shows stringBravo under the device name in
 * the toast it raises when a doorbell activity is already open. The private constructor blocks
 * instances.
 */
package com.calverex.smart.doorlock.ipc;

public final class R$string {

    public static int stringAlpha = 2132018927;
    public static int stringBravo = 2132020598;
    public static int stringCharlie = 2132020815;
    public static int stringDelta = 2132021172;
    public static int stringEcho = 2132021175;
    public static int stringFoxtrot = 2132021176;
    public static int stringGolf = 2132021460;
    public static int stringHotel = 2132021491;
    public static int stringIndia = 2132021493;
    public static int stringJuliet = 2132021495;
    public static int stringKilo = 2132021498;
    public static int stringLima = 2132021500;
    public static int stringMike = 2132022661;
    public static int stringNovember = 2132023970;

    private R$string() {

    }
}
