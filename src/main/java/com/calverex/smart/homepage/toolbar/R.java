package com.calverex.smart.homepage.toolbar;

/**
 * Wrapper class for a list of resources of all resources this library owns. It
 * contains constants needed to reference the resources within your application.
 */
public final class R {

    private R() {}

    public static final class bool {

        public static int is_aiAssistant_show_in_deeppull = 2131034193;

        public static int is_aiAssistant_show_in_nav = 2131034194;

        public static int is_energy_support = 2131034233;

        public static int is_health_support = 2131034245;

        public static int is_scan_support = 2131034306;

        public static int is_scene_support = 2131034307;

        public static int is_security_support = 2131034309;

        private bool() {}
    }

    public static final class drawable {

        public static int ai_assistant_icon_default = 2131230865;

        public static int home_toolbar_ic_ai_chat = 2131232612;

        public static int homepage_device_add_ic = 2131232664;

        public static int homepage_view_classic_btn_circle_primary = 2131232680;

        public static int ic_home_add_device = 2131232812;

        public static int ic_home_add_diyhome_card = 2131232813;

        public static int ic_home_add_scene = 2131232814;

        public static int ic_menu_ai_chat = 2131232840;

        public static int ic_new_ai_menu = 2131232863;

        public static int ics_home_scan = 2131233081;

        public static int littlelf_home_nav_chat = 2131233261;

        public static int personal_user_icon_default = 2131234008;

        private drawable() {}
    }

    public static final class id {

        public static int badge = 2131362572;

        public static int cl_status_light_view = 2131363120;

        public static int guide_action = 2131363925;

        public static int guide_arrow = 2131363926;

        public static int guide_content = 2131363933;

        public static int guide_title = 2131363951;

        public static int home_menu_view_index = 2131364014;

        public static int iv_icon = 2131364691;

        public static int tvTitle = 2131367674;

        public static int tv_content = 2131367852;

        public static int tv_ipc_preview = 2131368112;

        public static int tv_ipc_preview_tip = 2131368113;

        public static int tv_security_preview_content = 2131368483;

        public static int tv_security_preview_title = 2131368484;

        private id() {}
    }

    public static final class layout {

        public static int home_guide_add_device = 2131559714;

        public static int home_guide_energy = 2131559715;

        public static int home_guide_ipc = 2131559716;

        public static int home_guide_security = 2131559717;

        public static int home_menu_aihelp_item = 2131559718;

        public static int home_menu_image_item = 2131559719;

        private layout() {}
    }

    public static final class string {

        public static int aiAssistant_router = 2132017389;

        public static int auto_test_homepage_speech = 2132017910;

        public static int auto_test_smart_add = 2132018063;

        public static int got_it = 2132019351;

        public static int homepage_security_preview_content = 2132019753;

        public static int homepage_security_preview_got_it = 2132019754;

        public static int homepage_security_preview_title = 2132019755;

        public static int ipc_bases_mutli_view = 2132020530;

        public static int ipc_setting_multi_view = 2132021248;

        public static int sl_homepage_ipc_preview = 2132023208;

        public static int sl_homepage_ipc_preview_tip = 2132023209;

        public static int thing_add_diyhome_card = 2132023762;

        public static int thing_add_scancode = 2132023772;

        public static int thing_energy_guide_tip = 2132024302;

        public static int thing_energy_manager = 2132024303;

        public static int thing_home_addhub_device = 2132024429;

        public static int thing_home_addhub_scene = 2132024430;

        public static int thing_network_request_fail_dialog_tip = 2132025021;

        public static int thing_new_config_guide_add_device = 2132025024;

        public static int thing_shortcut_voice = 2132025582;

        public static int vo_ai_assistant = 2132026186;

        public static int vo_menu_more = 2132026224;

        private string() {}
    }
}
