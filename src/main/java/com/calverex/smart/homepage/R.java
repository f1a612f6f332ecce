package com.calverex.smart.homepage;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int fill_view_port = 2130969605;
        public static int view_sticky = 2130971278;

        private attr() {
        }
    }

    public static final class bool {
        public static int is_scene_support = 2131034307;

        private bool() {
        }
    }

    public static final class drawable {
        public static int home_tab_ad_close = 2131232608;
        public static int home_tab_normal = 2131232609;
        public static int home_tab_select = 2131232610;
        public static int homepage_device_add_ic = 2131232664;
        public static int homepage_device_list_menu = 2131232665;
        public static int homepage_view_classic_btn_circle_primary = 2131232680;
        public static int ic_home_add_device = 2131232812;
        public static int ic_home_add_scene = 2131232814;
        public static int personal_user_icon_default = 2131234008;
        public static int tab_web_normal = 2131234553;
        public static int tab_web_selected = 2131234554;

        private drawable() {
        }
    }

    public static final class id {
        public static int cl_homepage_topon_ad_dialog = 2131363101;
        public static int container = 2131363226;
        public static int iv_native_ad_close = 2131364807;
        public static int layout_popview = 2131365064;
        public static int ll_home_head_view = 2131365241;
        public static int native_ad_content_image_area = 2131366027;
        public static int pager_sliding_tab = 2131366194;
        public static int rl_ad_root = 2131366585;
        public static int tag_view_holder = 2131367354;
        public static int toolbar_top_view = 2131367508;
        public static int tycp_func = 2131368732;
        public static int tycp_left = 2131368733;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_device_list_new = 2131558532;
        public static int homepage_classic_layout_head_view_new = 2131559736;
        public static int homepage_pop_window_addhub_new = 2131559748;
        public static int homepage_pop_window_func_new = 2131559749;
        public static int homepage_room_tab_new = 2131559753;
        public static int homepage_toolbar_device_list_new = 2131559754;
        public static int homepage_toolbar_new = 2131559755;
        public static int homepage_topon_ad_dialog = 2131559756;

        private layout() {
        }
    }

    public static final class string {
        public static int aiAssistant_deep_floor = 2132017388;
        public static int auto_test_homepage_devicesort = 2132017898;
        public static int auto_test_homepage_roommanage = 2132017908;
        public static int cancel_tip = 2132018327;
        public static int thing_home_addhub_device = 2132024429;
        public static int thing_home_addhub_scene = 2132024430;
        public static int thing_room_none_permission_title = 2132025302;
        public static int thing_sub_device_list_title = 2132025719;
        public static int webview_tab_title = 2132026308;
        public static int webview_tab_title2 = 2132026309;
        public static int webview_tab_title3 = 2132026310;
        public static int webview_tab_url = 2132026311;
        public static int webview_tab_url2 = 2132026312;
        public static int webview_tab_url3 = 2132026313;

        private string() {
        }
    }

    public static final class styleable {
        public static int[] HomeContainerView_Layout = new int[]{2130971278};
        public static int HomeContainerView_Layout_view_sticky = 0;
        public static int[] HomeScrollView2_Layout;
        public static int HomeScrollView2_Layout_fill_view_port = 0;
        public static int HomeScrollView2_Layout_view_sticky = 1;

        private styleable() {
        }

        static {
            HomeScrollView2_Layout = new int[]{2130969605, 2130971278};
        }
    }
}
