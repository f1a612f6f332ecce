package com.calverex.smart.scene.device;

/**
 * Drawable resource identifiers; the private constructor blocks instantiation from outside.
 */
public final class R$drawable {
    public static int device_condition_temp_bg = 2131232276;

    public static int scene_ic_bright_end = 2131234182;

    public static int scene_ic_bright_start = 2131234183;

    public static int scene_ic_device_action_notice_error = 2131234200;

    public static int scene_ic_temp_end = 2131234249;

    public static int scene_ic_temp_start = 2131234250;

    private R$drawable() {
    }
}
