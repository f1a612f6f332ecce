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

        private id() {
        }
    }

    public static final class layout {
        public static int p = com.example.smarthome.R.layout.home_weather_card;

        private layout() {
        }
    }

    public static final class string {
        /** The weather card's location hint and its welcome line. */
        public static int d = com.example.smarthome.R.string.weather_card_location_hint;
        public static int e = com.example.smarthome.R.string.weather_card_welcome;

        private string() {
        }
    }

    private R() {
    }
}
