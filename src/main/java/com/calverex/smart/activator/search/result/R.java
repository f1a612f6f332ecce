package com.calverex.smart.activator.search.result;

/**
 * The search result pages' resources: the R$ classes of this package folded in (fields and values kept), with the
 * plain names its Kotlin files read, each pointing at the app's resource of that name.
 */
public final class R {
    private R() {
    }

    public static final class anim {


        private anim() {
        }
    }

    public static final class attr {


        private attr() {
        }
    }

    public static final class bool {
        public static int a = 2131034148;
        public static int b = 2131034186;
        public static int c = 2131034237;
        public static int d = 2131034291;
        public static int e = 2131034366;
        public static int f = 2131034427;

        public static int multiSelectEnabled = com.example.smarthome.R.bool.search_room_multi_select;
        public static int matter_certified_default = com.example.smarthome.R.bool.matter_certified_default;
        private bool() {
        }
    }

    public static final class drawable {
        public static int activate_icon_custom_service = 2131230808;
        public static int activate_icon_info = 2131230809;
        public static int activate_icon_microchip = 2131230810;
        public static int activate_icon_network = 2131230811;
        public static int activate_icon_phone = 2131230812;
        public static int activate_icon_power = 2131230813;
        public static int activate_icon_qrcode_error = 2131230814;
        public static int activate_icon_refresh = 2131230815;
        public static int activate_icon_router = 2131230816;
        public static int activate_icon_sim = 2131230817;
        public static int activator_active_success = 2131230818;
        public static int activator_background_active_success = 2131230819;
        public static int activator_background_device_item = 2131230820;
        public static int activator_background_device_status_add_item_bg = 2131230821;
        public static int activator_background_device_status_item = 2131230822;
        public static int activator_background_product_use = 2131230823;
        public static int activator_bg_product_use_btn = 2131230829;
        public static int activator_bluetooth_device_icon = 2131230830;
        public static int activator_item_device_add = 2131230837;
        public static int activator_item_device_complete = 2131230838;
        public static int activator_item_device_fail = 2131230839;
        public static int activator_item_device_strong_bind = 2131230840;
        public static int activator_product_use_more = 2131230844;
        public static int activator_room_choose = 2131230845;
        public static int activator_room_unchoose = 2131230846;
        public static int activator_select_item_search_failure = 2131230848;
        public static int active_progress_loading = 2131230856;
        public static int background_c3_3_b4 = 2131231228;
        public static int bleconfig_bg_device_not_find = 2131231438;
        public static int config_progress_image_middle = 2131232202;
        public static int config_progress_image_top1 = 2131232203;
        public static int config_progress_image_top2 = 2131232204;
        public static int config_progress_image_top3 = 2131232205;
        public static int config_progress_step2 = 2131232206;
        public static int config_progress_step3 = 2131232207;
        public static int config_room_text_selected_layer = 2131232210;
        public static int config_room_text_selected_shape = 2131232211;
        public static int config_room_text_unselected_shape = 2131232212;
        public static int drawable_complete_button_bg = 2131232331;
        public static int icon_config_progress_step = 2131232938;
        public static int icon_config_success_step = 2131232939;
        public static int icon_room_seleted_alpha = 2131233040;
        public static int popup_switch_activator_way_bg = 2131234021;
        public static int popup_switch_activator_way_bg_night = 2131234022;
        public static int shape_config_failure_b3 = 2131234424;
        public static int shape_config_failure_m1 = 2131234425;

        private drawable() {
        }
    }

