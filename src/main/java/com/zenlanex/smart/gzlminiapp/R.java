package com.zenlanex.smart.gzlminiapp;

/**
 * Resource ids of the mini app container: the first commit's R$type classes, nested here so callers
 * can name R.type (every line kept); the short names the brought-in pages use are the app's
 * resources of those roles.
 */
public final class R {
    /**
     * Animation resource ids. Each field's hex suffix is its value: 2130772080 is 0x7f010070, which is
     * package byte 0x7f, type byte 0x01 and entry 0x0070.
     */
    public static final class anim {
        /** The full-screen video page: opening (Q) and closing (R). */
        public static int animResQ = com.example.smarthome.R.anim.gzl_video_enter;
        public static int animResR = com.example.smarthome.R.anim.gzl_video_exit;
        /** The blurred background's fade (unnamed.BlurBackgroundController). */
        public static int blur_anim = com.example.smarthome.R.anim.miniapp_blur_anim;
        public static int anim_7f010070 = 2130772080;
        public static int anim_7f010071 = 2130772081;
        public static int anim_7f010072 = 2130772082;
        public static int anim_7f010073 = 2130772083;
        public static int anim_7f010074 = 2130772084;
        public static int anim_7f010075 = 2130772085;
        public static int anim_7f010076 = 2130772086;
        public static int anim_7f010077 = 2130772087;
        public static int anim_7f010078 = 2130772088;
        public static int anim_7f010079 = 2130772089;
        public static int anim_7f01007b = 2130772091;
        public static int anim_7f01007c = 2130772092;
        public static int anim_7f01007d = 2130772093;
        public static int anim_7f01007f = 2130772095;
        public static int anim_7f010080 = 2130772096;
        public static int anim_7f010081 = 2130772097;
        public static int anim_7f010082 = 2130772098;
        public static int anim_7f010083 = 2130772099;

        /**
         * The private constructor keeps this a holder of static ids that is never instantiated.
         */
        private anim() {
        }
    }

    /**
     * Declares no attribute ids. The ones used in R$styleable appear there only as raw numbers.
     */
    public static final class attr {
        private attr() {
        }
    }

    public static final class color {
        /**
         * Type byte 0x06. For example, 2131100163 is 0x7f060203, which matches the suffix.
         */
        public static int color_7f060203 = 2131100163;
        public static int color_7f060460 = 2131100768;
        /** The developer tools' status bar (MiniAppDToolsActivity). */
        public static int dtools_status_bar = com.example.smarthome.R.color.dtools_status_bar;

        private color() {
        }
    }

    /**
     * Dimension ids under type byte 0x07, and the suffix is the value in hex: 2131166087 is
     * 0x7f070387. Editing a value by hand makes lookups resolve a different entry or none.
     */
    public static final class dimen {
        public static int dimen_7f070387 = 2131166087;
        public static int dimen_7f070388 = 2131166088;
        public static int dimen_7f070389 = 2131166089;
        public static int dimen_7f07038a = 2131166090;
        public static int dimen_7f07038b = 2131166091;
        public static int dimen_7f07038c = 2131166092;
        public static int dimen_7f07038d = 2131166093;
        public static int dimen_7f07038e = 2131166094;
        public static int dimen_7f07038f = 2131166095;
        public static int dimen_7f070390 = 2131166096;
        public static int dimen_7f070391 = 2131166097;
        public static int dimen_7f070392 = 2131166098;
        public static int dimen_7f070393 = 2131166099;
        public static int dimen_7f070397 = 2131166103;
        public static int dimen_7f070398 = 2131166104;
        public static int dimen_7f070399 = 2131166105;
        public static int dimen_7f07039a = 2131166106;
        public static int dimen_7f07039b = 2131166107;
        public static int dimen_7f07039c = 2131166108;

        private dimen() {
        }
    }

