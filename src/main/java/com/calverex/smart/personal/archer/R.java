package com.calverex.smart.personal.archer;

/** Resource ids of the archer list groups, from the app's resource table; archerResId* are the first commit's R$id, nested here. */
public final class R {
    public static final class id {
        public static int tag_margin_left = com.example.smarthome.R.id.archer_tag_margin_left;
        public static int tag_margin_right = com.example.smarthome.R.id.archer_tag_margin_right;
        public static int tag_margin_top = com.example.smarthome.R.id.archer_tag_margin_top;
        public static int tag_margin_bottom = com.example.smarthome.R.id.archer_tag_margin_bottom;
        public static int archerResId01 = 2131367126;
        public static int archerResId02 = 2131367127;
        public static int archerResId03 = 2131367128;
        public static int archerResId04 = 2131367129;
        public static int archerResId05 = 2131367399;
        public static int archerResId06 = 2131367400;
    }
}
