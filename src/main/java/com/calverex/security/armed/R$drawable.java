/*
 * Holds drawable resource identifiers under readable names, unlike the single-letter tables beside
 * it. Entries are listed alphabetically and their values rise in the same order, so a name's place
 * in the list matches its value. The fields are public, static and not final, and the private
 * constructor only prevents instances.
 */
package com.calverex.security.armed;

public final class R$drawable {
    public static int amred_sos_dialog_bg = 2131230874;

    /**
     * The armed_ group spans 2131231165 to 2131231216 with gaps; for example, armed_ic_delete is
     * 2131231179 and armed_ic_done is 2131231181.
     */
    public static int armed_dev_default_icon = 2131231165;

    public static int armed_device_empty = 2131231166;

    public static int armed_home_ic_service = 2131231175;

    public static int armed_home_service_bg = 2131231176;

    public static int armed_ic_add = 2131231177;

    public static int armed_ic_close = 2131231178;

    public static int armed_ic_delete = 2131231179;

    public static int armed_ic_done = 2131231181;

    public static int armed_ic_edit = 2131231182;

    public static int armed_ic_low_battery = 2131231183;

    public static int armed_ic_service_next = 2131231186;

    public static int armed_ic_sort = 2131231187;

    public static int armed_vas_blue = 2131231214;

    public static int armed_vas_green = 2131231215;

    public static int armed_vas_yellow = 2131231216;

    /**
     * The homearmed_ entries start a separate value block at 2131232624, well above the armed_
     * group.
     */
    public static int homearmed_edittext_channel_ovel_12 = 2131232624;

    public static int homearmed_home_bg = 2131232627;

    public static int homearmed_home_empty = 2131232628;

    public static int homearmed_home_ic_sos = 2131232635;

    public static int homearmed_home_toolbar_menu_more = 2131232636;

    public static int homearmed_ic_close = 2131232637;

    public static int homearmed_ic_security_settings = 2131232639;

    public static int homearmed_ic_warning = 2131232640;

    public static int homearmed_ovel_add_button_bg = 2131232641;

    public static int homearmed_ovel_add_button_bg_m1 = 2131232642;

    public static int homearmed_tab_armed = 2131232644;

    public static int homearmed_tab_ic_away = 2131232645;

    public static int homearmed_tab_ic_disarmed = 2131232646;

    public static int homearmed_tab_ic_stay = 2131232647;

    public static int homearmed_textview_channel_ovel_16 = 2131232648;

    public static int homearmed_textview_channel_ovel_8 = 2131232649;

    /**
     * The protection_ entries hold four consecutive values, 2131234046 to 2131234049.
     */
    public static int protection_ic_plaint = 2131234046;

    public static int protection_ic_sos_emergency = 2131234047;

    public static int protection_ic_sos_fire = 2131234048;

    public static int protection_ic_sos_panic = 2131234049;

    /**
     * The security_smart_ entries run in one block with secutity_smart_ic_confirm, which sorts
     * after security_smart_next because r comes before t; this matches its higher value.
     */
    public static int security_smart_arm_banner_bg = 2131234380;

    public static int security_smart_arm_tips_bg = 2131234381;

    public static int security_smart_dialog_bg = 2131234382;

    public static int security_smart_ic_close = 2131234383;

    public static int security_smart_ic_cloud = 2131234384;

    public static int security_smart_ic_contact = 2131234385;

    public static int security_smart_ic_msg = 2131234386;

    public static int security_smart_ic_protect = 2131234387;

    public static int security_smart_ic_safe = 2131234388;

    public static int security_smart_next = 2131234392;

    public static int secutity_smart_ic_confirm = 2131234393;

    /**
     * The thing_ entries close the table with the highest values, 2131234701 to 2131234718.
     */
    public static int thing_security_empty_device = 2131234701;

    public static int thing_security_empty_favorite_device = 2131234702;

    public static int thing_security_empty_ipc = 2131234703;

    public static int thing_tabbar_security_normal = 2131234717;

    public static int thing_tabbar_security_select = 2131234718;

    private R$drawable() {}
}
