package com.calverex.smart.stencilmodel;

public final class R {
    /** String ids of the stencil model module that the first commit names (values from the app table): a timer's off and on. */
    public static final class string {
        public static int a = com.example.smarthome.R.string.device_card_switch_off;
        public static int b = com.example.smarthome.R.string.device_card_switch_on;

        private string() {
        }
    }
}
