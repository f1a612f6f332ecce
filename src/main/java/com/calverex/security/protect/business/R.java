package com.calverex.security.protect.business;

/**
 * Resource ids of this package, by type (the first commit's R$type classes, as nested classes),
 * with the short names the profile tab (usercenter/mine) reads, pointing at the app's resources.
 */
public final class R {
    private R() {
    }

    public static final class anim {
        /**
         * Six consecutive values, 2130772067 through 2130772072, in declaration order.
         */
        public static int attrSetAlpha = 2130772067;
        public static int CameraCloudModeBase = 2130772068;
        public static int attrSetCharlie = 2130772069;
        public static int attrSetDelta = 2130772070;
        public static int attrSetEcho = 2130772071;
        public static int attrSetFoxtrot = 2130772072;

        private anim() {
        }
    }

    /**
     * Holds no ids; the private constructor only keeps it from being instantiated.
     */
    public static final class animator {
        private animator() {
        }
    }

    /**
     * No array ids are declared; nothing here can be referenced by name.
     */
    public static final class array {
        private array() {
        }
    }

    /**
     * No attribute ids exist here; the private constructor blocks any instance.
     */
    public static final class attr {
        private attr() {
        }
    }

    public static final class bool {
        public static int is_about_menu_faq_need = com.example.smarthome.R.bool.mine_is_about_menu_faq_need;
        public static int is_support_camera_setting = com.example.smarthome.R.bool.mine_is_support_camera_setting;
        /**
         * Non-final, so a reference compiles to a field read, not a constant.
         */
        public static int attrSetAlpha = 2131034182;
        public static int CameraCloudModeBase = 2131034343;

        private bool() {
        }
    }

    /**
     * Names run alphabetically and values ascend, but gaps are irregular, e.g. attrSetCharlie
     * 2131099985 then attrSetDelta 2131101420; never compute an id by offset.
     */
    public static final class color {
        // armed/rule device rule pages
        public static int rule_color_enabled = com.example.smarthome.R.color.security_rule_enabled;
        public static int rule_icon_disabled = com.example.smarthome.R.color.security_rule_icon_disabled;
        public static int rule_text_disabled = com.example.smarthome.R.color.security_rule_text_disabled;
        public static int swipe_delete_background = com.example.smarthome.R.color.security_rule_delete_background;
        public static int swipe_delete_text = com.example.smarthome.R.color.security_rule_delete_text;
        public static int group_item_background = com.example.smarthome.R.color.security_rule_group_background;
        public static int group_divider = com.example.smarthome.R.color.security_rule_group_divider;
        public static int k = com.example.smarthome.R.color.security_md_disabled;
        public static int toolbar_title = com.example.smarthome.R.color.security_title_text;
        public static int protection_selected_tint = com.example.smarthome.R.color.msgc_checked;
        public static int protection_unselected_tint = com.example.smarthome.R.color.security_md_disabled;
        // security (homearmed HomeSettingActivity)
        public static int l = com.example.smarthome.R.color.security_title_text;
        // message (msgcenter/*)
        public static int b = com.example.smarthome.R.color.msgc_unfavorite_button;
        public static int d = com.example.smarthome.R.color.msgc_checked;
        public static int e = com.example.smarthome.R.color.msgc_menu_text;
        public static int f = com.example.smarthome.R.color.msgc_white;
        public static int g = com.example.smarthome.R.color.msgc_week_bg;
        public static int h = com.example.smarthome.R.color.msgc_week_text;
        public static int j = com.example.smarthome.R.color.msgc_unchecked;
        public static int msgcenter_white = com.example.smarthome.R.color.msgc_white;
        public static int q = com.example.smarthome.R.color.msgc_label_text;
        public static int r_theme_b3_c01 = com.example.smarthome.R.color.msgc_text;
        public static int tab_text_normal = com.example.smarthome.R.color.msgc_tab_text_normal;
        public static int tab_text_selected = com.example.smarthome.R.color.msgc_tab_text_selected;
        public static int u = com.example.smarthome.R.color.msgc_favorite_tint;
        public static int x = com.example.smarthome.R.color.msgc_delete_tint;
        public static int z = com.example.smarthome.R.color.msgc_favorite_button;
        public static int m = com.example.smarthome.R.color.mine_page_background;
        public static int t = com.example.smarthome.R.color.mine_item_icon_tint;
        public static int service_days_highlight = com.example.smarthome.R.color.mine_service_days_highlight;
        public static int attrSetAlpha = 2131099926;
        public static int CameraCloudModeBase = 2131099982;
        public static int attrSetCharlie = 2131099985;
        public static int attrSetDelta = 2131101420;
        public static int attrSetEcho = 2131101425;
        public static int attrSetFoxtrot = 2131101439;
        public static int attrSetGolf = 2131101443;
        public static int attrSetHotel = 2131101444;
        public static int attrSetIndia = 2131101453;
        public static int attrSetJuliet = 2131101461;
        public static int attrSetKilo = 2131101491;
        public static int attrSetLima = 2131101493;
        /**
         * Same value as attrSetAlpha in the dpc R$color, so both refer to one color.
         */
        public static int attrSetMike = 2131101585;
        public static int attrSetNovember = 2131101615;
        public static int attrSetOscar = 2131101618;
        public static int attrSetPapa = 2131101659;
        public static int attrSetQuebec = 2131101694;
        public static int attrSetRomeo = 2131101773;
        public static int attrSetSierra = 2131101780;
        public static int attrSetTango = 2131101811;
        public static int attrSetUniform = 2131101877;
        public static int attrSetVictor = 2131101926;
        public static int attrSetWhiskey = 2131101928;
        public static int attrSetXray = 2131101966;
        public static int attrSetYankee = 2131102073;
        public static int attrSetZulu = 2131102219;

        private color() {
        }
    }

    /**
     * Same names as the dpc R$dimen but other values; attrSetAlpha here is 2131165549.
     */
    public static final class dimen {
        // armed/rule device rule pages
        public static int group_corner_radius = com.example.smarthome.R.dimen.security_rule_group_corner;
        // message (msgcenter/*)
        public static int d = com.example.smarthome.R.dimen.msgc_menu_size;
        public static int attrSetAlpha = 2131165549;
        public static int CameraCloudModeBase = 2131165550;
        public static int attrSetCharlie = 2131166567;
        public static int attrSetDelta = 2131167074;
        public static int attrSetEcho = 2131167290;
        public static int attrSetFoxtrot = 2131167416;

        private dimen() {
        }
    }

