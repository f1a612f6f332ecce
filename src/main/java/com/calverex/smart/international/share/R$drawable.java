package com.calverex.smart.international.share;

/**
 * Drawable ids for the share icons and background. Light and night variants are chosen by theme.
 */
public final class R$drawable {
    public static int ic_share_more = 2131232898;
    public static int thing_international_more_light = 2131234672;
    public static int thing_international_more_night = 2131234673;
    public static int thing_international_tiktok_light = 2131234674;
    public static int thing_international_tiktok_night = 2131234675;
    public static int thing_social_bg = 2131234708;

    private R$drawable() {
    }
}
