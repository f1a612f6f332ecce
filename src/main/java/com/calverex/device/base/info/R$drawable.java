package com.calverex.device.base.info;

/**
 * Drawable resource IDs for the device info pages.
 */
public final class R$drawable {
    public static int panel_dev_default_icon = 2131233818;
    public static int panel_group_selected = 2131233825;
    public static int panel_no_share_bg = 2131233846;
    public static int panel_right = 2131233850;
    public static int panel_room_uncheck = 2131233851;
    public static int panel_shape_white_bg = 2131233864;

    @SuppressWarnings("squid:S1118")
    private R$drawable() {
    }
}