    /**
     * Drawable ids under type byte 0x08. For example, 2131230878 is 0x7f08009e. Unlike the other
     * classes here, these fields carry resource names, and their values rise in step with the names'
     * alphabetical order.
     */
    public static final class drawable {
        /**
         * The fields are public static but not final, so each use compiles to a field read rather than
         * an inlined constant. They are not constant expressions and cannot serve as switch case
         * labels, so branching on them needs if/else.
         */
        public static int anim_loading = 2131230878;
        public static int anim_loading_dark = 2131230879;
        /**
         * The three loading variants occupy consecutive entries 0x9e, 0x9f and 0xa0.
         */
        public static int anim_loading_experience = 2131230880;
        public static int capsule_left_ripple_trans = 2131232098;
        public static int capsule_left_ripple_white = 2131232099;
        public static int capsule_right_ripple_trans = 2131232100;
        public static int capsule_right_ripple_white = 2131232101;
        public static int divider_dropdown_more = 2131232300;
        public static int divider_miniapp_authinfo = 2131232301;
        public static int dtools_btn_line_background = 2131232333;
        public static int dtools_btn_line_background_white = 2131232334;
        public static int gzl_empty = 2131232528;
        public static int gzl_exception = 2131232529;
        public static int gzl_loading_default = 2131232530;
        public static int gzl_permission_choice_selector = 2131232533;
        public static int ic_dashboard_black_24dp = 2131232780;
        public static int ic_feedback = 2131232796;
        public static int ic_gzl_close = 2131232800;
        public static int ic_gzl_close_dark = 2131232801;
        public static int ic_gzl_experience_loading = 2131232802;
        public static int ic_gzl_home = 2131232803;
        public static int ic_gzl_home_dark = 2131232804;
        public static int ic_gzl_loading = 2131232805;
        public static int ic_gzl_loading_dark = 2131232806;
        public static int ic_gzl_loading_light = 2131232807;
        public static int ic_gzl_more = 2131232808;
        public static int ic_gzl_more_dark = 2131232809;
        public static int ic_home = 2131232811;
        public static int ic_home_black_24dp = 2131232828;
        public static int ic_launcher_background = 2131232835;
        public static int ic_list = 2131232838;
        public static int ic_miniapp_authinfo_default = 2131232841;
        public static int ic_miniapp_authinfo_del = 2131232842;
        public static int ic_miniapp_back = 2131232843;
        public static int ic_miniapp_back_black = 2131232844;
        public static int ic_miniapp_back_black1 = 2131232845;
        public static int ic_miniapp_back_dark = 2131232846;
        public static int ic_miniapp_back_white = 2131232847;
        public static int ic_miniapp_dtools_basic_config = 2131232848;
        public static int ic_miniapp_dtools_info = 2131232849;
        public static int ic_miniapp_dtools_link = 2131232850;
        public static int ic_miniapp_dtools_mock = 2131232851;
        public static int ic_miniapp_dtools_pre_change = 2131232852;
        public static int ic_miniapp_dtools_scan = 2131232853;
        public static int ic_miniapp_dtools_selected = 2131232854;
        public static int ic_miniapp_dtools_setting = 2131232855;
        public static int ic_miniapp_panel_loading_dark = 2131232856;
        public static int ic_miniapp_panel_loading_light = 2131232857;
        public static int ic_miniapp_setting_permission_right_arrow = 2131232858;
        public static int ic_notifications_black_24dp = 2131232864;
        public static int miniapp_blur_dark = 2131233587;
        public static int miniapp_blur_light = 2131233588;
        public static int miniapp_btn_selector_bg = 2131233589;
        public static int miniapp_btn_selector_text_color = 2131233590;
        public static int miniapp_btn_selector_with_color_bg = 2131233591;
        public static int miniapp_button_background = 2131233592;
        public static int miniapp_debug_line_background = 2131233593;
        public static int miniapp_debug_line_background_white = 2131233594;
        public static int miniapp_dialog_background = 2131233595;
        public static int miniapp_dialog_bg = 2131233596;
        public static int miniapp_dialog_btn_background = 2131233597;
        public static int miniapp_dialog_debug_background = 2131233598;
        public static int miniapp_icon_device_setting = 2131233599;
        public static int miniapp_icon_help = 2131233600;
        public static int miniapp_icon_permission_granted = 2131233601;
        public static int miniapp_icon_reload = 2131233602;
        public static int miniapp_icon_setting = 2131233603;
        public static int miniapp_icon_vconsole = 2131233604;
        public static int miniapp_permission_dialog_bg = 2131233605;
        public static int miniapp_red_bot = 2131233606;
        public static int miniapp_setting_authinfo_radius_bg = 2131233607;
        public static int miniapp_setting_icon_bg = 2131233608;
        public static int miniapp_shape_oval_primary = 2131233609;
        public static int miniapp_skeleton_icon_bg = 2131233611;
        public static int miniapp_widget_default_bg = 2131233612;
        public static int miniapp_widget_loading_ic = 2131233613;
        public static int miniapp_widget_pop_center_bg = 2131233614;
        public static int miniapp_widget_pop_top_bg = 2131233615;
        public static int navbar_capsule_bg = 2131233691;
        public static int navbar_capsule_bg_dark = 2131233692;
        public static int navbar_capsule_bg_light = 2131233693;
        public static int navbar_capsule_close = 2131233694;
        public static int navbar_capsule_close_dark = 2131233695;
        public static int navbar_capsule_close_light = 2131233696;
        public static int navbar_capsule_divider = 2131233697;
        public static int navbar_capsule_more = 2131233698;
        public static int navbar_capsule_more_dark = 2131233699;
        public static int navbar_capsule_more_light = 2131233700;
        public static int shape_radius_border_trans = 2131234439;
        public static int shape_radius_border_white = 2131234440;
        /**
         * 2131235090 is 0x7f0813d2, one below the two zxing_ entries that follow.
         */
        public static int zing_miniapp_flashlight_off = 2131235090;
        public static int zxing_miniapp_flashlight_on = 2131235091;
        public static int zxing_miniapp_flashlight_selector = 2131235092;

        /**
         * The private constructor keeps the class a pure holder of static ids.
         */
        private drawable() {
        }
    }

