package com.calverex.smart.camera.ui.old;

/**
 * Integer resource ID. The field is not final, so its value is read only at runtime.
 */
public final class R$integer {
    public static int integerA = 2131427338;

    private R$integer() {
    }
}