    public static final class drawable {
        // armed/rule device rule pages
        public static int armed_rule_dev_default_icon = com.example.smarthome.R.drawable.armed_rule_dev_default_icon;
        public static int armed_rule_ic_selected = com.example.smarthome.R.drawable.armed_rule_ic_selected;
        public static int armed_rule_ic_toast_fail = com.example.smarthome.R.drawable.armed_rule_ic_toast_fail;
        public static int protection_camera_bg = com.example.smarthome.R.drawable.security3_camera_cover;
        public static int protection_selected = com.example.smarthome.R.drawable.msgc_svg_checked;
        public static int protection_unselected = com.example.smarthome.R.drawable.msgc_svg_unchecked;
        public static int armed_empty_view_icon = com.example.smarthome.R.drawable.armed_empty_view_icon;
        // message (msgcenter/*)
        public static int ic_mail = com.example.smarthome.R.drawable.msgc_ic_mail;
        public static int msgcenter_delete_blue_frame = com.example.smarthome.R.drawable.msgcenter_delete_blue_frame;
        public static int msgcenter_delete_red_frame = com.example.smarthome.R.drawable.msgcenter_delete_red_frame;
        public static int msgcenter_delete_yellow_frame = com.example.smarthome.R.drawable.msgcenter_delete_yellow_frame;
        public static int msgcenter_device_normal_bg = com.example.smarthome.R.drawable.msgcenter_device_normal_bg;
        public static int msgcenter_device_selected_bg = com.example.smarthome.R.drawable.msgcenter_device_selected_bg;
        public static int msgcenter_dot_bg_gray = com.example.smarthome.R.drawable.msgcenter_dot_bg_gray;
        public static int msgcenter_dot_bg_red = com.example.smarthome.R.drawable.msgcenter_dot_bg_red;
        public static int msgcenter_ic_batch_delete = com.example.smarthome.R.drawable.msgcenter_ic_batch_delete;
        public static int msgcenter_ic_batch_favorite = com.example.smarthome.R.drawable.msgcenter_ic_batch_favorite;
        public static int msgcenter_ic_delete_favorite = com.example.smarthome.R.drawable.msgcenter_ic_delete_favorite;
        public static int uispecs_svg_checked = com.example.smarthome.R.drawable.msgc_svg_checked;
        public static int uispecs_svg_unchecked = com.example.smarthome.R.drawable.msgc_svg_unchecked;
        public static int personal_user_icon_default = com.example.smarthome.R.drawable.personal_user_icon_default;
        public static int thing_tabbar_profile_normal = com.example.smarthome.R.drawable.profile_tab_normal;
        public static int thing_tabbar_profile_select = com.example.smarthome.R.drawable.profile_tab_select;
        public static int usercenter_ic_family_setting = com.example.smarthome.R.drawable.usercenter_ic_family_setting;
        public static int usercenter_ic_security_settings = com.example.smarthome.R.drawable.usercenter_ic_security_settings;
        public static int usercenter_ic_camera_module_setting = com.example.smarthome.R.drawable.usercenter_ic_camera_module_setting;
        public static int usercenter_ic_dealer_code = com.example.smarthome.R.drawable.usercenter_ic_dealer_code;
        public static int usercenter_ic_service_message = com.example.smarthome.R.drawable.usercenter_ic_service_message;
        public static int usercenter_ic_voice_service = com.example.smarthome.R.drawable.usercenter_ic_voice_service;
        public static int usercenter_ic_question = com.example.smarthome.R.drawable.usercenter_ic_question;
        public static int usercenter_img_bg_service_plan = com.example.smarthome.R.drawable.usercenter_img_bg_service_plan;
        public static int usercenter_img_bg_service_plan_normal = com.example.smarthome.R.drawable.usercenter_img_bg_service_plan_normal;
        public static int usercenter_img_bg_service_plan_expire = com.example.smarthome.R.drawable.usercenter_img_bg_service_plan_expire;

        private drawable() {
        }
    }

    /**
     * No font ids are declared; the private constructor blocks any instance.
     */
    public static final class font {
        private font() {
        }
    }

