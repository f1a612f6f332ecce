package com.calverex.smart.jsbridge;

/**
 * Non-final static string ids. The private constructor blocks instantiation.
 */
public final class R$string {
    public static int string_7f140236 = 2132017718;
    public static int string_7f140245 = 2132017733;
    public static int string_7f140493 = 2132018323;
    public static int string_7f140c7d = 2132020349;
    public static int string_7f1413ce = 2132022222;
    public static int string_7f141739 = 2132023097;
    public static int string_7f14173c = 2132023100;
    public static int string_7f141811 = 2132023313;
    public static int string_7f141812 = 2132023314;
    public static int string_7f1419d8 = 2132023768;
    public static int string_7f141aa9 = 2132023977;
    public static int string_7f141aed = 2132024045;
    public static int string_7f141db8 = 2132024760;
    /**
     * HyBridBrowserApp uses this id for its toast when a URL's check status is 1.
     */
    public static int url_open_denied_tip = 2132025825;
    public static int string_7f1421e2 = 2132025826;
    public static int string_7f1421e3 = 2132025827;
    public static int string_7f1421e4 = 2132025828;
    public static int string_7f1421e5 = 2132025829;
    public static int string_7f142340 = 2132026176;

    private R$string() {
    }

}
