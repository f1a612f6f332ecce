package com.calverex.smart.encrypteddb;

/**
 * Drawable resource identifiers for this package. Lookups go by these exact values, so each one
 * must match the packaged resources.
 */
public final class R$drawable {
    private R$drawable() {
    }

    /**
     * These twelve entries carry the same values as the notification entries in the exposure
     * package's drawable class.
     */
    public static int notification_action_background = 2131233744;
    public static int notification_bg = 2131233745;
    public static int notification_bg_low = 2131233746;
    public static int notification_bg_low_normal = 2131233747;
    public static int notification_bg_low_pressed = 2131233748;
    public static int notification_bg_normal = 2131233749;
    public static int notification_bg_normal_pressed = 2131233750;
    public static int notification_icon_background = 2131233752;
    public static int notification_template_icon_bg = 2131233753;
    public static int notification_template_icon_low_bg = 2131233754;
    public static int notification_tile_bg = 2131233755;
    public static int notify_panel_notification_icon_bg = 2131233756;
}
