package com.calverex.smart.ota.ui.kit;

/**
 * The OTA UI kit's resource ids: each name is the app's resource of that role.
 */
public final class R {
    public static final class string {
        public static int ota_upgrade_warning_title = com.example.smarthome.R.string.ota_warning_title;
        public static int ota_upgrade_continue = com.example.smarthome.R.string.ota_continue;
        public static int ota_exit_title = com.example.smarthome.R.string.ota_exit_title;
        public static int ota_exit_message = com.example.smarthome.R.string.ota_exit_ask;

        private string() {
        }
    }

    private R() {
    }
}