    /**
     * View ids under type byte 0x0a. Each suffix is the value in hex: 2131363478 is 0x7f0a0696.
     * Declaration order is not numeric and nothing in the class depends on it.
     */
    public static final class id {
        /** The mini app's info dialog (unnamed.MiniAppInfoDialog): title, info, SDK list, function apps, detail entry. */
        public static int u0 = com.example.smarthome.R.id.miniapp_info_title;
        public static int q0 = com.example.smarthome.R.id.miniapp_info_text;
        public static int s0 = com.example.smarthome.R.id.miniapp_info_sdks;
        public static int r0 = com.example.smarthome.R.id.miniapp_info_functions;
        public static int t0 = com.example.smarthome.R.id.miniapp_info_detail;
        /** A mini app page (core.view.GZLBaseFragment, layout miniapp_gzl_page). */
        public static int V = com.example.smarthome.R.id.miniapp_page_status_bar;
        public static int j0 = com.example.smarthome.R.id.miniapp_page_navigation_bar;
        public static int f2 = com.example.smarthome.R.id.miniapp_page_background;
        public static int L1 = com.example.smarthome.R.id.miniapp_page_swipe;
        public static int F1 = com.example.smarthome.R.id.miniapp_page_loading_bar;
        public static int a0 = com.example.smarthome.R.id.miniapp_page_more;
        public static int O1 = com.example.smarthome.R.id.miniapp_page_status_text;
        public static int a1 = com.example.smarthome.R.id.miniapp_page_error;
        public static int b1 = com.example.smarthome.R.id.miniapp_page_hint;
        public static int K1 = com.example.smarthome.R.id.miniapp_page_overlay;
        public static int i0 = com.example.smarthome.R.id.miniapp_page_background_image;
        public static int T0 = com.example.smarthome.R.id.miniapp_page_error_image;
        public static int U0 = com.example.smarthome.R.id.miniapp_page_error_title;
        public static int S0 = com.example.smarthome.R.id.miniapp_page_error_detail;
        public static int R0 = com.example.smarthome.R.id.miniapp_page_error_button;
        /** The loading page's views (core.view.GZLLoadingActivity, layout activity_gzl_loading). */
        public static int card_view = com.example.smarthome.R.id.miniapp_gzl_loading_card;
        public static int content_layout = com.example.smarthome.R.id.miniapp_gzl_loading_content;
        public static int launch_icon = com.example.smarthome.R.id.miniapp_gzl_loading_icon;
        public static int loading_anim = com.example.smarthome.R.id.miniapp_gzl_loading_anim;
        public static int panel_loading_anim = com.example.smarthome.R.id.miniapp_gzl_loading_panel_anim;
        public static int status_panel = com.example.smarthome.R.id.miniapp_gzl_status_panel;
        public static int status_icon = com.example.smarthome.R.id.miniapp_gzl_status_icon;
        public static int status_title = com.example.smarthome.R.id.miniapp_gzl_status_title;
        public static int status_detail = com.example.smarthome.R.id.miniapp_gzl_status_detail;
        public static int status_button = com.example.smarthome.R.id.miniapp_gzl_status_button;
        public static int step_info = com.example.smarthome.R.id.miniapp_gzl_step_info;
        public static int capsule_view = com.example.smarthome.R.id.miniapp_gzl_capsule;

