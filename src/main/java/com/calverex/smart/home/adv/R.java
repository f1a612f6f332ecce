package com.calverex.smart.home.adv;

/** Resource ids of the home card module, from the app's resource table. */
public final class R {
    public static final class bool {
        public static int disable_family_room = com.example.smarthome.R.bool.disable_family_room;
        public static int is_support_home_manager = com.example.smarthome.R.bool.is_support_home_manager;
    }

    public static final class drawable {
        public static int ics_adv_add = com.example.smarthome.R.drawable.ics_adv_add;
        public static int ics_adv_home = com.example.smarthome.R.drawable.ics_adv_home;
    }

    public static final class id {
        public static int view_bottom_offset = com.example.smarthome.R.id.view_bottom_offset;
        public static int view_left_offset = com.example.smarthome.R.id.view_left_offset;
        public static int view_right_offset = com.example.smarthome.R.id.view_right_offset;
        public static int view_top_offset = com.example.smarthome.R.id.view_top_offset;
    }

    public static final class string {
        public static int diyHome_empty_page_style = com.example.smarthome.R.string.diyHome_empty_page_style;
    }
}
