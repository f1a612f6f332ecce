package com.calverex.smart.jsbridge;

/**
 * Non-final static resource ids. The private constructor blocks instantiation.
 */
public final class R$drawable {
    public static int error_txt_bg = 2131232341;
    public static int exclamation_icon = 2131232352;
    public static int thing_bg_btn_web_url_intercept = 2131234591;
    public static int thing_web_url_intercept = 2131234754;
    public static int thingsmart_toolbar_back = 2131234771;
    public static int thingsmart_toolbar_close = 2131234772;
    public static int web_bg_circle_grey = 2131235084;

    private R$drawable() {
    }
}