    public static final class id {
        public static int A = 2131365449;
        public static int B = 2131365456;
        public static int C = 2131365457;
        public static int D = 2131366033;
        public static int E = 2131366375;
        public static int F = 2131366469;
        public static int G = 2131366472;
        public static int H = 2131366538;
        public static int I = 2131366771;
        public static int J = 2131366803;
        public static int K = 2131366934;
        public static int L = 2131367294;
        public static int M = 2131367321;
        public static int N = 2131367490;
        public static int O = 2131367537;
        public static int P = 2131367547;
        public static int Q = 2131367549;
        public static int R = 2131367557;
        public static int S = 2131367567;
        public static int T = 2131367664;
        public static int U = 2131367666;
        public static int V = 2131367674;
        public static int W = 2131368083;
        public static int X = 2131368084;
        public static int Y = 2131368198;
        public static int Z = 2131368232;
        public static int a = 2131361910;
        public static int a0 = 2131368247;
        public static int b = 2131361912;
        public static int b0 = 2131368357;
        public static int c = 2131361913;
        public static int c0 = 2131368412;
        public static int d = 2131361974;
        public static int d0 = 2131368414;
        public static int e = 2131362669;
        public static int e0 = 2131368417;
        public static int f = 2131362717;
        public static int f0 = 2131368430;
        public static int g = 2131362722;
        public static int g0 = 2131368431;
        public static int h = 2131362962;
        public static int h0 = 2131368436;
        public static int i = 2131363224;
        public static int i0 = 2131368494;
        public static int j = 2131363233;
        public static int j0 = 2131368589;
        public static int k = 2131363236;
        public static int k0 = 2131368819;
        public static int l = 2131363343;
        public static int l0 = 2131368921;
        public static int m = 2131363380;
        public static int n = 2131363552;
        public static int o = 2131363553;
        public static int p = 2131363554;
        public static int q = 2131363814;
        public static int r = 2131363845;
        public static int s = 2131363846;
        public static int t = 2131363847;
        public static int u = 2131364085;
        public static int v = 2131364489;
        public static int w = 2131364547;
        public static int x = 2131364691;
        public static int y = 2131365167;
        public static int z = 2131365419;
        public static int nav_host_fragment = com.example.smarthome.R.id.nav_host_fragment;
        public static int searchLoadingFragment = com.example.smarthome.R.id.searchLoadingFragment;
        public static int searchListFragment = com.example.smarthome.R.id.searchListFragment;
        public static int searchFailureFragment = com.example.smarthome.R.id.searchFailureFragment;
        public static int matterFailureFragment = com.example.smarthome.R.id.matterFailureFragment;

        public static int notFoundTipText = com.example.smarthome.R.id.search_not_found_tip;
        public static int roomNameText = com.example.smarthome.R.id.search_bind_room_name;
        public static int customer_service = com.example.smarthome.R.id.search_failure_customer_service;
        public static int retry = com.example.smarthome.R.id.search_failure_retry;
        public static int switch_ap = com.example.smarthome.R.id.search_failure_switch_ap;
        public static int action_search_failure = com.example.smarthome.R.id.action_search_failure;
        public static int action_search_success = com.example.smarthome.R.id.action_search_success;
        public static int action_active_failure = com.example.smarthome.R.id.action_active_failure;
        public static int action_device_exists = com.example.smarthome.R.id.action_device_exists;
        private id() {
        }
    }

    public static final class layout {
        public static int a = 2131558432;
        public static int b = 2131558441;
        public static int c = 2131558462;
        public static int d = 2131558463;
        public static int e = 2131558466;
        public static int f = 2131558468;
        public static int g = 2131558478;
        public static int h = 2131558479;
        public static int i = 2131558480;
        public static int j = 2131558481;
        public static int k = 2131558485;
        public static int l = 2131558486;
        public static int m = 2131558487;
        public static int n = 2131558488;
        public static int o = 2131558495;
        public static int p = 2131558496;
        public static int q = 2131558601;
        public static int r = 2131559327;
        public static int s = 2131559328;
        public static int t = 2131559790;

        public static int fragmentDeviceNotFound = com.example.smarthome.R.layout.search_device_not_found;
        public static int bindRoomItem = com.example.smarthome.R.layout.search_bind_room_item;
        private layout() {
        }
    }

    public static final class navigation {
        public static int a = 2131820545;
        public static int nav_search_result = com.example.smarthome.R.xml.nav_search_result;

        private navigation() {
        }
    }

