package com.calverex.smart.permission.ui;

/**
 * Drawable ids for permission rows. per_allow and per_not_permission are the two status icons
 * PermissionAdapter switches between.
 */
public final class R$drawable {

    private R$drawable() {
    }
    public static int icon_bluetooth = 2131232926;
    public static int icon_camera = 2131232928;
    public static int icon_extral = 2131232967;
    public static int icon_local_network = 2131232998;
    public static int icon_location = 2131232999;
    public static int icon_microphone = 2131233008;
    public static int icon_notification = 2131233014;
    public static int item_background = 2131233109;
    public static int per_allow = 2131233883;
    public static int per_not_permission = 2131233884;
    public static int per_ui_background = 2131233885;
}
