package com.calverex.smart.camera.ui.old;

/**
 * Color resource IDs. The fields are non-final, so they cannot be switch case labels.
 */
public final class R$color {
    public static int colorA = 2131099779;
    public static int colorB = 2131099802;
    public static int colorC = 2131101400;
    public static int colorD = 2131101401;
    public static int colorE = 2131102219;

    private R$color() {
    }
}