        /** The panel page with add-ons (unnamed.PanelAddOnBinding). */
        public static int panel_header = com.example.smarthome.R.id.panel_header;
        /** The container page (core.view.GZLActivity): its page fragment's place (P0) and the panel's extras' (D1). */
        public static int P0 = com.example.smarthome.R.id.miniapp_page_container;
        public static int D1 = com.example.smarthome.R.id.miniapp_panel_container;
        /** The developer tools' pre-release row and settings page. */
        public static int tv_miniapp_name = com.example.smarthome.R.id.dtools_miniapp_name;
        public static int checkbox_pre_change = com.example.smarthome.R.id.dtools_pre_change_check;
        public static int radio_bool_true = com.example.smarthome.R.id.radio_bool_true;
        public static int radio_bool_false = com.example.smarthome.R.id.radio_bool_false;
        public static int radio_engine_j2v8 = com.example.smarthome.R.id.radio_engine_j2v8;
        public static int radio_engine_wrapper_v8 = com.example.smarthome.R.id.radio_engine_wrapper_v8;
        /** The button and the text of layout w (unnamed.LayoutBinding). */
        public static int b = com.example.smarthome.R.id.miniapp_scroll_button;
        public static int a2 = com.example.smarthome.R.id.miniapp_scroll_text;
        /** The card that holds the full-screen video. */
        public static int videoCardView = com.example.smarthome.R.id.videoCardView;
        /** The blurred background view (unnamed.BlurBackgroundController). */
        public static int blur_view = com.example.smarthome.R.id.miniapp_blur_view;
        /** A scope row of the permission settings (core.more.SettingPermissionAdapter). */
        public static int miniapp_tv_permission_title = com.example.smarthome.R.id.miniapp_tv_permission_title;
        /** The permission choice page's views (core.more.GZLPermissionChoiceActivity). */
        public static int miniapp_status_bar_space = com.example.smarthome.R.id.miniapp_status_bar_space;
        public static int miniapp_navigation_bar = com.example.smarthome.R.id.miniapp_navigation_bar;
        /** The IDE's widget preview page (widget.debug.MiniWidgetActivity). */
        public static int navigation_bar = com.example.smarthome.R.id.miniapp_widget_navigation_bar;
        public static int widget_container = com.example.smarthome.R.id.miniapp_widget_container;
        public static int refresh_button = com.example.smarthome.R.id.miniapp_widget_refresh;
        public static int miniapp_ll_granted = com.example.smarthome.R.id.miniapp_ll_granted;
        public static int miniapp_tv_granted = com.example.smarthome.R.id.miniapp_tv_granted;
        public static int miniapp_iv_granted_check = com.example.smarthome.R.id.miniapp_iv_granted_check;
        public static int miniapp_ll_denied = com.example.smarthome.R.id.miniapp_ll_denied;
        public static int miniapp_tv_denied = com.example.smarthome.R.id.miniapp_tv_denied;
        public static int miniapp_iv_denied_check = com.example.smarthome.R.id.miniapp_iv_denied_check;
        public static int miniapp_tv_permission_desc = com.example.smarthome.R.id.miniapp_tv_permission_desc;
        public static int miniapp_tv_permission_status = com.example.smarthome.R.id.miniapp_tv_permission_status;
        public static int miniapp_permission_item_divider = com.example.smarthome.R.id.miniapp_permission_item_divider;
        /** A scope row of the auth info (core.more.GZLMoreAuthInfoDetailAdapter). */
        public static int miniapp_iv_auth_icon = com.example.smarthome.R.id.miniapp_iv_auth_icon;
        public static int miniapp_tv_auth_title = com.example.smarthome.R.id.miniapp_tv_auth_title;
        /**
         * The loading card's views (unnamed.LoadingOverlayManager): the panel's poll animation
         * (p0), the launch image (o0), the loading animation (Z) and the capsule (K).
         */
        public static int p0 = com.example.smarthome.R.id.miniapp_loading_poll;
        public static int o0 = com.example.smarthome.R.id.miniapp_loading_launch_bg;
        public static int Z = com.example.smarthome.R.id.miniapp_loading_animation;
        public static int K = com.example.smarthome.R.id.miniapp_loading_capsule;
        /**
         * These fields are not final, so code reads them at run time instead of inlining them. That
         * rules them out as switch case labels, and a view lookup gets whatever value the field holds
         * when it is read.
         */
        public static int id_7f0a0696 = 2131363478;
        public static int id_7f0a0bee = 2131364846;
        public static int id_7f0a0ff2 = 2131365874;
        public static int id_7f0a06af = 2131363503;
        public static int id_7f0a0c30 = 2131364912;
        public static int id_7f0a0ff3 = 2131365875;
        public static int id_7f0a06b0 = 2131363504;
        public static int id_7f0a0c3f = 2131364927;
        public static int id_7f0a0ff4 = 2131365876;
        public static int id_7f0a0704 = 2131363588;
        public static int id_7f0a0ca4 = 2131365028;
        public static int id_7f0a114d = 2131366221;
        public static int id_7f0a07dd = 2131363805;
        public static int id_7f0a0cc1 = 2131365057;
        public static int id_7f0a116c = 2131366252;
        public static int id_7f0a07f0 = 2131363824;
        public static int id_7f0a0d08 = 2131365128;
        public static int id_7f0a11e6 = 2131366374;
        public static int id_7f0a0875 = 2131363957;
        public static int id_7f0a0e2d = 2131365421;
        public static int id_7f0a1237 = 2131366455;
        public static int id_7f0a0876 = 2131363958;
        public static int id_7f0a0fbb = 2131365819;
        public static int id_7f0a1238 = 2131366456;
        public static int id_7f0a0877 = 2131363959;
        public static int id_7f0a0fbc = 2131365820;
        public static int id_7f0a126a = 2131366506;
        public static int id_7f0a0879 = 2131363961;
        public static int id_7f0a0fc0 = 2131365824;
        public static int id_7f0a126f = 2131366511;
        public static int id_7f0a087b = 2131363963;
        public static int id_7f0a0fc1 = 2131365825;
        public static int id_7f0a1422 = 2131366946;
        public static int id_7f0a087c = 2131363964;
        public static int id_7f0a0fc2 = 2131365826;
        public static int id_7f0a158f = 2131367311;
        public static int id_7f0a087d = 2131363965;
        public static int id_7f0a0fc3 = 2131365827;
        public static int id_7f0a1745 = 2131367749;
        public static int id_7f0a087e = 2131363966;
        public static int id_7f0a0fc4 = 2131365828;
        public static int id_7f0a176c = 2131367788;
        public static int id_7f0a0882 = 2131363970;
        public static int id_7f0a0fc5 = 2131365829;
        public static int id_7f0a1852 = 2131368018;
        public static int id_7f0a0883 = 2131363971;
        public static int id_7f0a0fc6 = 2131365830;
        public static int id_7f0a1853 = 2131368019;
        public static int id_7f0a0884 = 2131363972;
        public static int id_7f0a0fc7 = 2131365831;
        public static int id_7f0a1855 = 2131368021;
        public static int id_7f0a0885 = 2131363973;
        public static int id_7f0a0fc8 = 2131365832;
        public static int id_7f0a18a2 = 2131368098;
        public static int id_7f0a0886 = 2131363974;
        public static int id_7f0a0fc9 = 2131365833;
        public static int id_7f0a1910 = 2131368208;
        public static int id_7f0a0887 = 2131363975;
        public static int id_7f0a0fca = 2131365834;
        public static int id_7f0a1911 = 2131368209;
        public static int id_7f0a0888 = 2131363976;
        public static int id_7f0a0fcb = 2131365835;
        public static int id_7f0a1912 = 2131368210;
        public static int id_7f0a0889 = 2131363977;
        public static int id_7f0a0fcc = 2131365836;
        public static int id_7f0a1913 = 2131368211;
        public static int id_7f0a088a = 2131363978;
        public static int id_7f0a0fce = 2131365838;
        public static int id_7f0a1983 = 2131368323;
        public static int id_7f0a088b = 2131363979;
        public static int id_7f0a0fcf = 2131365839;
        public static int id_7f0a1984 = 2131368324;
        public static int id_7f0a088c = 2131363980;
        public static int id_7f0a0fd0 = 2131365840;
        public static int id_7f0a1985 = 2131368325;
        public static int id_7f0a088d = 2131363981;
        public static int id_7f0a0fd1 = 2131365841;
        public static int id_7f0a1986 = 2131368326;
        /**
         * Entries below 0x0600, such as 0x7f0a0369 (2131362665), are interleaved further down the list
         * but still carry type byte 0x0a.
         */
        public static int id_7f0a0369 = 2131362665;
        public static int id_7f0a088e = 2131363982;
        public static int id_7f0a0fd2 = 2131365842;
        public static int id_7f0a1a59 = 2131368537;
        public static int id_7f0a03c6 = 2131362758;
        public static int id_7f0a088f = 2131363983;
        public static int id_7f0a0fd3 = 2131365843;
        public static int id_7f0a1af8 = 2131368696;
        public static int id_7f0a03d7 = 2131362775;
        public static int id_7f0a0890 = 2131363984;
        public static int id_7f0a0fd4 = 2131365844;
        public static int id_7f0a1b74 = 2131368820;
        public static int id_7f0a03d8 = 2131362776;
        public static int id_7f0a0891 = 2131363985;
        public static int id_7f0a0fd5 = 2131365845;
        public static int id_7f0a1b8a = 2131368842;
        public static int id_7f0a04eb = 2131363051;
        public static int id_7f0a0892 = 2131363986;
        public static int id_7f0a0fd6 = 2131365846;
        public static int id_7f0a1b8b = 2131368843;
        public static int id_7f0a059b = 2131363227;
        public static int id_7f0a0893 = 2131363987;
        public static int id_7f0a0fd7 = 2131365847;
        public static int id_7f0a1c03 = 2131368963;
        public static int id_7f0a059e = 2131363230;
        public static int id_7f0a0894 = 2131363988;
        public static int id_7f0a0fd8 = 2131365848;
        public static int id_7f0a1c11 = 2131368977;
        public static int id_7f0a0647 = 2131363399;
        public static int id_7f0a0895 = 2131363989;
        public static int id_7f0a0fd9 = 2131365849;
        public static int id_7f0a1c12 = 2131368978;
        public static int id_7f0a0683 = 2131363459;
        public static int id_7f0a0896 = 2131363990;
        public static int id_7f0a0fda = 2131365850;
        public static int id_7f0a0684 = 2131363460;
        public static int id_7f0a0897 = 2131363991;
        public static int id_7f0a0fdb = 2131365851;
        public static int id_7f0a0685 = 2131363461;
        public static int id_7f0a0898 = 2131363992;
        public static int id_7f0a0fdc = 2131365852;
        public static int id_7f0a0686 = 2131363462;
        public static int id_7f0a08a1 = 2131364001;
        public static int id_7f0a0fdd = 2131365853;
        public static int id_7f0a0687 = 2131363463;
        public static int id_7f0a0910 = 2131364112;
        public static int id_7f0a0fde = 2131365854;
        public static int id_7f0a0688 = 2131363464;
        public static int id_7f0a0911 = 2131364113;
        public static int id_7f0a0fdf = 2131365855;
        public static int id_7f0a0689 = 2131363465;
        public static int id_7f0a092a = 2131364138;
        public static int id_7f0a0fe0 = 2131365856;
        public static int id_7f0a068a = 2131363466;
        public static int id_7f0a092b = 2131364139;
        public static int id_7f0a0fe1 = 2131365857;
        public static int id_7f0a068c = 2131363468;
        public static int id_7f0a0976 = 2131364214;
        public static int id_7f0a0fe8 = 2131365864;
        public static int id_7f0a068d = 2131363469;
        public static int id_7f0a0978 = 2131364216;
        public static int id_7f0a0fe9 = 2131365865;
        public static int id_7f0a068e = 2131363470;
        public static int id_7f0a0979 = 2131364217;
        public static int id_7f0a0fea = 2131365866;
        public static int id_7f0a068f = 2131363471;
        public static int id_7f0a097a = 2131364218;
        public static int id_7f0a0feb = 2131365867;
        public static int id_7f0a0690 = 2131363472;
        public static int id_7f0a097b = 2131364219;
        public static int id_7f0a0fec = 2131365868;
        public static int id_7f0a0691 = 2131363473;
        public static int id_7f0a0980 = 2131364224;
        public static int id_7f0a0fed = 2131365869;
        public static int id_7f0a0692 = 2131363474;
        public static int id_7f0a0b6c = 2131364716;
        public static int id_7f0a0fee = 2131365870;
        public static int id_7f0a0693 = 2131363475;
        public static int id_7f0a0b81 = 2131364737;
        public static int id_7f0a0fef = 2131365871;
        public static int id_7f0a0694 = 2131363476;
        public static int id_7f0a0bb3 = 2131364787;
        public static int id_7f0a0ff0 = 2131365872;
        public static int id_7f0a0695 = 2131363477;
        public static int id_7f0a0bb4 = 2131364788;
        public static int id_7f0a0ff1 = 2131365873;

