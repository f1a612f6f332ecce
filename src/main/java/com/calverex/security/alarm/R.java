package com.calverex.security.alarm;

/**
 * Resource ids of the alarm module, by type, pointing at the app's resources (the alarm page's icons).
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static int protection_ic_alarm_mute = com.example.smarthome.R.drawable.protection_ic_alarm_mute;
        public static int protection_ic_alarm_cancel_mute = com.example.smarthome.R.drawable.protection_ic_alarm_cancel_mute;
        public static int homepage_ic_alarm_triangle = com.example.smarthome.R.drawable.homepage_ic_alarm_triangle;
        public static int homepage_ic_alarm_bell = com.example.smarthome.R.drawable.homepage_ic_alarm_bell;
        public static int homepage_ic_alarm_shield = com.example.smarthome.R.drawable.homepage_ic_alarm_shield;
        public static int protection_ic_white_down_arrow = com.example.smarthome.R.drawable.protection_ic_white_down_arrow;
        public static int protection_security_alarm_red_frame = com.example.smarthome.R.drawable.protection_security_alarm_red_frame;

        private drawable() {
        }
    }
}
