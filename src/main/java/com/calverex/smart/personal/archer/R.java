package com.calverex.smart.personal.archer;

/** Resource ids of the archer list groups, from the app's resource table. */
public final class R {
    public static final class id {
        public static int tag_margin_left = com.example.smarthome.R.id.archer_tag_margin_left;
        public static int tag_margin_right = com.example.smarthome.R.id.archer_tag_margin_right;
        public static int tag_margin_top = com.example.smarthome.R.id.archer_tag_margin_top;
        public static int tag_margin_bottom = com.example.smarthome.R.id.archer_tag_margin_bottom;
    }
}
