package com.calverex.smart.device.net.ui;

/**
 * Resource ids of this package: the first commit's R$type classes, nested here so Kotlin and Java
 * importers name them alike. The fields are public and not final, so they are read at use time.
 */
public final class R {
    public static final class anim {
        private anim() {
        }
    }

    public static final class drawable {
        public static int config_choose_wifi_input_password_change = 2131232170;
        public static int net_pool_b4_c2_bg = 2131233716;
        public static int net_pool_choose_wifi_input_password_lock = 2131233717;
        public static int net_pool_choose_wifi_input_password_wifi = 2131233718;
        public static int net_pool_choosed = 2131233719;
        public static int net_pool_dialog_close = 2131233720;
        public static int net_pool_dialog_instruction_bg = 2131233721;
        public static int net_pool_dialog_net_set_bg = 2131233722;
        public static int net_pool_loading_white = 2131233723;
        public static int net_pool_m1_c1_bg = 2131233724;
        public static int net_pool_password_off = 2131233725;
        public static int net_pool_password_on = 2131233726;
        public static int net_pool_reconfig_bg = 2131233727;
        public static int net_pool_rotate_loading_white = 2131233728;
        public static int net_pool_standby_net_delete_red = 2131233729;
        public static int net_pool_wifi_dark_1 = 2131233730;
        public static int net_pool_wifi_dark_2 = 2131233731;
        public static int net_pool_wifi_dark_3 = 2131233732;
        public static int net_pool_wifi_error_dark = 2131233733;
        public static int net_pool_wifi_error_light = 2131233734;
        public static int net_pool_wifi_light_1 = 2131233735;
        public static int net_pool_wifi_light_2 = 2131233736;
        public static int net_pool_wifi_light_3 = 2131233737;
        private drawable() {
        }
    }

    public static final class id {
        public static int A = 2131367869;
        public static int B = 2131367870;
        public static int C = 2131367871;
        public static int D = 2131367918;
        public static int E = 2131367919;
        public static int F = 2131368047;
        public static int G = 2131368335;
        public static int H = 2131368544;
        public static int I = 2131368546;
        public static int J = 2131368620;
        public static int K = 2131368630;
        public static int L = 2131368720;
        public static int a = 2131363043;
        public static int b = 2131363591;
        public static int c = 2131363592;
        public static int d = 2131364598;
        public static int e = 2131364708;
        public static int f = 2131364739;
        public static int g = 2131364808;
        public static int h = 2131364828;
        public static int i = 2131364968;
        public static int j = 2131365198;
        public static int k = 2131365208;
        public static int l = 2131365210;
        public static int m = 2131365211;
        public static int n = 2131365348;
        public static int o = 2131366074;
        public static int p = 2131366268;
        public static int q = 2131366679;
        public static int r = 2131366689;
        public static int s = 2131366910;
        public static int t = 2131367555;
        public static int u = 2131367557;
        public static int v = 2131367698;
        public static int w = 2131367788;
        public static int x = 2131367837;
        public static int y = 2131367850;
        public static int z = 2131367852;
        private id() {
        }
    }

    public static final class layout {
        public static int a = 2131560218;
        public static int b = 2131560219;
        public static int c = 2131560220;
        public static int d = 2131560221;
        public static int e = 2131560222;
        public static int f = 2131560223;
        public static int g = 2131560224;
        public static int h = 2131560225;
        public static int i = 2131560226;
        public static int j = 2131560227;
        private layout() {
        }
    }

    public static final class string {
        public static int A = 2132025010;
        public static int B = 2132025011;
        public static int C = 2132025012;
        public static int D = 2132025013;
        public static int E = 2132025164;
        public static int F = 2132026390;
        public static int G = 2132026398;
        public static int H = 2132026399;
        public static int a = 2132018756;
        public static int b = 2132018760;
        public static int c = 2132024965;
        public static int d = 2132024968;
        public static int e = 2132024969;
        public static int f = 2132024970;
        public static int g = 2132024971;
        public static int h = 2132024972;
        public static int i = 2132024975;
        public static int j = 2132024976;
        public static int k = 2132024982;
        public static int l = 2132024984;
        public static int m = 2132024985;
        public static int n = 2132024986;
        public static int o = 2132024987;
        public static int p = 2132024989;
        public static int q = 2132024990;
        public static int r = 2132024998;
        public static int s = 2132024999;
        public static int t = 2132025002;
        public static int u = 2132025004;
        public static int v = 2132025005;
        public static int w = 2132025006;
        public static int x = 2132025007;
        public static int y = 2132025008;
        public static int z = 2132025009;
        private string() {
        }
    }

    public static final class style {
        public static int a = 2132082969;
        private style() {
        }
    }

    private R() {
    }
}