    /**
     * Field order is not value order: attrGroupAlpha 2131364598 is followed by attrGroupAlpha0
     * 2131365973 and attrGroupAlpha1 2131367494. Look ids up by field name only, never by position or
     * arithmetic.
     */
    public static final class id {
        // armed/rule device rule pages
        public static int W1 = com.example.smarthome.R.id.security_rule_pager;
        public static int K1 = com.example.smarthome.R.id.security_rule_empty;
        public static int d = com.example.smarthome.R.id.security_rule_warning_confirm;
        public static int A = com.example.smarthome.R.id.security_rule_warning_close;
        public static int T1 = com.example.smarthome.R.id.security_rule_always;
        public static int J1 = com.example.smarthome.R.id.security_rule_dp_name;
        public static int v = com.example.smarthome.R.id.security_rule_add;
        public static int H1 = com.example.smarthome.R.id.security_rule_condition_value;
        public static int V1 = com.example.smarthome.R.id.security_rule_slider_value;
        public static int v1 = com.example.smarthome.R.id.security_rule_slider_seek;
        public static int D = com.example.smarthome.R.id.security_rule_slider_minus;
        public static int e = com.example.smarthome.R.id.security_rule_option_check;
        public static int f1 = com.example.smarthome.R.id.security_rule_options;
        public static int rv_rule_list = com.example.smarthome.R.id.security_rule_list;
        public static int tv_reset = com.example.smarthome.R.id.security_rule_reset;
        public static int t1 = com.example.smarthome.R.id.security3_manage_toolbar;
        public static int r1 = com.example.smarthome.R.id.security3_manage_notify;
        public static int o1 = com.example.smarthome.R.id.security3_manage_arm_mode;
        public static int p1 = com.example.smarthome.R.id.security3_manage_monitoring;
        public static int q1 = com.example.smarthome.R.id.security3_manage_monitor_state;
        public static int n1 = com.example.smarthome.R.id.security3_manage_recording;
        public static int k1 = com.example.smarthome.R.id.security3_manage_reminder;
        public static int l1 = com.example.smarthome.R.id.security3_manage_vas;
        public static int m1 = com.example.smarthome.R.id.security3_manage_emergency;
        public static int u1 = com.example.smarthome.R.id.security3_manage_code;
        public static int j1 = com.example.smarthome.R.id.security3_manage_home;
        public static int i1 = com.example.smarthome.R.id.security3_manage_geofence;
        public static int s1 = com.example.smarthome.R.id.security3_manage_devices;
        public static int n = com.example.smarthome.R.id.security3_manage_favorite;
        public static int J0 = com.example.smarthome.R.id.security3_manage_push;
        public static int O0 = com.example.smarthome.R.id.security3_emergency_item_action;
        public static int L = com.example.smarthome.R.id.security3_tip_title;
        public static int J = com.example.smarthome.R.id.security3_tip_body;
        public static int I = com.example.smarthome.R.id.security3_tip_close;
        public static int K = com.example.smarthome.R.id.security3_tip_ok;
        public static int I0 = com.example.smarthome.R.id.security3_notify_toolbar;
        public static int F0 = com.example.smarthome.R.id.security3_notify_list;
        public static int H0 = com.example.smarthome.R.id.security3_notify_item_title;
        public static int D0 = com.example.smarthome.R.id.security3_notify_item_config;
        public static int G0 = com.example.smarthome.R.id.security3_notify_item_switch;
        public static int E0 = com.example.smarthome.R.id.security3_notify_item_config;
        public static int l = com.example.smarthome.R.id.security3_disturb_toolbar;
        public static int j = com.example.smarthome.R.id.security3_disturb_switch;
        public static int g = com.example.smarthome.R.id.security3_disturb_start;
        public static int f = com.example.smarthome.R.id.security3_disturb_end;
        public static int h = com.example.smarthome.R.id.security3_disturb_start;
        public static int i = com.example.smarthome.R.id.security3_disturb_end;
        public static int k = com.example.smarthome.R.id.security3_time_range;
        public static int toolbar = com.example.smarthome.R.id.security3_push_toolbar;
        public static int rv_push_config = com.example.smarthome.R.id.security3_push_list;
        public static int iv_toolbar_left = com.example.smarthome.R.id.msgc_toolbar_left;
        public static int sb_sound = com.example.smarthome.R.id.security3_push_sound;
        public static int sb_vibration = com.example.smarthome.R.id.security3_push_vibration;
        public static int group_more_switches = com.example.smarthome.R.id.security3_push_more;
        public static int tv_disturb = com.example.smarthome.R.id.security3_push_disturb;
        public static int tv_config_name = com.example.smarthome.R.id.security3_push_config_name;
        public static int tv_config_action = com.example.smarthome.R.id.security3_push_config_action;
        public static int item_push_config_action = com.example.smarthome.R.id.security3_push_config_action;
        public static int tv_switch_name = com.example.smarthome.R.id.security3_push_switch_name;
        public static int switch_push = com.example.smarthome.R.id.security3_push_switch;
        public static int P0 = com.example.smarthome.R.id.security_recording_list;
        public static int tv_room_name = com.example.smarthome.R.id.security3_camera_room;
        public static int iv_camera_cover = com.example.smarthome.R.id.security3_camera_cover;
        public static int tv_camera_name = com.example.smarthome.R.id.security3_camera_name;
        public static int sp_camera_type = com.example.smarthome.R.id.security3_camera_type;
        public static int cloud_indicator = com.example.smarthome.R.id.security3_camera_cloud;
        public static int iv_select = com.example.smarthome.R.id.security3_camera_select;
        public static int Q0 = com.example.smarthome.R.id.security_recording_list;
        public static int K0 = com.example.smarthome.R.id.security_recording_empty;
        public static int a = com.example.smarthome.R.id.security_recording_empty_action;
        public static int b = com.example.smarthome.R.id.security_recording_empty_icon;
        public static int c = com.example.smarthome.R.id.security_recording_empty_text;
        public static int T0 = com.example.smarthome.R.id.security_recording_toolbar;
        public static int L1 = com.example.smarthome.R.id.security_recording_title;
        public static int N0 = com.example.smarthome.R.id.security_recording_device_name;
        public static int M0 = com.example.smarthome.R.id.security_recording_device_icon;
        public static int S0 = com.example.smarthome.R.id.security_recording_device_linked;
        // security (homearmed HomeSettingActivity)
        public static int z1 = com.example.smarthome.R.id.security_home_setting_toolbar;
        public static int y1 = com.example.smarthome.R.id.security_home_favorite_switch;
        // message (msgcenter/*)
        public static int A0 = com.example.smarthome.R.id.msgc_date_text;
        public static int A1 = com.example.smarthome.R.id.msgc_toolbar_left;
        public static int B0 = com.example.smarthome.R.id.msgc_row;
        public static int C0 = com.example.smarthome.R.id.msgc_date_row;
        public static int C1 = com.example.smarthome.R.id.msgc_select_tabs;
        public static int M = com.example.smarthome.R.id.msgc_home_fab_delete;
        public static int M1 = com.example.smarthome.R.id.msgc_home_network;
        public static int N = com.example.smarthome.R.id.msgc_home_fab_favorite;
        public static int O = com.example.smarthome.R.id.msgc_home_menu;
        public static int P = com.example.smarthome.R.id.msgc_list;
        public static int Q = com.example.smarthome.R.id.msgc_home_tabs;
        public static int R = com.example.smarthome.R.id.msgc_home_pager;
        public static int S = com.example.smarthome.R.id.msgc_select_toolbar;
        public static int b0 = com.example.smarthome.R.id.msgc_dialog_cancel;
        public static int back = com.example.smarthome.R.id.msgc_batch_back;
        public static int bottom_action = com.example.smarthome.R.id.msgc_batch_action;
        public static int c0 = com.example.smarthome.R.id.msgc_dialog_next;
        public static int cancel = com.example.smarthome.R.id.msgc_batch_cancel;
        public static int card_check = com.example.smarthome.R.id.msgc_date_row;
        public static int check_box = com.example.smarthome.R.id.msgc_row_check;
        public static int d0 = com.example.smarthome.R.id.msgc_dialog_prev;
        public static int e0 = com.example.smarthome.R.id.msgc_dialog_save;
        public static int empty_view = com.example.smarthome.R.id.msgc_batch_empty;
        public static int f0 = com.example.smarthome.R.id.msgc_dialog_month;
        public static int fragment_container = com.example.smarthome.R.id.msgc_fragment_container;
        public static int g0 = com.example.smarthome.R.id.msgc_dialog_calendar;
        public static int h0 = com.example.smarthome.R.id.msgc_detail_media;
        public static int i0 = com.example.smarthome.R.id.msgc_date_check;
        public static int item_check = com.example.smarthome.R.id.msgc_row;
        public static int ivBackMsgCenter = com.example.smarthome.R.id.msgc_delete_back;
        public static int j0 = com.example.smarthome.R.id.msgc_detail_photo;
        public static int k0 = com.example.smarthome.R.id.msgc_detail_content;
        public static int l0 = com.example.smarthome.R.id.msgc_row_check;
        public static int m0 = com.example.smarthome.R.id.msgc_detail_icon;
        public static int n0 = com.example.smarthome.R.id.msgc_detail_link;
        public static int o0 = com.example.smarthome.R.id.msgc_row_content;
        public static int p0 = com.example.smarthome.R.id.msgc_row_dot;
        public static int pagerViewMsgCenter = com.example.smarthome.R.id.msgc_delete_pager;
        public static int q0 = com.example.smarthome.R.id.msgc_row_image;
        public static int r0 = com.example.smarthome.R.id.msgc_row_favorite;
        public static int recycler_view = com.example.smarthome.R.id.msgc_batch_list;
        public static int s = com.example.smarthome.R.id.msgc_page_empty_image;
        public static int s0 = com.example.smarthome.R.id.msgc_row_time;
        public static int select_all = com.example.smarthome.R.id.msgc_batch_select_all;
        public static int swipe_refresh = com.example.smarthome.R.id.msgc_batch_refresh;
        public static int t0 = com.example.smarthome.R.id.msgc_detail_play;
        public static int tabMsgCenter = com.example.smarthome.R.id.msgc_delete_tabs;
        public static int title_text = com.example.smarthome.R.id.msgc_batch_title;
        public static int tvDeleteMsgCenter = com.example.smarthome.R.id.msgc_delete_action;
        public static int tv_device_name = com.example.smarthome.R.id.msgc_device_name;
        public static int tv_title = com.example.smarthome.R.id.msgc_product_title;
        public static int u0 = com.example.smarthome.R.id.msgc_detail_time;
        public static int v0 = com.example.smarthome.R.id.msgc_detail_title;
        public static int w0 = com.example.smarthome.R.id.msgc_detail_toolbar;
        public static int x = com.example.smarthome.R.id.msgc_home_back;
        public static int x0 = com.example.smarthome.R.id.msgc_dialog_devices;
        public static int x1 = com.example.smarthome.R.id.msgc_page_swipe;
        public static int y0 = com.example.smarthome.R.id.msgc_page_empty;
        public static int z = com.example.smarthome.R.id.msgc_home_filter;
        public static int z0 = com.example.smarthome.R.id.msgc_row;
        public static int B = com.example.smarthome.R.id.mine_item_dot;
        public static int E1 = com.example.smarthome.R.id.mine_account;
        public static int F = com.example.smarthome.R.id.mine_scan;
        public static int G = com.example.smarthome.R.id.mine_settings;
        public static int G1 = com.example.smarthome.R.id.mine_item_text;
        public static int H = com.example.smarthome.R.id.mine_item_row;
        public static int I1 = com.example.smarthome.R.id.mine_package_expire;
        public static int N1 = com.example.smarthome.R.id.mine_nick;
        public static int O1 = com.example.smarthome.R.id.mine_package_name;
        public static int P1 = com.example.smarthome.R.id.mine_package_title;
        public static int Q1 = com.example.smarthome.R.id.mine_package_empty_tip;
        public static int S1 = com.example.smarthome.R.id.mine_service_title;
        public static int U1 = com.example.smarthome.R.id.mine_section_title;
        public static int d1 = com.example.smarthome.R.id.mine_list;
        public static int e1 = com.example.smarthome.R.id.mine_section_list;
        public static int g1 = com.example.smarthome.R.id.mine_avatar;
        public static int h1 = com.example.smarthome.R.id.mine_service_icon;
        public static int q = com.example.smarthome.R.id.mine_package_group;
        public static int r = com.example.smarthome.R.id.mine_header_group;
        public static int w = com.example.smarthome.R.id.mine_arrow;
        public static int y = com.example.smarthome.R.id.mine_package_bg;
        /**
         * Same value as attrSetEcho in the dpc R$id, so both name one view id.
         */
        public static int attrGroupAlpha = 2131364598;
        public static int attrGroupAlpha0 = 2131365973;
        public static int attrGroupAlpha1 = 2131367494;
        public static int attrGroupBravo = 2131364649;
        /**
         * resultChannel, conditionTypes, sceneNames, lastValidSceneResult, selectedActionsState and
         * canSave sit where the numbered series would put a 0-suffixed field, so attrGroupBravo0,
         * attrGroupLima0, attrGroupMike0, attrGroupVictor0, attrGroupWhiskey0 and attrGroupXray0 do
         * not exist.
         */
        public static int resultChannel = 2131365975;
        public static int attrGroupBravo1 = 2131367502;
        public static int attrGroupCharlie = 2131364738;
        public static int attrGroupCharlie0 = 2131365981;
        public static int attrGroupCharlie1 = 2131367505;
        public static int attrGroupDelta = 2131364789;
        public static int attrGroupDelta0 = 2131366101;
        public static int attrGroupDelta1 = 2131367630;
        public static int attrGroupEcho = 2131364835;
        public static int attrGroupEcho0 = 2131366102;
        public static int attrGroupEcho1 = 2131367687;
        public static int attrGroupFoxtrot = 2131364886;
        public static int attrGroupFoxtrot0 = 2131366107;
        public static int attrGroupFoxtrot1 = 2131367777;
        public static int attrGroupGolf = 2131364913;
        public static int attrGroupGolf0 = 2131366108;
        public static int attrGroupGolf1 = 2131367833;
        public static int attrGroupHotel = 2131365202;
        public static int attrGroupHotel0 = 2131366109;
        public static int attrGroupHotel1 = 2131367836;
        public static int attrGroupIndia = 2131365896;
        public static int attrGroupIndia0 = 2131366110;
        public static int attrGroupIndia1 = 2131367886;
        public static int attrGroupJuliet = 2131365897;
        public static int attrGroupJuliet0 = 2131366378;
        public static int attrGroupJuliet1 = 2131367965;
        public static int attrGroupKilo = 2131365898;
        public static int attrGroupKilo0 = 2131366379;
        public static int attrGroupKilo1 = 2131367979;
        public static int attrGroupLima = 2131365899;
        public static int conditionTypes = 2131366386;
        public static int attrGroupLima1 = 2131368232;
        public static int attrGroupMike = 2131365915;
        public static int sceneNames = 2131366387;
        public static int attrGroupMike1 = 2131368240;
        public static int attrGroupNovember = 2131365916;
        public static int attrGroupNovember0 = 2131366390;
        public static int attrGroupNovember1 = 2131368245;
        public static int attrGroupOscar = 2131365917;
        public static int attrGroupOscar0 = 2131366407;
        public static int attrGroupOscar1 = 2131368343;
        public static int attrGroupPapa = 2131365918;
        public static int attrGroupPapa0 = 2131366408;
        public static int attrGroupPapa1 = 2131368344;
        public static int attrGroupQuebec = 2131365919;
        public static int attrGroupQuebec0 = 2131366409;
        public static int attrGroupQuebec1 = 2131368392;
        public static int attrGroupRomeo = 2131365921;
        public static int attrGroupRomeo0 = 2131366410;
        public static int attrGroupRomeo1 = 2131368413;
        public static int attrGroupSierra = 2131365922;
        public static int attrGroupSierra0 = 2131366414;
        public static int attrGroupSierra1 = 2131368504;
        public static int attrGroupTango = 2131365932;
        public static int attrGroupTango0 = 2131366425;
        public static int attrGroupTango1 = 2131368553;
        public static int attrGroupUniform = 2131365933;
        public static int attrGroupUniform0 = 2131366437;
        public static int attrGroupUniform1 = 2131368630;
        public static int attrGroupVictor = 2131365935;
        public static int lastValidSceneResult = 2131366438;
        public static int attrGroupVictor1 = 2131368689;
        public static int attrGroupWhiskey = 2131365936;
        public static int selectedActionsState = 2131366439;
        public static int attrGroupWhiskey1 = 2131368921;
        public static int attrGroupXray = 2131365937;
        public static int canSave = 2131366440;
        /**
         * No attrGroupXray1, attrGroupYankee1 or attrGroupZulu1 exist; the 1-suffixed series stops at
         * attrGroupWhiskey1.
         */
        public static int attrGroupYankee = 2131365938;
        public static int attrGroupYankee0 = 2131366441;
        public static int attrGroupZulu = 2131365939;
        public static int attrGroupZulu0 = 2131366443;
        /**
         * Same names as the dpc R$id with different values: attrSetAlpha is 2131362648 here and
         * 2131361979 there.
         */
        public static int attrSetAlpha = 2131362648;
        /**
         * attrBank* values run from 2131365941 to 2131365972 with small gaps, e.g. Golf 2131365947
         * then Hotel 2131365950.
         */
        public static int attrBankAlpha = 2131365941;
        public static int attrPoolAlpha = 2131366444;
        public static int CameraCloudModeBase = 2131362649;
        public static int attrBankBravo = 2131365942;
        public static int attrPoolBravo = 2131366445;
        public static int attrSetCharlie = 2131362650;
        public static int attrBankCharlie = 2131365943;
        public static int attrPoolCharlie = 2131366446;
        public static int attrSetDelta = 2131362802;
        public static int attrBankDelta = 2131365944;
        public static int attrPoolDelta = 2131366840;
        public static int attrSetEcho = 2131362981;
        public static int attrBankEcho = 2131365945;
        public static int attrPoolEcho = 2131366860;
        public static int attrSetFoxtrot = 2131363414;
        public static int attrBankFoxtrot = 2131365946;
        public static int attrPoolFoxtrot = 2131366930;
        public static int attrSetGolf = 2131363415;
        public static int attrBankGolf = 2131365947;
        public static int attrPoolGolf = 2131367030;
        public static int attrSetHotel = 2131363418;
        public static int attrBankHotel = 2131365950;
        public static int attrPoolHotel = 2131367038;
        public static int attrSetIndia = 2131363420;
        public static int attrBankIndia = 2131365951;
        public static int attrPoolIndia = 2131367081;
        public static int attrSetJuliet = 2131363421;
        public static int attrBankJuliet = 2131365952;
        public static int attrPoolJuliet = 2131367082;
        public static int attrSetKilo = 2131363422;
        public static int attrBankKilo = 2131365953;
        public static int attrPoolKilo = 2131367083;
        public static int attrSetLima = 2131363423;
        public static int attrBankLima = 2131365954;
        public static int attrPoolLima = 2131367084;
        public static int attrSetMike = 2131363663;
        public static int attrBankMike = 2131365955;
        public static int attrPoolMike = 2131367085;
        public static int attrSetNovember = 2131363678;
        public static int attrBankNovember = 2131365956;
        public static int attrPoolNovember = 2131367086;
        public static int attrSetOscar = 2131363750;
        public static int attrBankOscar = 2131365957;
        public static int attrPoolOscar = 2131367088;
        public static int attrSetPapa = 2131363888;
        public static int attrBankPapa = 2131365958;
        public static int attrPoolPapa = 2131367089;
        public static int attrSetQuebec = 2131363889;
        public static int attrBankQuebec = 2131365959;
        public static int attrPoolQuebec = 2131367090;
        public static int attrSetRomeo = 2131363890;
        public static int attrBankRomeo = 2131365961;
        /**
         * diffEvents, eventChannel, eventFlow, hasPendingChanges, editingScene and companion fill the
         * Romeo through Whiskey rows, so no attrPoolRomeo through attrPoolWhiskey exist.
         */
        public static int diffEvents = 2131367091;
        public static int attrSetSierra = 2131364136;
        public static int attrBankSierra = 2131365962;
        public static int eventChannel = 2131367093;
        public static int attrSetTango = 2131364457;
        public static int attrBankTango = 2131365964;
        public static int eventFlow = 2131367094;
        public static int attrSetUniform = 2131364461;
        public static int attrBankUniform = 2131365966;
        public static int hasPendingChanges = 2131367096;
        public static int attrSetVictor = 2131364520;
        public static int attrBankVictor = 2131365967;
        public static int editingScene = 2131367097;
        public static int attrSetWhiskey = 2131364533;
        public static int attrBankWhiskey = 2131365968;
        public static int companion = 2131367202;
        public static int attrSetXray = 2131364547;
        public static int attrBankXray = 2131365969;
        /**
         * The attrPool series resumes at Xray with 2131367311.
         */
        public static int attrPoolXray = 2131367311;
        public static int attrSetYankee = 2131364550;
        public static int attrBankYankee = 2131365970;
        public static int attrPoolYankee = 2131367319;
        public static int attrSetZulu = 2131364560;
        public static int attrBankZulu = 2131365972;
        public static int attrPoolZulu = 2131367490;

