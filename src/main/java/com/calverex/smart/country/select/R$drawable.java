package com.calverex.smart.country.select;

/**
 * Static drawable resource IDs for this module. The class is never instantiated.
 */
public final class R$drawable {
    public static int login_bg_toggle_agree_privacy = 2131233302;
    public static int login_privacy_check_style1 = 2131233331;
    public static int login_privacy_uncheck_style1 = 2131233332;

    private R$drawable() {
    }
}
