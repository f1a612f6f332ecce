package com.calverex.smart.device.list.initializer;

/**
 * Resource ids of the device list's initializer (the first commit's top-level R$type classes, kept
 * with their values) and, by the names the hub items use, the app's strings of those roles.
 */
public final class R {

    private R() {}

    public static final class drawable {

        private drawable() {}

        public static int home_device_grid_icon = 2131232602;

        public static int home_device_list_icon = 2131232603;

        public static int homepage_client_order = 2131232654;

        public static int homepage_room_manager = 2131232672;
    }

    public static final class string {

        private string() {}

        public static int string_2132018063 = 2132018063;

        public static int string_2132018694 = 2132018694;

        public static int string_2132019172 = 2132019172;

        public static int string_2132019173 = 2132019173;

        public static int string_2132019174 = 2132019174;

        public static int string_2132019751 = 2132019751;

        public static int string_2132022559 = 2132022559;

        public static int string_2132023207 = 2132023207;

        public static int string_2132023210 = 2132023210;

        public static int string_2132023211 = 2132023211;

        public static int string_2132024023 = 2132024023;

        public static int auto_test_smart_add = com.example.smarthome.R.string.auto_test_smart_add;

        public static int device_management_title = com.example.smarthome.R.string.device_management_title;

        public static int sl_homepage_list_sort = com.example.smarthome.R.string.sl_homepage_list_sort;

        public static int sl_homepage_grid_sort = com.example.smarthome.R.string.sl_homepage_grid_sort;

        public static int sl_homepage_room_manager = com.example.smarthome.R.string.sl_homepage_room_manager;
    }
}
