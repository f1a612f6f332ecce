package com.calverex.smart.camera.ui.old;

/**
 * Single style resource ID. The field is not final, so it cannot be a switch case label.
 */
public final class R$style {
    public static int styleA = 2132083460;

    private R$style() {
    }
}
