package com.calverex.smart.iot.preview;

/**
 * Drawable resource ids for this module; not instantiable.
 */
public final class R$drawable {
    public static int thing_guide_arrow = 2131234656;

    public static int thing_iot_preview_exit = 2131234676;

    private R$drawable() {
    }
}
