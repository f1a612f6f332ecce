package com.calverex.smart.appshell;

/** Resource ids of the home shell, from the app's resource table. */
public final class R {
    public static final class dimen {
        /** The height of the line over the tab bar. */
        public static int a = com.example.smarthome.R.dimen.appshell_tab_divider_height;
    }

    public static final class id {
        public static int container = com.example.smarthome.R.id.container;
        public static int tab_host = com.example.smarthome.R.id.tab_host;
        public static int tab_item_icon = com.example.smarthome.R.id.tab_item_icon;
        public static int tab_item_title = com.example.smarthome.R.id.tab_item_title;
        public static int tab_item_red_point = com.example.smarthome.R.id.tab_item_red_point;
    }

    public static final class layout {
        public static int appshell_tab_host = com.example.smarthome.R.layout.appshell_tab_host;
        public static int tab_item_view = com.example.smarthome.R.layout.tab_item_view;
        public static int icon_tab_item_view = com.example.smarthome.R.layout.icon_tab_item_view;
    }
}
