package com.calverex.smart.common_card_ui;

/**
 * The home cards' resource ids (common_card_ui) that the first commit names by short names: each
 * is the app's resource of that role.
 */
public final class R {
    public static final class id {
        /** The weather card: its root, the weather view and the no-location view. */
        public static int G = com.example.smarthome.R.id.weather_card_root;
        public static int o = com.example.smarthome.R.id.weather_card_weather;
        public static int p = com.example.smarthome.R.id.weather_card_empty;
        /** The normal card: as a card and as a list row, each with its title, text, icon and new tag. */
        public static int normal_old_card = com.example.smarthome.R.id.normal_old_card;
        public static int card_title = com.example.smarthome.R.id.card_title;
        public static int card_content = com.example.smarthome.R.id.card_content;
        public static int card_icon = com.example.smarthome.R.id.card_icon;
        public static int card_new_tag = com.example.smarthome.R.id.card_new_tag;
        public static int normal_empty_simple = com.example.smarthome.R.id.normal_empty_simple;
        public static int simple_title = com.example.smarthome.R.id.simple_title;
        public static int simple_content = com.example.smarthome.R.id.simple_content;
        public static int simple_icon = com.example.smarthome.R.id.simple_icon;
        public static int simple_new_tag = com.example.smarthome.R.id.simple_new_tag;
        /** The gateway card: as a card (i: label Y, content W, desc X, image u, new tag x) and as a list row (h: label h0, content J, image q, new tag y). */
        public static int i = com.example.smarthome.R.id.gateway_card_grid;
        public static int Y = com.example.smarthome.R.id.gateway_card_label;
        public static int W = com.example.smarthome.R.id.gateway_card_content;
        public static int X = com.example.smarthome.R.id.gateway_card_desc;
        public static int u = com.example.smarthome.R.id.gateway_card_image;
        public static int x = com.example.smarthome.R.id.gateway_card_new_tag;
        public static int h = com.example.smarthome.R.id.gateway_card_list;
        public static int h0 = com.example.smarthome.R.id.gateway_card_list_label;
        public static int J = com.example.smarthome.R.id.gateway_card_list_content;
        public static int q = com.example.smarthome.R.id.gateway_card_list_image;
        public static int y = com.example.smarthome.R.id.gateway_card_list_new_tag;

        /** The features card: its picture s, title V and new tag t. */
        public static int s = com.example.smarthome.R.id.features_card_image;
        public static int V = com.example.smarthome.R.id.features_card_title;
        public static int t = com.example.smarthome.R.id.features_card_new_tag;
        /** The service region notice card's text. */
        public static int switch_notice_text = com.example.smarthome.R.id.switch_notice_text;

        private id() {
        }
    }

    public static final class layout {
        public static int p = com.example.smarthome.R.layout.home_weather_card;
        public static int item_normal_card = com.example.smarthome.R.layout.item_normal_card;
        public static int g = com.example.smarthome.R.layout.gateway_card;

        public static int f = com.example.smarthome.R.layout.features_card;
        public static int switch_region_notice_card = com.example.smarthome.R.layout.switch_region_notice_card;

        private layout() {
        }
    }

    public static final class string {
        /** The weather card's location hint and its welcome line. */
        public static int d = com.example.smarthome.R.string.weather_card_location_hint;
        public static int e = com.example.smarthome.R.string.weather_card_welcome;
        /** The service region notice (the region's name). */
        public static int region_switch_notice_text = com.example.smarthome.R.string.personal_region_switch_notice;

        private string() {
        }
    }

    private R() {
    }
}
