package com.calverex.smart.device.net.ui;

/**
 * Drawable resource ids. The wifi light and dark 1 to 3 icons are picked by
 * DeviceNetListActivity.updateSignalIcon, where 3 is the strongest-signal bucket. The fields are
 * public and not final, so the values are read at use time.
 */
public final class R$drawable {
    public static int config_choose_wifi_input_password_change = 2131232170;
    public static int net_pool_b4_c2_bg = 2131233716;
    public static int net_pool_choose_wifi_input_password_lock = 2131233717;
    public static int net_pool_choose_wifi_input_password_wifi = 2131233718;
    public static int net_pool_choosed = 2131233719;
    public static int net_pool_dialog_close = 2131233720;
    public static int net_pool_dialog_instruction_bg = 2131233721;
    public static int net_pool_dialog_net_set_bg = 2131233722;
    public static int net_pool_loading_white = 2131233723;
    public static int net_pool_m1_c1_bg = 2131233724;
    public static int net_pool_password_off = 2131233725;
    public static int net_pool_password_on = 2131233726;
    public static int net_pool_reconfig_bg = 2131233727;
    public static int net_pool_rotate_loading_white = 2131233728;
    public static int net_pool_standby_net_delete_red = 2131233729;
    public static int net_pool_wifi_dark_1 = 2131233730;
    public static int net_pool_wifi_dark_2 = 2131233731;
    public static int net_pool_wifi_dark_3 = 2131233732;
    public static int net_pool_wifi_error_dark = 2131233733;
    public static int net_pool_wifi_error_light = 2131233734;
    public static int net_pool_wifi_light_1 = 2131233735;
    public static int net_pool_wifi_light_2 = 2131233736;
    public static int net_pool_wifi_light_3 = 2131233737;

    /**
     * Private constructor: this class only holds constants.
     */
    private R$drawable() {
    }
}
