package com.calverex.smart.ipc.camera.panel.ui;

/**
 * Color resource ID. The field name repeats its value, so refer to the field, not the number.
 */
public final class R$color {
    public static int color_2131100838 = 2131100838;

    private R$color() {
    }
}
