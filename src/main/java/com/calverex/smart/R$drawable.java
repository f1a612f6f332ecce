package com.calverex.smart;

/**
 * Drawable resource IDs, referred to by name. The values come from the build and move when
 * resources change, so keep these fields rather than copying the numbers.
 */
public final class R$drawable {
    public static int bg_shadow = 2131231274;
    public static int btn_information_export = 2131231457;
    public static int btn_withdraw_consent = 2131231464;
    public static int edt_information_email = 2131232339;
    public static int ic_information_export_fail = 2131232829;
    public static int ic_information_export_succeed = 2131232830;
    public static int item_bg_radius = 2131233112;
    public static int menu_open_icon = 2131233549;
    public static int personal_privacy_bg_all_rounded = 2131233980;
    public static int personal_privacy_bg_bottom_rounded = 2131233981;
    public static int personal_privacy_bg_top_rounded = 2131233982;
    public static int personal_privacy_setting_baselist_more = 2131233983;
    public static int personal_privacy_setting_button_selector = 2131233984;
    public static int personal_privacy_setting_icon_details = 2131233985;
    public static int personal_privacy_setting_logo = 2131233986;
    public static int personal_setting_privacy_transparent = 2131233993;
    public static int personal_tick_icon = 2131234007;
    public static int tick_icon = 2131234773;

    /**
     * The private constructor blocks instances; only the static fields are used.
     */
    private R$drawable() {
    }
}
