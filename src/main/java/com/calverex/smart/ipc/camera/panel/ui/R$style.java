package com.calverex.smart.ipc.camera.panel.ui;

/**
 * Style resource IDs. Each name repeats its value, so use the field.
 */
public final class R$style {
    public static int style_2132082991 = 2132082991;

    public static int style_2132083164 = 2132083164;

    private R$style() {
    }
}
