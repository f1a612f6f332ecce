package com.calverex.dashboard;

/**
 * Resource ids of the dashboard (weather detail, city choice), moved here from its R$type classes
 * (their fields keep the first commit's values); the short names the code uses point at the app's
 * resources that stand for them.
 */
public final class R {
    public static final class anim {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
        public static int homepage_dashboard_arrow = 2131232655;
        public static int homepage_dashboard_details_bg = 2131232656;
        public static int homepage_dashboard_night = 2131232657;
        public static int homepage_dashboard_sunlight = 2131232658;
        public static int homepage_dashboard_unit_select = 2131232659;
        public static int homepage_health_center_bg = 2131232667;
        public static int homepage_selector_white_item_bg = 2131232673;
        public static int homepage_thing_item_dp_icon = 2131232677;
    }

    public static final class id {
        public static int id_7f0a004d = 2131361869;
        public static int id_7f0a059a = 2131363226;
        public static int id_7f0a0a68 = 2131364456;
        public static int id_7f0a0c2b = 2131364907;
        public static int id_7f0a0c7f = 2131364991;
        public static int id_7f0a0df2 = 2131365362;
        public static int id_7f0a0e10 = 2131365392;
        public static int id_7f0a13c8 = 2131366856;
        public static int id_7f0a1799 = 2131367833;
        public static int id_7f0a17fd = 2131367933;
        public static int id_7f0a17fe = 2131367934;
        public static int id_7f0a17ff = 2131367935;
        public static int id_7f0a1a96 = 2131368598;
        public static int b = com.example.smarthome.R.id.choose_city_container;
    }

    public static final class layout {
        public static int layout_7f0d0078 = 2131558520;
        public static int layout_7f0d0535 = 2131559733;
        public static int layout_7f0d0546 = 2131559750;
        public static int a = com.example.smarthome.R.layout.choose_city;
        public static int weather_detail = com.example.smarthome.R.layout.weather_detail;
        public static int dashboard_item = com.example.smarthome.R.layout.dashboard_item;
    }

    public static final class string {
        public static int string_7f14060b = 2132018699;
        public static int string_7f14060e = 2132018702;
        public static int string_7f141ad7 = 2132024023;
        public static int string_7f141dea = 2132024810;
        public static int string_7f1420f9 = 2132025593;
        public static int string_7f1420fd = 2132025597;
        public static int string_7f1420ff = 2132025599;
        public static int a = com.example.smarthome.R.string.dashboard_location_setting;
        public static int b = com.example.smarthome.R.string.dashboard_no_location;
        public static int c = com.example.smarthome.R.string.dashboard_no_permission_message;
        public static int d = com.example.smarthome.R.string.dashboard_no_permission_title;
        public static int f = com.example.smarthome.R.string.dashboard_located_city;
        public static int g = com.example.smarthome.R.string.dashboard_choose_city;
        public static int searchCityHint = com.example.smarthome.R.string.dashboard_search_city_hint;
    }

    public static final class style {
    }
}
