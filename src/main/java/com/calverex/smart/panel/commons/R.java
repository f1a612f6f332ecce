package com.calverex.smart.panel.commons;

/** Resource ids of the panel's common pages (the policy consent dialog), pointing at the app's plainly named resources. */
public final class R {
    public static final class id {
        public static int tv_title = com.example.smarthome.R.id.policy_title;
        public static int tv_explain = com.example.smarthome.R.id.policy_explain;
        public static int iv_close = com.example.smarthome.R.id.policy_close;
        public static int btn_confirm = com.example.smarthome.R.id.policy_confirm;
        public static int cb_agree = com.example.smarthome.R.id.policy_agree;
        public static int ll_policy_container = com.example.smarthome.R.id.policy_container;
        public static int d = com.example.smarthome.R.id.player_image;
        public static int e = com.example.smarthome.R.id.player_container;
        public static int r = com.example.smarthome.R.id.player_texture;
        public static int s = com.example.smarthome.R.id.player_card;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_policy_authorize = com.example.smarthome.R.layout.dialog_policy_authorize;
        public static int c = com.example.smarthome.R.layout.player_view;

        private layout() {
        }
    }

    public static final class string {
        public static int panel_license_agree = com.example.smarthome.R.string.panel_license_agree;

        private string() {
        }
    }

    private R() {
    }
}