        /**
         * Private so no instance is created; every member is static.
         */
        private id() {
        }
    }

    /**
     * No integer ids are declared; the private constructor blocks any instance.
     */
    public static final class integer {
        private integer() {
        }
    }

    /**
     * Empty holder; the private constructor keeps it from being instantiated.
     */
    public static final class interpolator {
        private interpolator() {
        }
    }

    /**
     * Two blocks: attrSet* values start at 2131558833 and attrGroup* at 2131560463, although
     * attrGroup* is declared first.
     */
    public static final class layout {
        // armed/rule device rule pages
        public static int a = com.example.smarthome.R.layout.security_rule_devices;
        public static int c = com.example.smarthome.R.layout.security_rule_warning;
        public static int f = com.example.smarthome.R.layout.security_rule_device_page;
        public static int g = com.example.smarthome.R.layout.security_rule_device_item;
        public static int j = com.example.smarthome.R.layout.security_rule_device_header;
        public static int activity_rule_config = com.example.smarthome.R.layout.security_rule_config;
        public static int k = com.example.smarthome.R.layout.security_rule_header;
        public static int l = com.example.smarthome.R.layout.security_rule_condition;
        public static int item_rule_condition = com.example.smarthome.R.layout.security_rule_condition;
        public static int m = com.example.smarthome.R.layout.security_rule_dp;
        public static int d = com.example.smarthome.R.layout.security_rule_single_select;
        public static int e = com.example.smarthome.R.layout.security_rule_slider;
        public static int h = com.example.smarthome.R.layout.security_rule_option_check_item;
        public static int i = com.example.smarthome.R.layout.security_rule_option_item;
        public static int T = com.example.smarthome.R.layout.security3_manage;
        public static int K = com.example.smarthome.R.layout.security3_tip_dialog;
        public static int H = com.example.smarthome.R.layout.security3_notify;
        public static int N = com.example.smarthome.R.layout.security3_notify_item;
        public static int L = com.example.smarthome.R.layout.security3_notify_footer;
        public static int G = com.example.smarthome.R.layout.security3_disturb;
        public static int S = com.example.smarthome.R.layout.security3_time_range;
        public static int I = com.example.smarthome.R.layout.security_recording_event;
        public static int activity_push_config = com.example.smarthome.R.layout.activity_push_config;
        public static int layout_push_config_header = com.example.smarthome.R.layout.layout_push_config_header;
        public static int layout_push_config_alert_header = com.example.smarthome.R.layout.layout_push_config_alert_header;
        public static int item_push_config = com.example.smarthome.R.layout.item_push_config;
        public static int item_push_switch = com.example.smarthome.R.layout.item_push_switch;
        public static int recording_camera_room_item = com.example.smarthome.R.layout.recording_camera_room_item;
        public static int recording_camera_item = com.example.smarthome.R.layout.recording_camera_item;
        public static int recording_detector_item = com.example.smarthome.R.layout.recording_detector_item;
        public static int recording_camera_spinner_item = com.example.smarthome.R.layout.recording_camera_spinner_item;
        public static int J = com.example.smarthome.R.layout.security_recording_event;
        public static int R = com.example.smarthome.R.layout.security_recording_device_item;
        public static int P = com.example.smarthome.R.layout.security_recording_room_item;
        public static int A = com.example.smarthome.R.layout.security_recording_footer_item;
        public static int B = com.example.smarthome.R.layout.security_recording_tip_item;
        // security (homearmed HomeSettingActivity)
        public static int C = com.example.smarthome.R.layout.security_home_setting;
        // message (msgcenter/*)
        public static int activity_msg_center = com.example.smarthome.R.layout.msgc_activity;
        public static int activity_msg_center_batch = com.example.smarthome.R.layout.msgc_batch;
        public static int activity_msg_center_delete = com.example.smarthome.R.layout.msgc_delete;
        public static int msgcenter_product_title = com.example.smarthome.R.layout.msgcenter_product_title;
        public static int msgcenter_widget_device_content_icon = com.example.smarthome.R.layout.msgcenter_widget_device_content_icon;
        public static int p = com.example.smarthome.R.layout.msgc_detail;
        public static int q = com.example.smarthome.R.layout.msgc_select_date;
        public static int s = com.example.smarthome.R.layout.msgc_date_dialog;
        public static int t = com.example.smarthome.R.layout.msgc_page_list;
        public static int u = com.example.smarthome.R.layout.msgc_home;
        public static int v = com.example.smarthome.R.layout.msgc_page;
        public static int x = com.example.smarthome.R.layout.msgc_date_row;
        public static int y = com.example.smarthome.R.layout.msgc_message_row;
        public static int V = com.example.smarthome.R.layout.mine_fragment;
        public static int W = com.example.smarthome.R.layout.mine_action_single;
        public static int X = com.example.smarthome.R.layout.mine_action_space;
        public static int Y = com.example.smarthome.R.layout.mine_service_item;
        public static int Z = com.example.smarthome.R.layout.mine_action_exhibition;
        public static int attrGroupAlpha = 2131560463;
        public static int attrGroupBravo = 2131560464;
        public static int attrGroupCharlie = 2131560616;
        public static int attrGroupDelta = 2131560617;
        public static int attrGroupEcho = 2131560620;
        public static int attrGroupFoxtrot = 2131560621;
        public static int attrGroupGolf = 2131560622;
        public static int attrGroupHotel = 2131560623;
        public static int attrGroupIndia = 2131560624;
        public static int attrGroupJuliet = 2131560625;
        public static int attrGroupKilo = 2131560626;
        public static int attrGroupLima = 2131560627;
        public static int attrGroupMike = 2131560628;
        public static int attrGroupNovember = 2131560629;
        public static int attrGroupOscar = 2131560630;
        public static int attrGroupPapa = 2131560631;
        public static int attrGroupQuebec = 2131560632;
        /**
         * attrGroupRomeo is 2131560633 and attrGroupSierra 2131560635, so adjacent names need not hold
         * adjacent values.
         */
        public static int attrGroupRomeo = 2131560633;
        public static int attrGroupSierra = 2131560635;
        public static int attrGroupTango = 2131560636;
        public static int attrGroupUniform = 2131560637;
        /**
         * Jumps to 2131560926 from attrGroupUniform 2131560637.
         */
        public static int attrGroupVictor = 2131560926;
        public static int attrGroupWhiskey = 2131560927;
        public static int attrGroupXray = 2131560928;
        public static int attrGroupYankee = 2131560929;
        public static int attrGroupZulu = 2131560930;
        /**
         * attrSetAlpha through attrSetMike are consecutive, 2131558833 to 2131558845, then
         * attrSetNovember jumps to 2131560151; do not compute ids by offset.
         */
        public static int attrSetAlpha = 2131558833;
        public static int CameraCloudModeBase = 2131558834;
        public static int attrSetCharlie = 2131558835;
        public static int attrSetDelta = 2131558836;
        public static int attrSetEcho = 2131558837;
        public static int attrSetFoxtrot = 2131558838;
        public static int attrSetGolf = 2131558839;
        public static int attrSetHotel = 2131558840;
        public static int attrSetIndia = 2131558841;
        public static int attrSetJuliet = 2131558842;
        public static int attrSetKilo = 2131558843;
        public static int attrSetLima = 2131558844;
        public static int attrSetMike = 2131558845;
        public static int attrSetNovember = 2131560151;
        public static int attrSetOscar = 2131560152;
        public static int attrSetPapa = 2131560153;
        public static int attrSetQuebec = 2131560154;
        public static int attrSetRomeo = 2131560156;
        public static int attrSetSierra = 2131560157;
        public static int attrSetTango = 2131560159;
        public static int attrSetUniform = 2131560161;
        public static int attrSetVictor = 2131560162;
        public static int attrSetWhiskey = 2131560163;
        public static int attrSetXray = 2131560165;
        public static int attrSetYankee = 2131560166;
        public static int attrSetZulu = 2131560168;