        /**
         * The private constructor means the class holds only static ids and is never instantiated.
         */
        private id() {
        }
    }

    public static final class integer {
        /**
         * Integer resource id with type byte 0x0b: 2131427333 is 0x7f0b0005, entry 5.
         */
        public static int integer_7f0b0005 = 2131427333;

        private integer() {
        }
    }

    public static final class layout {
        /** The mini app's info dialog (unnamed.MiniAppInfoDialog). */
        public static int q = com.example.smarthome.R.layout.miniapp_info_dialog;
        /** A mini app page (core.view.GZLBaseFragment, layout miniapp_gzl_page). */
        public static int H = com.example.smarthome.R.layout.miniapp_gzl_page;
        public static int activity_gzl_loading = com.example.smarthome.R.layout.miniapp_gzl_loading;
        /** The IDE's widget preview page (widget.debug.MiniWidgetActivity). */
        public static int activity_mini_widget = com.example.smarthome.R.layout.miniapp_widget_preview;
        /** The widget dialog's host page (widget.pop.GZLWidgetDialogActivity). */
        public static int activity_gzl_widget_dialog = com.example.smarthome.R.layout.miniapp_widget_dialog_host;
        /** A scope row of the permission settings (core.more.SettingPermissionAdapter). */
        public static int miniapp_item_setting_permission = com.example.smarthome.R.layout.miniapp_item_setting_permission;
        /** A scope row of the auth info (core.more.GZLMoreAuthInfoDetailAdapter). */
        public static int miniapp_item_auth_info_detail = com.example.smarthome.R.layout.miniapp_item_auth_info_detail;
        /** The permission choice page (core.more.GZLPermissionChoiceActivity). */
        public static int miniapp_activity_permission_choice = com.example.smarthome.R.layout.miniapp_activity_permission_choice;