    public static final class string {
        public static int A = 2132018403;
        public static int A0 = 2132023373;
        public static int A1 = 2132023570;
        public static int A2 = 2132025051;
        public static int B = 2132018543;
        public static int B0 = 2132023375;
        public static int B1 = 2132023572;
        public static int B2 = 2132025317;
        public static int C = 2132018564;
        public static int C0 = 2132023386;
        public static int C1 = 2132023573;
        public static int C2 = 2132025588;
        public static int D = 2132018574;
        public static int D0 = 2132023387;
        public static int D1 = 2132023574;
        public static int D2 = 2132025890;
        public static int E = 2132018585;
        public static int E0 = 2132023392;
        public static int E1 = 2132023575;
        public static int E2 = 2132026106;
        public static int F = 2132018635;
        public static int F0 = 2132023401;
        public static int F1 = 2132023577;
        public static int F2 = 2132026192;
        public static int G = 2132018652;
        public static int G0 = 2132023402;
        public static int G1 = 2132023597;
        public static int G2 = 2132026232;
        public static int H = 2132018666;
        public static int H0 = 2132023403;
        public static int H1 = 2132023598;
        public static int H2 = 2132026386;
        public static int I = 2132018670;
        public static int I0 = 2132023404;
        public static int I1 = 2132023599;
        public static int J = 2132018671;
        public static int J0 = 2132023405;
        public static int J1 = 2132023600;
        public static int K = 2132018683;
        public static int K0 = 2132023406;
        public static int K1 = 2132023601;
        public static int L = 2132018805;
        public static int L0 = 2132023407;
        public static int L1 = 2132023602;
        public static int M = 2132018833;
        public static int M0 = 2132023409;
        public static int M1 = 2132023603;
        public static int N = 2132018837;
        public static int N0 = 2132023412;
        public static int N1 = 2132023604;
        public static int O = 2132019029;
        public static int O0 = 2132023413;
        public static int O1 = 2132023605;
        public static int P = 2132019104;
        public static int P0 = 2132023414;
        public static int P1 = 2132023606;
        public static int Q = 2132019351;
        public static int Q0 = 2132023415;
        public static int Q1 = 2132023611;
        public static int R = 2132019391;
        public static int R0 = 2132023417;
        public static int R1 = 2132023612;
        public static int S = 2132020398;
        public static int S0 = 2132023418;
        public static int S1 = 2132023613;
        public static int T = 2132021883;
        public static int T0 = 2132023427;
        public static int T1 = 2132023614;
        public static int U = 2132021884;
        public static int U0 = 2132023428;
        public static int U1 = 2132023615;
        public static int V = 2132021885;
        public static int V0 = 2132023429;
        public static int V1 = 2132023616;
        public static int W = 2132021888;
        public static int W0 = 2132023430;
        public static int W1 = 2132023619;
        public static int X = 2132021889;
        public static int X0 = 2132023444;
        public static int X1 = 2132023620;
        public static int Y = 2132022237;
        public static int Y0 = 2132023449;
        public static int Y1 = 2132023621;
        public static int Z = 2132022282;
        public static int Z0 = 2132023450;
        public static int Z1 = 2132023622;
        public static int a = 2132017163;
        public static int a0 = 2132022289;
        public static int a1 = 2132023451;
        public static int a2 = 2132023623;
        public static int b = 2132017276;
        public static int b0 = 2132022308;
        public static int b1 = 2132023452;
        public static int b2 = 2132023628;
        public static int c = 2132017277;
        public static int c0 = 2132022549;
        public static int c1 = 2132023453;
        public static int c2 = 2132023629;
        public static int d = 2132017282;
        public static int d0 = 2132022706;
        public static int d1 = 2132023454;
        public static int d2 = 2132023631;
        public static int e = 2132017284;
        public static int e0 = 2132022738;
        public static int e1 = 2132023455;
        public static int e2 = 2132023632;
        public static int f = 2132017287;
        public static int f0 = 2132022739;
        public static int f1 = 2132023456;
        public static int f2 = 2132023633;
        public static int g = 2132017310;
        public static int g0 = 2132022740;
        public static int g1 = 2132023458;
        public static int g2 = 2132023634;
        public static int h = 2132017311;
        public static int h0 = 2132022741;
        public static int h1 = 2132023463;
        public static int h2 = 2132023640;
        public static int i = 2132017312;
        public static int i0 = 2132022766;
        public static int i1 = 2132023464;
        public static int i2 = 2132023642;
        public static int j = 2132017313;
        public static int j0 = 2132023156;
        public static int j1 = 2132023467;
        public static int j2 = 2132023643;
        public static int k = 2132017314;
        public static int k0 = 2132023266;
        public static int k1 = 2132023468;
        public static int k2 = 2132023648;
        public static int l = 2132017315;
        public static int l0 = 2132023268;
        public static int l1 = 2132023469;
        public static int l2 = 2132023649;
        public static int m = 2132017316;
        public static int m0 = 2132023272;
        public static int m1 = 2132023474;
        public static int m2 = 2132023656;
        public static int n = 2132017317;
        public static int n0 = 2132023337;
        public static int n1 = 2132023485;
        public static int n2 = 2132023658;
        public static int o = 2132017322;
        public static int o0 = 2132023338;
        public static int o1 = 2132023492;
        public static int o2 = 2132023692;
        public static int p = 2132017326;
        public static int p0 = 2132023348;
        public static int p1 = 2132023493;
        public static int p2 = 2132023696;
        public static int q = 2132017329;
        public static int q0 = 2132023351;
        public static int q1 = 2132023494;
        public static int q2 = 2132023698;
        public static int r = 2132017330;
        public static int r0 = 2132023355;
        public static int r1 = 2132023503;
        public static int r2 = 2132023700;
        public static int s = 2132017331;
        public static int s0 = 2132023356;
        public static int s1 = 2132023505;
        public static int s2 = 2132023718;
        public static int t = 2132017332;
        public static int t0 = 2132023358;
        public static int t1 = 2132023506;
        public static int t2 = 2132023726;
        public static int u = 2132017345;
        public static int u0 = 2132023362;
        public static int u1 = 2132023507;
        public static int u2 = 2132023730;
        public static int v = 2132017355;
        public static int v0 = 2132023364;
        public static int v1 = 2132023510;
        public static int v2 = 2132023772;
        public static int w = 2132018323;
        public static int w0 = 2132023365;
        public static int w1 = 2132023526;
        public static int w2 = 2132023822;
        public static int x = 2132018324;
        public static int x0 = 2132023366;
        public static int x1 = 2132023552;
        public static int x2 = 2132023977;
        public static int y = 2132018398;
        public static int y0 = 2132023370;
        public static int y1 = 2132023556;
        public static int y2 = 2132024335;
        public static int z = 2132018399;
        public static int z0 = 2132023371;
        public static int z1 = 2132023560;
        public static int z2 = 2132024439;
        public static int close_page_dialog_title = com.example.smarthome.R.string.close_page_dialog_title;
        public static int close_page_dialog_content = com.example.smarthome.R.string.close_page_dialog_content;
        public static int close_page_dialog_cancel = com.example.smarthome.R.string.close_page_dialog_cancel;
        public static int close_page_dialog_confirm = com.example.smarthome.R.string.close_page_dialog_confirm;
        public static int room_group_default_title = com.example.smarthome.R.string.room_group_default_title;
        public static int add_device = com.example.smarthome.R.string.add_device;
        public static int device_scan = com.example.smarthome.R.string.device_scan;
        public static int strong_bind_error = com.example.smarthome.R.string.strong_bind_error;
        public static int retry = com.example.smarthome.R.string.retry;
        public static int device_complete_description = com.example.smarthome.R.string.device_complete_description;

