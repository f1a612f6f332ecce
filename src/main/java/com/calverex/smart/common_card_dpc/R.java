package com.calverex.smart.common_card_dpc;

/** Resource ids of the card DPC module that the first commit names (values from the app table). */
public final class R {
    public static final class id {
        public static int r = com.example.smarthome.R.id.card_dpc_list;
        public static int t = com.example.smarthome.R.id.card_dpc_toolbar;
        /** The banner card: its pager, frame, page dots, close button and title. */
        public static int a = com.example.smarthome.R.id.banner_pager;
        public static int b = com.example.smarthome.R.id.banner_layout;
        public static int d = com.example.smarthome.R.id.banner_indicator;
        public static int e = com.example.smarthome.R.id.banner_close;
        public static int w = com.example.smarthome.R.id.banner_title;
        /** A recent mini program's icon and name (MiniWidgetViewHolder). */
        public static int c = com.example.smarthome.R.id.mini_widget_icon;
        public static int v = com.example.smarthome.R.id.mini_widget_title;

        private id() {
        }
    }

    public static final class layout {
        public static int a = com.example.smarthome.R.layout.card_dpc_toolbar_list;
        /** A banner page. */
        public static int c = com.example.smarthome.R.layout.banner_page;

        private layout() {
        }
    }

    public static final class string {
        /** The home banner's config ({"rotation_interval": seconds}) when the feature switch gives none. */
        public static int default_home_banner_config = com.example.smarthome.R.string.home_banner_config_default;
        public static int home_banner_config_default = com.example.smarthome.R.string.home_banner_config_default;
        /** The activation tip card: the config page's answer held nothing. */
        public static int activation_empty_tip = com.example.smarthome.R.string.activation_empty_tip;

        private string() {
        }
    }

    private R() {
    }
}