        /** The panel page with add-ons: header, then the card (unnamed.PanelAddOnBinding). */
        public static int panel_add_on = com.example.smarthome.R.layout.panel_add_on;
        /** A mini app of the developer tools' pre-release page. */
        public static int item_dtools_pre_change = com.example.smarthome.R.layout.dtools_pre_change_item;
        /** A scrolling text with a button above it (unnamed.LayoutBinding). */
        public static int w = com.example.smarthome.R.layout.miniapp_scroll_text;
        /** The full-screen video page. */
        public static int layoutResUpperE = com.example.smarthome.R.layout.gzl_video_play;
        /**
         * Layout ids under type byte 0x0d. For example, 2131558524 is 0x7f0d007c. The fields are not
         * in numeric order, which is harmless because each is read by name.
         */
        public static int layout_7f0d04d6 = 2131559638;
        public static int layout_7f0d04d7 = 2131559639;
        public static int layout_7f0d04d8 = 2131559640;
        public static int layout_7f0d04d9 = 2131559641;
        public static int layout_7f0d04db = 2131559643;
        public static int layout_7f0d055a = 2131559770;
        public static int layout_7f0d0578 = 2131559800;
        public static int layout_7f0d06d3 = 2131560147;
        public static int layout_7f0d06d4 = 2131560148;
        public static int layout_7f0d0a65 = 2131561061;
        public static int layout_7f0d0a68 = 2131561064;
        public static int layout_7f0d0a69 = 2131561065;
        /**
         * An inflater resolves a layout by this number alone, so each value must match the compiled
         * resource table. A stale value inflates a different layout or fails the lookup.
         */
        public static int layout_7f0d007c = 2131558524;
        public static int layout_7f0d0093 = 2131558547;
        public static int layout_7f0d00a6 = 2131558566;
        public static int layout_7f0d00a7 = 2131558567;
        public static int layout_7f0d00a8 = 2131558568;
        public static int layout_7f0d00a9 = 2131558569;
        public static int layout_7f0d00aa = 2131558570;
        public static int layout_7f0d00ab = 2131558571;
        public static int layout_7f0d00c5 = 2131558597;
        public static int layout_7f0d00cd = 2131558605;
        public static int layout_7f0d041e = 2131559454;
        public static int layout_7f0d041f = 2131559455;
        public static int layout_7f0d0420 = 2131559456;
        public static int layout_7f0d0421 = 2131559457;
        public static int layout_7f0d0422 = 2131559458;
        public static int layout_7f0d0424 = 2131559460;
        public static int layout_7f0d0426 = 2131559462;
        public static int layout_7f0d043b = 2131559483;
        public static int layout_7f0d043c = 2131559484;
        public static int layout_7f0d043d = 2131559485;
        public static int layout_7f0d043e = 2131559486;
        public static int layout_7f0d043f = 2131559487;
        public static int layout_7f0d0440 = 2131559488;
        public static int layout_7f0d0497 = 2131559575;
        public static int layout_7f0d04d4 = 2131559636;
        public static int layout_7f0d04d5 = 2131559637;

