package com.calverex.device.base.info;

/**
 * Layout IDs, including the room-position and icon-choice activities.
 */
public final class R$layout {
    public static int layout_7f0d007d = 2131558525;
    public static int layout_7f0d037a = 2131559290;
    public static int layout_7f0d037b = 2131559291;
    public static int activity_icon_choose = 2131560277;
    public static int activity_config_position = 2131560279;
    public static int layout_7f0d0775 = 2131560309;
    public static int layout_7f0d0776 = 2131560310;
    public static int layout_7f0d077a = 2131560314;

    @SuppressWarnings("squid:S1118")
    private R$layout() {
    }
}
