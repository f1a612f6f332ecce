package com.calverex.smart.jsbridge;

/**
 * Resource ids of the web container: the first commit's R$type classes, nested here so callers can
 * name R.type; the named ids the container's pages use are the app's resources of those names.
 */
public final class R {
    public static final class anim {

        private anim() {
        }
    }

    public static final class bool {
        public static int bool_7f0500fc = 2131034364;

        private bool() {
        }
    }

    public static final class color {
        public static int color_7f060509 = 2131100937;

        private color() {
        }
    }

    public static final class drawable {
        public static int error_txt_bg = 2131232341;
        public static int exclamation_icon = 2131232352;
        public static int thing_bg_btn_web_url_intercept = 2131234591;
        public static int thing_web_url_intercept = 2131234754;
        public static int thingsmart_toolbar_back = 2131234771;
        public static int thingsmart_toolbar_close = 2131234772;
        public static int web_bg_circle_grey = 2131235084;

        private drawable() {
        }
    }

    public static final class id {
        public static int id_7f0a10a6 = 2131366054;
        public static int id_7f0a10a7 = 2131366055;
        public static int id_7f0a10a8 = 2131366056;
        public static int id_7f0a112d = 2131366189;
        public static int id_7f0a112e = 2131366190;
        public static int id_7f0a11ba = 2131366330;
        public static int id_7f0a11bb = 2131366331;
        public static int id_7f0a1276 = 2131366518;
        public static int id_7f0a15f1 = 2131367409;
        public static int id_7f0a161b = 2131367451;
        public static int id_7f0a161e = 2131367454;
        public static int id_7f0a161f = 2131367455;
        public static int id_7f0a1620 = 2131367456;
        public static int id_7f0a1621 = 2131367457;
        public static int id_7f0a1622 = 2131367458;
        public static int id_7f0a1b27 = 2131368743;
        public static int id_7f0a1b28 = 2131368744;
        public static int id_7f0a1b29 = 2131368745;
        public static int id_7f0a1b2a = 2131368746;
        public static int id_7f0a1b72 = 2131368818;
        public static int id_7f0a1bfc = 2131368956;
        public static int id_7f0a1bfe = 2131368958;
        public static int id_7f0a1c00 = 2131368960;
        public static int id_7f0a1c01 = 2131368961;
        public static int id_7f0a1c02 = 2131368962;
        public static int id_7f0a1c04 = 2131368964;
        public static int id_7f0a004d = 2131361869;
        public static int id_7f0a1c05 = 2131368965;
        public static int id_7f0a0058 = 2131361880;
        public static int id_7f0a1c06 = 2131368966;
        public static int id_7f0a06e6 = 2131363558;
        public static int id_7f0a1c07 = 2131368967;
        public static int id_7f0a06ea = 2131363562;
        public static int id_7f0a1c08 = 2131368968;
        public static int id_7f0a06eb = 2131363563;
        public static int id_7f0a1c09 = 2131368969;
        public static int id_7f0a06ec = 2131363564;
        public static int id_7f0a1c0d = 2131368973;
        public static int id_7f0a077f = 2131363711;
        public static int id_7f0a1c0e = 2131368974;
        public static int id_7f0a0780 = 2131363712;
        public static int id_7f0a0812 = 2131363858;
        public static int id_7f0a0813 = 2131363859;
        public static int id_7f0a0814 = 2131363860;
        public static int id_7f0a08be = 2131364030;
        public static int id_7f0a08bf = 2131364031;
        public static int id_7f0a08c0 = 2131364032;
        public static int id_7f0a08c1 = 2131364033;
        public static int id_7f0a08c2 = 2131364034;
        public static int id_7f0a0cf5 = 2131365109;
        public static int id_7f0a0cf6 = 2131365110;
        public static int id_7f0a0cf7 = 2131365111;
        public static int id_7f0a109f = 2131366047;
        public static int id_7f0a10a0 = 2131366048;
        public static int id_7f0a10a1 = 2131366049;
        public static int id_7f0a10a2 = 2131366050;
        public static int id_7f0a10a3 = 2131366051;
        public static int id_7f0a10a4 = 2131366052;
        public static int id_7f0a10a5 = 2131366053;
        public static int close_text = com.example.smarthome.R.id.close_text;
        public static int left_area = com.example.smarthome.R.id.left_area;
        public static int menu_action = com.example.smarthome.R.id.menu_action;
        public static int page_loading_container = com.example.smarthome.R.id.page_loading_container;
        public static int toolbar = com.example.smarthome.R.id.toolbar;
        public static int toolbar_title = com.example.smarthome.R.id.toolbar_title;
        public static int web_back_action = com.example.smarthome.R.id.web_back_action;
        public static int web_back_target = com.example.smarthome.R.id.web_back_target;
        public static int web_container = com.example.smarthome.R.id.web_container;
        public static int web_error_view = com.example.smarthome.R.id.web_error_view;
        public static int web_fragment_container = com.example.smarthome.R.id.web_fragment_container;
        public static int intercept_back = com.example.smarthome.R.id.intercept_back;
        public static int intercept_title = com.example.smarthome.R.id.intercept_title;
        public static int intercept_tip = com.example.smarthome.R.id.intercept_tip;
        public static int intercept_url = com.example.smarthome.R.id.intercept_url;
        public static int intercept_open = com.example.smarthome.R.id.intercept_open;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_7f0d00cf = 2131558607;
        public static int layout_7f0d0443 = 2131559491;
        public static int layout_7f0d0930 = 2131560752;
        public static int layout_7f0d0a82 = 2131561090;
        public static int fragment_web_view = com.example.smarthome.R.layout.fragment_web_view;
        public static int activity_web_view = com.example.smarthome.R.layout.activity_web_view;
        public static int activity_web_intercept = com.example.smarthome.R.layout.activity_web_intercept;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_7f0f000c = 2131689484;
        public static int web_toolbar_menu = com.example.smarthome.R.menu.web_toolbar_menu;

