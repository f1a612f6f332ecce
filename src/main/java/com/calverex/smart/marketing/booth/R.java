package com.calverex.smart.marketing.booth;

/**
 * The marketing booth's resource ids: the first commit's R$ fields (values kept), and the names
 * the booth's views use, each the app's resource of that name.
 */
public final class R {
    public static final class anim {
        public static int attrSetAlpha = 2130772123;
        public static int CameraCloudModeBase = 2130772124;
        public static int mb_switch_in = com.example.smarthome.R.anim.mb_switch_in;
        public static int mb_switch_out = com.example.smarthome.R.anim.mb_switch_out;

        private anim() {
        }
    }

    public static final class color {

        private color() {
        }
    }

    public static final class drawable {
        public static int icon_hidden = 2131232988;
        public static int icon_mb_cat_hide = 2131233004;
        public static int icon_mb_cat_show = 2131233005;
        public static int icon_mb_close = 2131233006;
        public static int icon_mb_waiting = 2131233007;
        public static int icon_phone = 2131233024;
        public static int mb_bg = 2131233391;
        public static int mb_item_divider = 2131233392;

        private drawable() {
        }
    }

    public static final class id {
        public static int attrSetAlpha = 2131364161;
        public static int CameraCloudModeBase = 2131364162;
        public static int attrSetCharlie = 2131364163;
        public static int attrSetDelta = 2131364757;
        public static int attrSetEcho = 2131364759;
        public static int attrSetFoxtrot = 2131364760;
        public static int attrSetGolf = 2131364761;
        public static int attrSetHotel = 2131365266;
        public static int attrSetIndia = 2131365267;
        public static int attrSetJuliet = 2131365268;
        public static int attrSetKilo = 2131365269;
        public static int attrSetLima = 2131366658;
        public static int attrSetMike = 2131366659;
        public static int attrSetNovember = 2131366882;
        public static int attrSetOscar = 2131368182;
        public static int mb_panel = com.example.smarthome.R.id.mb_panel;
        public static int mb_expanded = com.example.smarthome.R.id.mb_expanded;
        public static int mb_wrap = com.example.smarthome.R.id.mb_wrap;
        public static int mb_collapsed = com.example.smarthome.R.id.mb_collapsed;
        public static int mb_close_top = com.example.smarthome.R.id.mb_close_top;
        public static int mb_close_bottom = com.example.smarthome.R.id.mb_close_bottom;
        public static int mb_list = com.example.smarthome.R.id.mb_list;
        public static int mb_countdown_icon = com.example.smarthome.R.id.mb_countdown_icon;
        public static int mb_countdown_text = com.example.smarthome.R.id.mb_countdown_text;
        public static int mb_top_icon = com.example.smarthome.R.id.mb_top_icon;
        public static int mb_fold_icon = com.example.smarthome.R.id.mb_fold_icon;
        public static int mb_fold_icon_layout = com.example.smarthome.R.id.mb_fold_icon_layout;
        public static int mb_wrap_content = com.example.smarthome.R.id.mb_wrap_content;

        private id() {
        }
    }

    public static final class layout {
        public static int attrSetAlpha = 2131560062;
        public static int CameraCloudModeBase = 2131560063;
        public static int attrSetCharlie = 2131560078;
        public static int mb_widget = com.example.smarthome.R.layout.mb_widget;
        public static int mb_wrap = com.example.smarthome.R.layout.mb_wrap;

        private layout() {
        }
    }

    public static final class string {

        private string() {
        }
    }

    private R() {
    }
}