        public static int notFoundTipPrefix = com.example.smarthome.R.string.search_not_found_tip_prefix;
        public static int notFoundTipLink = com.example.smarthome.R.string.search_not_found_tip_link;

        // the loading page (SearchLoadingFragment)
        public static int search_loading_default_tip = com.example.smarthome.R.string.search_loading_default_tip;
        public static int matter_step_noc_signing = com.example.smarthome.R.string.matter_step_noc_signing;
        public static int matter_step_commissioning = com.example.smarthome.R.string.matter_step_commissioning;
        public static int matter_step_activating = com.example.smarthome.R.string.matter_step_activating;
        public static int active_pause_dialog_title = com.example.smarthome.R.string.active_pause_dialog_title;
        public static int active_pause_dialog_content = com.example.smarthome.R.string.active_pause_dialog_content;
        public static int action_continue = com.example.smarthome.R.string.action_continue;
        public static int action_cancel = com.example.smarthome.R.string.action_cancel;
        public static int current_home_name = com.example.smarthome.R.string.current_home_name;
        public static int close_description = com.example.smarthome.R.string.close_description;
        public static int search_loading_over_limit = com.example.smarthome.R.string.search_loading_over_limit;
        public static int search_loading_no_device = com.example.smarthome.R.string.search_loading_no_device;
        // the failure page (SearchFailureFragment)
        public static int failure_title = com.example.smarthome.R.string.failure_title;
        public static int config_failure_subtitle_alt = com.example.smarthome.R.string.config_failure_subtitle_alt;
        public static int close_button_description = com.example.smarthome.R.string.close_button_description;
        public static int network_disconnect_title = com.example.smarthome.R.string.network_disconnect_title;
        public static int network_disconnect_subtitle = com.example.smarthome.R.string.network_disconnect_subtitle;
        public static int net_tip_one = com.example.smarthome.R.string.net_tip_one;
        public static int net_tip_two = com.example.smarthome.R.string.net_tip_two;
        public static int net_tip_three = com.example.smarthome.R.string.net_tip_three;
        public static int net_tip_four = com.example.smarthome.R.string.net_tip_four;
        public static int net_tip_five = com.example.smarthome.R.string.net_tip_five;
        public static int bottom_button_text = com.example.smarthome.R.string.bottom_button_text;
        public static int ez_tip_check_power = com.example.smarthome.R.string.ez_tip_check_power;
        public static int tip_check_router_signal = com.example.smarthome.R.string.tip_check_router_signal;
        public static int tip_check_password = com.example.smarthome.R.string.tip_check_password;
        public static int ap_tip_check_hotspot = com.example.smarthome.R.string.ap_tip_check_hotspot;
        public static int ap_tip_check_device = com.example.smarthome.R.string.ap_tip_check_device;
        public static int ap_tip_check_network = com.example.smarthome.R.string.ap_tip_check_network;
        public static int subdevice_gateway_found = com.example.smarthome.R.string.subdevice_gateway_found;
        public static int thing_check_gateway_near_router = com.example.smarthome.R.string.thing_check_gateway_near_router;
        public static int subdevice_tip_second = com.example.smarthome.R.string.subdevice_tip_second;
        public static int subdevice_no_gateway = com.example.smarthome.R.string.subdevice_no_gateway;
        public static int subdevice_no_gateway_tip = com.example.smarthome.R.string.subdevice_no_gateway_tip;
        public static int tip_restart_device = com.example.smarthome.R.string.tip_restart_device;
        public static int tip_check_wifi_password_qc = com.example.smarthome.R.string.tip_check_wifi_password_qc;
        public static int qc_tip_extra = com.example.smarthome.R.string.qc_tip_extra;
        public static int tip_default_generic = com.example.smarthome.R.string.tip_default_generic;
        public static int wn_tip_first = com.example.smarthome.R.string.wn_tip_first;
        public static int bt_headline = com.example.smarthome.R.string.bt_headline;
        public static int bt_tip_second = com.example.smarthome.R.string.bt_tip_second;
        public static int qr_tip_first = com.example.smarthome.R.string.qr_tip_first;
        public static int qr_tip_second = com.example.smarthome.R.string.qr_tip_second;
        public static int wa_tip_subdevice = com.example.smarthome.R.string.wa_tip_subdevice;
        public static int wa_tip_gateway = com.example.smarthome.R.string.wa_tip_gateway;
        public static int wa_tip_format_one = com.example.smarthome.R.string.wa_tip_format_one;
        public static int wa_tip_format_two = com.example.smarthome.R.string.wa_tip_format_two;
        public static int ble_tip_first = com.example.smarthome.R.string.ble_tip_first;
        public static int router_tip_first = com.example.smarthome.R.string.router_tip_first;
        public static int router_tip_second = com.example.smarthome.R.string.router_tip_second;
        public static int matter_3055_title = com.example.smarthome.R.string.matter_3055_title;
        public static int matter_3055_tip = com.example.smarthome.R.string.matter_3055_tip;
        public static int matter_tip_first = com.example.smarthome.R.string.matter_tip_first;
        public static int matter_tip_second = com.example.smarthome.R.string.matter_tip_second;
        public static int thread_tip_first = com.example.smarthome.R.string.thread_tip_first;
        public static int gw4g_tip_first = com.example.smarthome.R.string.gw4g_tip_first;
        public static int gw4g_tip_second = com.example.smarthome.R.string.gw4g_tip_second;
        public static int ble_button_text = com.example.smarthome.R.string.ble_button_text;
        public static int matter_button_text = com.example.smarthome.R.string.matter_button_text;
        public static int thing_activator_more_question = com.example.smarthome.R.string.thing_activator_more_question;
        public static int activator_bluetooth_fail = com.example.smarthome.R.string.activator_bluetooth_fail;
        public static int activator_bluetooth_privacy_set = com.example.smarthome.R.string.activator_bluetooth_privacy_set;
        private string() {
        }
    }

    public static final class styleable {
        public static int[] a = {2130971289, 2130971290, 2130971291, 2130971292, 2130971293, 2130971294, 2130971295};

        private styleable() {
        }
    }
}