        private menu() {
        }
    }

    public static final class string {
        public static int string_7f140236 = 2132017718;
        public static int string_7f140245 = 2132017733;
        public static int string_7f140493 = 2132018323;
        public static int string_7f140c7d = 2132020349;
        public static int string_7f1413ce = 2132022222;
        public static int string_7f141739 = 2132023097;
        public static int string_7f14173c = 2132023100;
        public static int string_7f141811 = 2132023313;
        public static int string_7f141812 = 2132023314;
        public static int string_7f1419d8 = 2132023768;
        public static int string_7f141aa9 = 2132023977;
        public static int string_7f141aed = 2132024045;
        public static int string_7f141db8 = 2132024760;
        /**
         * HyBridBrowserApp uses this id for its toast when a URL's check status is 1.
         */
        public static int url_open_denied_tip = 2132025825;
        public static int string_7f1421e2 = 2132025826;
        public static int string_7f1421e3 = 2132025827;
        public static int string_7f1421e4 = 2132025828;
        public static int string_7f1421e5 = 2132025829;
        public static int string_7f142340 = 2132026176;
        public static int navigation_back = com.example.smarthome.R.string.navigation_back;
        public static int app_name = com.example.smarthome.R.string.app_name;
        public static int web_intercept_title = com.example.smarthome.R.string.web_intercept_title;
        public static int web_intercept_tip = com.example.smarthome.R.string.web_intercept_tip;
        public static int web_intercept_url = com.example.smarthome.R.string.web_intercept_url;
        public static int web_intercept_open = com.example.smarthome.R.string.web_intercept_open;
        /** The media upload bridge's chooser items (e alone, f and g with videos) and its too-large video toast. */
        public static int e = com.example.smarthome.R.string.media_upload_choose_image;
        public static int f = com.example.smarthome.R.string.media_upload_image;
        public static int g = com.example.smarthome.R.string.media_upload_video;
        public static int s = com.example.smarthome.R.string.media_upload_video_too_large;

        private string() {
        }
    }

    public static final class style {
        public static int style_7f1501e1 = 2132083169;
        public static int style_7f1501e2 = 2132083170;

        private style() {
        }
    }
}
