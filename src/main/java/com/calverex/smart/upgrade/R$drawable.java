package com.calverex.smart.upgrade;

/**
 * Drawable resource IDs; change the resources, not these generated numbers.
 */
public final class R$drawable {
    public static int bg_update = 2131231284;
    public static int bg_update_button = 2131231285;
    public static int bg_update_guide_button = 2131231286;
    public static int ic_dialog_close = 2131232782;

    private R$drawable() {
    }
}
