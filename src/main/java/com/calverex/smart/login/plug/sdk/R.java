package com.calverex.smart.login.plug.sdk;

/**
 * Resource ids of the login kit module. The hidden names keep the first commit's values; b, c and
 * hub_page_button_style_default name the app resources that stand for them.
 */
public final class R {
    public static final class bool {
        public static int bool_7f050063 = 2131034211;
        public static int bool_7f0500b4 = 2131034292;
        public static int bool_7f0500b5 = 2131034293;
        public static int bool_7f050126 = 2131034406;
        public static int bool_7f05016c = 2131034476;
        public static int b = com.example.smarthome.R.bool.login_phone_one_click_enable;
        public static int c = com.example.smarthome.R.bool.login_phone_one_click_support;

        private bool() {
        }
    }

    public static final class string {
        public static int string_7f140c7a = 2132020346;
        public static int string_7f1417ed = 2132023277;
        public static int string_7f141f2e = 2132025134;
        public static int string_7f141f2f = 2132025135;
        public static int string_7f141f30 = 2132025136;
        public static int string_7f14216d = 2132025709;
        public static int string_7f142327 = 2132026151;
        public static int hub_page_button_style_default = com.example.smarthome.R.string.hub_page_button_style_default;

        private string() {
        }
    }
}
