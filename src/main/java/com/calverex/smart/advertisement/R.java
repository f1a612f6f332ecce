package com.calverex.smart.advertisement;

/** Resource ids of the ad views, from the app's resource table. */
public final class R {
    public static final class bool {
        public static int a = com.example.smarthome.R.bool.ad_marketing_support;
    }

    public static final class id {
        public static int a = com.example.smarthome.R.id.ad_banner_pager;
        public static int e = com.example.smarthome.R.id.ad_banner_close;
    }

    public static final class layout {
        public static int b = com.example.smarthome.R.layout.ad_banner_view;
        public static int e = com.example.smarthome.R.layout.ad_banner_user_center;
        public static int f = com.example.smarthome.R.layout.pid_advertise_banner;
    }

    public static final class string {
        public static int a = com.example.smarthome.R.string.ad_banner_close_hours_key;
    }
}