        private layout() {
        }
    }

    /**
     * Declares no raw resource ids. The private constructor still prevents instantiation.
     */
    public static final class raw {
        private raw() {
        }
    }

    /**
     * String ids under type byte 0x14. For example, 2132017284 is 0x7f140084, matching its suffix.
     * Declaration order interleaves low and high entries and carries no meaning.
     */
    public static final class string {
        /** The mini app's info dialog (unnamed.MiniAppInfoDialog): its title and the labels of its lines. */
        public static int Z = com.example.smarthome.R.string.miniapp_info_title;
        public static int a0 = com.example.smarthome.R.string.miniapp_info_container;
        public static int b0 = com.example.smarthome.R.string.miniapp_info_function_apps;
        public static int c0 = com.example.smarthome.R.string.miniapp_info_jssdk;
        public static int d0 = com.example.smarthome.R.string.miniapp_info_js_engine;
        public static int e0 = com.example.smarthome.R.string.miniapp_info_version_unknown;
        public static int f0 = com.example.smarthome.R.string.miniapp_info_app_id;
        public static int g0 = com.example.smarthome.R.string.miniapp_info_version;
        public static int h0 = com.example.smarthome.R.string.miniapp_info_device;
        public static int i0 = com.example.smarthome.R.string.miniapp_info_user_agent;
        public static int j0 = com.example.smarthome.R.string.miniapp_info_detail;
        /** A mini app page (core.view.GZLBaseFragment, layout miniapp_gzl_page). */
        public static int U = com.example.smarthome.R.string.miniapp_status_gray;
        public static int V = com.example.smarthome.R.string.miniapp_status_test;
        public static int X = com.example.smarthome.R.string.miniapp_status_preview;
        public static int Y = com.example.smarthome.R.string.miniapp_status_experience;
        public static int W = com.example.smarthome.R.string.miniapp_status_preview_version;
        public static int m0 = com.example.smarthome.R.string.miniapp_function_error_title;
        public static int l0 = com.example.smarthome.R.string.miniapp_function_error_detail;
        public static int k0 = com.example.smarthome.R.string.miniapp_function_error_button;
        /** The loading page's retry button after a failed launch check. */
        public static int retry = com.example.smarthome.R.string.miniapp_gzl_retry;
        /** A tab mini app opened on the pre-release version (GZLThirdPartyFragment). */
        public static int pre_environment_tip = com.example.smarthome.R.string.miniapp_pre_environment_tip;
        /** The developer tools' launch checks (unnamed.FunctionalPackageCheck, IdeaVersionCompareCheck). */
        public static int C = com.example.smarthome.R.string.miniapp_check_functional_package;
        public static int gzl_ide_kit_match_error = com.example.smarthome.R.string.gzl_ide_kit_match_error;
        /** The language check's text (unnamed.AppI18nCheck). */
        public static int gzl_ide_check_i18n = com.example.smarthome.R.string.gzl_ide_check_i18n;

