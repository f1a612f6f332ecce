// Stand-in for the IoT platform SDK's ThingBleUtil: Bluetooth helpers (capability bits, MAC text).
package com.calverex.smart.android.device.utils;

public class ThingBleUtil {

    /** Whether bit number `bit` of a device's Bluetooth capability is set. */
    public static boolean parseBleDeviceCapability(int capability, int bit) {
        return ((capability >> bit) & 1) == 1;
    }

    /** A MAC in colon form, upper case ("a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6"). */
    public static String convertMac(String mac) {
        if (mac == null) return null;
        String m = mac.replace(":", "").toUpperCase();
        if (m.length() != 12) return mac.toUpperCase();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) sb.append(':');
            sb.append(m, i, i + 2);
        }
        return sb.toString();
    }
}
