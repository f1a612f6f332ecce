package com.calverex.smart.home.api;

/** Resource ids of the home API module, from the app's resource table. */
public final class R {
    public static final class string {
        public static int thing_home_default_home_name = com.example.smarthome.R.string.thing_home_default_home_name;
    }
}
