package com.calverex.smart.device.list.data;

/** Resource ids of the device list's data side: the first commit's R$string and R$bool (values kept), and the Matter hints' strings. */
public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int string_2132018762 = 2132018762;

        public static int string_2132018763 = 2132018763;

        public static int string_2132018764 = 2132018764;

        public static int string_2132025220 = 2132025220;

        public static int string_2132025221 = 2132025221;

        public static int string_2132025222 = 2132025222;

        /** A Matter device the app controls while it is beyond its controller limit (MatterDeviceRepository). */
        public static int a = com.example.smarthome.R.string.matter_hint_control;

        /** A Matter device the app cannot control here. */
        public static int b = com.example.smarthome.R.string.matter_hint_no_control;

        /** A Matter device the app cannot control because it is beyond its controller limit. */
        public static int c = com.example.smarthome.R.string.matter_hint_limit;
    }

    public static final class bool {
        private bool() {
        }

        public static int bool_2131034204 = 2131034204;
    }
}
