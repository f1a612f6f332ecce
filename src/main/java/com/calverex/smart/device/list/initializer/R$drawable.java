package com.calverex.smart.device.list.initializer;

/**
 * Drawable resource ids, readable and assignable as plain statics.
 */
public final class R$drawable {

    private R$drawable() {}

    public static int home_device_grid_icon = 2131232602;

    public static int home_device_list_icon = 2131232603;

    public static int homepage_client_order = 2131232654;

    public static int homepage_room_manager = 2131232672;
}
