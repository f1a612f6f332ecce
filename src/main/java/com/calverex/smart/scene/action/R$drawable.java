package com.calverex.smart.scene.action;

/**
 * Drawable resource ids. The fields are not final, so uses read the current value at run time.
 */
public final class R$drawable {
    public static int scene_bg_choose_linkage = 2131234124;
    public static int scene_bg_shopping_mobile = 2131234140;
    public static int scene_bg_shopping_sms = 2131234141;
    public static int scene_ic_shopping_close = 2131234240;

    private R$drawable() {
    }
}
