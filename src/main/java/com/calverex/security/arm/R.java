package com.calverex.security.arm;

/**
 * Resource ids of the arming plug-in package that its title bar (plugin.view.ActivityToolBar) reads, by
 * type, on the app's resources.
 */
public final class R {
    private R() {
    }

    public static final class color {
        public static int i = com.example.smarthome.R.color.tool_bar_background;
    }

    public static final class dimen {
        public static int b = com.example.smarthome.R.dimen.tool_bar_side_room;
        public static int d = com.example.smarthome.R.dimen.tool_bar_height;
    }

    public static final class id {
        public static int a0 = com.example.smarthome.R.id.msgc_toolbar_left;
        public static int b0 = com.example.smarthome.R.id.tool_bar_left_text;
        public static int c0 = com.example.smarthome.R.id.tool_bar_right_empty;
        public static int d0 = com.example.smarthome.R.id.tool_bar_right_image;
        public static int e0 = com.example.smarthome.R.id.tool_bar_right_text;
        public static int f0 = com.example.smarthome.R.id.tool_bar_center_title;
    }

    public static final class layout {
        public static int t = com.example.smarthome.R.layout.activity_tool_bar;
    }
}
