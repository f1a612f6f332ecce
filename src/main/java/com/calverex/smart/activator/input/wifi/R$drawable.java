package com.calverex.smart.activator.input.wifi;

/**
 * Drawable resource IDs for this package. The fields are static but not final, so callers read the
 * current value each time and any code can reassign one.
 */
public final class R$drawable {
    public static int activator_bg_freq_item_bottom_corner = 2131230826;
    public static int activator_bg_freq_item_corner = 2131230827;
    public static int activator_bg_freq_item_top_corner = 2131230828;
    public static int activator_dialog_page_bg_shape = 2131230835;
    public static int activator_freq_refresh = 2131230836;
    public static int bleconfig_bg_device_not_find = 2131231438;
    public static int config_choose_wifi_input_password_hide = 2131232171;
    public static int config_choose_wifi_input_password_look = 2131232173;
    public static int config_wifi_pwd_lock = 2131232242;
    public static int config_wifi_rssi_0 = 2131232243;
    public static int config_wifi_rssi_1 = 2131232244;
    public static int config_wifi_rssi_2 = 2131232245;
    public static int config_wifi_rssi_3 = 2131232246;
    public static int config_wifi_rssi_4 = 2131232247;
    public static int icon_ble_connect_title_tip = 2131232924;
    public static int icon_ble_connect_title_tip_bg = 2131232925;
    public static int icon_refresh_wifi = 2131233033;
    public static int icon_right_arrow = 2131233034;

    private R$drawable() {
    }
}
