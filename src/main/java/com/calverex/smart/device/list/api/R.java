package com.calverex.smart.device.list.api;

/**
 * Resource ids of the device list API, by the names its code uses, pointing at the app's
 * resources of those roles.
 */
public final class R {

    private R() {}

    public static final class bool {

        private bool() {}

        /** Whether a family switch is traced as a DIY-home space change. */
        public static int d = com.example.smarthome.R.bool.device_list_trace_diy_home;
    }

    public static final class drawable {

        private drawable() {}

        /** The card switch's loading mark and its end mark (SwitchLoadingDrawable). */
        public static int ics_home_switch_animation_loading = com.example.smarthome.R.drawable.ics_home_switch_animation_loading;
        public static int ics_home_switch_animation_cross = com.example.smarthome.R.drawable.ics_home_switch_animation_cross;
    }
}
