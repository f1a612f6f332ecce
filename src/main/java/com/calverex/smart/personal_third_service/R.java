package com.calverex.smart.personal_third_service;

/**
 * Resource ids of the more-services page: the short names its files use, pointing at the app's
 * plainly named resources.
 */
public final class R {
    public static final class drawable {
        public static int no_more_selected_service = com.example.smarthome.R.drawable.no_more_selected_service;

        private drawable() {
        }
    }

    public static final class id {
        public static int a = com.example.smarthome.R.id.more_service_item_icon;
        public static int b = com.example.smarthome.R.id.more_service_empty;
        public static int c = com.example.smarthome.R.id.more_service_bottom;
        public static int d = com.example.smarthome.R.id.more_service_list;
        public static int e = com.example.smarthome.R.id.more_service_top;
        public static int f = com.example.smarthome.R.id.more_service_item_discounts;
        public static int g = com.example.smarthome.R.id.more_service_order;
        public static int h = com.example.smarthome.R.id.more_service_item_title;
        public static int i = com.example.smarthome.R.id.more_service_empty_text;
        public static int j = com.example.smarthome.R.id.more_service_empty_icon;

        private id() {
        }
    }

    public static final class layout {
        public static int a = com.example.smarthome.R.layout.more_service_activity;
        public static int b = com.example.smarthome.R.layout.more_service_item;

        private layout() {
        }
    }

    public static final class string {
        public static int a = com.example.smarthome.R.string.more_service_featured_title;
        public static int b = com.example.smarthome.R.string.more_service_third_party_title;
        public static int c = com.example.smarthome.R.string.more_service_no_featured;

        private string() {
        }
    }

    private R() {
    }
}
