package com.calverex.smart.panelcaller;

/**
 * Resource ids of the panel caller and the panel tab: the first commit's R$anim ... R$style, nested
 * here (their values kept), and the names the tab status view uses, pointing at the app's plainly
 * named resources.
 */
public final class R {
    public static final class anim {
        public static int anim_7f0100ad = 2130772141;
        public static int anim_7f0100c9 = 2130772169;
        public static int anim_7f0100d1 = 2130772177;
        public static int rote_panel = com.example.smarthome.R.anim.rote_panel;

        private anim() {
        }
    }

    public static final class bool {
        public static int bool_7f04009d = 2131034269;
        public static int bool_7f04009e = 2131034270;

        private bool() {
        }
    }

    public static final class color {
        public static int color_7f05078c = 2131101580;
        public static int color_7f05078d = 2131101581;

        private color() {
        }
    }

    public static final class dimen {

        private dimen() {
        }
    }

    public static final class drawable {
        public static int panel_button_circle_background = 2131233804;
        public static int panel_empty_icon = 2131233822;
        public static int panel_load_error = 2131233841;
        public static int panel_skeleton_icon_bg = 2131233865;
        public static int paneltab_blur_dark = 2131233879;
        public static int paneltab_blur_light = 2131233880;
        public static int rn_ic_panel_back = 2131234091;
        public static int rn_ic_panel_edit = 2131234092;
        public static int uispecs_selector_button = 2131234878;
        public static int uispecs_shape_btn_normal = 2131234890;
        public static int uispecs_shape_btn_pressed = 2131234891;

        private drawable() {
        }
    }

    public static final class id {
        public static int id_7f0906e5 = 2131363557;
        public static int id_7f090cc9 = 2131365065;
        public static int id_7f09113b = 2131366203;
        public static int id_7f09113c = 2131366204;
        public static int id_7f09113e = 2131366206;
        public static int id_7f091140 = 2131366208;
        public static int id_7f09114a = 2131366218;
        public static int id_7f09114b = 2131366219;
        public static int id_7f091154 = 2131366228;
        public static int img_loading = com.example.smarthome.R.id.img_loading;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_7f0c00b0 = 2131558576;
        public static int layout_7f0c0785 = 2131560325;
        public static int layout_7f0c0786 = 2131560326;
        public static int layout_7f0c0788 = 2131560328;
        public static int view_home_empty = com.example.smarthome.R.layout.view_home_empty;
        public static int view_home_loading = com.example.smarthome.R.layout.view_home_loading;
        public static int view_panel_exception = com.example.smarthome.R.layout.view_panel_exception;

        private layout() {
        }
    }

    public static final class raw {

        private raw() {
        }
    }

    public static final class string {
        public static int string_7f130084 = 2132017284;
        public static int string_7f130659 = 2132018777;
        public static int string_7f130752 = 2132019026;
        public static int string_7f1308a7 = 2132019367;
        public static int string_7f1308a8 = 2132019368;
        public static int string_7f1308b7 = 2132019383;
        public static int string_7f1308b8 = 2132019384;
        public static int string_7f1308b9 = 2132019385;
        public static int string_7f1311de = 2132021726;
        public static int string_7f131406 = 2132022278;
        public static int device_not_found = 2132022438;
        public static int string_7f1314a9 = 2132022441;
        public static int string_7f1314aa = 2132022442;
        public static int string_7f1314ab = 2132022443;
        public static int string_7f1314ac = 2132022444;
        public static int string_7f1320f4 = 2132025588;
        public static int a = com.example.smarthome.R.string.panel_group_cancel;
        public static int d = com.example.smarthome.R.string.panel_group_dissolve_message;
        public static int e = com.example.smarthome.R.string.panel_group_dissolved;
        public static int f = com.example.smarthome.R.string.panel_group_unusable;
        public static int g = com.example.smarthome.R.string.panel_group_dissolve;
        public static int h = com.example.smarthome.R.string.panel_group_detail;
        public static int p = com.example.smarthome.R.string.panel_group_dissolve_title;
        public static int version_unsupported = com.example.smarthome.R.string.panel_version_unsupported;
        public static int panel_loading = com.example.smarthome.R.string.panel_loading;

        private string() {
        }
    }

    public static final class style {

        private style() {
        }
    }
}
