package com.calverex.smart.scene.record;

/**
 * Holds drawable resource ids for this module. The private constructor prevents instances.
 */
public final class R$drawable {
    public static int scene_arrow_left_triangle_bag = 2131234121;
    public static int scene_ic_arrow_down = 2131234177;
    public static int scene_ic_arrow_up = 2131234178;
    public static int scene_log_card = 2131234317;
    public static int scene_log_card_bg = 2131234318;
    public static int scene_log_collapsing_bg = 2131234319;
    private R$drawable() {
    }
}
