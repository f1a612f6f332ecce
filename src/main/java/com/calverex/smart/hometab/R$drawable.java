package com.calverex.smart.hometab;

/**
 * Drawable resource handles. Refer to them by field, because the numbers are tied to the packaged
 * resources.
 */
public final class R$drawable {
    public static int android_preview = 2131230877;
    public static int bg_home_drawable = 2131231242;
    public static int homepage_anim_upgrade = 2131232651;
    public static int homepage_btn_shape_bg = 2131232652;
    public static int homepage_shape_bg_radus_4 = 2131232674;
    public static int thing_splash_bg = 2131234709;
    public static int thing_splash_icon = 2131234710;
    public static int thing_splash_text = 2131234711;

    private R$drawable() {
    }
}
