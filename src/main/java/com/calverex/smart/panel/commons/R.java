package com.calverex.smart.panel.commons;

/** Resource ids of the panel's common pages (the policy consent dialog), pointing at the app's plainly named resources. */
public final class R {
    public static final class id {
        public static int g = com.example.smarthome.R.id.panel_ai_float_icon;
        public static int h = com.example.smarthome.R.id.panel_ai_float_left;
        public static int l = com.example.smarthome.R.id.panel_ai_float_right;
        public static int i = com.example.smarthome.R.id.panel_ai_pull_image;
        public static int j = com.example.smarthome.R.id.panel_ai_pull_icon;
        public static int x = com.example.smarthome.R.id.panel_ai_pull_title;
        public static int z = com.example.smarthome.R.id.panel_ai_pull_confirm;
        public static int v = com.example.smarthome.R.id.panel_ai_pull_list;
        public static int A = com.example.smarthome.R.id.panel_ai_pull_opened;
        public static int k = com.example.smarthome.R.id.panel_ai_hint_icon;
        public static int m = com.example.smarthome.R.id.panel_ai_confirm_check;
        public static int tvInAIHint = com.example.smarthome.R.id.tvInAIHint;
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
        public static int e = com.example.smarthome.R.layout.panel_ai_confirm_content;
        public static int g = com.example.smarthome.R.layout.panel_ai_floating_icon;
        public static int l = com.example.smarthome.R.layout.panel_ai_pull_down;
        public static int m = com.example.smarthome.R.layout.panel_ai_floating_hint;
        public static int dialog_policy_authorize = com.example.smarthome.R.layout.dialog_policy_authorize;
        public static int c = com.example.smarthome.R.layout.player_view;

        private layout() {
        }
    }

    public static final class anim {
        public static int c = com.example.smarthome.R.anim.panel_ai_agent_hide;
        public static int panel_guide_enter = com.example.smarthome.R.anim.panel_guide_enter;
        public static int panel_guide_exit = com.example.smarthome.R.anim.panel_guide_exit;

        private anim() {
        }
    }

    public static final class raw {
        public static int a = com.example.smarthome.R.raw.panel_ai_agent;

        private raw() {
        }
    }

    public static final class drawable {
        public static int miniapp_ai_icon_selected = com.example.smarthome.R.drawable.miniapp_ai_icon_selected;
        public static int miniapp_ai_icon_unselected = com.example.smarthome.R.drawable.miniapp_ai_icon_unselected;

        private drawable() {
        }
    }

    public static final class string {
        public static int b = com.example.smarthome.R.string.panel_ai_agent_settings;
        public static int c = com.example.smarthome.R.string.panel_ai_agent_ready;
        public static int d = com.example.smarthome.R.string.panel_ai_agent_pull_hint;
        public static int e = com.example.smarthome.R.string.panel_ai_agent_hint_seconds;
        public static int panel_license_agree = com.example.smarthome.R.string.panel_license_agree;

        private string() {
        }
    }

    private R() {
    }
}
