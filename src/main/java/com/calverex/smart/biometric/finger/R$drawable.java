package com.calverex.smart.biometric.finger;

/**
 * Holds drawable resource ids for this module. The private constructor blocks instantiation.
 */
public final class R$drawable {

    public static int biometric_finger_default_icon = 0x7f0802c6;

    public static int drawable_biometric_finger_dialog_bg = 0x7f080648;
    private R$drawable() {
    }
}