        private layout() {
        }
    }

    /**
     * No menu ids are declared; the private constructor blocks any instance.
     */
    public static final class menu {
        private menu() {
        }
    }

    /**
     * No mipmap ids exist here; nothing can be referenced by name.
     */
    public static final class mipmap {
        private mipmap() {
        }
    }

    /**
     * No plurals ids are declared; the private constructor blocks any instance.
     */
    public static final class plurals {
        private plurals() {
        }
    }

    /**
     * No raw ids are declared; the private constructor blocks any instance.
     */
    public static final class raw {
        private raw() {
        }
    }

    /**
     * Declaration order does not follow value order; attrSetAlpha (2132017947) is the lowest value but
     * is declared after the attrGroup* block.
     */
    public static final class string {
        // armed/rule device rule pages
        public static int t0 = com.example.smarthome.R.string.security_rule_all_devices;
        public static int i = com.example.smarthome.R.string.security_rule_always_armed;
        public static int o = com.example.smarthome.R.string.security_rule_condition;
        public static int A0 = com.example.smarthome.R.string.security_rule_update_title;
        public static int b0 = com.example.smarthome.R.string.security_rule_update_message;
        public static int x = com.example.smarthome.R.string.security_rule_update;
        public static int n = com.example.smarthome.R.string.security_rule_no_market;
        public static int r0 = com.example.smarthome.R.string.security_rule_confirm;
        public static int rule_config_title = com.example.smarthome.R.string.security_rule_title;
        public static int rule_reset_default = com.example.smarthome.R.string.security_rule_reset;
        public static int rule_save_success = com.example.smarthome.R.string.security_rule_saved;
        public static int thing_delete = com.example.smarthome.R.string.security_rule_delete;
        public static int Y = com.example.smarthome.R.string.security3_manage_title;
        public static int O = com.example.smarthome.R.string.security3_monitor_off;
        public static int X = com.example.smarthome.R.string.security3_monitor_on;
        public static int P = com.example.smarthome.R.string.security3_monitor_expired;
        public static int E = com.example.smarthome.R.string.security3_warning_title;
        public static int C = com.example.smarthome.R.string.security3_warning_devices;
        public static int D = com.example.smarthome.R.string.security3_warning_mode;
        public static int N = com.example.smarthome.R.string.security3_go;
        public static int b = com.example.smarthome.R.string.security3_cancel;
        public static int v0 = com.example.smarthome.R.string.security3_got_it;
        public static int T = com.example.smarthome.R.string.security3_tip_title;
        public static int U = com.example.smarthome.R.string.security3_tip_body;
        public static int V = com.example.smarthome.R.string.security3_tip_expired_title;
        public static int W = com.example.smarthome.R.string.security3_tip_expired_body;
        public static int h = com.example.smarthome.R.string.security3_notify_title;
        public static int F = com.example.smarthome.R.string.security3_notify_need_contact;
        public static int G = com.example.smarthome.R.string.security3_notify_ask_admin;
        public static int I = com.example.smarthome.R.string.security3_disturb_title;
        public static int B = com.example.smarthome.R.string.security3_recording_no_camera;
        public static int f = com.example.smarthome.R.string.security3_save;
        public static int push_config_default = com.example.smarthome.R.string.security3_push_config_default;
        public static int push_config_setting = com.example.smarthome.R.string.security3_push_config_setting;
        public static int hs_security_push = com.example.smarthome.R.string.security3_notify_push;
        public static int hs_security_push_config = com.example.smarthome.R.string.security3_notify_push_config;
        public static int unassigned_room = com.example.smarthome.R.string.security2_recording_no_room;
        public static int camera_type_first_option = com.example.smarthome.R.string.security3_camera_video;
        public static int camera_type_second_option = com.example.smarthome.R.string.security3_camera_picture;
        public static int u0 = com.example.smarthome.R.string.security2_recording_empty;
        public static int Z = com.example.smarthome.R.string.security2_recording_title;
        public static int m = com.example.smarthome.R.string.security2_recording_no_room;
        public static int w = com.example.smarthome.R.string.security2_recording_tip;
        // security (homearmed HomeSettingActivity)
        public static int a0 = com.example.smarthome.R.string.security_home_setting_title;
        // message (msgcenter/*)
        public static int A = com.example.smarthome.R.string.msgc_type_favorites;
        public static int J = com.example.smarthome.R.string.msgc_remove_favorite;
        public static int L = com.example.smarthome.R.string.msgc_type_home;
        public static int e = com.example.smarthome.R.string.msgc_device_gone;
        public static int l = com.example.smarthome.R.string.msgc_date_to;
        public static int msg_batch_cancel_favorite = com.example.smarthome.R.string.msgc_unfavorite;
        public static int msg_batch_count_unit = com.example.smarthome.R.string.msgc_batch_count_unit;
        public static int msg_batch_delete = com.example.smarthome.R.string.msgc_delete;
        public static int msg_batch_favorite = com.example.smarthome.R.string.msgc_favorite;
        public static int p0 = com.example.smarthome.R.string.msgc_type_alarm;
        public static int q = com.example.smarthome.R.string.msgc_favorite;
        public static int r = com.example.smarthome.R.string.msgc_type_notice;
        public static int s = com.example.smarthome.R.string.msgc_view_device;
        public static int t = com.example.smarthome.R.string.msgc_view_scene;
        public static int tab_message_title = com.example.smarthome.R.string.msgc_tab_messages;
        public static int w0 = com.example.smarthome.R.string.msgc_delete;
        public static int x0 = com.example.smarthome.R.string.msgc_cancel;
        public static int y0 = com.example.smarthome.R.string.msgc_scene_other_home;
        public static int z = com.example.smarthome.R.string.msgc_unfavorite;
        public static int z0 = com.example.smarthome.R.string.msgc_switch;
        public static int H = com.example.smarthome.R.string.mine_login_required_plan;
        public static int d = com.example.smarthome.R.string.mine_default_nick;
        public static int f0 = com.example.smarthome.R.string.mine_login_required;
        public static int j0 = com.example.smarthome.R.string.mine_plan_expired;
        public static int l0 = com.example.smarthome.R.string.mine_no_account;
        public static int profile_tab_description = com.example.smarthome.R.string.mine_profile_tab_description;
        public static int service_used_days_format = com.example.smarthome.R.string.mine_service_used_days_format;
        public static int service_days_prefix = com.example.smarthome.R.string.mine_service_days_prefix;
        public static int service_days_suffix = com.example.smarthome.R.string.mine_service_days_suffix;
        public static int service_expire_suffix = com.example.smarthome.R.string.mine_service_expire_suffix;
        public static int usercenter_family_setting = com.example.smarthome.R.string.mine_family_setting;
        public static int usercenter_security_settings = com.example.smarthome.R.string.mine_security_settings;
        public static int usercenter_camera_module_setting = com.example.smarthome.R.string.mine_camera_module_setting;
        public static int usercenter_vas_settings = com.example.smarthome.R.string.mine_vas_settings;
        public static int usercenter_service_message = com.example.smarthome.R.string.mine_service_message;
        public static int usercenter_more_service = com.example.smarthome.R.string.mine_more_service;
        public static int usercenter_help = com.example.smarthome.R.string.mine_help;
        public static int usercenter_basic_service = com.example.smarthome.R.string.mine_basic_service;
        public static int usercenter_third_party_service = com.example.smarthome.R.string.mine_third_party_service;
        /**
         * attrGroupAlpha 2132020077 is one above attrSetZulu 2132020076, the highest attrSet* value.
         */
        public static int attrGroupAlpha = 2132020077;
        /**
         * At 2132025588 this is the highest value in the class and the only 0-suffixed field here.
         */
        public static int attrGroupAlpha0 = 2132025588;
        public static int attrGroupBravo = 2132020085;
        public static int attrGroupCharlie = 2132020098;
        public static int attrGroupDelta = 2132020100;
        public static int attrGroupEcho = 2132020101;
        public static int attrGroupFoxtrot = 2132020102;
        public static int attrGroupGolf = 2132020103;
        public static int attrGroupHotel = 2132020129;
        public static int attrGroupIndia = 2132020130;
        public static int attrGroupJuliet = 2132020151;
        public static int attrGroupKilo = 2132020166;
        public static int attrGroupLima = 2132020169;
        public static int attrGroupMike = 2132020181;
        public static int attrGroupNovember = 2132020188;
        public static int attrGroupOscar = 2132020196;
        public static int attrGroupPapa = 2132020202;
        public static int attrGroupQuebec = 2132020206;
        public static int attrGroupRomeo = 2132020207;
        public static int attrGroupSierra = 2132020209;
        public static int attrGroupTango = 2132020211;
        public static int attrGroupUniform = 2132020212;
        public static int attrGroupVictor = 2132020213;
        public static int attrGroupWhiskey = 2132020214;
        public static int attrGroupXray = 2132020219;
        public static int attrGroupYankee = 2132020225;
        public static int attrGroupZulu = 2132020226;
        public static int attrSetAlpha = 2132017947;
        /**
         * attrBank* fields interleave with attrSet* fields only in declaration; attrBankAlpha
         * 2132020263 is above every attrSet* value.
         */
        public static int attrBankAlpha = 2132020263;
        /**
         * Holds 2132018323, which is attrSetAlpha in the dpc R$string; the dpc CameraCloudModeBase is
         * 2132019104 instead.
         */
        public static int CameraCloudModeBase = 2132018323;
        public static int attrBankBravo = 2132020286;
        public static int attrSetCharlie = 2132018327;
        public static int attrBankCharlie = 2132020287;
        public static int attrSetDelta = 2132018425;
        public static int attrBankDelta = 2132020307;
        public static int attrSetEcho = 2132018751;
        public static int attrBankEcho = 2132020309;
        public static int attrSetFoxtrot = 2132018898;
        public static int attrBankFoxtrot = 2132020310;
        public static int attrSetGolf = 2132019651;
        public static int attrBankGolf = 2132020311;
        public static int attrSetHotel = 2132019682;
        public static int attrBankHotel = 2132020312;
        public static int attrSetIndia = 2132019685;
        public static int attrBankIndia = 2132020313;
        public static int attrSetJuliet = 2132019699;
        public static int attrBankJuliet = 2132020315;
        public static int attrSetKilo = 2132019709;
        public static int attrBankKilo = 2132020317;
        public static int attrSetLima = 2132019712;
        public static int attrBankLima = 2132020318;
        public static int attrSetMike = 2132019715;
        public static int attrBankMike = 2132020320;
        public static int attrSetNovember = 2132019828;
        public static int attrBankNovember = 2132020321;
        public static int attrSetOscar = 2132019841;
        public static int attrBankOscar = 2132020322;
        public static int attrSetPapa = 2132019842;
        public static int attrBankPapa = 2132020338;
        public static int attrSetQuebec = 2132019849;
        public static int attrBankQuebec = 2132020604;
        public static int attrSetRomeo = 2132019893;
        public static int attrBankRomeo = 2132022810;
        public static int attrSetSierra = 2132019932;
        public static int attrBankSierra = 2132022813;
        public static int attrSetTango = 2132019933;
        public static int attrBankTango = 2132023825;
        public static int attrSetUniform = 2132019934;
        public static int attrBankUniform = 2132023840;
        public static int attrSetVictor = 2132019936;
        public static int attrBankVictor = 2132023977;
        public static int attrSetWhiskey = 2132019937;
        public static int attrBankWhiskey = 2132024103;
        public static int attrSetXray = 2132019958;
        public static int attrBankXray = 2132024335;
        public static int attrSetYankee = 2132020003;
        public static int attrBankYankee = 2132024857;
        public static int attrSetZulu = 2132020076;
        public static int attrBankZulu = 2132024858;

        private string() {
        }
    }

    /**
     * Three values; attrSetCharlie 2132084181 is twenty above CameraCloudModeBase, so the values are
     * not adjacent.
     */
    public static final class style {
        public static int c = com.example.smarthome.R.style.security3_dialog;
        // message (msgcenter/*)
        public static int a = com.example.smarthome.R.style.msgc_dialog;
        public static int b = com.example.smarthome.R.style.msgc_dialog_animation;
        public static int attrSetAlpha = 2132084159;
        public static int CameraCloudModeBase = 2132084161;
        public static int attrSetCharlie = 2132084181;

        private style() {
        }
    }

    /**
     * No transition ids are declared; the private constructor blocks any instance.
     */
    public static final class transition {
        private transition() {
        }
    }

    /**
     * No xml ids are declared; the private constructor blocks any instance.
     */
    public static final class xml {
        private xml() {
        }
    }

}
