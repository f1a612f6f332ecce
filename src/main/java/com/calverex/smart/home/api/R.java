package com.calverex.smart.home.api;

/** Resource ids of the home API module, from the app's resource table. */
public final class R {
    public static final class id {
        public static int iv_menu_ipc = com.example.smarthome.R.id.iv_menu_ipc;
        public static int iv_menu_second = com.example.smarthome.R.id.iv_menu_second;
        public static int iv_menu_security = com.example.smarthome.R.id.iv_menu_security;
        public static int iv_menu_energy = com.example.smarthome.R.id.iv_menu_energy;
    }

    public static final class string {
        public static int thing_home_default_home_name = com.example.smarthome.R.string.thing_home_default_home_name;
    }
}
