package com.calverex.smart.activitypush;

/**
 * Drawable resource ID constants, and the private constructor blocks instances.
 */
public final class R$drawable {
    public static int bg_rating_dialog = 2131231271;
    public static int imv_dialog_ad_close = 2131233093;
    public static int rating_place_holder = 2131234085;

    private R$drawable() {
    }
}
