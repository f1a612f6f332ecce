package com.calverex.device.base.info;

/**
 * String resource IDs, including the save button description and the icon chooser title.
 */
public final class R$string {
    public static int save_button_description = 2132017929;
    public static int string_7f1407e4 = 2132019172;
    public static int string_7f1407e5 = 2132019173;
    public static int string_7f1407e6 = 2132019174;
    public static int string_7f1414b3 = 2132022451;
    public static int string_7f14188e = 2132023438;
    public static int string_7f14188f = 2132023439;
    public static int string_7f141892 = 2132023442;
    public static int icon_choose_title = 2132024210;
    public static int string_7f141fc8 = 2132025288;

    @SuppressWarnings("squid:S1118")
    private R$string() {
    }
}