        /** The developer tools' pages (DToolsPreChangeFragment, DToolsSettingFragment). */
        public static int dtools_pre_change_title = com.example.smarthome.R.string.dtools_pre_change_title;
        public static int dtools_pre_change_toast = com.example.smarthome.R.string.dtools_pre_change_toast;
        public static int dtools_setting_toast = com.example.smarthome.R.string.dtools_setting_toast;
        public static int dtools_restart_tip = com.example.smarthome.R.string.dtools_restart_tip;
        /** The IDE's widget preview page, when the IDE closes its session (widget.debug.MiniWidgetActivity). */
        public static int debug_ide_closed_title = com.example.smarthome.R.string.debug_ide_closed_title;
        public static int debug_ide_closed_message = com.example.smarthome.R.string.debug_ide_closed_message;
        public static int debug_ide_closed_confirm = com.example.smarthome.R.string.debug_ide_closed_confirm;
        /** The developer tools' summary lines (MiniAppDebugHelper.getDebugSummary). */
        public static int miniapp_debug_jssdk_enabled = com.example.smarthome.R.string.miniapp_debug_jssdk_enabled;
        public static int miniapp_debug_pre_release = com.example.smarthome.R.string.miniapp_debug_pre_release;
        public static int miniapp_debug_mem_cache = com.example.smarthome.R.string.miniapp_debug_mem_cache;
        public static int miniapp_debug_js_engine = com.example.smarthome.R.string.miniapp_debug_js_engine;
        public static int miniapp_debug_container_version = com.example.smarthome.R.string.miniapp_debug_container_version;
        public static int miniapp_debug_tip_header = com.example.smarthome.R.string.miniapp_debug_tip_header;
        public static int miniapp_debug_tip_footer = com.example.smarthome.R.string.miniapp_debug_tip_footer;
        public static int string_7f1408d3 = 2132019411;
        public static int string_7f1408e5 = 2132019429;
        public static int string_7f1408e6 = 2132019430;
        public static int string_7f1408e7 = 2132019431;
        public static int string_7f1408e8 = 2132019432;
        public static int string_7f1408e9 = 2132019433;
        public static int string_7f1408ea = 2132019434;
        public static int string_7f1408eb = 2132019435;
        public static int string_7f1408ec = 2132019436;
        public static int string_7f1408ed = 2132019437;
        public static int string_7f1408ee = 2132019438;
        public static int string_7f1408ef = 2132019439;
        public static int string_7f1408f0 = 2132019440;
        public static int string_7f1408f1 = 2132019441;
        public static int string_7f1408f2 = 2132019442;
        public static int string_7f1408f3 = 2132019443;
        public static int string_7f1408f4 = 2132019444;
        public static int string_7f1408f5 = 2132019445;
        public static int string_7f140c8d = 2132020365;
        public static int string_7f140c8f = 2132020367;
        public static int string_7f1412fe = 2132022014;
        public static int string_7f1412ff = 2132022015;
        public static int string_7f141300 = 2132022016;
        public static int string_7f141301 = 2132022017;
        public static int string_7f141307 = 2132022023;
        public static int string_7f14130d = 2132022029;
        /**
         * The value must exist in the resource table: getString with an unknown id throws
         * Resources.NotFoundException instead of returning null or an empty string.
         */
        public static int string_7f140084 = 2132017284;
        public static int string_7f14130e = 2132022030;
        public static int string_7f140236 = 2132017718;
        public static int string_7f14130f = 2132022031;
        public static int string_7f1406f7 = 2132018935;
        public static int string_7f141310 = 2132022032;
        public static int string_7f1406f8 = 2132018936;
        public static int string_7f141311 = 2132022033;
        public static int string_7f1406fa = 2132018938;
        public static int string_7f141312 = 2132022034;
        public static int string_7f1406fb = 2132018939;
        public static int string_7f141313 = 2132022035;
        public static int string_7f1406fc = 2132018940;
        public static int string_7f141314 = 2132022036;
        public static int string_7f1406ff = 2132018943;
        public static int string_7f141315 = 2132022037;
        public static int string_7f140701 = 2132018945;
        public static int string_7f141316 = 2132022038;
        public static int string_7f140702 = 2132018946;
        public static int string_7f141329 = 2132022057;
        public static int string_7f140703 = 2132018947;
        public static int string_7f14132f = 2132022063;
        public static int string_7f140704 = 2132018948;
        public static int string_7f141330 = 2132022064;
        public static int string_7f140705 = 2132018949;
        public static int string_7f141331 = 2132022065;
        public static int string_7f140706 = 2132018950;
        public static int string_7f14134a = 2132022090;
        public static int string_7f140707 = 2132018951;
        public static int string_7f141365 = 2132022117;
        public static int string_7f14070b = 2132018955;
        public static int string_7f141375 = 2132022133;
        public static int string_7f14070c = 2132018956;
        public static int string_7f141376 = 2132022134;
        public static int string_7f14070d = 2132018957;
        public static int string_7f141377 = 2132022135;
        public static int string_7f14070f = 2132018959;
        public static int string_7f141a0e = 2132023822;
        public static int string_7f140712 = 2132018962;
        public static int string_7f140713 = 2132018963;
        public static int string_7f14071a = 2132018970;
        public static int string_7f1408c4 = 2132019396;
        public static int string_7f1408c5 = 2132019397;
        public static int string_7f1408d0 = 2132019408;
        public static int string_7f1408d1 = 2132019409;

        private string() {
        }
    }

    public static final class style {
        /**
         * Style ids under type byte 0x15: 2132083108 is 0x7f1501a4, and the five entries are
         * consecutive.
         */
        public static int style_7f1501a4 = 2132083108;
        public static int style_7f1501a5 = 2132083109;
        public static int style_7f1501a6 = 2132083110;
        public static int style_7f1501a7 = 2132083111;
        public static int style_7f1501a8 = 2132083112;
        /** The widget dialog and its window animations (widget.pop.WidgetDialog). */
        public static int WidgetDialogTheme = com.example.smarthome.R.style.WidgetDialogTheme;
        public static int WidgetDialogTopAnimation = com.example.smarthome.R.style.WidgetDialogTopAnimation;
        public static int WidgetDialogBottomAnimation = com.example.smarthome.R.style.WidgetDialogBottomAnimation;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * Attribute ids with type byte 0x04 (2130968826 is 0x7f0400fa). They are kept ascending as
         * obtainStyledAttributes expects, and each position is the matching TypedArray index.
         */
        public static int[] styleable_attrs = {2130968826, 2130968827, 2130969180, 2130969181, 2130969182, 2130969183};

        private styleable() {
        }
    }
}
