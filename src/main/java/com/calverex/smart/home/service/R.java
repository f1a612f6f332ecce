package com.calverex.smart.home.service;

/** Resource ids of the home data service; each field names the app resource that stands for it. */
public final class R {
    public static final class drawable {
        public static int personal_user_icon_default = com.example.smarthome.R.drawable.personal_user_icon_default;
        public static int thing_guide_arrow = com.example.smarthome.R.drawable.thing_guide_arrow;
        public static int scene_guide_point = com.example.smarthome.R.drawable.scene_guide_point;
        public static int homepage_classic_guide_line = com.example.smarthome.R.drawable.homepage_classic_guide_line;
    }

    public static final class bool {
        public static int is_open_home_device_discover = com.example.smarthome.R.bool.is_open_home_device_discover;
        public static int is_security_support = com.example.smarthome.R.bool.is_security_support;
    }

    public static final class string {
        public static int thing_remove_out_family_title = com.example.smarthome.R.string.thing_remove_out_family_title;
        public static int thing_remove_out_family_subtitle = com.example.smarthome.R.string.thing_remove_out_family_subtitle;
        public static int got_it = com.example.smarthome.R.string.base_got_it;
    }
}
