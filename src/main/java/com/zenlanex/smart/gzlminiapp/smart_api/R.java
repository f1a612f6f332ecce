package com.zenlanex.smart.gzlminiapp.smart_api;

/**
 * Resource ids of the mini app host API: the first commit's R$color and R$dimen classes, nested
 * here so Kotlin can name them (R.color), every line kept. Non-final static ints, so they are not
 * compile-time constants and cannot be switch case labels; compare them with if.
 */
public final class R {
    private R() {
    }

    public static final class color {
        public static int smartApiColorA = 2131102240;
        public static int smartApiColorB = 2131102241;
        public static int smartApiColorC = 2131102242;
        public static int smartApiColorD = 2131102243;
        public static int smartApiColorE = 2131102244;

        public static int smartApiColorF = 2131102247;
        public static int smartApiColorG = 2131102248;
        public static int smartApiColorH = 2131102250;
        public static int smartApiColorI = 2131102254;
        public static int smartApiColorJ = 2131102262;

        public static int smartApiColorK = 2131102263;

        /** The loading page's dark and light styles (core.view.GZLLoadingActivity). */
        public static int dark_background = com.example.smarthome.R.color.miniapp_gzl_dark_background;
        public static int dark_title = com.example.smarthome.R.color.miniapp_gzl_dark_title;
        public static int dark_detail = com.example.smarthome.R.color.miniapp_gzl_dark_detail;
        public static int dark_button_text = com.example.smarthome.R.color.miniapp_gzl_dark_button_text;
        public static int light_background = com.example.smarthome.R.color.miniapp_gzl_light_background;
        public static int light_title = com.example.smarthome.R.color.miniapp_gzl_light_title;
        public static int light_detail = com.example.smarthome.R.color.miniapp_gzl_light_detail;
        public static int light_button_text = com.example.smarthome.R.color.miniapp_gzl_light_button_text;
        /** A scope icon's tint on the auth info page (core.more.GZLMoreAuthInfoDetailAdapter). */
        public static int miniapp_auth_icon_tint = com.example.smarthome.R.color.miniapp_auth_icon_tint;

        private color() {
        }
    }

    public static final class dimen {
        public static int smartApiDimenA = 2131167494;
        /** A widget dialog's corner radius (widget.pop.WidgetDialog). */
        public static int widget_dialog_corner_radius = com.example.smarthome.R.dimen.widget_dialog_corner_radius;

        private dimen() {
        }
    }
}
