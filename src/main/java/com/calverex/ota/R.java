package com.calverex.ota;

/**
 * The firmware update pages' resource ids (panel.newota): each short name the code uses is the
 * app's resource of that role.
 */
public final class R {
    public static final class color {
        /** Night mode: page background, panels, text, secondary text, status bar. */
        public static int a = com.example.smarthome.R.color.ota_night_background;
        public static int d = com.example.smarthome.R.color.ota_night_panel;
        public static int e = com.example.smarthome.R.color.ota_night_text;
        public static int f = com.example.smarthome.R.color.ota_night_secondary_text;
        public static int g = com.example.smarthome.R.color.ota_night_status_bar;

        private color() {
        }
    }

    public static final class drawable {
        public static int ota_dark_blue_color = com.example.smarthome.R.drawable.ota_dark_blue_color;
        public static int ota_dark_switch_bg = com.example.smarthome.R.drawable.ota_dark_switch_bg;

        private drawable() {
        }
    }

    public static final class id {
        /** The toolbar's bar and the toolbar in it. */
        public static int a = com.example.smarthome.R.id.ota_toolbar_bar;
        public static int n = com.example.smarthome.R.id.toolbar_top_view;
        /** Icon, footer, description block, body, header, auto-upgrade switch row and switch. */
        public static int b = com.example.smarthome.R.id.ota_icon;
        public static int c = com.example.smarthome.R.id.ota_footer;
        public static int d = com.example.smarthome.R.id.ota_desc_layout;
        public static int e = com.example.smarthome.R.id.ota_body;
        public static int f = com.example.smarthome.R.id.ota_header;
        public static int g = com.example.smarthome.R.id.ota_switch_layout;
        public static int h = com.example.smarthome.R.id.ota_auto_switch;
        /** Secondary and primary progress bars, the plain progress bar, banner, bottom bar. */
        public static int i = com.example.smarthome.R.id.ota_secondary_progress;
        public static int j = com.example.smarthome.R.id.ota_primary_progress;
        public static int k = com.example.smarthome.R.id.ota_progress;
        public static int l = com.example.smarthome.R.id.ota_banner;
        public static int m = com.example.smarthome.R.id.ota_bottom;
        /** Percent, status, title, description, hint, confirm button, summary, footer hint, warning, tip, subtitle. */
        public static int o = com.example.smarthome.R.id.ota_percent;
        public static int p = com.example.smarthome.R.id.ota_status;
        public static int q = com.example.smarthome.R.id.ota_title;
        public static int r = com.example.smarthome.R.id.ota_desc;
        public static int s = com.example.smarthome.R.id.ota_hint;
        public static int t = com.example.smarthome.R.id.ota_confirm;
        public static int u = com.example.smarthome.R.id.ota_summary;
        public static int v = com.example.smarthome.R.id.ota_footer_hint;
        public static int w = com.example.smarthome.R.id.ota_warning;
        public static int x = com.example.smarthome.R.id.ota_tip;
        public static int y = com.example.smarthome.R.id.ota_subtitle;

        private id() {
        }
    }

    public static final class layout {
        public static int a = com.example.smarthome.R.layout.ota_update_activity;

        private layout() {
        }
    }

    public static final class string {
        public static int E = com.example.smarthome.R.string.ota_auto_ask;
        public static int F = com.example.smarthome.R.string.ota_mesh_exit_notice;
        public static int G = com.example.smarthome.R.string.ota_notify_content;
        public static int H = com.example.smarthome.R.string.ota_notify_title;
        public static int f = com.example.smarthome.R.string.ota_got_it;
        public static int h = com.example.smarthome.R.string.ota_exit_ask;
        public static int i = com.example.smarthome.R.string.ota_exit_title;
        public static int o = com.example.smarthome.R.string.ota_upgrade_now;
        public static int p = com.example.smarthome.R.string.ota_cancel_ask;
        public static int q = com.example.smarthome.R.string.ota_cancel_title;
        public static int r = com.example.smarthome.R.string.ota_cannot_upgrade;
        public static int u = com.example.smarthome.R.string.ota_upgrade_title;
        public static int v = com.example.smarthome.R.string.ota_upgrade_done_ask;
        public static int w = com.example.smarthome.R.string.ota_upgrade_ask;

        private string() {
        }
    }

    private R() {
    }
}
